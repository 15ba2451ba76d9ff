/*
 * Holds an editable copy of twelve config values for a settings screen, so edits can change
 * without touching the live ConfigManager values. Values are filled at construction from the first
 * source that works: the live ConfigManager if it reports itself initialized, then the global.json
 * file under the Fabric config directory, then the bundled default.json resource. The setters
 * change only this object's fields, and nothing in this class writes them back anywhere. Gson maps
 * both JSON files onto the same nested DefaultConfig shape.
 */
package io.github.ralrolia.config.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.config.ConfigManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Read/write buffer for config values edited in the UI.
 *
 * <p>This keeps temporary screen state separated from the live ConfigManager values
 * before the user saves.</p>
 */
public class ConfigBuffer {
    /**
     * Shared by both JSON loaders; pretty printing affects only output, so parsing behaves the
     * same without it.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Until a load succeeds these hold Java defaults (false, 0, null), so extinctionMode stays
     * null if every source fails.
     */
    private boolean enableMod;
    private boolean repeatRemoval;
    private int remainingCount;
    private String extinctionMode;
    private int countdownSeconds;
    private boolean enableBlockLimit;
    private int maxBlocksPerTick;
    private boolean enableChunkDetector;
    private int maxChunksPerTick;
    private boolean enableWhitelist;
    private boolean showRemainingCount;
    private boolean showRemovalResult;

    /**
     * Loads at once, so a new buffer already mirrors the best available source before any screen
     * reads it.
     */
    public ConfigBuffer() {
        loadCurrentConfig();
    }

    /**
     * Can be called again later to throw away unsaved edits; if every source fails, the previous
     * field values stay as they were.
     */
    public void loadCurrentConfig() {
        if (ConfigManager.isInitialized()) {
            loadFromConfigManager();
            return;
        }

        // A false result covers a missing file, an empty file, an I/O error and malformed JSON,
        // and all of them fall through to the bundled defaults.
        if (loadFromGlobalJson()) {
            return;
        }

        loadDefaults();
    }

    /**
     * Does not check isInitialized itself, so callers other than loadCurrentConfig must make sure
     * ConfigManager is ready; the chunk limit is read from getChunkRemovalMaxPerTick.
     */
    public void loadFromConfigManager() {
        this.enableMod = ConfigManager.isModEnabled();
        this.repeatRemoval = ConfigManager.isRepeatRemovalEnabled();
        this.remainingCount = ConfigManager.getRemainingCount();
        this.extinctionMode = ConfigManager.getExtinctionMode();
        this.countdownSeconds = ConfigManager.getCountdownSeconds();
        this.enableBlockLimit = ConfigManager.isBlockLimitEnabled();
        this.maxBlocksPerTick = ConfigManager.getMaxBlocksPerTick();
        this.enableChunkDetector = ConfigManager.isChunkDetectorEnabled();
        this.maxChunksPerTick = ConfigManager.getChunkRemovalMaxPerTick();
        this.enableWhitelist = ConfigManager.isWhitelistEnabled();
        this.showRemainingCount = ConfigManager.isShowRemainingCount();
        this.showRemovalResult = ConfigManager.isShowRemovalResult();
    }

    private boolean loadFromGlobalJson() {
        // Resolves to <config dir>/blockextinction/global.json.
        Path globalFile = FabricLoader.getInstance()
                .getConfigDir()
                .resolve("blockextinction")
                .resolve("global.json");

        if (!Files.exists(globalFile)) {
            return false;
        }

        try (Reader reader = Files.newBufferedReader(globalFile)) {
            // Gson builds DefaultConfig through its no-argument constructor, so any key missing
            // from the file keeps its field initializer value.
            DefaultConfig config = GSON.fromJson(reader, DefaultConfig.class);
            // Gson returns null for an empty document; treating that as failure lets
            // loadCurrentConfig fall back to default.json.
            if (config == null) {
                return false;
            }

            applyDefaults(config);
            return true;
        } catch (IOException | JsonParseException e) {
            // Reports to standard error and returns false, so a broken file never stops the buffer
            // from loading.
            System.err.println("Failed to load global.json: " + e.getMessage());
            return false;
        }
    }

    /**
     * Reads the whole classpath resource as UTF-8. On a missing resource or an empty parse it logs
     * and returns with the fields unchanged, so it never half-applies.
     */
    public void loadDefaults() {
        try (InputStream inputStream = ConfigBuffer.class.getClassLoader().getResourceAsStream("default.json")) {
            if (inputStream == null) {
                BlockExtinction.LOGGER.error("Failed to load default JSON: default.json not found in resources.");
                return;
            }

            String json = new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
            DefaultConfig defaults = GSON.fromJson(json, DefaultConfig.class);
            if (defaults == null) {
                BlockExtinction.LOGGER.error("Failed to load default JSON: parsed data is null.");
                return;
            }

            // Flattens the nested sections into the buffer's own fields, for example
            // extinction.mode into extinctionMode and chunkDetector.maxPerTick into
            // maxChunksPerTick.
            this.enableMod = defaults.enableMod;
            this.repeatRemoval = defaults.repeatRemoval;
            this.remainingCount = defaults.remainingCount;
            this.extinctionMode = defaults.extinction.mode;
            this.countdownSeconds = defaults.extinction.countdownSeconds;
            this.enableBlockLimit = defaults.extinction.enableBlockLimit;
            this.maxBlocksPerTick = defaults.extinction.maxBlocksPerTick;
            this.enableChunkDetector = defaults.chunkDetector.enabled;
            this.maxChunksPerTick = defaults.chunkDetector.maxPerTick;
            this.enableWhitelist = defaults.whitelist.enabled;
            this.showRemainingCount = defaults.messages.showRemainingCount;
            this.showRemovalResult = defaults.messages.showRemovalResult;
            BlockExtinction.LOGGER.info("Default configuration loaded successfully.");
        } catch (IOException e) {
            BlockExtinction.LOGGER.error("Failed to read default JSON.", e);
        }
    }

