/*
 * Hooks the player-join event so that each join prepares the world's extinction state and then
 * tells the joining player whether the mod is on. It loads the config for the world, runs the
 * list, count and whitelist detectors, and initialises the runtime managers. It then registers the
 * chunk detector and both tick queues, and finally schedules the status message.
 */
package io.github.ralrolia.event;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.blocklist.ExtinctionListManager;
import io.github.ralrolia.blocklist.RemainingCountManager;
import io.github.ralrolia.blocklist.WorldExtinctionListDetector;
import io.github.ralrolia.blocklist.WorldRemainingCountDetector;
import io.github.ralrolia.chunk.ChunkLoadDetector;
import io.github.ralrolia.chunk.ChunkRemovalQueue;
import io.github.ralrolia.config.ConfigManager;
import io.github.ralrolia.extinction.effect.BlockRemovalQueue;
import io.github.ralrolia.whitelist.WhitelistManager;
import io.github.ralrolia.whitelist.WorldWhitelistDetector;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class PlayerJoinWorldEvent {

    public static void register() {

        // The callback runs on every join, so all steps below repeat for each joining player, all
        // keyed by the same world name taken from the server.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {

            class_3222 player = handler.method_32311();

            String worldName =
                    server.method_27728().method_150();

            BlockExtinction.LOGGER.info(
                    "Player {} joined world {}",
                    player.method_5477().getString(),
                    worldName
            );

            // 初始化配置
            ConfigManager.init(worldName);

            // 检测灭绝列表
            WorldExtinctionListDetector.detect(worldName);

            // 检测剩余方块统计
            WorldRemainingCountDetector.detect(worldName);

            // 如果启用白名单 → 检测白名单
            if (ConfigManager.isWhitelistEnabled()) {
                // The whitelist check reads ConfigManager only after init(worldName) has run for
                // this world. Only detection is gated, because WhitelistManager.init below runs
                // either way.
                WorldWhitelistDetector.detect(worldName);
            }
            WhitelistManager.init(worldName);

            // 初始化运行期列表管理
            ExtinctionListManager.init(worldName);
            // 初始化剩余方块管理器
            RemainingCountManager.init(worldName);

            // 启动区块加载检测
            ChunkLoadDetector.register();

            // 注册 Tick 队列
            ChunkRemovalQueue.register();

            // Repeated joins call this again. The registered flag in BlockRemovalQueue keeps its
            // tick handler from being added more than once.
            BlockRemovalQueue.register();

            // The message is queued with server.execute, and isModEnabled is read when that task
            // runs.
            server.execute(() -> {
                if (ConfigManager.isModEnabled()) {
                    player.method_7353(
                            class_2561.method_43470("Block Extinction enabled."),
                            false
                    );
                } else {
                    player.method_7353(
                            class_2561.method_43470("Block Extinction disabled."),
                            false
                    );
                }
            });

        });
    }
}
