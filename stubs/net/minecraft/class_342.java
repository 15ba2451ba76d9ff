package net.minecraft;

import java.util.function.Consumer;

// Stand-in for Minecraft's class_342 (TextFieldWidget): its text, shown as |text| in its editable colour.
public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> changedListener;
    private int editableColor = 0xFFE0E0E0;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /**
     * Unlike the game, no text predicate or maximum length (32 by default) limits the text here.
     */
    public void method_1852(String text) {
        this.text = text;
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    public String method_1882() {
        return text;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public void method_1868(int color) {
        this.editableColor = color;
    }

    @Override
    String shown() {
        return "|" + text + "|";
    }

    @Override
    int color() {
        return editableColor;
    }
}
