package net.minecraft;

import java.util.function.Supplier;

// Stand-in for Minecraft's class_2168 (ServerCommandSource): a player with a permission level; feedback and errors reach that player.
public class class_2168 {
    private final class_1657 player;
    private final int permissionLevel;

    public class_2168(class_1657 player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public void method_9213(class_2561 message) {
        player.method_7353(message, false);
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_7353(feedback.get(), false);
    }
}
