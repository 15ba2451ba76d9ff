/*
 * Draws a vertical scroll bar. Its track spans the middle band that the masks leave open, and a
 * fixed-size thumb moves along it according to a 0–1 progress value.
 */
package io.github.ralrolia.config.client.render;

import net.minecraft.class_332;

public class ScrollBarRenderer {

    private static final int BAR_WIDTH = 6;
    private static final int THUMB_HEIGHT = 50;

    public void render(
            class_332 context,
            int screenWidth,
            int screenHeight,
            float scrollProgress
    ) {

        // The track sits 24 pixels in from the right edge and is BAR_WIDTH wide.
        int x = screenWidth - 24;
        int yStart = screenHeight / 6;
        int yEnd = screenHeight * 5 / 6;
        int height = yEnd - yStart;

        // ===== 背景轨道 =====
        context.method_25294(
                x,
                yStart,
                x + BAR_WIDTH,
                yEnd,
                0xFF444444
        );

        // 限制 0-1
        scrollProgress = Math.max(0f, Math.min(1f, scrollProgress));

        // The thumb travels height minus THUMB_HEIGHT, so at progress 1 its bottom meets yEnd. For
        // example, a screen height of 240 gives a track from 40 to 200, and progress 0.5 puts the
        // thumb top at 40 + 55 = 95.
        int thumbY =
                yStart + (int)((height - THUMB_HEIGHT) * scrollProgress);

        // ===== 滑块 =====
        context.method_25294(
                x,
                thumbY,
                x + BAR_WIDTH,
                thumbY + THUMB_HEIGHT,
                0xFFFFFFFF
        );
    }
}
