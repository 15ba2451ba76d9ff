/*
 * Removes every block of one registry id from a single chunk column. The work is done at once, or
 * handed to BlockRemovalQueue when the block limit setting is on. The direct path walks all 16 by
 * 16 columns over the world's full height and sets each match to class_2246.field_10124's default
 * state.
 */
package io.github.ralrolia.extinction.effect;

import io.github.ralrolia.BlockExtinction;
import io.github.ralrolia.config.ConfigManager;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public class BlockRemoveExecutor {

    /**
     * Same as the four-argument form, with no session.
     */
    public static int execute(
            class_3218 world,
            class_1923 chunkPos,
            String extinctBlockId
    ) {
        return execute(world, chunkPos, extinctBlockId, null);
    }

    // 启用方块限制时加入队列并返回 -1
    public static int execute(
            class_3218 world,
            class_1923 chunkPos,
            String extinctBlockId,
            RemovalSession session
    ) {

        // Queued work returns -1 because the count is not known yet, so callers must not add the
        // result to a total.
        if (ConfigManager.isBlockLimitEnabled()) {
            RemovalTask task =
                    new RemovalTask(world, chunkPos, extinctBlockId, session);

            BlockRemovalQueue.add(task);
            return -1;
        } else {
            return executeDirect(world, chunkPos, extinctBlockId);
        }
    }

    private static int executeDirect(
            class_3218 world,
            class_1923 chunkPos,
            String extinctBlockId
    ) {


        int removed = 0;

        // One mutable position is reused for every block, so no object is made per position.
        class_2338.class_2339 pos = new class_2338.class_2339();

        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();

        int bottomY = world.method_31607();
        // topY is exclusive, being bottom plus height; for example, -64 + 384 = 320.
        int topY = bottomY + world.method_31605();

        // The chunk column spans 16 blocks from the chunk's starting x and z.
        for (int x = startX; x < startX + 16; x++) {
            for (int z = startZ; z < startZ + 16; z++) {
                for (int y = bottomY; y < topY; y++) {

                    pos.method_10103(x, y, z);

                    class_2680 state = world.method_8320(pos);

                    class_2960 id =
                            class_7923.field_41175.method_10221(state.method_26204());

                    // Comparing full id strings makes the match exact.
                    if (id.toString().equals(extinctBlockId)) {

                        world.method_8501(
                                pos,
                                class_2246.field_10124.method_9564()
                        );

                        removed++;
                    }
                }
            }
        }

        // The log line is written only when something was removed, so empty chunks stay quiet.
        if (removed > 0) {
            BlockExtinction.LOGGER.info(
                    "Direct block removal completed. Removed: {}",
                    removed
            );
        }

        return removed;
    }
}
