package net.minecraft;

import java.util.Arrays;

// Stand-in for Minecraft's class_2818 (WorldChunk): the block states of a 16 x 16 column.
public class class_2818 {
    private final class_1923 pos;
    private final int bottomY;
    private final class_2680[] states;

    class_2818(class_1923 pos, int bottomY, int height) {
        this.pos = pos;
        this.bottomY = bottomY;
        this.states = new class_2680[16 * 16 * height];
        Arrays.fill(states, class_2246.field_10124.method_9564());
    }

    public class_1923 method_12004() {
        return pos;
    }

    class_2680 get(class_2338 pos) {
        int index = index(pos);
        return index < 0 ? class_2246.field_10124.method_9564() : states[index];
    }

    /**
     * Returns whether it stored the state, where WorldChunk's setBlockState returns the previous
     * state.
     */
    boolean set(class_2338 pos, class_2680 state) {
        int index = index(pos);
        if (index < 0) return false;
        states[index] = state;
        return true;
    }

    private int index(class_2338 pos) {
        int y = pos.y - bottomY;
        if (y < 0 || y * 256 >= states.length) return -1;
        return (y * 16 + (pos.z & 15)) * 16 + (pos.x & 15);
    }
}
