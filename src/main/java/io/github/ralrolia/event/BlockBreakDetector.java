/*
 * Hooks player block breaking at two points. Before a break, when the mod is on, the block's
 * registry id is checked against the extinction list. Only in no_mining mode is the break
 * cancelled, with the player told why. After a completed break in a server world, the id is passed
 * to BlockManager.handleBreak along with the server and world. Both hooks read the config on every
 * event, so turning the mod on or off takes effect without registering again.
 */
package io.github.ralrolia.event;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.blocklist.BlockManager;
import io.github.ralrolia.blocklist.ExtinctionListManager;
import io.github.ralrolia.config.ConfigManager;
import io.github.ralrolia.util.BlockNameFormatter;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class BlockBreakDetector {

    /**
     * Call this once during initialisation, since each call registers another pair of listeners.
     */
    public static void register() {

        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {

            if (!ConfigManager.isModEnabled()) {
                // Returning true lets the break go ahead.
                return true;
            }

            class_2960 blockId =
                    class_7923.field_41175.method_10221(state.method_26204());

            String id = blockId.toString();
            boolean extinct =
                    ExtinctionListManager.contains(id);
            String mode =
                    ConfigManager.getExtinctionMode();
            BlockExtinction.LOGGER.info(
                    "BEFORE Break | Block: {} | Mode: {} | Extinct: {}",
                    id,
                    mode,
                    extinct
            );

            // Extinct blocks in any mode other than no_mining are not stopped here.
            if (extinct) {

                if ("no_mining".equals(mode)) {

                    BlockExtinction.LOGGER.info(
                            "Prevented mining: {}", id
                    );

                    player.method_7353(
                            class_2561.method_43470(
                                    BlockNameFormatter.format(id) + " cannot be mined anymore."
                            ),
                            false
                    );

                    // Returning false cancels the break, so the AFTER listener does not fire for
                    // it.
                    return false;
                }

            }

            return true;
        });

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {

            if (!ConfigManager.isModEnabled()) {
                return;
            }

            // Only server worlds go further, and the pattern also binds serverWorld for the calls
            // below.
            if (!(world instanceof class_3218 serverWorld)) {
                return;
            }

            class_2960 blockId =
                    class_7923.field_41175.method_10221(state.method_26204());

            MinecraftServer server =
                    serverWorld.method_8503();

            // Without a server there is nothing to pass on, so the break is ignored.
            if (server == null) {
                return;
            }

            BlockManager.handleBreak(
                    server,
                    serverWorld,
                    blockId.toString()
            );
        });
    }
}
