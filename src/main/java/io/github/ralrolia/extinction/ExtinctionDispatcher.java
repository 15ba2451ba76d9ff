/*
 * Sends the extinction of one block id to the executor that matches the configured mode string,
 * which is read fresh on each call.
 */
package io.github.ralrolia.extinction;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.config.ConfigManager;
import io.github.ralrolia.extinction.executor.CountdownExtinction;
import io.github.ralrolia.extinction.executor.ImmediateExtinction;
import io.github.ralrolia.extinction.executor.NoMiningExtinction;

import net.minecraft.server.MinecraftServer;

public class ExtinctionDispatcher {

    public static void dispatch(MinecraftServer server, String blockId) {

        String mode = ConfigManager.getExtinctionMode();

        BlockExtinction.LOGGER.info(
                "Dispatch extinction mode: {} -> {}",
                mode,
                blockId
        );

        // Modes are matched as exact lowercase strings, not as ExtinctionMode values. A null mode
        // would throw NullPointerException in this switch.
        switch (mode) {

            case "countdown":
    CountdownExtinction.execute(server, blockId);
    break;

case "immediate":
    ImmediateExtinction.execute(server, blockId);
    break;

case "no_mining":
    NoMiningExtinction.execute(server, blockId);
    break;

            // Any other string only logs a warning, so no executor runs.
            default:
                BlockExtinction.LOGGER.warn(
                        "Unknown extinction mode: {}",
                        mode
                );
        }
    }
}
