/*
 * Checks settings that change how extinction runs: raising or lowering out-of-range values, how
 * repeatRemoval and no_mining interact with the chunk detector, and how maxBlocksPerTick and
 * enableBlockLimit spread removal over ticks. Each case writes its own global.json with
 * Game.configure and compares printed lines or block counts.
 */
package io.github.ralrolia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtinctionRulesTest {

    @Test
    void settingsOutOfRangeAreClamped(@TempDir Path low, @TempDir Path high) throws Exception {
        Game.configure(low, "remainingCount", 0, "extinction.countdownSeconds", 1);
        try (Game game = new Game(low)) {
            // A single break already starts a countdown from 3, so the count of 0 and the 1 second
            // were both raised.
            assertTrue(game.play("break 0 2 0", "wait 1").contains("Stone extinction begins in 3 seconds...\n"));
        }
        Game.configure(high, "extinction.countdownSeconds", 200);
        try (Game game = new Game(high)) {
            String printed = game.play(Game.FIVE_STONE) + game.play("wait 1");
            // 200 seconds is lowered to 90.
            assertTrue(printed.contains("Stone will become extinct in 90 seconds.\n"), printed);
        }
    }

    @Test
    void repeatRemovalIsIgnoredUnderTheChunkDetector(@TempDir Path dir) throws Exception {
        Game.configure(dir, "extinction.mode", "immediate", "repeatRemoval", true, "extinction.maxBlocksPerTick", 1);
        try (Game game = new Game(dir)) {
            game.play(Game.FIVE_STONE);
            // With the chunk detector on, breaking stone in another chunk prints nothing, and
            // status shows no remaining count.
            assertEquals("", game.play("break 16 2 16"));
            assertTrue(game.play("/blockextinction status stone").contains("Extinct: true\nRemaining: not tracked"));
        }
    }

    @Test
    void noMiningTurnsTheChunkDetectorOff(@TempDir Path dir) throws Exception {
        Game.configure(dir, "extinction.mode", "no_mining");
        try (Game game = new Game(dir)) {
            game.play(Game.FIVE_STONE);
            int before = game.count("stone");
            game.play("load 3 3");
            // no_mining leaves newly loaded chunks alone, so chunk 3, 3 adds stone.
            assertTrue(game.count("stone") > before);
        }
    }

    @Test
    void blockLimitSpreadsRemovalOverTicks(@TempDir Path dir) throws Exception {
        Game.configure(dir, "extinction.mode", "immediate", "extinction.maxBlocksPerTick", 1000);
        try (Game game = new Game(dir)) {
            // Breaks five of the 36 diamonds, all on the row z 0.
            game.play("break 0 0 0", "break 8 0 0", "break 16 0 0", "break -8 0 0", "break -16 0 0");
            // the first 1000 blocks checked hold two of the 31 diamond_ore left
            assertEquals(29, game.count("diamond_ore"));
            // The next 20 ticks finish off the rest.
            game.play("wait 1");
            assertEquals(0, game.count("diamond_ore"));
        }
    }

    @Test
    void withoutBlockLimitANewChunkIsClearedInOneTick(@TempDir Path limited, @TempDir Path direct) throws Exception {
        // The two runs differ only in enableBlockLimit. With the limit on, the newly loaded chunk
        // still holds stone right after its load tick.
        for (Path dir : new Path[] {limited, direct}) {
            Game.configure(dir, "extinction.mode", "immediate", "extinction.maxBlocksPerTick", 1000,
                    "extinction.enableBlockLimit", dir == limited);
            try (Game game = new Game(dir)) {
                game.play(Game.FIVE_STONE);
                game.play("wait 1");
                game.play("load 3 3");
                assertEquals(dir == limited, game.count("stone") > 0);
            }
        }
    }
}
