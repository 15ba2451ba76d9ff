/*
 * Builds and manages the input controls of a configuration screen, one per setting in a
 * ConfigBuffer, and keeps that buffer in step with user input. init creates every button and
 * integer field, and it must run before resetToDefaults or updateDependencies, because both use
 * the control fields it assigns. Click actions and text listeners write straight into the shared
 * buffer. Some settings switch others off, and updateDependencies records which ones through
 * per-control maps. updatePositions moves controls by a scroll offset from their stored layout Y,
 * and updateInteractionArea combines visibility with those dependency flags. Invalid field text is
 * shown with an error colour and later rolled back to the last valid text by validateAllFields.
 */
package io.github.ralrolia.config.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_4185;

public class ConfigWidgetManager {
    private final class_310 client = class_310.method_1551();
    /**
     * A single buffer lives for the whole manager and is never replaced, so a repeated init reads
     * the values already edited rather than reloading them.
     */
    private final ConfigBuffer buffer = new ConfigBuffer();

    /**
     * Filled in creation order by init. getButtons and getFields hand out these same lists, not
     * copies.
     */
    private final List<class_4185> buttons = new ArrayList<>();
    private final List<class_342> fields = new ArrayList<>();

    /**
     * Unscrolled Y positions taken from ConfigLayout. updatePositions always subtracts the scroll
     * from these stored values, so repeated scroll updates do not add up.
     */
    private final Map<class_4185, Integer> buttonOriginalY = new HashMap<>();
    private final Map<class_342, Integer> fieldOriginalY = new HashMap<>();
    /**
     * Holds the text that validateField restores when a field's current text fails its range
     * check.
     */
    private final Map<class_342, String> lastValidValues = new HashMap<>();
    /**
     * Set to false when another setting makes a control irrelevant. updateInteractionArea ANDs
     * this flag with on-screen visibility.
     */
    private final Map<class_4185, Boolean> buttonDependencyState = new HashMap<>();
    private final Map<class_342, Boolean> fieldDependencyState = new HashMap<>();

    private class_4185 enableModButton;
    private class_4185 extinctionModeButton;
    private class_4185 repeatRemovalButton;
    private class_4185 enableBlockLimitButton;
    private class_4185 enableChunkDetectorButton;
    private class_4185 enableWhitelistButton;
    private class_4185 showRemainingCountButton;
    private class_4185 showRemovalResultButton;

    private class_342 countdownSecondsField;
    private class_342 remainingCountField;
    private class_342 maxBlocksPerTickField;
    private class_342 maxChunksPerTickField;

    /**
     * Parallel arrays indexed by modeIndex. Their order is the order in which the mode button
     * cycles.
     */
    private final String[] modeValues = {"countdown", "immediate", "no_mining"};
    private final String[] modeDisplayNames = {"Countdown", "Immediate", "No Mining"};
    private int modeIndex = 0;

