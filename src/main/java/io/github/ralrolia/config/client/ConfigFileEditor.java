/*
 * Writes the values held in a ConfigBuffer to global.json inside a blockextinction folder under
 * the Fabric config directory. save copies each buffer value into a private nested ConfigData tree
 * that Gson serializes with pretty printing, so the JSON layout mirrors those classes. It returns
 * true on success and false after logging an IOException.
 */
package io.github.ralrolia.config.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.ralrolia.BlockExtinction;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Config file editor utility.
 *
 * <p>Writes the current UI-buffered values to the global config file.</p>
 */
public class ConfigFileEditor {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, when the class is first used.
     */
    private static final Path CONFIG_FOLDER = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("blockextinction");
    private static final Path GLOBAL_FILE = CONFIG_FOLDER.resolve("global.json");

    public static boolean save(ConfigBuffer buffer) {
        try {
            // Creates the folder on first save; without it writeString would fail with an
            // IOException.
            Files.createDirectories(CONFIG_FOLDER);

            // The nested objects are created with ConfigData, so the assignments below never hit a
            // null section.
            ConfigData data = new ConfigData();
            data.enableMod = buffer.isEnableMod();
            data.repeatRemoval = buffer.isRepeatRemoval();
            data.remainingCount = buffer.getRemainingCount();

            data.messages.showRemainingCount = buffer.isShowRemainingCount();
            data.messages.showRemovalResult = buffer.isShowRemovalResult();

            data.chunkDetector.enabled = buffer.isEnableChunkDetector();
            data.chunkDetector.maxPerTick = buffer.getMaxChunksPerTick();

            data.whitelist.enabled = buffer.isEnableWhitelist();

            data.extinction.mode = buffer.getExtinctionMode();
            data.extinction.countdownSeconds = buffer.getCountdownSeconds();
            data.extinction.enableBlockLimit = buffer.isEnableBlockLimit();
            data.extinction.maxBlocksPerTick = buffer.getMaxBlocksPerTick();

            // writeString with no options creates the file or replaces its whole content.
            Files.writeString(GLOBAL_FILE, GSON.toJson(data));
            BlockExtinction.LOGGER.info("Configuration saved to global.json.");
            return true;
        } catch (IOException e) {
            BlockExtinction.LOGGER.error("Failed to save configuration.", e);
            return false;
        }
    }

    /**
     * Gson uses these field names as JSON keys, so renaming a field or nested class field changes
     * the written file; the four sections become nested objects.
     */
    private static class ConfigData {
        boolean enableMod;
        boolean repeatRemoval;
        int remainingCount;
        MessageConfig messages = new MessageConfig();
        ChunkDetectorConfig chunkDetector = new ChunkDetectorConfig();
        WhitelistConfig whitelist = new WhitelistConfig();
        ExtinctionConfig extinction = new ExtinctionConfig();
    }

    private static class MessageConfig {
        boolean showRemainingCount;
        boolean showRemovalResult;
    }

    private static class ChunkDetectorConfig {
        boolean enabled;
        int maxPerTick;
    }

    private static class WhitelistConfig {
        boolean enabled;
    }

    private static class ExtinctionConfig {
        String mode;
        int countdownSeconds;
        boolean enableBlockLimit;
        int maxBlocksPerTick;
    }
}
