package io.github.ralrolia.config.client;

import io.github.ralrolia.config.ConfigManager;

/**
 * Reloads configuration values and reports enable/disable state changes.
 *
 * <p>Used after closing the config screen so runtime behavior can react to saved values.</p>
 */
public class ConfigReloadManager {
    public static ReloadResult reload() {
        boolean wasEnabled = ConfigManager.isModEnabled();
        ConfigManager.reload();
        boolean isEnabled = ConfigManager.isModEnabled();

        if (!wasEnabled && isEnabled) return ReloadResult.ENABLED;
        if (wasEnabled && !isEnabled) return ReloadResult.DISABLED;

        return ReloadResult.UNCHANGED;
    }
}
