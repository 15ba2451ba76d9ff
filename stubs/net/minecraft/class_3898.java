package net.minecraft;

import io.github.ralrolia.mixin.ServerChunkLoadingManagerAccessor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

// Stand-in for Minecraft's class_3898 (ServerChunkLoadingManager): the loaded chunks. No Mixin runtime runs here,
// so it implements the mod's ServerChunkLoadingManagerAccessor itself, as Mixin makes it in the game.
public class class_3898 implements ServerChunkLoadingManagerAccessor {
    final Map<class_1923, class_2818> chunks = new LinkedHashMap<>();

    private void method_67498(Consumer<class_2818> action) {
        chunks.values().forEach(action);
    }

    @Override
    public void invokeForEachBlockTickingChunk(Consumer<class_2818> action) {
        method_67498(action);
    }
}
