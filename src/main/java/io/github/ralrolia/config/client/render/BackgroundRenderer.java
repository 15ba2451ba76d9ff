/*
 * Darkens the whole area from (0,0) to (width,height) with a single translucent black fill.
 */
package io.github.ralrolia.config.client.render;

import net.minecraft.class_332;

public class BackgroundRenderer {

    public void render(class_332 context, int width, int height) {
        context.method_25294(0, 0, width, height, 0xCC000000);
    }
}
