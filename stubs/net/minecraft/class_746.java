package net.minecraft;

// Stand-in for Minecraft's class_746 (ClientPlayerEntity): the client's side of the player.
public class class_746 extends class_1657 {
    public class_746(String name) {
        super(name);
    }
}
