/*
 * Shows the config editor: the scrollable option widgets come from ConfigWidgetManager, whose
 * buffer ConfigFileEditor writes on Save or after a confirmed reset, and whose positions follow
 * ScrollController. Initialization builds the bottom buttons, passes the manager's buttons and
 * fields to method_37063, then sizes the scroller and lays the widgets out for the current scroll.
 * Drawing runs background, clipped panel and widgets, scroll bar, mask, title, bottom buttons, and
 * the reset dialog last. The showingResetConfirmation flag ties together the dialog's extra
 * buttons, the disabled main controls and the swallowed scroll events. Leaving calls
 * ConfigReloadManager.reload and then returns to the parent screen.
 */
package io.github.ralrolia.config.client;

import io.github.ralrolia.config.client.render.BackgroundRenderer;
import io.github.ralrolia.config.client.render.ConfigPanelRenderer;
import io.github.ralrolia.config.client.render.HeaderRenderer;
import io.github.ralrolia.config.client.render.MaskRenderer;
import io.github.ralrolia.config.client.render.ScrollBarRenderer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * BlockExtinction config screen.
 *
 * <p>Client-side UI for viewing and saving global.json.</p>
 */
public class BlockExtinctionScreen extends class_437 {
    /**
     * Screen shown again by method_25419 when this one is left.
     */
    private final class_437 parent;

    private final BackgroundRenderer backgroundRenderer = new BackgroundRenderer();
    private final ConfigPanelRenderer configPanelRenderer = new ConfigPanelRenderer();
    private final HeaderRenderer headerRenderer = new HeaderRenderer();
    private final MaskRenderer maskRenderer = new MaskRenderer();
    private final ScrollBarRenderer scrollBarRenderer = new ScrollBarRenderer();

    /**
     * Holds the scroll offset; every change to it must be followed by
     * widgetManager.updatePositions so the widgets move with the panel.
     */
    private final ScrollController scrollController = new ScrollController();
    /**
     * Owns the option widgets and the ConfigBuffer that Save and reset write to disk.
     */
    private final ConfigWidgetManager widgetManager = new ConfigWidgetManager();

    private class_4185 saveButton;
    private class_4185 resetButton;
    private class_4185 cancelButton;

    private class_4185 resetConfirmButton;
    private class_4185 resetCancelButton;
    /**
     * While true, the dialog buttons exist, the main controls are disabled and scroll input is
     * consumed without effect.
     */
    private boolean showingResetConfirmation = false;

