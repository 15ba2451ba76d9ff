/*
 * Switches a block to the no-mining mode. Nothing is removed here: it only logs the block ID and
 * tells each player in the server's list that the block can no longer be mined.
 */
package io.github.ralrolia.extinction.executor;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.util.BlockNameFormatter;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * 不可挖掘灭绝执行器
 * 不再删除已有方块，但禁止挖掘该方块
 */
public class NoMiningExtinction {
	
	/**
	 * 执行不可挖掘灭绝
	 *
	 * @param server 服务器实例
	 * @param blockId 方块 ID
	 */
	public static void execute(MinecraftServer server, String blockId) {
		BlockExtinction.LOGGER.info("No mining extinction activated: {}", blockId);
		broadcast(server, BlockNameFormatter.format(blockId) + " is no longer able to be mined.");
	}
	
	/**
	 * 广播消息给所有玩家
	 */
	private static void broadcast(MinecraftServer server, String message) {
		// A new text component is built for each player.
		for (class_3222 player : server.method_3760().method_14571()) {
			player.method_7353(class_2561.method_43470(message), false);
		}
	}
	
}
