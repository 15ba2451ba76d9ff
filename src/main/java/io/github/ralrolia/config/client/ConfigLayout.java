/*
 * Computes fixed pixel positions for the config screen: horizontal positions as fractions of the
 * width, and vertical positions as a chain in which each row or section title is placed from the
 * one before it, starting at the content top. The chain runs through the general, extinction,
 * chunk detector, whitelist and messages sections, and getContentHeight ends it, so inserting a
 * row means rebasing the getter that follows it.
 */
package io.github.ralrolia.config.client;

/**
 * Calculates screen positions and content height for config screen content.
 *
 * <p>Row Y positions are absolute screen coordinates, starting below the top of the
 * content area at y = height / 6. The content area ends at y = height * 5 / 6.</p>
 */
public class ConfigLayout {
    /**
     * Vertical step from one option row to the next.
     */
    public static final int ROW_HEIGHT = 34;
    public static final int SECTION_TITLE_HEIGHT = 24;
    public static final int SECTION_GAP = 18;
    public static final int TOP_PADDING = 18;

    public static final int CONTROL_WIDTH = 120;
    public static final int CONTROL_HEIGHT = 20;

    public static int getLabelX(int width) {
        return width / 10;
    }

    public static int getControlX(int width) {
        // For width 400 the control starts at 228 and, being CONTROL_WIDTH wide, ends at 348.
        return width * 57 / 100;
    }

    public static int getContentTop(int height) {
        return height / 6;
    }

    public static int getContentBottom(int height) {
        return height * 5 / 6;
    }

    /**
     * With height 240: 40 + 18 + 24 = 82.
     */
    public static int getFirstOptionY(int height) {
        return getContentTop(height) + TOP_PADDING + SECTION_TITLE_HEIGHT;
    }

    public static int getEnableModY(int height) {
        return getFirstOptionY(height);
    }

    public static int getExtinctionTitleY(int height) {
        // Height 240 gives 82 + 34 + 18 = 134; each later title adds the same row-plus-gap step
        // after its section's last row.
        return getEnableModY(height) + ROW_HEIGHT + SECTION_GAP;
    }

    public static int getExtinctionModeY(int height) {
        return getExtinctionTitleY(height) + SECTION_TITLE_HEIGHT;
    }

    public static int getCountdownSecondsY(int height) {
        return getExtinctionModeY(height) + ROW_HEIGHT;
    }

    public static int getRemainingCountY(int height) {
        return getCountdownSecondsY(height) + ROW_HEIGHT;
    }

    public static int getRepeatRemovalY(int height) {
        return getRemainingCountY(height) + ROW_HEIGHT;
    }

    public static int getEnableBlockLimitY(int height) {
        return getRepeatRemovalY(height) + ROW_HEIGHT;
    }

    public static int getMaxBlocksPerTickY(int height) {
        return getEnableBlockLimitY(height) + ROW_HEIGHT;
    }

    public static int getChunkDetectorTitleY(int height) {
        // Height 240 gives 328 + 34 + 18 = 380.
        return getMaxBlocksPerTickY(height) + ROW_HEIGHT + SECTION_GAP;
    }

    public static int getEnableChunkDetectorY(int height) {
        return getChunkDetectorTitleY(height) + SECTION_TITLE_HEIGHT;
    }

    public static int getMaxChunksPerTickY(int height) {
        return getEnableChunkDetectorY(height) + ROW_HEIGHT;
    }

    public static int getWhitelistTitleY(int height) {
        return getMaxChunksPerTickY(height) + ROW_HEIGHT + SECTION_GAP;
    }

    public static int getEnableWhitelistY(int height) {
        return getWhitelistTitleY(height) + SECTION_TITLE_HEIGHT;
    }

    public static int getMessagesTitleY(int height) {
        return getEnableWhitelistY(height) + ROW_HEIGHT + SECTION_GAP;
    }

    public static int getShowRemainingCountY(int height) {
        return getMessagesTitleY(height) + SECTION_TITLE_HEIGHT;
    }

    public static int getShowRemovalResultY(int height) {
        // The last row in the chain, so getContentHeight must be based on whatever row ends up
        // here.
        return getShowRemainingCountY(height) + ROW_HEIGHT;
    }

    /** Total scrollable content height in pixels. */
    public static int getContentHeight(int height) {
        // The content top cancels out: the last row is always content top + 584, so the result is
        // 584 + 34 + 18 = 636 for every screen height, for example 624 + 52 - 40 with height 240.
        return getShowRemovalResultY(height) + ROW_HEIGHT + SECTION_GAP - getContentTop(height);
    }
}
