/*
 * Removes blocks of one id from a chunk column over many server ticks. Callers enqueue RemovalTask
 * objects with add. Once register has hooked the end of each server tick, tick works through the
 * head task a limited number of positions at a time. process checks one position per call,
 * replaces a matching block, advances the task's cursor, and signals completion so tick can report
 * the count to the task's session.
 */
package io.github.ralrolia.extinction.effect;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.config.ConfigManager;

import java.util.LinkedList;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public class BlockRemovalQueue {

    /**
     * A FIFO queue shared by every caller: the head task runs until it finishes before the next
     * one starts.
     */
    private static final Queue<RemovalTask> queue = new LinkedList<>();
    private static boolean registered = false;

    public static void register() {

        if (registered) {
            return;
        }

        registered = true;

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tick();
        });

        BlockExtinction.LOGGER.info("BlockRemovalQueue registered.");
    }

    public static void add(RemovalTask task) {
        queue.add(task);
    }

    private static void tick() {

        if (queue.isEmpty()) {
            return;
        }

        // The limit counts positions that did not finish a task. A zero or negative limit
        // processes nothing, and the queue keeps its tasks.
        int limit = ConfigManager.getMaxBlocksPerTick();
        int checked = 0;

        while (checked < limit && !queue.isEmpty()) {

            RemovalTask task = queue.peek();

            int result = process(task);

            // A finishing call dequeues the task and reports its total to the session without
            // incrementing checked. With a limit of 3 and a head task on its last position, that
            // task completes and the next task still gets 3 positions in the same tick.
            if (result == -1) {
                queue.poll();

                if (task.getSession() != null) {
                    task.getSession().taskCompleted(task.getRemovedCount());
                }

                continue;
            }

            checked++;
        }
    }

    /**
     * Works from the task's saved cursor. chunkEndX and chunkEndZ are exclusive, 16 past the
     * chunk's start coordinates, and topY is the exclusive upper bound of the y range that starts
     * at world.method_31607().
     */
    private static int process(RemovalTask task) {
        class_3218 world = task.getWorld();

        class_2338.class_2339 pos = new class_2338.class_2339();

        int x = task.getX();
        int y = task.getY();
        int z = task.getZ();

        int chunkEndX = task.getChunk().method_8326() + 16;
        int chunkEndZ = task.getChunk().method_8328() + 16;
        int topY = world.method_31607() + world.method_31605();

        pos.method_10103(x, y, z);

        class_2680 state = world.method_8320(pos);

        class_2960 id =
                class_7923.field_41175.method_10221(state.method_26204());

        int removed = 0;

        // A block counts as a match when its registry id string equals the task's block id. The
        // task's count is updated here even on the call that finishes the task.
        if (id.toString().equals(task.getBlockId())) {

            world.method_8501(
                    pos,
                    class_2246.field_10124.method_9564()
            );

            removed = 1;
            task.addRemoved();
        }

        // 内部递增
        if (++z >= chunkEndZ) {
            // The scan order is z innermost, then y, then x. From a chunk starting at x=0, z=0,
            // position (0, topY-1, 15) wraps z to 0 and y to the bottom, then moves x to 1.
            z = task.getChunk().method_8328();
            y++;
        }

        if (y >= topY) {
            y = world.method_31607();
            x++;
        }

        // After position (15, topY-1, 15), x reaches 16, so the whole column has been checked.
        if (x >= chunkEndX) {
            return -1; // finished
        }

        task.setPosition(x, y, z);

        // Returns 1 for a removed block and 0 otherwise. tick treats both alike and only acts on
        // -1.
        return removed;
    }

}
