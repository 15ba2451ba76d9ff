/*
 * Holds the state of one chunk's queued removal: the target world, chunk and block id, the session
 * to report to, and a running removal count. It also keeps a cursor that starts at the chunk's
 * lowest corner and is moved with setPosition.
 */
package io.github.ralrolia.extinction.effect;

import net.minecraft.class_1923;
import net.minecraft.class_3218;

public class RemovalTask {

    private final class_3218 world;
    private final class_1923 chunk;
    private final String blockId;

    /**
     * Cursor for the next block to check. It starts at the chunk's minimum x and z, at the world's
     * bottom y.
     */
    private int x;
    private int y;
    private int z;

    /**
     * Null when the removal was started without a session.
     */
    private final RemovalSession session;

    private int removedCount = 0;

    

    /**
     * Called once per removed block.
     */
    public void addRemoved() {
        removedCount++;
    }

    public int getRemovedCount() {
        return removedCount;
    }
    public RemovalTask(class_3218 world,
                       class_1923 chunk,
                       String blockId,
                       RemovalSession session) {

        this.world = world;
        this.chunk = chunk;
        this.blockId = blockId;
        this.session = session;

        this.x = chunk.method_8326();
        this.y = world.method_31607();
        this.z = chunk.method_8328();
    }

    public class_3218 getWorld() { return world; }
    public class_1923 getChunk() { return chunk; }
    public String getBlockId() { return blockId; }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public RemovalSession getSession() { return session; }

    public void setPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
