/*
 * Unlike the game's ServerWorld, which loads the chunk a position falls in, reads give air and
 * writes return false where no chunk is loaded.
 */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's class_3218 (ServerWorld): block states kept by its loaded chunks, air elsewhere.
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final class_3215 chunkManager = new class_3215();
    private final int bottomY;
    private final int height;

    public class_3218(MinecraftServer server, class_2960 id, int bottomY, int height) {
        this.server = server;
        this.key = new class_5321<>(id);
        this.bottomY = bottomY;
        this.height = height;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    public int method_31607() {
        return bottomY;
    }

    public int method_31605() {
        return height;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2818 chunk = chunkAt(pos);
        return chunk == null ? class_2246.field_10124.method_9564() : chunk.get(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2818 chunk = chunkAt(pos);
        return chunk != null && chunk.set(pos, state);
    }

    // host: loads the chunk at chunk coordinates x, z, all air, or returns null when it is loaded already
    public class_2818 loadChunk(int x, int z) {
        class_1923 pos = new class_1923(x, z);
        if (chunkManager.getChunkLoadingManager().chunks.containsKey(pos)) return null;
        class_2818 chunk = new class_2818(pos, bottomY, height);
        chunkManager.getChunkLoadingManager().chunks.put(pos, chunk);
        return chunk;
    }

    private class_2818 chunkAt(class_2338 pos) {
        return chunkManager.getChunkLoadingManager().chunks.get(new class_1923(pos.x >> 4, pos.z >> 4));
    }
}
