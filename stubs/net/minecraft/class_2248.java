package net.minecraft;

// Stand-in for Minecraft's class_2248 (Block): one state per block.
public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2680 method_9564() {
        return defaultState;
    }
}
