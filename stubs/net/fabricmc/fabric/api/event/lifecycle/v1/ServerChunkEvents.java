package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

// Stand-in for Fabric API's ServerChunkEvents.
public final class ServerChunkEvents {
    public static final Event<Load> CHUNK_LOAD = new Event<>(listeners -> (world, chunk) -> {
        for (Load listener : listeners) listener.onChunkLoad(world, chunk);
    });

    public interface Load {
        void onChunkLoad(class_3218 world, class_2818 chunk);
    }
}
