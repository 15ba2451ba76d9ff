package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's class_332 (DrawContext): draws no pixels; records the texts drawn, with position
// and colour, inside the scissor area while one is set, so that the host can print a screen as text.
public class class_332 {
    public record Drawn(int x, int y, String text, int color, boolean active) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private int[] scissor;

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void method_44380() {
        scissor = null;
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        draw(x, y, text.getString(), color, true);
    }

    void draw(int x, int y, String text, int color, boolean active) {
        if (scissor != null && (x < scissor[0] || y < scissor[1] || x >= scissor[2] || y >= scissor[3])) return;
        drawn.add(new Drawn(x, y, text, color, active));
    }
}