    /**
     * clear runs first so a second init does not keep old controls in the lists and maps.
     * loadModeIndex must come before createModeButton, which reads modeIndex for its label. The
     * closing updateDependencies runs only after every control exists, because it dereferences
     * each one.
     */
    public void init(BlockExtinctionScreen screen) {
        clear();
        loadModeIndex();

        int screenWidth = screen.field_22789;
        int fieldX = ConfigLayout.getControlX(screenWidth);

        // The lambda reads enableModButton when clicked, which is after this assignment has
        // finished, so the field is set by then.
        enableModButton = createBooleanButton(buffer.isEnableMod() ? "ON" : "OFF", fieldX,
            ConfigLayout.getEnableModY(screen.field_22790), () -> {
                buffer.setEnableMod(!buffer.isEnableMod());
                updateBooleanButton(enableModButton, buffer.isEnableMod());
            });

        extinctionModeButton = createModeButton(fieldX, ConfigLayout.getExtinctionModeY(screen.field_22790));
        // The bounds 3 and 90 are repeated in isFieldValueValid, so the two places must change
        // together.
        countdownSecondsField = createIntegerField(String.valueOf(buffer.getCountdownSeconds()), fieldX,
            ConfigLayout.getCountdownSecondsY(screen.field_22790), 3, 90);
        remainingCountField = createIntegerField(String.valueOf(buffer.getRemainingCount()), fieldX,
            ConfigLayout.getRemainingCountY(screen.field_22790), 1, Integer.MAX_VALUE);

        // Only the toggles that other settings depend on call updateDependencies. The enable-mod,
        // whitelist and show-* toggles do not.
        repeatRemovalButton = createBooleanButton(buffer.isRepeatRemoval() ? "ON" : "OFF", fieldX,
            ConfigLayout.getRepeatRemovalY(screen.field_22790), () -> {
                buffer.setRepeatRemoval(!buffer.isRepeatRemoval());
                updateBooleanButton(repeatRemovalButton, buffer.isRepeatRemoval());
                updateDependencies();
            });
        enableBlockLimitButton = createBooleanButton(buffer.isEnableBlockLimit() ? "ON" : "OFF", fieldX,
            ConfigLayout.getEnableBlockLimitY(screen.field_22790), () -> {
                buffer.setEnableBlockLimit(!buffer.isEnableBlockLimit());
                updateBooleanButton(enableBlockLimitButton, buffer.isEnableBlockLimit());
                updateDependencies();
            });
        maxBlocksPerTickField = createIntegerField(String.valueOf(buffer.getMaxBlocksPerTick()), fieldX,
            ConfigLayout.getMaxBlocksPerTickY(screen.field_22790), 1, Integer.MAX_VALUE);

        enableChunkDetectorButton = createBooleanButton(buffer.isEnableChunkDetector() ? "ON" : "OFF", fieldX,
            ConfigLayout.getEnableChunkDetectorY(screen.field_22790), () -> {
                buffer.setEnableChunkDetector(!buffer.isEnableChunkDetector());
                updateBooleanButton(enableChunkDetectorButton, buffer.isEnableChunkDetector());
                updateDependencies();
            });
        maxChunksPerTickField = createIntegerField(String.valueOf(buffer.getMaxChunksPerTick()), fieldX,
            ConfigLayout.getMaxChunksPerTickY(screen.field_22790), 1, Integer.MAX_VALUE);

        enableWhitelistButton = createBooleanButton(buffer.isEnableWhitelist() ? "ON" : "OFF", fieldX,
            ConfigLayout.getEnableWhitelistY(screen.field_22790), () -> {
                buffer.setEnableWhitelist(!buffer.isEnableWhitelist());
                updateBooleanButton(enableWhitelistButton, buffer.isEnableWhitelist());
            });
        showRemainingCountButton = createBooleanButton(buffer.isShowRemainingCount() ? "ON" : "OFF", fieldX,
            ConfigLayout.getShowRemainingCountY(screen.field_22790), () -> {
                buffer.setShowRemainingCount(!buffer.isShowRemainingCount());
                updateBooleanButton(showRemainingCountButton, buffer.isShowRemainingCount());
            });
        showRemovalResultButton = createBooleanButton(buffer.isShowRemovalResult() ? "ON" : "OFF", fieldX,
            ConfigLayout.getShowRemovalResultY(screen.field_22790), () -> {
                buffer.setShowRemovalResult(!buffer.isShowRemovalResult());
                updateBooleanButton(showRemovalResultButton, buffer.isShowRemovalResult());
            });

        updateDependencies();
    }

    /**
     * A null or unrecognised mode falls back to index 0. Calling equals on the array literal
     * avoids a NullPointerException. Example: "immediate" gives 1.
     */
    private void loadModeIndex() {
        String mode = buffer.getExtinctionMode();
        modeIndex = 0;
        for (int i = 0; i < modeValues.length; i++) {
            if (modeValues[i].equals(mode)) {
                modeIndex = i;
                break;
            }
        }
    }

