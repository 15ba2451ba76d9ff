package io.github.ralrolia.blocklist;

import io.github.ralrolia.BlockExtinction;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class WorldRemainingCountDetector {
    private static final Path WORLD_FOLDER = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("blockextinction")
            .resolve("worlds");

    public static void detect(String worldName) {
        try {
            if (!Files.exists(WORLD_FOLDER)) {
                Files.createDirectories(WORLD_FOLDER);
                BlockExtinction.LOGGER.info("Created worlds folder");
            }

            Path currentWorld = WORLD_FOLDER.resolve(worldName);
            if (!Files.exists(currentWorld)) {
                Files.createDirectories(currentWorld);
                BlockExtinction.LOGGER.info("Created world data folder: {}", worldName);
            }

            Path remainingCount = currentWorld.resolve("remaining_count.json");

            if (!Files.exists(remainingCount)) {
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
