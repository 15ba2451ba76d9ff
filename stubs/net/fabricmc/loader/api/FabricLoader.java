package net.fabricmc.loader.api;

import java.nio.file.Path;

// Stand-in for Fabric Loader's FabricLoader: the game folder is run/ under the working directory,
// as in a development run of the game.
public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("run", "config").toAbsolutePath();
    }
}
