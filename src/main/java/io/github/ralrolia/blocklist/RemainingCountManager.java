/*
 * Keeps each block's remaining count in a static map that mirrors
 * config/blockextinction/worlds/<world>/remaining_count.json. init points the class at one world's
 * file and loads it. After that, every add, reduce or remove rewrites the whole file, so the file
 * matches the map after each call. The map and the path are shared static state, so init must run
 * before any changing call, because save resolves the parent of the path.
 */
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
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class RemainingCountManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Gives Gson the full generic type, so the JSON object is read back as String-to-Integer
     * entries.
     */
    private static final Type MAP_TYPE = new TypeToken<Map<String, Integer>>(){}.getType();
    private static final Map<String, Integer> remainingCounts = new HashMap<>();
    private static Path filePath;

    public static void init(String worldName) {
        // Clearing first keeps a previous world's entries out of this one, because load only adds
        // to the map.
        clear();
        filePath = FabricLoader.getInstance()
                .getConfigDir()
                .resolve("blockextinction")
                .resolve("worlds")
                .resolve(worldName)
                .resolve("remaining_count.json");

        load();
    }

    /** 是否存在该方块 */
    public static boolean contains(String blockId) {
        return remainingCounts.containsKey(blockId);
    }

    /** 添加方块及对应次数 */
    public static void add(String blockId, int count) {
        // Replaces any existing count for the id instead of adding to it.
        remainingCounts.put(blockId, count);
        save();
    }

    /** 获取方块剩余次数 */
    public static int get(String blockId) {
        // An unknown id reads as 0, the same as an entry that has been reduced to 0.
        return remainingCounts.getOrDefault(blockId, 0);
    }

    /** 减少方块次数 */
    public static boolean reduce(String blockId) {
        // An id that is not tracked is left alone and reports false.
        if (!remainingCounts.containsKey(blockId)) return false;

        int value = remainingCounts.get(blockId);
        value--;

        remainingCounts.put(blockId, value);
        save();
        // Returns true once the count reaches 0 or below, and the entry stays in the map. For
        // example, a count of 1 becomes 0 and returns true; a further call stores -1 and also
        // returns true.
        return value <= 0;
    }

    /** 移除方块 */
    public static void remove(String blockId) {
        if (remainingCounts.remove(blockId) != null) {

            BlockExtinction.LOGGER.info("Removed remaining count: {}", blockId);
            save();
        }
    }

    private static void clear() {
        remainingCounts.clear();
    }

    private static void load() {
        try {
            if (!Files.exists(filePath)) {
                save(); // 创建空文件
                BlockExtinction.LOGGER.info("Created remaining_count.json");
                return;
            }

            String json = Files.readString(filePath);
            Map<String, Integer> data = GSON.fromJson(json, MAP_TYPE);

            // Gson gives null for empty content, which is treated as no entries.
            if (data != null) {
                remainingCounts.putAll(data);
            }

            BlockExtinction.LOGGER.info("Remaining count loaded: {} entries", remainingCounts.size());

        } catch (IOException | JsonParseException e) {
            // A read or parse failure is only logged, and the map stays as clear left it.
            BlockExtinction.LOGGER.error("Failed to load remaining count", e);
        }
    }

    private static void save() {
        try {
            Files.createDirectories(filePath.getParent());
            Files.writeString(filePath, GSON.toJson(remainingCounts));
        } catch (IOException e) {
            BlockExtinction.LOGGER.error("Failed to save remaining count", e);
        }
    }
}
