/*
 * Makes sure a world's extinction_list.json exists under config/blockextinction/worlds/<world>. It
 * creates any missing folders and seeds the file with an empty JSON array. An existing file is
 * never rewritten, so its contents survive repeated calls.
 */
package io.github.ralrolia.blocklist;

import io.github.ralrolia.BlockExtinction;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class WorldExtinctionListDetector {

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
            // createDirectories also makes missing parents, so this folder is created even if the
            // worlds folder was missing.
            if (!Files.exists(currentWorld)) {
                Files.createDirectories(currentWorld);
                BlockExtinction.LOGGER.info("Created world data folder: {}", worldName);
            }

            Path extinctionList = currentWorld.resolve("extinction_list.json");
            if (!Files.exists(extinctionList)) {
                Files.writeString(extinctionList, "[]");
                BlockExtinction.LOGGER.info("Created extinction_list.json");
            } else {
                BlockExtinction.LOGGER.info("extinction_list.json detected");
            }

        } catch (IOException e) {
            BlockExtinction.LOGGER.error("Failed to detect extinction_list.json", e);
        }
    }
}
