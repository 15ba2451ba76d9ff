/*
 * Removes a block at once on the calling thread. It announces the removal to players, then builds
 * one removal session and queues a removal task for every chunk the scanner reports in each world
 * the server returns. The steps match the countdown executor's final step, with no delay before
 * them.
 */
package io.github.ralrolia.extinction.executor;

import io.github.ralrolia.extinction.effect.BlockRemovalQueue;
import io.github.ralrolia.extinction.effect.ChunkScanner;
import io.github.ralrolia.extinction.effect.RemovalSession;
import io.github.ralrolia.extinction.effect.RemovalTask;
import io.github.ralrolia.util.BlockNameFormatter;

import net.minecraft.class_1923;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * 瞬间灭绝执行器
 * 立即灭绝
 */
public class ImmediateExtinction {
	
	/**
	 * 执行瞬间灭绝
	 *
	 * @param server 服务器实例
	 * @param blockId 方块 ID
	 */
	public static void execute(MinecraftServer server, String blockId) {
		broadcast(server, BlockNameFormatter.format(blockId) + " extinction executing...");
		createRemovalTasks(server, blockId);
	}
	
	private static void createRemovalTasks(MinecraftServer server, String blockId) {
		RemovalSession session = new RemovalSession(server, blockId);
		
		for (class_3218 world : server.method_3738()) {
			for (class_1923 chunkPos : ChunkScanner.scanWorldChunks(world)) {
				// The session counts each task before it is queued, so its count covers every
				// queued task.
				session.addTask();
				BlockRemovalQueue.add(new RemovalTask(world, chunkPos, blockId, session));
			}
		}
		
		// Settles the session after all tasks are queued, which covers a run with no chunks and so
		// no tasks.
		session.finishIfNoTask();
	}
	
	/**
	 * 广播消息给所有玩家
	 */
	private static void broadcast(MinecraftServer server, String message) {
		for (class_3222 player : server.method_3760().method_14571()) {
			player.method_7353(class_2561.method_43470(message), false);
		}
	}
	
}
