package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's class_437 (Screen): its drawable children, and the host's input.
public class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;

    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
    }

    // the client inits a screen at the window's size
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37066(class_339 child) {
        children.remove(child);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    // host: a click goes to the active widget under it
    public boolean method_25402(double mouseX, double mouseY) {
        for (class_339 child : children) {
            if (child.field_22763 && child.isMouseOver(mouseX, mouseY)) {
                focused = child;
                child.onClick();
                return true;
            }
        }
        return false;
    }

    // host: typed text replaces the focused field's text
    public void type(String text) {
        if (focused instanceof class_342 field && field.field_22763) {
            field.method_1852(text);
        }
    }
}
