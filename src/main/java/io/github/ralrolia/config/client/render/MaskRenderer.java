/*
 * Covers the top sixth and the bottom sixth of the screen with opaque black, leaving the middle
 * band visible. These are the same fractions that bound the track in ScrollBarRenderer.
 */
package io.github.ralrolia.config.client.render;

import net.minecraft.class_332;

public class MaskRenderer {

    public void render(class_332 context, int width, int height) {

        int topMaskHeight = height / 6;
        // For a height of 240, the top mask covers 0–40 and the bottom mask starts at 200.
        int bottomMaskStart = height * 5 / 6;

        // 上半遮罩
        context.method_25294(
                0,
                0,
                width,
                topMaskHeight,
                0xFF000000
        );

        // 下半遮罩
        context.method_25294(
                0,
                bottomMaskStart,
                width,
                height,
                0xFF000000
        );
    }
}
