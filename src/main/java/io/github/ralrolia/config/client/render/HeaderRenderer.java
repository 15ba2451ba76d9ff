/*
 * Supplies the header pieces of a config screen: a title drawn centred near the top, and three
 * buttons whose position and width the caller chooses. Nothing is stored between calls, so each
 * method can be used per frame or once at layout time.
 */
package io.github.ralrolia.config.client.render;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class HeaderRenderer {

    public void renderTitle(class_332 context, int width, int height) {

        class_2561 title = class_2561.method_43470("Block Extinction");

        int titleWidth =
                class_310.method_1551().field_1772.method_27525(title);

        // Centring example: a width of 320 and a text width of 100 give x = 110. y is one twelfth
        // of the height, so 20 on a 240-tall screen.
        int x = (width - titleWidth) / 2;
        int y = height / 12;

        context.method_51439(
                class_310.method_1551().field_1772,
                title,
                x,
                y,
                0xFFFFFFFF,
                true
        );
    }

    /**
     * Buttons are always 20 pixels tall, and x and y give their top-left corner.
     */
    public class_4185 createSaveButton(int x, int y, int width) {
        return class_4185.method_46430(
                class_2561.method_43470("Save"),
                button -> {
                }
        )
        .method_46434(x, y, width, 20)
        .method_46431();
    }

    public class_4185 createResetButton(int x, int y, int width) {
        return class_4185.method_46430(
                class_2561.method_43470("Reset"),
                button -> {
                }
        )
        .method_46434(x, y, width, 20)
        .method_46431();
    }

    public class_4185 createCancelButton(int x, int y, int width) {
        return class_4185.method_46430(
                class_2561.method_43470("Cancel"),
                button -> {
                    // Passing null as the screen leaves no screen open.
                    class_310.method_1551().method_1507(null);
                }
        )
        .method_46434(x, y, width, 20)
        .method_46431();
    }
}
