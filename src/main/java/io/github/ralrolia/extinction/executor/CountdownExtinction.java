/*
 * Announces a block's extinction with a countdown and then removes it. A background thread sleeps
 * between announcements and hands each message, and the final removal, to the server through
 * server.execute, so world and player work does not run on the sleeping thread. Removal builds one
 * session for the block and queues one task per scanned chunk in each world the server returns.
 */
package io.github.ralrolia.extinction.executor;

import io.github.ralrolia.config.ConfigManager;
import io.github.ralrolia.extinction.effect.BlockRemovalQueue;
import io.github.ralrolia.extinction.effect.ChunkScanner;
import io.github.ralrolia.extinction.effect.RemovalSession;
import io.github.ralrolia.extinction.effect.RemovalTask;
import io.github.ralrolia.util.BlockNameFormatter;

import net.minecraft.class_124;
import net.minecraft.class_1923;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * 倒计时灭绝执行器
 * 先显示倒计时，倒计时结束后执行灭绝
 */
public class CountdownExtinction {
	
	/**
	 * 执行延迟灭绝倒计时
	 *
	 * @param server 服务器实例
	 * @param blockId 方块 ID
	 */
	public static void execute(MinecraftServer server, String blockId) {
		int seconds = ConfigManager.getCountdownSeconds();
		
		// Sleeping happens on a separate thread so the server is not blocked. If seconds is zero
		// or negative, the loop is skipped and removal is scheduled at once.
		new Thread(() -> {
			int remaining = seconds;
			while (remaining > 0) {
				// This is an effectively final copy for the lambda, because remaining changes
				// after the message is scheduled.
				int delaySeconds = remaining;
				server.execute(() -> {
					if (delaySeconds <= 10) {
						broadcastCountdown(server, blockId, delaySeconds);
					} else {
						broadcast(server,
								BlockNameFormatter.format(blockId) + " will become extinct in " + delaySeconds +
								" seconds.");
					}
				});
				
				// With 23 seconds, messages come at 23, 18 and 13, then at 8 down to 1 each
				// second, and then removal runs. A start of 12 goes from 12 to 7, so 10 is never
				// announced.
				try {
					// 剩余超过10秒时每5秒提示一次，之后每秒提示一次
					if (remaining > 10) {
						Thread.sleep(5000);
						remaining -= 5;
					} else {
						Thread.sleep(1000);
						remaining -= 1;
					}
				} catch (InterruptedException e) {
					// Restores the interrupt flag and exits, so an interrupted countdown never
					// schedules the removal.
					Thread.currentThread().interrupt();
					return;
				}
			}
			
			// 倒计时结束，执行灭绝
			server.execute(() -> {
				broadcast(server, BlockNameFormatter.format(blockId) + " extinction executing...");
				createRemovalTasks(server, blockId);
			});
		}).start();
	}
	
	private static void createRemovalTasks(MinecraftServer server, String blockId) {
		RemovalSession session = new RemovalSession(server, blockId);
		
		for (class_3218 world : server.method_3738()) {
			for (class_1923 chunkPos : ChunkScanner.scanWorldChunks(world)) {
				// The task is counted in the session before it is queued, so the count covers
				// every queued task.
				session.addTask();
				BlockRemovalQueue.add(new RemovalTask(world, chunkPos, blockId, session));
			}
		}
		
		// Runs once the task count is final, which includes the case where no chunk was scanned
		// and the count is zero.
		session.finishIfNoTask();
	}
	
	private static void broadcastCountdown(MinecraftServer server, String blockId, int seconds) {
		class_2561 message =
				class_2561.method_43470(
								BlockNameFormatter.format(blockId) + " extinction begins in ")
						.method_10852(
								class_2561.method_43470(String.valueOf(seconds))
										.method_27692(class_124.field_1061))
						.method_10852(class_2561.method_43470(" seconds..."));
		
		for (class_3222 player : server.method_3760().method_14571()) {
			player.method_7353(message, false);
		}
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
