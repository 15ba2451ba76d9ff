package io.github.ralrolia.blocklist;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.github.ralrolia.BlockExtinction;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class ExtinctionListManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type LIST_TYPE =
            new TypeToken<List<String>>(){}.getType();

    private static final List<String> extinctBlocks = new ArrayList<>();
    private static Path filePath;

    public static void init(String worldName) {
        // Clear first so entries from a previously loaded world do not carry over into this one.
        clear();
        filePath = FabricLoader.getInstance()
                .getConfigDir()
                .resolve("blockextinction")
                .resolve("worlds")
                .resolve(worldName)
                .resolve("extinction_list.json");

        load();
    }

    public static boolean contains(String blockId) {
        return extinctBlocks.contains(blockId);
    }

    public static void add(String blockId) {
        // Duplicates are ignored, and nothing is written when the block is already listed.
        if (!extinctBlocks.contains(blockId)) {
            extinctBlocks.add(blockId);
            save();
        }
    }

    public static void remove(String blockId) {
        // Write only when something was actually removed.
        if (extinctBlocks.remove(blockId)) {
            save();
        }
    }

    public static List<String> getAll() {
        // Returns a copy, so callers cannot change the stored list through it.
        return new ArrayList<>(extinctBlocks);
    }

    private static void clear() {
        extinctBlocks.clear();
    }

    public static void clearAll() {
        // Skip the write when the list is already empty.
        if (extinctBlocks.isEmpty()) return;

        extinctBlocks.clear();
        save();
    }

    private static void load() {
        try {
            // A missing file is created holding an empty list, and nothing is read.
            if (!Files.exists(filePath)) {
                save(); // 创建空文件
                BlockExtinction.LOGGER.info("Created extinction_list.json");
                return;
            }

            String json = Files.readString(filePath);
            List<String> data = GSON.fromJson(json, LIST_TYPE);

            // Gson gives null for empty file content, so the list then stays empty.
            if (data != null) {
                extinctBlocks.addAll(data);
            }

            BlockExtinction.LOGGER.info("Extinction list loaded: {} entries", extinctBlocks.size());

        } catch (IOException | JsonParseException e) {
            BlockExtinction.LOGGER.error("Failed to load extinction list", e);
        }
    }

    private static void save() {
        try {
            // Parent folders are created on every save, so saving works even if the detector never
            // ran.
            Files.createDirectories(filePath.getParent());
            Files.writeString(filePath, GSON.toJson(extinctBlocks));
        } catch (IOException e) {
            BlockExtinction.LOGGER.error("Failed to save extinction list", e);
        }
    }
}
