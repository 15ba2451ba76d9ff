/*
 * Holds the mod's settings in static state read from a JSON file in the loader's config directory.
 * `init` or `ensureInitialized` sets the folder and loads the file, and the getters read the
 * loaded object directly, so one of them must run before any getter. `reload` reads the file again
 * and reports whether the master switch flipped. Most numeric getters clamp the stored value, and
 * the mode string can override the chunk-detector and repeat-removal switches.
 */
package io.github.ralrolia.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import io.github.ralrolia.BlockExtinction;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager {

    /**
     * Pretty printing only affects serialization; this class only parses.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Path configFolder;
    /**
     * Null until the first load; afterwards `loadConfig` always replaces it with a non-null
     * object.
     */
    private static ConfigData config;

    /**
     * Result of `reload`: `FAILED` only when no folder was set, otherwise the change in
     * `enableMod`.
     */
    public enum ReloadState {
        ENABLED, DISABLED, UNCHANGED, FAILED
    }

    /**
     * The initializers are the defaults. Gson builds these classes through their no-arg
     * constructors, so keys absent from the JSON keep these values.
     */
    private static class ConfigData {
        boolean enableMod = true;
        boolean repeatRemoval = false;
        int remainingCount = 5;
        MessageConfig messages = new MessageConfig();
        ChunkDetectorConfig chunkDetector = new ChunkDetectorConfig();
        WhitelistConfig whitelist = new WhitelistConfig();
        ExtinctionConfig extinction = new ExtinctionConfig();
    }

    private static class MessageConfig {
        boolean showRemainingCount = true;
        boolean showRemovalResult = true;
    }

    private static class ChunkDetectorConfig {
        boolean enabled = true;
        int maxPerTick = 10;
    }

    private static class ExtinctionConfig {
        String mode = "countdown";
        int countdownSeconds = 5;
        boolean enableBlockLimit = true;
        int maxBlocksPerTick = 5000;
    }

    private static class WhitelistConfig {
        boolean enabled = true;
    }

    /**
     * Always reloads, replacing any earlier config.
     */
    public static void init(String worldName) {
        configFolder = FabricLoader.getInstance().getConfigDir().resolve("blockextinction");
        loadConfig();
    }

    /**
     * Only fills in what is missing, so it is cheap to call repeatedly and never discards an
     * already loaded config.
     */
    public static void ensureInitialized() {
        if (configFolder == null) {
            configFolder = FabricLoader.getInstance().getConfigDir().resolve("blockextinction");
        }
        if (config == null) {
            loadConfig();
        }
    }

    public static boolean isShowRemainingCount() {
        return config.messages.showRemainingCount;
    }

    public static boolean isShowRemovalResult() {
        return config.messages.showRemovalResult;
    }

    public static int getChunkRemovalMaxPerTick() {
        // A zero or negative value becomes 1, so at least one item is processed per tick.
        return Math.max(1, config.chunkDetector.maxPerTick);
    }

    public static boolean isBlockLimitEnabled() {
        return config.extinction.enableBlockLimit;
    }

    public static int getMaxBlocksPerTick() {
        return Math.max(1, config.extinction.maxBlocksPerTick);
    }

    // Prefers global.json and falls back to default.json
    private static void loadConfig() {
        Path globalPath = configFolder.resolve("global.json");
        Path defaultPath = configFolder.resolve("default.json");
        
        try {
            Path pathToLoad = Files.exists(globalPath) ? globalPath : defaultPath;
            String content = Files.readString(pathToLoad);
            config = GSON.fromJson(content, ConfigData.class);
            if (config == null) {
                config = new ConfigData();
            }
        } catch (IOException | JsonParseException e) {
            BlockExtinction.LOGGER.error("Failed to load config", e);
            config = new ConfigData();
        }
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static ReloadState reload() {
        if (configFolder == null) {
            BlockExtinction.LOGGER.error("Cannot reload config: ConfigManager is not initialized.");
            return ReloadState.FAILED;
        }
        // With no prior config this counts as disabled. A first load with `enableMod` true
        // therefore reports `ENABLED`.
        boolean wasEnabled = config != null && config.enableMod;
        loadConfig();
        boolean isEnabled = config != null && config.enableMod;
        BlockExtinction.LOGGER.info("Configuration reloaded from global.json.");

        // For example, true before and false in the file gives `DISABLED`. The same value on both
        // sides gives `UNCHANGED`.
        if (wasEnabled && !isEnabled) return ReloadState.DISABLED;
        if (!wasEnabled && isEnabled) return ReloadState.ENABLED;
        return ReloadState.UNCHANGED;
    }

    public static boolean isModEnabled() {
        return config.enableMod;
    }

    public static boolean isChunkDetectorEnabled() {
        // In "no_mining" mode the detector is off whatever its own flag says.
        if ("no_mining".equals(config.extinction.mode)) return false;
        return config.chunkDetector.enabled;
    }

    /**
     * Repeat removal takes effect only when the mode is not "no_mining" and the chunk detector is
     * off. Each call that overrides it writes an info log line.
     */
    public static boolean isRepeatRemovalEnabled() {
        if ("no_mining".equals(config.extinction.mode)) {
            BlockExtinction.LOGGER.info("No Mining mode is enabled. Repeat Removal ignored.");
            return false;
        }

        if (isChunkDetectorEnabled()) {
            BlockExtinction.LOGGER.info("Chunk Detector is enabled. Repeat Removal ignored.");
            return false;
        }

        return config.repeatRemoval;
    }

    public static int getRemainingCount() {
        return Math.max(1, config.remainingCount);
    }

    public static String getExtinctionMode() {
        return config.extinction.mode;
    }

    public static int getCountdownSeconds() {
        // Clamped to 3..90: 120 gives 90, 0 gives 3.
        return Math.max(3, Math.min(90, config.extinction.countdownSeconds));
    }

    public static boolean isWhitelistEnabled() {
        return config.whitelist.enabled;
    }
}
