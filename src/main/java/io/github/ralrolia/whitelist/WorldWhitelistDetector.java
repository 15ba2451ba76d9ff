/*
 * Makes sure each world has its own folder and a whitelist.json file under the Fabric config
 * directory, creating whichever is missing. Failures are logged rather than thrown, so callers
 * continue even if the file could not be created.
 */
package io.github.ralrolia.whitelist;

import io.github.ralrolia.BlockExtinction;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * 世界白名单检测器
 * 负责检测和创建世界文件夹及白名单文件
 */
public class WorldWhitelistDetector {

	/**
	 * Resolved once when the class loads; each world name becomes a subfolder, for example
	 * config/blockextinction/worlds/<worldName>.
	 */
	private static final Path WORLDS_FOLDER = FabricLoader.getInstance()
			.getConfigDir()
			.resolve("blockextinction")
			.resolve("worlds");

	/**
	 * 检测白名单文件
	 *
	 * @param worldName 世界名称
	 */
	public static void detect(String worldName) {
		try {
			Path worldFolder = WORLDS_FOLDER.resolve(worldName);

			// 确保世界文件夹存在
			if (!Files.exists(worldFolder)) {
				Files.createDirectories(worldFolder);
				BlockExtinction.LOGGER.info("Created world folder: {}", worldName);
			}

			// 确保 whitelist.json 存在
			Path whitelistJson = worldFolder.resolve("whitelist.json");
			if (!Files.exists(whitelistJson)) {
				// Seeds a JSON object with an empty blocks array. An existing file is left as it
				// is.
				Files.writeString(whitelistJson, "{\n  \"blocks\": []\n}\n");
				BlockExtinction.LOGGER.info("Created whitelist.json");
			} else {
				BlockExtinction.LOGGER.info("whitelist.json detected");
			}

		} catch (IOException e) {
			BlockExtinction.LOGGER.error("Failed to detect whitelist.json", e);
		}
	}

}
