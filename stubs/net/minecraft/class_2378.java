package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Stand-in for Minecraft's class_2378 (Registry): values by id, in the order they were registered.
public class class_2378<T> {
    private final Map<class_5321<T>, T> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    /**
     * Unlike the game, this never throws on a duplicate id or a frozen registry.
     */
    public static <T, V extends T> V method_10230(class_2378<T> registry, class_2960 id, V value) {
        registry.entries.put(new class_5321<>(id), value);
        registry.ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public boolean method_10250(class_2960 id) {
        return ids.containsValue(id);
    }

    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        return entries.entrySet();
    }
}
