/*
 * Makes sure the mod's config folder and its global.json exist before settings are read. A missing
 * folder is created. A missing global.json is filled by copying the default.json resource bundled
 * on the classpath, and an existing one is left untouched. Any I/O failure, including a missing
 * resource, is logged rather than thrown, so callers continue without the file.
 */
package io.github.ralrolia.config;

import io.github.ralrolia.BlockExtinction;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class JsonFileDetector {

    /**
     * Resolved once when the class loads, and matches the folder `ConfigManager` reads from.
     */
    private static final Path MOD_CONFIG_FOLDER = FabricLoader.getInstance().getConfigDir().resolve("blockextinction");
    private static final Path GLOBAL_JSON        = MOD_CONFIG_FOLDER.resolve("global.json");

    public static void detect() {
        try {
            if (!Files.exists(MOD_CONFIG_FOLDER)) {
                Files.createDirectories(MOD_CONFIG_FOLDER);
                BlockExtinction.LOGGER.info("Created mod config folder");
            }
            if (!Files.exists(GLOBAL_JSON)) {
                createGlobalJson();
            } else {
                BlockExtinction.LOGGER.info("global.json detected");
            }
        } catch (IOException e) {
            BlockExtinction.LOGGER.error("Failed to detect global.json", e);
        }
    }

    // Copies the bundled default.json resource to global.json
    private static void createGlobalJson() throws IOException {
        try (InputStream defaultJson = JsonFileDetector.class.getClassLoader().getResourceAsStream("default.json")) {
            if (defaultJson == null) {
                throw new IOException("default.json not found");
            }
            // The existence check above matters because `Files.copy` without options fails if the
            // target already exists.
            Files.copy(defaultJson, GLOBAL_JSON);
        }
        BlockExtinction.LOGGER.info("Created global.json from default.json");
    }
}
