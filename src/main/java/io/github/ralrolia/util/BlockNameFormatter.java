/*
 * Turns an id into title case: the text after the first colon, split on underscores, with empty
 * words skipped.
 */
package io.github.ralrolia.util;

public class BlockNameFormatter {

    // minecraft:diamond_ore -> Diamond Ore
    public static String format(String blockId) {
        // With no colon, indexOf gives -1 and the whole id stays.
        String path = blockId.substring(blockId.indexOf(':') + 1);
        StringBuilder name = new StringBuilder();

        for (String word : path.split("_")) {
            if (word.isEmpty()) continue;
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }

        return name.toString();
    }
}
