/*
 * Makes sure a world's remaining_count.json exists under config/blockextinction/worlds/<world>. It
 * creates any missing folders and seeds the file with an empty JSON object. An existing file is
 * left untouched, so stored counts survive repeated calls.
 */
package io.github.ralrolia.blocklist;

import io.github.ralrolia.BlockExtinction;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class WorldRemainingCountDetector {
    private static final Path WORLDS_FOLDER = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("blockextinction")
            .resolve("worlds");

    public static void detect(String worldName) {
        try {
            if (!Files.exists(WORLDS_FOLDER)) {
                Files.createDirectories(WORLDS_FOLDER);
                BlockExtinction.LOGGER.info("Created worlds folder");
            }

            Path currentWorld = WORLDS_FOLDER.resolve(worldName);
            if (!Files.exists(currentWorld)) {
                Files.createDirectories(currentWorld);
                BlockExtinction.LOGGER.info("Created world data folder: {}", worldName);
            }

            Path remainingCount = currentWorld.resolve("remaining_count.json");

            if (!Files.exists(remainingCount)) {
                // An empty JSON object is what RemainingCountManager.load reads as a map with no
                // entries.
                Files.writeString(remainingCount, "{}");
                BlockExtinction.LOGGER.info("Created remaining_count.json");
            } else {
                BlockExtinction.LOGGER.info("remaining_count.json detected");
            }

        } catch (IOException e) {
            BlockExtinction.LOGGER.error("Failed to detect remaining_count.json", e);
        }
    }
}
