package com.mojang.brigadier.suggestion;

import java.util.List;

// Brigadier replacement: the suggestions collected.
public record Suggestions(List<String> getList) {
}
