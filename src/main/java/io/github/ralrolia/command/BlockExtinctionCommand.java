/*
 * Registers the blockextinction command tree on a Brigadier dispatcher, with reload, whitelist
 * add/remove/clear/list, status, and extinction_list list/clear subcommands. Handlers that take a
 * block argument turn the typed name into a full identifier through parseBlockId and check it
 * against the registry field_41175 before they read or change the state held in WhitelistManager,
 * ExtinctionListManager, RemainingCountManager and ConfigManager. Every path that returns 1
 * reports through method_9226 and every path that returns 0 reports through method_9213. All four
 * whitelist subcommands first require ConfigManager.isWhitelistEnabled(), while status and
 * extinction_list run regardless of it.
 */
package io.github.ralrolia.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.blocklist.ExtinctionListManager;
import io.github.ralrolia.blocklist.RemainingCountManager;
import io.github.ralrolia.config.ConfigManager;
import io.github.ralrolia.whitelist.WhitelistManager;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class BlockExtinctionCommand {

    /**
     * Shared by add, remove and status to suggest names from the entries of field_41175. It
     * matches the typed text against both the full identifier and its bare path, so a short name
     * without a namespace still finds its entry.
     */
    private static final SuggestionProvider<class_2168> BLOCK_SUGGESTIONS = (context, builder) -> {
        // This is the text typed so far for the argument, so each completion is a prefix match
        // against it.
        String input = builder.getRemaining();

        for (var entry : class_7923.field_41175.method_29722()) {
            class_2960 id = entry.getKey().method_29177();

            String fullId = id.toString();
            String path = id.method_12832();

            // With input "minecraft:st", the full id "minecraft:stone" matches here while the path
            // check below is skipped.
            if (fullId.startsWith(input)) {
                builder.suggest(fullId);
            }

            // Paths are offered only when no namespace was typed. For input "sto",
            // "minecraft:stone" fails the check above, but its path "stone" passes here. With
            // empty input, both forms are suggested for every entry.
            if (!input.contains(":") && path.startsWith(input)) {
                builder.suggest(path);
            }
        }

        return builder.buildFuture();
    };

    // Returns null when the id is not a valid identifier
    private static class_2960 parseBlockId(String blockId) {
        // A name without a colon gets the default namespace, so "stone" becomes "minecraft:stone"
        // and "somemod:ore" is left as it is.
        if (!blockId.contains(":")) {
            blockId = "minecraft:" + blockId;
        }
        return class_2960.method_12829(blockId);
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Brigadier merges literals of the same name under the root, so these four separate
        // registrations of "blockextinction" all end up as subcommands of one command.
        dispatcher.register(class_2170.method_9247("blockextinction")
                .then(class_2170.method_9247("reload")
                        .executes(context -> {
                            // The configuration is reloaded first, and its state decides both the
                            // message and whether the whitelist reload below runs at all.
                            ConfigManager.ReloadState result = ConfigManager.reload();
                            // On FAILED the handler returns before WhitelistManager.reload(), so
                            // the whitelist is not reloaded after a configuration that failed to
                            // load.
                            if (result == ConfigManager.ReloadState.FAILED) {
                                context.getSource().method_9213(class_2561.method_43470("Failed to reload Block Extinction configuration."));
                                return 0;
                            }
                            WhitelistManager.reload();
                            // ENABLED and DISABLED each get their own message. Any other
                            // non-failed state falls through to the general "reloaded" message at
                            // the end.
                            if (result == ConfigManager.ReloadState.ENABLED) {
                                context.getSource().method_9226(() -> class_2561.method_43470("Block Extinction enabled."), false);
                                return 1;
                            }
                            if (result == ConfigManager.ReloadState.DISABLED) {
                                context.getSource().method_9226(() -> class_2561.method_43470("Block Extinction disabled."), false);
                                return 1;
                            }
                            context.getSource().method_9226(() -> class_2561.method_43470("Block Extinction configuration reloaded."), false);
                            return 1;
                        })));
        // The add, remove and clear subcommands carry the same requires predicate, while list does
        // not.
        dispatcher.register(class_2170.method_9247("blockextinction")
                .then(class_2170.method_9247("whitelist")
                        .then(class_2170.method_9247("add")
                                .requires(class_2170.method_71774(class_2170.field_31840))
                                .then(class_2170.method_9244("block", StringArgumentType.word())
                                        .suggests(BLOCK_SUGGESTIONS)
                                        .executes(context -> {
                                            String blockId = StringArgumentType.getString(context, "block");
                                            
                                            // The enabled check comes before parsing, so with the
                                            // whitelist disabled even an unknown block name gets
                                            // "Whitelist is disabled." rather than "Unknown
                                            // block".
                                            if (!ConfigManager.isWhitelistEnabled()) {
                                                context.getSource().method_9213(class_2561.method_43470("Whitelist is disabled."));
                                                return 0;
                                            }

                                            // parseBlockId returns null for an invalid identifier,
                                            // and a valid one that method_10250 does not accept in
                                            // field_41175 is rejected the same way, both with the
                                            // text as the user typed it.
                                            class_2960 identifier = parseBlockId(blockId);
                                            if (identifier == null || !class_7923.field_41175.method_10250(identifier)) {
                                                context.getSource().method_9213(class_2561.method_43470("Unknown block: " + blockId));
                                                return 0;
                                            }
                                            // The normalized string is what gets stored and
                                            // compared, so "stone" and "minecraft:stone" refer to
                                            // the same whitelist entry.
                                            String id = identifier.toString();

                                            // A duplicate add fails with result 0 and leaves the
                                            // whitelist unchanged.
                                            if (WhitelistManager.contains(id)) {
                                                context.getSource().method_9213(class_2561.method_43470("Block is already in the whitelist: " + id));
                                                return 0;
                                            }

                                            WhitelistManager.add(id);
                                            context.getSource().method_9226(() -> class_2561.method_43470("Added to whitelist: " + id), false);
                                            return 1;
                                        })))
                        .then(class_2170.method_9247("remove")
                                .requires(class_2170.method_71774(class_2170.field_31840))
                                .then(class_2170.method_9244("block", StringArgumentType.word())
                                        .suggests(BLOCK_SUGGESTIONS)
                                        .executes(context -> {
                                            String blockId = StringArgumentType.getString(context, "block");
                                            
                                            // Same enabled-first order as add, so a disabled
                                            // whitelist is reported before the name is checked.
                                            if (!ConfigManager.isWhitelistEnabled()) {
                                                context.getSource().method_9213(class_2561.method_43470("Whitelist is disabled."));
                                                return 0;
                                            }

                                            class_2960 identifier = parseBlockId(blockId);
                                            if (identifier == null || !class_7923.field_41175.method_10250(identifier)) {
                                                context.getSource().method_9213(class_2561.method_43470("Unknown block: " + blockId));
                                                return 0;
                                            }
                                            String id = identifier.toString();

                                            // Whether the block was present comes from the boolean
                                            // that WhitelistManager.remove returns, so no separate
                                            // contains check is needed.
                                            boolean removed = WhitelistManager.remove(id);
                                            if (!removed) {
                                                context.getSource().method_9213(class_2561.method_43470("Block is not in the whitelist: " + id));
                                                return 0;
                                            }

                                            context.getSource().method_9226(() -> class_2561.method_43470("Removed from whitelist: " + id), false);
                                            return 1;
                                        })))
                        .then(class_2170.method_9247("clear")
                                .requires(class_2170.method_71774(class_2170.field_31840))
                                .executes(context -> {
                                    // The clear subcommand has no block argument, so only the
                                    // enabled check and the empty check apply.
                                    if (!ConfigManager.isWhitelistEnabled()) {
                                        context.getSource().method_9213(class_2561.method_43470("Whitelist is disabled."));
                                        return 0;
                                    }

                                    List<String> blocks = WhitelistManager.getAll();
                                    // An already empty whitelist still counts as success (result
                                    // 1), so clearing twice does not fail.
                                    if (blocks.isEmpty()) {
                                        context.getSource().method_9226(() -> class_2561.method_43470("Whitelist is already empty."), false);
                                        return 1;
                                    }

                                    WhitelistManager.clearWhitelist();
                                    context.getSource().method_9226(() -> class_2561.method_43470("Whitelist cleared."), false);
                                    return 1;
                                }))
                        .then(class_2170.method_9247("list")
                                .executes(context -> {
                                    if (!ConfigManager.isWhitelistEnabled()) {
                                        context.getSource().method_9213(class_2561.method_43470("Whitelist is disabled."));
                                        return 0;
                                    }

                                    // The reply shows the count and the entries joined with ", ",
                                    // for example "Whitelist (2): minecraft:stone,
                                    // minecraft:dirt".
                                    List<String> blocks = WhitelistManager.getAll();

                                    if (blocks.isEmpty()) {
                                        context.getSource().method_9226(() -> class_2561.method_43470("Whitelist is empty."), false);
                                        return 1;
                                    }

                                    context.getSource().method_9226(
                                            () -> class_2561.method_43470("Whitelist (" + blocks.size() + "): " + String.join(", ", blocks)), false);
                                    return 1;
                                }))));
        dispatcher.register(class_2170.method_9247("blockextinction")
                .then(class_2170.method_9247("status")
                        .then(class_2170.method_9244("block", StringArgumentType.word())
                                .suggests(BLOCK_SUGGESTIONS)
                                .executes(context -> {
                                    String blockId = StringArgumentType.getString(context, "block");

                                    // Status checks the name the same way as add and remove, but
                                    // without the whitelist-enabled check, so it works whether or
                                    // not the whitelist is on.
                                    class_2960 identifier = parseBlockId(blockId);
                                    if (identifier == null || !class_7923.field_41175.method_10250(identifier)) {
                                        context.getSource().method_9213(class_2561.method_43470("Unknown block: " + blockId));
                                        return 0;
                                    }

                                    String id = identifier.toString();

                                    // The three managers are queried independently, so a block may
                                    // be, for example, both whitelisted and extinct at once.
                                    boolean whitelisted = WhitelistManager.contains(id);
                                    boolean extinct = ExtinctionListManager.contains(id);
                                    boolean tracked = RemainingCountManager.contains(id);
                                    // get is called even for untracked ids, but its value is shown
                                    // only when contains reported the id as tracked. Otherwise the
                                    // reply says "not tracked".
                                    int remaining = RemainingCountManager.get(id);

                                    context.getSource().method_9226(
                                            () -> class_2561.method_43470(
                                                    "Block: " + id + "\n" +
                                                    "Whitelisted: " + whitelisted + "\n" +
                                                    "Extinct: " + extinct + "\n" +
                                                    "Remaining: " + (tracked ? remaining : "not tracked")
                                            ), false);
                                    return 1;
                                }))));
        dispatcher.register(class_2170.method_9247("blockextinction")
                .then(class_2170.method_9247("extinction_list")
                        .then(class_2170.method_9247("list")
                                .executes(context -> {
                                    // Listing has no requires predicate, and an empty list is
                                    // reported as success.
                                    List<String> blocks = ExtinctionListManager.getAll();
                                    if (blocks.isEmpty()) {
                                        context.getSource().method_9226(() -> class_2561.method_43470("Extinction list is empty."), false);
                                        return 1;
                                    }

                                    context.getSource().method_9226(
                                            () -> class_2561.method_43470("Extinction list (" + blocks.size() + "): " + String.join(", ", blocks)), false);
                                    return 1;
                                }))
                        .then(class_2170.method_9247("clear")
                                .requires(class_2170.method_71774(class_2170.field_31840))
                                .executes(context -> {
                                    // An empty extinction list gives result 1 with a message and
                                    // skips clearAll().
                                    List<String> blocks = ExtinctionListManager.getAll();
                                    if (blocks.isEmpty()) {
                                        context.getSource().method_9226(() -> class_2561.method_43470("Extinction list is already empty."), false);
                                        return 1;
                                    }

                                    ExtinctionListManager.clearAll();
                                    context.getSource().method_9226(() -> class_2561.method_43470("Extinction list cleared."), false);
                                    return 1;
                                }))));
        // Logged once, after all four registrations on the dispatcher have been made.
        BlockExtinction.LOGGER.info("Block Extinction commands registered.");
    }
}