    /**
     * Top-level values are always copied. For example, a global.json holding only {"enableMod":
     * false} gives enableMod false, remainingCount 5, mode "countdown", maxBlocksPerTick 5000 and
     * maxPerTick 10, all from the initializers.
     */
    private void applyDefaults(DefaultConfig config) {
        this.enableMod = config.enableMod;
        this.repeatRemoval = config.repeatRemoval;
        this.remainingCount = config.remainingCount;

        // A section written as an explicit null in JSON is set to null by Gson, overriding the
        // initializer; these checks then keep the buffer's earlier values for that section instead
        // of throwing.
        if (config.extinction != null) {
            this.extinctionMode = config.extinction.mode;
            this.countdownSeconds = config.extinction.countdownSeconds;
            this.enableBlockLimit = config.extinction.enableBlockLimit;
            this.maxBlocksPerTick = config.extinction.maxBlocksPerTick;
        }

        if (config.chunkDetector != null) {
            this.enableChunkDetector = config.chunkDetector.enabled;
            this.maxChunksPerTick = config.chunkDetector.maxPerTick;
        }

        if (config.whitelist != null) {
            this.enableWhitelist = config.whitelist.enabled;
        }

        if (config.messages != null) {
            this.showRemainingCount = config.messages.showRemainingCount;
            this.showRemovalResult = config.messages.showRemovalResult;
        }
    }

    public boolean isEnableMod() {
        return enableMod;
    }

    /**
     * Setters store whatever they receive with no range or null checks, so a screen must limit
     * inputs such as counts or per-tick limits itself.
     */
    public void setEnableMod(boolean enableMod) {
        this.enableMod = enableMod;
    }

    public boolean isRepeatRemoval() {
        return repeatRemoval;
    }

    public void setRepeatRemoval(boolean repeatRemoval) {
        this.repeatRemoval = repeatRemoval;
    }

    /**
     * Getters return the buffered, possibly unsaved values, not the live ConfigManager ones.
     */
    public int getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public String getExtinctionMode() {
        return extinctionMode;
    }

    public void setExtinctionMode(String extinctionMode) {
        this.extinctionMode = extinctionMode;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public boolean isEnableBlockLimit() {
        return enableBlockLimit;
    }

    public void setEnableBlockLimit(boolean enableBlockLimit) {
        this.enableBlockLimit = enableBlockLimit;
    }

    public int getMaxBlocksPerTick() {
        return maxBlocksPerTick;
    }

    public void setMaxBlocksPerTick(int maxBlocksPerTick) {
        this.maxBlocksPerTick = maxBlocksPerTick;
    }

    public boolean isEnableChunkDetector() {
        return enableChunkDetector;
    }

    public void setEnableChunkDetector(boolean enableChunkDetector) {
        this.enableChunkDetector = enableChunkDetector;
    }

    public int getMaxChunksPerTick() {
        return maxChunksPerTick;
    }

    public void setMaxChunksPerTick(int maxChunksPerTick) {
        this.maxChunksPerTick = maxChunksPerTick;
    }

    public boolean isEnableWhitelist() {
        return enableWhitelist;
    }

    public void setEnableWhitelist(boolean enableWhitelist) {
        this.enableWhitelist = enableWhitelist;
    }

    public boolean isShowRemainingCount() {
        return showRemainingCount;
    }

    public void setShowRemainingCount(boolean showRemainingCount) {
        this.showRemainingCount = showRemainingCount;
    }

    public boolean isShowRemovalResult() {
        return showRemovalResult;
    }

    public void setShowRemovalResult(boolean showRemovalResult) {
        this.showRemovalResult = showRemovalResult;
    }

    /**
     * Field names must match the JSON keys exactly; renaming a field silently drops that key from
     * both files and leaves its initializer value in place.
     */
    private static class DefaultConfig {
        boolean enableMod = true;
        boolean repeatRemoval = false;
        int remainingCount = 5;
        MessageConfig messages = new MessageConfig();
        ChunkDetectorConfig chunkDetector = new ChunkDetectorConfig();
        WhitelistConfig whitelist = new WhitelistConfig();
        ExtinctionConfig extinction = new ExtinctionConfig();
    }

    /**
     * Messages section; both flags default to true when the key is absent.
     */
    private static class MessageConfig {
        boolean showRemainingCount = true;
        boolean showRemovalResult = true;
    }

    /**
     * Chunk detector section; maxPerTick falls back to 10 when the key is absent.
     */
    private static class ChunkDetectorConfig {
        boolean enabled = true;
        int maxPerTick = 10;
    }

    private static class WhitelistConfig {
        boolean enabled = true;
    }

    /**
     * The mode is kept as a free string with no allowed-value check here; "countdown" is the
     * fallback.
     */
    private static class ExtinctionConfig {
        String mode = "countdown";
        int countdownSeconds = 5;
        boolean enableBlockLimit = true;
        int maxBlocksPerTick = 5000;
    }
}
