/*
 * Spreads extinct-block removal over server ticks. Chunks queued by add wait in an
 * insertion-ordered set, and at the end of each server tick up to the configured number are taken
 * oldest first. Each task has every currently extinct block id removed from its chunk by
 * BlockRemoveExecutor.
 */
package io.github.ralrolia.chunk;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.blocklist.ExtinctionListManager;
import io.github.ralrolia.config.ConfigManager;
import io.github.ralrolia.extinction.effect.BlockRemoveExecutor;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1923;
import net.minecraft.class_3218;

public class ChunkRemovalQueue {

    /**
     * LinkedHashSet keeps FIFO order and, because the record's equality covers world and chunk, a
     * chunk queued again before processing is held once.
     */
    private static final Set<ChunkTask> queue = new LinkedHashSet<>();
    private static boolean registered = false;

    public static void register() {
        if (registered) return;
        registered = true;

        ServerTickEvents.END_SERVER_TICK.register(server -> tick());
        BlockExtinction.LOGGER.info("ChunkRemovalQueue registered.");
    }

    public static void add(class_3218 world, class_1923 chunk) {
        queue.add(new ChunkTask(world, chunk));
    }

    public static void tick() {
        // For example, with a limit of 2 and five queued chunks, two are processed now and three
        // wait; a limit of 0 or less processes none.
        int maxPerTick = ConfigManager.getChunkRemovalMaxPerTick();

        while (maxPerTick-- > 0 && !queue.isEmpty()) {
            ChunkTask task = queue.iterator().next();
            queue.remove(task);

            // The list is fetched for each task, so ids made extinct mid-tick reach the remaining
            // tasks.
            List<String> extinctBlocks = ExtinctionListManager.getAll();

            for (String blockId : extinctBlocks) {
                BlockRemoveExecutor.execute(task.world(), task.chunk(), blockId);
            }
        }
    }

    private record ChunkTask(
            class_3218 world,
            class_1923 chunk
    ) {}
}
