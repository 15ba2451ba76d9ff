/*
 * Drives the mod's config screen with the menu, click, type, scroll and esc lines. It checks the
 * texts the screen draws, their colours and inactive flags, and what Save, Reset and Cancel write
 * to global.json. The x,y pairs in the assertions are the positions the game prints for each text,
 * and clicking one of them reaches that control.
 */
package io.github.ralrolia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The window is 427 x 240: the controls stand at x 243, Save, Reset and Cancel at y 216.
class ConfigScreenTest {

    @Test
    void editSaveResetAndClose(@TempDir Path dir) throws Exception {
        try (Game game = new Game(dir)) {
            game.play();
            // Clicking the toggle at 243, 88 turns it OFF; the end of the listing shows the lower
            // controls and the three buttons.
            assertTrue(game.play("menu", "click 243 88").endsWith("  243,88 [OFF]\n  42,134 EXTINCTION\n"
                    + "  42,164 Extinction Mode\n  243,164 [Countdown]\n  42,198 Countdown Seconds\n  243,198 |5|\n"
                    + "  100,216 [Save]\n  178,216 [Reset]\n  256,216 [Cancel]\n"));
            // Clicking the Countdown Seconds field and typing 7 replaces the 5 that was shown.
            assertTrue(game.play("click 243 198", "type 7").contains("  243,198 |7|\n"));
            assertTrue(game.play("scroll -30").contains("  42,70 Enable Whitelist\n  243,70 [ON]\n"));
            // Save writes both edits to global.json while the screen stays open. esc then closes
            // the screen, and the OFF switch takes effect.
            game.play("click 100 216");
            JsonObject saved = game.json("global.json").getAsJsonObject();
            assertEquals(false, saved.get("enableMod").getAsBoolean());
            assertEquals(7, saved.getAsJsonObject("extinction").get("countdownSeconds").getAsInt());
            assertEquals("Block Extinction disabled.\n(screen closed)\n", game.play("esc"));

            // Reset first asks for confirmation, and Confirm writes the defaults back to
            // global.json.
            assertTrue(game.play("menu", "click 178 216").contains("  139,161 [Confirm]\n  217,161 [Cancel]\n"));
            game.play("click 139 161");
            assertEquals(Game.defaults(), game.json("global.json"));
            // Cancel closes the screen, and the restored settings turn the mod back on.
            assertEquals("Block Extinction enabled.\n(screen closed)\n", game.play("click 256 216"));
        }
    }

    @Test
    void invalidFieldsShowRedAndSaveTheLastValidValue(@TempDir Path dir) throws Exception {
        try (Game game = new Game(dir)) {
            game.play("menu", "click 243 198", "type 7");
            // An empty field is drawn red, #FF5555.
            assertTrue(game.play("type ").contains("  243,198 || #FF5555\n"));
            // A value of 2 is drawn red as well, and after scrolling so is 0 for Remaining Count.
            assertTrue(game.play("type 2").contains("  243,198 |2| #FF5555\n"));
            assertTrue(game.play("scroll -3", "click 243 187", "type 0").contains("  243,187 |0| #FF5555\n"));
            // Save keeps the last valid value of each red field, 7 seconds and a count of 5, and
            // redraws both in white.
            assertTrue(game.play("click 100 216").contains("  243,153 |7|\n  42,187 Remaining Count\n  243,187 |5|\n"));
            JsonObject saved = game.json("global.json").getAsJsonObject();
            assertEquals(7, saved.getAsJsonObject("extinction").get("countdownSeconds").getAsInt());
            assertEquals(5, saved.get("remainingCount").getAsInt());
        }
    }

    @Test
    void controlsGreyOutWithTheModeAndSwitches(@TempDir Path dir) throws Exception {
        try (Game game = new Game(dir)) {
            game.play("menu");
            // Immediate mode greys out Countdown Seconds and marks it inactive.
            assertTrue(game.play("click 243 164").contains("  243,164 [Immediate]\n  42,198 Countdown Seconds\n"
                    + "  243,198 |5| #777777 inactive\n"));
            game.play("click 243 164");
            // A second click moves to the next mode, under which the switches at y 41 and 185
            // become inactive.
            String noMining = game.play("scroll -15");
            assertTrue(noMining.contains("  243,41 [OFF] inactive\n"), noMining);
            assertTrue(noMining.contains("  243,185 [ON] inactive\n"), noMining);

            // One more click leaves that mode. The switch at y 41 stays inactive until the switch
            // at 185 is turned off.
            game.play("scroll 15", "click 243 164");
            assertTrue(game.play("scroll -15").contains("  243,41 [OFF] inactive\n"));
            String detectorOff = game.play("click 243 185");
            assertTrue(detectorOff.contains("  243,41 [OFF]\n"), detectorOff);
            // Turning off the switch at 75 greys out Max Blocks Per Tick.
            assertTrue(game.play("click 243 75").contains("  243,75 [OFF]\n  42,109 Max Blocks Per Tick\n"
                    + "  243,109 |5000| #777777 inactive\n"));
        }
    }
}
