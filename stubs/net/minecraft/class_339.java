package net.minecraft;

// Stand-in for Minecraft's class_339 (ClickableWidget): draws what it shows as one line of text at its left edge.
public abstract class class_339 {
    private final int x;
    private int y;
    private final int width;
    private final int height;
    private class_2561 message;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.draw(x, y + (height - 8) / 2, shown(), color(), field_22763);
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public int method_46427() {
        return y;
    }

    public int method_25364() {
        return height;
    }

    /**
     * Unlike the game's isMouseOver, whether the widget is active or visible is not checked here.
     */
    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    void onClick() {
    }

    abstract String shown();

    int color() {
        return 0xFFFFFFFF;
    }
}
