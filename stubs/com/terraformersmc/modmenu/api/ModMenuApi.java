package com.terraformersmc.modmenu.api;

// Stand-in for Mod Menu's ModMenuApi: the `modmenu` entrypoint.
public interface ModMenuApi {
    /**
     * Abstract here. In Mod Menu this is a default method whose factory gives null.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
