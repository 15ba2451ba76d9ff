/*
 * Queues each newly loaded chunk for later extinct-block removal. The handler does no scanning
 * itself: it checks that the config is initialized and that the mod and chunk detector are
 * enabled, skips the chunk when nothing is extinct, and otherwise adds the chunk position to
 * ChunkRemovalQueue, whose tick does the work.
 */
package io.github.ralrolia.chunk;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.blocklist.ExtinctionListManager;
import io.github.ralrolia.config.ConfigManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

public class ChunkLoadDetector {
    /**
     * Guards against registering the listener twice, which would queue each chunk for two scans.
     */
    private static boolean registered = false;

    public static void register() {
        if (registered) return;
        registered = true;

        ServerChunkEvents.CHUNK_LOAD.register(ChunkLoadDetector::onChunkLoad);

        BlockExtinction.LOGGER.info("ChunkLoadDetector registered.");
    }

    private static void onChunkLoad(class_3218 world, class_2818 chunk) {

        if (!ConfigManager.isInitialized()) return;
        if (!ConfigManager.isModEnabled()) return;
        if (!ConfigManager.isChunkDetectorEnabled()) return;

        // With an empty extinction list there is nothing to remove, so no task is queued.
        if (ExtinctionListManager.getAll().isEmpty()) return;

        BlockExtinction.LOGGER.info("Scanning newly loaded chunk: {} in {}",
                chunk.method_12004(),
                world.method_27983());

        ChunkRemovalQueue.add(world, chunk.method_12004());
    }
}
