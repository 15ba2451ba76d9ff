/*
 * Tracks one block id's removal across many queued tasks. Callers raise the pending count with
 * addTask, and each finished task reports its removals through taskCompleted. When the count
 * reaches zero, the total is logged and, if the setting is enabled, sent to every online player.
 */
package io.github.ralrolia.extinction.effect;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.config.ConfigManager;
import io.github.ralrolia.util.BlockNameFormatter;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class RemovalSession {

    private final MinecraftServer server;
    private final String blockId;

    /**
     * A running total summed across all tasks, read through getRemovedCount.
     */
    private int removedCount = 0;
    private int pendingTasks = 0;

    /**
     * Covers the case where no task was ever added, so completion still happens.
     */
    public void finishIfNoTask() {
    if (pendingTasks <= 0) {
        complete();
    }
}

    public RemovalSession(MinecraftServer server, String blockId) {
        this.server = server;
        this.blockId = blockId;
    }

    public void addTask() {
        pendingTasks++;
    }

    public void taskCompleted(int removed) {

        removedCount += removed;
        pendingTasks--;

        // Fires on the report that brings the count to zero. For example, after three addTask
        // calls, the third taskCompleted triggers it.
        if (pendingTasks <= 0) {
            complete();
        }
    }

    private void complete() {

        BlockExtinction.LOGGER.info(
                "Extinction removal completed. Block: {}, Removed: {}",
                blockId,
                removedCount
        );

        if (ConfigManager.isShowRemovalResult()) {
            broadcast(
                    BlockNameFormatter.format(blockId) +
                    " extinction completed. Removed " +
                    removedCount +
                    " blocks."
            );
        }
    }

    private void broadcast(String message) {

        // Sends the message to each player in the server's player list.
        for (class_3222 player :
                server.method_3760().method_14571()) {

            player.method_7353(
                    class_2561.method_43470(message),
                    false
            );
        }
    }


    public String getBlockId() {
    return blockId;
}

public int getRemovedCount() {
    return removedCount;
}
}
