/*
 * Gives Mod Menu a factory for the config screen, making sure ConfigManager is initialized before
 * each screen is built.
 */
package io.github.ralrolia.config.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import io.github.ralrolia.config.ConfigManager;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            // This runs every time the screen opens, before construction.
            ConfigManager.ensureInitialized();
            return new BlockExtinctionScreen(parent);
        };
    }
}
