/*
 * Tracks how many more times each block id may be broken before it goes extinct. handleBreak is
 * the single path: it resets an already-extinct block when repeat removal is on, skips whitelisted
 * ids, counts the break down in RemainingCountManager, and, when the count runs out, moves the id
 * to ExtinctionListManager and hands it to ExtinctionDispatcher.
 */
package io.github.ralrolia.blocklist;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.config.ConfigManager;
import io.github.ralrolia.extinction.ExtinctionDispatcher;
import io.github.ralrolia.util.BlockNameFormatter;
import io.github.ralrolia.whitelist.WhitelistManager;

import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class BlockManager {
    /**
     * Sends the message as text to each entry of the list from
     * server.method_3760().method_14571().
     */
    private static void broadcast(MinecraftServer server, String message) {
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_7353(class_2561.method_43470(message), false);
        }
    }

    public static void handleBreak(MinecraftServer server, class_3218 world, String blockId) {

        // When repeat removal is enabled, an extinct id is cleared from both managers and then
        // counted again from a fresh config value below. The whitelist check comes afterwards, so
        // a whitelisted id that was extinct is dropped from the list and then returns.
        if (ExtinctionListManager.contains(blockId)) {
            if (!ConfigManager.isRepeatRemovalEnabled()) return;
            ExtinctionListManager.remove(blockId);
            RemainingCountManager.remove(blockId);
        }

        if (WhitelistManager.contains(blockId)) return;

        // The counter is seeded lazily from the config on the first counted break of an id.
        if (!RemainingCountManager.contains(blockId)) {
            RemainingCountManager.add(blockId, ConfigManager.getRemainingCount());
        }

        RemainingCountManager.reduce(blockId);
        int remaining = RemainingCountManager.get(blockId);

        BlockExtinction.LOGGER.info("{} remaining: {}", blockId, remaining);

        // 显示剩余次数
        if (remaining > 0 && ConfigManager.isShowRemainingCount()) {
            broadcast(server,
                    BlockNameFormatter.format(blockId) + " remaining: " + remaining + " times."
            );
        }

        // For example, a count read back as 2 only broadcasts, while 0 removes the counter, marks
        // the id extinct and dispatches it.
        if (remaining <= 0) {
            RemainingCountManager.remove(blockId);
            ExtinctionListManager.add(blockId);

            ExtinctionDispatcher.dispatch(server, blockId);

        }
    }
}
