package net.minecraft;

import io.github.ralrolia.mixin.ServerChunkManagerAccessor;

// Stand-in for Minecraft's class_3215 (ServerChunkManager). No Mixin runtime runs here, so it implements
// the mod's ServerChunkManagerAccessor itself, as Mixin makes it in the game.
public class class_3215 implements ServerChunkManagerAccessor {
    private final class_3898 field_17254 = new class_3898();

    @Override
    public class_3898 getChunkLoadingManager() {
        return field_17254;
    }
}
