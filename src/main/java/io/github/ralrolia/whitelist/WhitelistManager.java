package io.github.ralrolia.whitelist;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.config.ConfigManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * 灭绝白名单管理器
 * 管理白名单中的方块
 * 提供添加、删除、判断白名单方块功能
 */
public class WhitelistManager {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * One list is shared by the whole process, and init replaces its contents for each world.
	 */
	private static final List<String> whitelist = new ArrayList<>();
	private static Path filePath;

	/**
	 * 初始化白名单
	 *
	 * @param worldName 世界名称
	 */
	public static void init(String worldName) {
		// 清空白名单缓存
		clear();
		// The path is set even when the whitelist is disabled, so a later reload can read the
		// file.
		filePath = FabricLoader.getInstance()
				.getConfigDir()
				.resolve("blockextinction")
				.resolve("worlds")
				.resolve(worldName)
				.resolve("whitelist.json");

		// 检查白名单是否启用
		if (!ConfigManager.isWhitelistEnabled()) {
			BlockExtinction.LOGGER.info("Whitelist disabled");
			return;
		}

		load();
	}

	/**
	 * 重新加载白名单
	 */
	public static void reload() {
		// 清空白名单缓存
		clear();
		// 检查白名单是否启用
		if (!ConfigManager.isWhitelistEnabled()) {
			return;
		}
		load();
	}

	/**
	 * 检查方块是否在白名单中
	 *
	 * @param blockId 方块ID
	 * @return 是否在白名单中
	 */
	public static boolean contains(String blockId) {
		// 如果白名单未启用，返回false
		if (!ConfigManager.isWhitelistEnabled()) {
			// While disabled, every check is false whatever the cache holds.
			return false;
		}
		return whitelist.contains(blockId);
	}

	/**
	 * 添加方块到白名单
	 *
	 * @param blockId 方块ID
	 */
	public static void add(String blockId) {
		// 如果白名单未启用，不执行操作
		if (!ConfigManager.isWhitelistEnabled()) {
			return;
		}
		// Duplicates are ignored, and the file is only written when the list changes.
		if (!whitelist.contains(blockId)) {
			whitelist.add(blockId);
			save();
		}
	}

	/**
	 * 从白名单中移除方块
	 *
	 * @param blockId 方块ID
	 * @return 是否移除成功
	 */
	public static boolean remove(String blockId) {
		// 如果白名单未启用，不执行操作
		if (!ConfigManager.isWhitelistEnabled()) {
			return false;
		}
		boolean removed = whitelist.remove(blockId);
		if (removed) {
			save();
		}
		return removed;
	}

	/**
	 * 清空白名单
	 */
	public static void clearWhitelist() {
		// 如果白名单未启用，不执行操作
		if (!ConfigManager.isWhitelistEnabled()) {
			return;
		}
		whitelist.clear();
		save();
	}

	/**
	 * 获取所有白名单方块
	 *
	 * @return 白名单列表
	 */
	public static List<String> getAll() {
		// This is a copy, so callers cannot change the cache.
		return new ArrayList<>(whitelist);
	}

	/**
	 * 清空白名单缓存
	 */
	private static void clear() {
		whitelist.clear();
	}

	private static void load() {
		try {
			if (!Files.exists(filePath)) {
				// A missing file leaves the whitelist empty. Nothing is created until the first
				// save.
				return;
			}

			WhitelistData data = GSON.fromJson(Files.readString(filePath), WhitelistData.class);
			// An empty file gives null data, and a missing "blocks" key gives a null list. Both
			// count as empty.
			if (data != null && data.blocks != null) {
				whitelist.addAll(data.blocks);
			}

			BlockExtinction.LOGGER.info("Whitelist loaded: {} entries", whitelist.size());

		} catch (IOException | JsonParseException e) {
			// An unreadable or malformed file is logged and leaves the cache empty.
			BlockExtinction.LOGGER.error("Failed to load whitelist", e);
		}
	}

	private static void save() {
		try {
			// The per-world folder is created on the first save.
			Files.createDirectories(filePath.getParent());

			WhitelistData data = new WhitelistData();
			data.blocks.addAll(whitelist);

			// The whole file is overwritten. On failure, the in-memory change stays and is only
			// logged.
			Files.writeString(filePath, GSON.toJson(data));

		} catch (IOException e) {
			BlockExtinction.LOGGER.error("Failed to save whitelist", e);
		}
	}

	/**
	 * Gson maps this to a JSON file such as {"blocks": ["minecraft:stone"]}.
	 */
	private static class WhitelistData {
		List<String> blocks = new ArrayList<>();
	}

}