    /**
     * Requires init to have run, since every control is dereferenced. Labels, field texts and
     * dependency states are all rebuilt from the freshly loaded defaults.
     */
    public void resetToDefaults() {
        buffer.loadDefaults();
        loadModeIndex();
        updateBooleanButton(enableModButton, buffer.isEnableMod());
        updateBooleanButton(repeatRemovalButton, buffer.isRepeatRemoval());
        updateBooleanButton(enableBlockLimitButton, buffer.isEnableBlockLimit());
        updateBooleanButton(enableChunkDetectorButton, buffer.isEnableChunkDetector());
        updateBooleanButton(enableWhitelistButton, buffer.isEnableWhitelist());
        updateBooleanButton(showRemainingCountButton, buffer.isShowRemainingCount());
        updateBooleanButton(showRemovalResultButton, buffer.isShowRemovalResult());
        extinctionModeButton.method_25355(class_2561.method_43470(modeDisplayNames[modeIndex]));
        setFieldValue(countdownSecondsField, String.valueOf(buffer.getCountdownSeconds()));
        setFieldValue(remainingCountField, String.valueOf(buffer.getRemainingCount()));
        setFieldValue(maxBlocksPerTickField, String.valueOf(buffer.getMaxBlocksPerTick()));
        setFieldValue(maxChunksPerTickField, String.valueOf(buffer.getMaxChunksPerTick()));
        updateDependencies();
    }

    /**
     * Storing the value as last valid means a later validateField rolls back to the default, not
     * to an earlier edit.
     */
    private void setFieldValue(class_342 field, String value) {
        lastValidValues.put(field, value);
        field.method_1852(value);
        setFieldError(field, false);
    }

    /**
     * Dependency state starts as true. The final updateDependencies in init sets the real value.
     */
    private class_4185 createBooleanButton(String text, int x, int y, Runnable action) {
        class_4185 button = class_4185.method_46430(class_2561.method_43470(text),
            btn -> action.run()).method_46434(x, y, ConfigLayout.CONTROL_WIDTH, ConfigLayout.CONTROL_HEIGHT).method_46431();
        buttons.add(button);
        buttonOriginalY.put(button, y);
        buttonDependencyState.put(button, true);
        return button;
    }

    private class_4185 createModeButton(int x, int y) {
        class_4185 button = class_4185.method_46430(class_2561.method_43470(modeDisplayNames[modeIndex]),
            btn -> {
                modeIndex++;
                if (modeIndex >= modeValues.length) {
                    modeIndex = 0;
                }
                buffer.setExtinctionMode(modeValues[modeIndex]);
                btn.method_25355(class_2561.method_43470(modeDisplayNames[modeIndex]));
                updateDependencies();
            }).method_46434(x, y, ConfigLayout.CONTROL_WIDTH, ConfigLayout.CONTROL_HEIGHT).method_46431();
        buttons.add(button);
        buttonOriginalY.put(button, y);
        buttonDependencyState.put(button, true);
        return button;
    }

    /**
     * The min and max captured here are used only by the live listener.
     */
    private class_342 createIntegerField(String initial, int x, int y, int min, int max) {
        class_342 field = new class_342(client.field_1772, x, y, ConfigLayout.CONTROL_WIDTH, ConfigLayout.CONTROL_HEIGHT,
            class_2561.method_43470(""));
        field.method_1852(initial);
        lastValidValues.put(field, initial);
        fieldDependencyState.put(field, true);
        // Runs on each text change. Valid text is stored as last valid and written to the buffer.
        // Invalid text only gets the error colour and leaves the buffer alone. Example: typing
        // "95" into the countdown field shows an error while the buffer keeps its previous value.
        field.method_1863(text -> {
            if (isValidInteger(text, min, max)) {
                lastValidValues.put(field, text);
                updateBufferValue(field, text);
                setFieldError(field, false);
            } else {
                setFieldError(field, true);
            }
        });
        fields.add(field);
        fieldOriginalY.put(field, y);
        return field;
    }