    public BlockExtinctionScreen(class_437 parent) {
        super(class_2561.method_43470("Block Extinction"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The bottom buttons are created before the manager's widgets, so they are passed to
        // method_37063 first.
        createBottomButtons();

        // init must run before getButtons and getFields, since the loops below take their widgets
        // from it.
        widgetManager.init(this);
        for (class_4185 button : widgetManager.getButtons()) {
            method_37063(button);
        }
        for (class_342 field : widgetManager.getFields()) {
            method_37063(field);
        }

        // Viewport and content height are set before updatePositions, so the first layout uses the
        // current scroll value.
        scrollController.setViewportHeight(getPanelHeight());
        scrollController.setContentHeight(configPanelRenderer.getContentHeight());
        widgetManager.updatePositions(scrollController.getScroll());
        widgetManager.updateInteractionArea(field_22790);
    }


    private void createBottomButtons() {
        int buttonWidth = 70;
        int buttonHeight = 20;
        int spacing = 8;
        // With field_22789 = 400: totalWidth = 70 * 3 + 8 * 2 = 226 and startX = 87.
        int totalWidth = buttonWidth * 3 + spacing * 2;
        int startX = (field_22789 - totalWidth) / 2;
        // With field_22790 = 240: 240 * 11 / 12 = 220, minus 10 gives y = 210, so the 20-pixel
        // buttons end at 230.
        int y = (field_22790 * 11 / 12) - 10;

        saveButton = class_4185.method_46430(class_2561.method_43470("Save"), button -> {
                    // Fields are validated first so the buffer holds checked values before it is
                    // written; the boolean that save returns is not used.
                    widgetManager.validateAllFields();
                    ConfigFileEditor.save(widgetManager.getBuffer());
                })
                .method_46434(startX, y, buttonWidth, buttonHeight)
                .method_46431();

        resetButton = class_4185.method_46430(class_2561.method_43470("Reset"), button -> showResetConfirmation())
                .method_46434(startX + buttonWidth + spacing, y, buttonWidth, buttonHeight)
                .method_46431();

        cancelButton = class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
                .method_46434(startX + (buttonWidth + spacing) * 2, y, buttonWidth, buttonHeight)
                .method_46431();

        method_37063(saveButton);
        method_37063(resetButton);
        method_37063(cancelButton);
    }

    private void showResetConfirmation() {
        // Guards against a second click stacking another pair of dialog buttons.
        if (showingResetConfirmation) return;
        showingResetConfirmation = true;
        disableMainControls();

        int buttonWidth = 70;
        int buttonHeight = 20;
        int spacing = 8;
        int totalWidth = buttonWidth * 2 + spacing;
        int startX = (field_22789 - totalWidth) / 2;
        // With field_22790 = 240 the panel drawn in renderResetConfirmation spans 65 to 175, and
        // these buttons sit at 155 to 175, flush with its bottom edge.
        int centerY = field_22790 / 2 + 35;

        resetConfirmButton = class_4185.method_46430(class_2561.method_43470("Confirm"), button -> confirmReset())
                .method_46434(startX, centerY, buttonWidth, buttonHeight)
                .method_46431();

        resetCancelButton = class_4185.method_46430(class_2561.method_43470("Cancel"), button -> cancelResetConfirmation())
                .method_46434(startX + buttonWidth + spacing, centerY, buttonWidth, buttonHeight)
                .method_46431();

        method_37063(resetConfirmButton);
        method_37063(resetCancelButton);
    }

    /**
     * The defaults are written to disk right away; the dialog is closed only after the save, which
     * also re-enables the main controls.
     */
    private void confirmReset() {
        widgetManager.resetToDefaults();
        widgetManager.updateDependencies();
        widgetManager.updateInteractionArea(field_22790);
        ConfigFileEditor.save(widgetManager.getBuffer());
        cancelResetConfirmation();
    }

    private void cancelResetConfirmation() {
        showingResetConfirmation = false;

        // Null checks let this run even if the dialog buttons were never created or were already
        // removed.
        if (resetConfirmButton != null) {
            method_37066(resetConfirmButton);
            resetConfirmButton = null;
        }
        if (resetCancelButton != null) {
            method_37066(resetCancelButton);
            resetCancelButton = null;
        }

        enableMainControls();
        widgetManager.updateInteractionArea(field_22790);
    }

    /**
     * Sets field_22763 to false on every manager widget and all three bottom buttons while the
     * dialog is open.
     */
    private void disableMainControls() {
        for (class_4185 widget : widgetManager.getButtons()) {
            widget.field_22763 = false;
        }
        for (class_342 widget : widgetManager.getFields()) {
            widget.field_22763 = false;
        }
        saveButton.field_22763 = false;
        resetButton.field_22763 = false;
        cancelButton.field_22763 = false;
    }

    /**
     * The manager's widgets are not set back directly; updateDependencies and
     * updateInteractionArea recompute their state instead, and only the bottom buttons are set
     * true here.
     */
    private void enableMainControls() {
        widgetManager.updateDependencies();
        widgetManager.updateInteractionArea(field_22790);
        saveButton.field_22763 = true;
        resetButton.field_22763 = true;
        cancelButton.field_22763 = true;
    }

    private int getPanelHeight() {
        // For field_22790 = 240 this gives 160, the span from contentTop 40 to contentBottom 200
        // used in method_25394.
        return field_22790 * 4 / 6;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        backgroundRenderer.render(context, field_22789, field_22790);

        // The manager's widgets are drawn between method_44379 and method_44380 with the
        // content-area bounds; the scroll bar, mask, title and bottom buttons are drawn after that
        // pair.
        int contentTop = field_22790 / 6;
        int contentBottom = field_22790 * 5 / 6;
        context.method_44379(0, contentTop, field_22789, contentBottom);

        configPanelRenderer.render(context, field_22789, field_22790, scrollController.getScroll());

        for (class_4185 button : widgetManager.getButtons()) {
            button.method_25394(context, mouseX, mouseY, delta);
        }
        for (class_342 widget : widgetManager.getFields()) {
            widget.method_25394(context, mouseX, mouseY, delta);
        }

        context.method_44380();
        scrollBarRenderer.render(context, field_22789, field_22790, scrollController.getScrollProgress());

        maskRenderer.render(context, field_22789, field_22790);
        headerRenderer.renderTitle(context, field_22789, field_22790);

        saveButton.method_25394(context, mouseX, mouseY, delta);
        resetButton.method_25394(context, mouseX, mouseY, delta);
        cancelButton.method_25394(context, mouseX, mouseY, delta);

        // Drawn last so the overlay and dialog cover everything painted before.
        if (showingResetConfirmation) {
            renderResetConfirmation(context, mouseX, mouseY, delta);
        }
    }

    private void renderResetConfirmation(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0x99000000);

        // The 300 by 110 panel is centered; the title sits 15 pixels and the message 40 pixels
        // below its top.
        int panelW = 300;
        int panelH = 110;
        int panelX = (field_22789 - panelW) / 2;
        int panelY = (field_22790 - panelH) / 2;

        context.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF202020);

        class_2561 title = class_2561.method_43470("Reset Configuration");
        int titleW = this.field_22793.method_27525(title);
        context.method_51439(this.field_22793, title, (field_22789 - titleW) / 2, panelY + 15, 0xFFFFFFFF, true);

        class_2561 message = class_2561.method_43470("Reset and save default settings?");
        int messageW = this.field_22793.method_27525(message);
        context.method_51439(this.field_22793, message, (field_22789 - messageW) / 2, panelY + 40, 0xFFCCCCCC, false);

        resetConfirmButton.method_25394(context, mouseX, mouseY, delta);
        resetCancelButton.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Returning true consumes the scroll so the content cannot move behind the dialog.
        if (showingResetConfirmation) return true;

        int contentTop = field_22790 / 6;
        int contentBottom = field_22790 * 5 / 6;
        if (mouseY >= contentTop && mouseY <= contentBottom) {
            // One wheel notch of 1.0 shifts the scroll by 15 pixels, with the sign inverted so a
            // positive amount lowers the offset.
            scrollController.scroll(-verticalAmount * 15);
            widgetManager.updatePositions(scrollController.getScroll());
            widgetManager.updateInteractionArea(field_22790);
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25419() {
        // Runs on every exit, including Cancel, whether or not Save was pressed; results other
        // than ENABLED and DISABLED send no message.
        ReloadResult result = ConfigReloadManager.reload();

        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            if (result == ReloadResult.ENABLED) {
                this.field_22787.field_1724.method_7353(class_2561.method_43470("Block Extinction enabled."), false);
            } else if (result == ReloadResult.DISABLED) {
                this.field_22787.field_1724.method_7353(class_2561.method_43470("Block Extinction disabled."), false);
            }
        }

        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
