package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's class_3324 (PlayerManager).
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }
}
