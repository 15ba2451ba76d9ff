/*
 * Collects the positions of the chunks that the server reports as block-ticking. It reaches the
 * chunk loading manager through mixin accessors and invokes its per-chunk iteration.
 */
package io.github.ralrolia.extinction.effect;

import io.github.ralrolia.mixin.ServerChunkLoadingManagerAccessor;
import io.github.ralrolia.mixin.ServerChunkManagerAccessor;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1923;
import net.minecraft.class_3215;
import net.minecraft.class_3218;
import net.minecraft.class_3898;

public class ChunkScanner {

    public static Set<class_1923> scanWorldChunks(
            class_3218 world
    ) {

        // LinkedHashSet keeps the visiting order and drops any repeated position.
        Set<class_1923> result = new LinkedHashSet<>();

        class_3215 chunkManager =
                world.method_14178();



        class_3898 loadingManager =
                ((ServerChunkManagerAccessor) chunkManager)
                        .getChunkLoadingManager();

        ((ServerChunkLoadingManagerAccessor) loadingManager)
    .invokeForEachBlockTickingChunk(chunk -> {
        // Only the value of method_12004 is kept for each visited chunk, not the chunk itself.
        result.add(chunk.method_12004());
    });

        return result;
    }
}
