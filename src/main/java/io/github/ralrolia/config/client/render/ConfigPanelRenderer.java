/*
 * Draws the labels of a scrollable config panel: five section titles and their option rows, in a
 * fixed order. ConfigLayout supplies every y position and the label x, and render subtracts one
 * whole-pixel scroll offset from each y. drawSectionTitle and drawOption skip rows scrolled well
 * above the top and otherwise draw plain text through the context. getContentHeight exposes the
 * layout's total scroll height for the same screen height the client currently reports.
 */
package io.github.ralrolia.config.client.render;

import io.github.ralrolia.config.client.ConfigLayout;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ConfigPanelRenderer {

    /**
     * Set once in the constructor and kept. It is read for the window size on every draw and
     * height query, and its field_1772 is passed to every text call.
     */
    private final class_310 client;

    public ConfigPanelRenderer() {
        this.client = class_310.method_1551();
    }

    // =====================================
    // 计算滚动总高度
    // =====================================
    public int getContentHeight() {

        // Reads the height from the client at call time rather than taking a parameter, so the
        // result follows the current window size.
        int screenHeight =
                client.method_22683().method_4502();

        return ConfigLayout.getContentHeight(screenHeight);
    }

    // =====================================
    // 主渲染入口（带滚动）
    // =====================================
    public void render(
            class_332 context,
            int screenWidth,
            int screenHeight,
            double scrollOffset
    ) {

        // The cast truncates any fraction, so a scroll of 12.7 moves all rows by 12 pixels and
        // content shifts in whole pixels.
        int offset = (int) scrollOffset;

        // Only the first title is placed from contentTop plus TOP_PADDING. Every later row uses
        // its own absolute ConfigLayout getter, and each subtracts the same offset. For example,
        // contentTop 40, padding 10 and offset 25 put GENERAL at y = 25.
        int contentTop =
                ConfigLayout.getContentTop(screenHeight);

        drawSectionTitle(context,
                "GENERAL",
                contentTop + ConfigLayout.TOP_PADDING - offset);

        drawOption(context,
                "Enable Mod",
                ConfigLayout.getEnableModY(screenHeight) - offset);

        // ===== EXTINCTION =====

        drawSectionTitle(context,
                "EXTINCTION",
                ConfigLayout.getExtinctionTitleY(screenHeight) - offset);

        drawOption(context,
                "Extinction Mode",
                ConfigLayout.getExtinctionModeY(screenHeight) - offset);

        drawOption(context,
                "Countdown Seconds",
                ConfigLayout.getCountdownSecondsY(screenHeight) - offset);

        drawOption(context,
                "Repeat Removal",
                ConfigLayout.getRepeatRemovalY(screenHeight) - offset);

        drawOption(context,
                "Remaining Count",
                ConfigLayout.getRemainingCountY(screenHeight) - offset);

        drawOption(context,
                "Enable Block Limit",
                ConfigLayout.getEnableBlockLimitY(screenHeight) - offset);

        drawOption(context,
                "Max Blocks Per Tick",
                ConfigLayout.getMaxBlocksPerTickY(screenHeight) - offset);

        // ===== CHUNK =====

        drawSectionTitle(context,
                "CHUNK DETECTION",
                ConfigLayout.getChunkDetectorTitleY(screenHeight) - offset);

        drawOption(context,
                "Enable Chunk Detector",
                ConfigLayout.getEnableChunkDetectorY(screenHeight) - offset);

        drawOption(context,
                "Max Chunks Per Tick",
                ConfigLayout.getMaxChunksPerTickY(screenHeight) - offset);

        // ===== WHITELIST =====

        drawSectionTitle(context,
                "WHITELIST",
                ConfigLayout.getWhitelistTitleY(screenHeight) - offset);

        drawOption(context,
                "Enable Whitelist",
                ConfigLayout.getEnableWhitelistY(screenHeight) - offset);

        // ===== MESSAGES =====

        drawSectionTitle(context,
                "MESSAGES",
                ConfigLayout.getMessagesTitleY(screenHeight) - offset);

        drawOption(context,
                "Show Remaining Count",
                ConfigLayout.getShowRemainingCountY(screenHeight) - offset);

        drawOption(context,
                "Show Removal Result",
                ConfigLayout.getShowRemovalResultY(screenHeight) - offset);
    }

    private void drawSectionTitle(
            class_332 context,
            String title,
            int y
    ) {

        // Only rows scrolled more than 30 pixels above zero are skipped, so y = -31 is dropped and
        // y = -30 is still drawn. Rows below the visible area are not culled.
        if (y < -30) return;

        // x comes from the width the client reports, not from render's screenWidth argument, so
        // both are expected to agree.
        int x = ConfigLayout.getLabelX(
                client.method_22683().method_4486()
        );

        // Titles pass true as the last argument and options pass false. Otherwise both use the
        // same colour value.
        context.method_51439(
                client.field_1772,
                class_2561.method_43470(title),
                x,
                y,
                0xFFFFFFFF,
                true
        );
    }

    private void drawOption(
            class_332 context,
            String label,
            int y
    ) {

        if (y < -30) return;

        int x = ConfigLayout.getLabelX(
                client.method_22683().method_4486()
        );

        // The text is drawn 6 pixels below the row's y. The cull test above uses the undrawn row
        // y.
        context.method_51439(
                client.field_1772,
                class_2561.method_43470(label),
                x,
                y + 6,
                0xFFFFFFFF,
                false
        );
    }
}