    /**
     * Picks the setter by comparing the field's identity with the four field references. A field
     * that matches none changes nothing, and unparsable text is ignored.
     */
    private void updateBufferValue(class_342 field, String text) {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return;
        }

        if (field == countdownSecondsField) {
            buffer.setCountdownSeconds(value);
        } else if (field == remainingCountField) {
            buffer.setRemainingCount(value);
        } else if (field == maxBlocksPerTickField) {
            buffer.setMaxBlocksPerTick(value);
        } else if (field == maxChunksPerTickField) {
            buffer.setMaxChunksPerTick(value);
        }
    }

    /**
     * The digit loop rejects signs, so "-5" and "+5" fail. Text made only of digits but too large,
     * such as "99999999999", passes the loop and then fails when parseInt throws. Null or empty
     * text is rejected before either check.
     */
    private boolean isValidInteger(String text, int min, int max) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        try {
            int value = Integer.parseInt(text);
            return value >= min && value <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Clearing an error does not always restore the normal colour: a field switched off by
     * dependencies keeps the greyed colour.
     */
    private void setFieldError(class_342 field, boolean error) {
        if (error) {
            field.method_1868(0xFFFF5555);
            return;
        }
        boolean depEnabled = fieldDependencyState.getOrDefault(field, true);
        if (depEnabled) {
            field.method_1868(0xFFFFFFFF);
        } else {
            field.method_1868(0xFF777777);
        }
    }

    /**
     * Re-enabling a field checks its current text again, so a field that comes back with
     * out-of-range text shows the error colour straight away.
     */
    private void setFieldDependencyState(class_342 field, boolean enabled) {
        fieldDependencyState.put(field, enabled);
        field.field_22763 = enabled;
        if (!enabled) {
            field.method_1868(0xFF777777);
        } else {
            String text = field.method_1882();
            if (isFieldValueValid(field, text)) {
                field.method_1868(0xFFFFFFFF);
            } else {
                field.method_1868(0xFFFF5555);
            }
        }
    }

    /**
     * Only records the flag and mirrors it into field_22763. The next updateInteractionArea can
     * overwrite field_22763 with visibility taken into account.
     */
    private void setButtonDependencyState(class_4185 button, boolean enabled) {
        buttonDependencyState.put(button, enabled);
        button.field_22763 = enabled;
    }

    /**
     * Invalid text is replaced by the last valid text, which is also written back to the buffer.
     * Example: countdown text "2" with last valid "10" reverts to "10" and the buffer holds 10. If
     * no last value exists, the text is left as it is, but the colour is still reset.
     */
    private void validateField(class_342 field) {
        String text = field.method_1882();
        String lastValid = lastValidValues.get(field);
        boolean valid = isFieldValueValid(field, text);

        if (!valid) {
            if (lastValid != null) {
                field.method_1852(lastValid);
                updateBufferValue(field, lastValid);
            }
            setFieldError(field, false);
            return;
        }

        lastValidValues.put(field, text);
        updateBufferValue(field, text);
        setFieldError(field, false);
    }

    /**
     * Only the countdown field has its own range. Every other field accepts 1 through
     * Integer.MAX_VALUE.
     */
    private boolean isFieldValueValid(class_342 field, String text) {
        if (field == countdownSecondsField) {
            return isValidInteger(text, 3, 90);
        }
        return isValidInteger(text, 1, Integer.MAX_VALUE);
    }

    /**
     * After this pass each field's text and buffer value have either passed validation or been
     * rolled back to the last valid value.
     */
    public void validateAllFields() {
        for (class_342 field : fields) {
            validateField(field);
        }
    }

    public void updatePositions(double scroll) {
        // The cast truncates toward zero. Example: original Y 120 with scroll 30.7 becomes 90.
        int intScroll = (int) scroll;
        for (class_4185 button : buttons) {
            Integer originalY = buttonOriginalY.get(button);
            if (originalY != null) {
                button.method_46419(originalY - intScroll);
            }
        }
        for (class_342 field : fields) {
            Integer originalY = fieldOriginalY.get(field);
            if (originalY != null) {
                field.method_46419(originalY - intScroll);
            }
        }
    }

    /**
     * Rules: countdown seconds applies only in countdown mode, and max blocks follows the
     * block-limit toggle. In no_mining mode the chunk-detector button is off. Max chunks needs a
     * mode other than no_mining with the detector on. Repeat removal is off in no_mining mode or
     * while the detector is on. Example: immediate mode with the detector on leaves max chunks
     * enabled and repeat removal disabled.
     */
    public void updateDependencies() {
        boolean noMining = "no_mining".equals(buffer.getExtinctionMode());
        boolean countdown = "countdown".equals(buffer.getExtinctionMode());

        setFieldDependencyState(countdownSecondsField, countdown);
        setFieldDependencyState(maxBlocksPerTickField, buffer.isEnableBlockLimit());
        setButtonDependencyState(enableChunkDetectorButton, !noMining);
        setFieldDependencyState(maxChunksPerTickField, !noMining && buffer.isEnableChunkDetector());
        setButtonDependencyState(repeatRemovalButton, !noMining && !buffer.isEnableChunkDetector());
        setButtonDependencyState(enableModButton, true);
        setButtonDependencyState(extinctionModeButton, true);
        setButtonDependencyState(enableBlockLimitButton, true);
        setButtonDependencyState(enableWhitelistButton, true);
        setButtonDependencyState(showRemainingCountButton, true);
        setButtonDependencyState(showRemovalResultButton, true);
    }

    /**
     * A control counts as visible if any part of it overlaps the content band from ConfigLayout:
     * its bottom edge is at or below areaTop and its top is at or above areaBottom. Example: with
     * areaTop 40, a control at Y 30 with height 20 ends at 50, so it stays visible.
     */
    public void updateInteractionArea(int height) {
        int areaTop = ConfigLayout.getContentTop(height);
        int areaBottom = ConfigLayout.getContentBottom(height);
        for (class_4185 button : buttons) {
            boolean visible = button.method_46427() + button.method_25364() >= areaTop
                && button.method_46427() <= areaBottom;
            boolean depEnabled = buttonDependencyState.getOrDefault(button, true);
            button.field_22763 = visible && depEnabled;
        }
        for (class_342 field : fields) {
            boolean visible = field.method_46427() + field.method_25364() >= areaTop
                && field.method_46427() <= areaBottom;
            boolean depEnabled = fieldDependencyState.getOrDefault(field, true);
            field.field_22763 = visible && depEnabled;
            // The colour is recomputed from the current text on every call, so an enabled field
            // with out-of-range text keeps the error colour even after setFieldError cleared it.
            if (!depEnabled) {
                field.method_1868(0xFF777777);
            } else {
                String text = field.method_1882();
                if (isFieldValueValid(field, text)) {
                    field.method_1868(0xFFFFFFFF);
                } else {
                    field.method_1868(0xFFFF5555);
                }
            }
        }
    }

    /**
     * Returns the live buffer, so callers read and save the same values that the controls edit.
     */
    public ConfigBuffer getBuffer() {
        return buffer;
    }

    public List<class_4185> getButtons() {
        return buttons;
    }

    public List<class_342> getFields() {
        return fields;
    }

    /**
     * Only the control bookkeeping is reset. The buffer and modeIndex survive, and init reloads
     * modeIndex right after calling this.
     */
    private void clear() {
        buttons.clear();
        fields.clear();
        buttonOriginalY.clear();
        fieldOriginalY.clear();
        lastValidValues.clear();
        buttonDependencyState.clear();
        fieldDependencyState.clear();
    }

    /**
     * Changes only the label. The buffer value must already have been set by the caller.
     */
    private void updateBooleanButton(class_4185 button, boolean value) {
        button.method_25355(class_2561.method_43470(value ? "ON" : "OFF"));
    }
}
