/*
 * Drives the example game through Game to check what breaking blocks does under different
 * settings: the count kept in remaining_count.json, the countdown and immediate modes, no_mining,
 * chunks loaded after an extinction, repeatRemoval and a disabled mod. Each test writes
 * global.json with Game.configure, starts its own game in a fresh folder, then checks printed
 * lines, block counts and the world's JSON files.
 */
package io.github.ralrolia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BreakTest {

    @Test
    void eachBreakCountsDown(@TempDir Path dir) throws Exception {
        try (Game game = new Game(dir)) {
            // The break at height 2 hits stone; the printed count and the saved count must agree
            // at 4.
            assertTrue(game.play("break 0 2 0").contains("Stone remaining: 4 times.\n"));
            assertEquals(4, game.json("worlds/world/remaining_count.json").getAsJsonObject().get("minecraft:stone").getAsInt());
        }
    }

    @Test
    void countdownThenRemovalFromLoadedChunks(@TempDir Path dir) throws Exception {
        Game.configure(dir, "extinction.countdownSeconds", 3);
        try (Game game = new Game(dir)) {
            // Counted before any break, so once five are broken the extinction should remove stone
            // - 5 blocks.
            int stone = game.count("stone");
            // wait 5 runs 100 ticks, long enough for the 3-second countdown to finish.
            String printed = game.play(Game.FIVE_STONE) + game.play("wait 5");
            assertTrue(printed.contains("Stone extinction begins in 3 seconds...\n"
                    + "Stone extinction begins in 2 seconds...\n"
                    + "Stone extinction begins in 1 seconds...\n"
                    + "Stone extinction executing...\n"), printed);
            assertTrue(printed.contains("Stone extinction completed. Removed " + (stone - 5) + " blocks."), printed);
            assertEquals(0, game.count("stone"));
        }
    }

    @Test
    void immediateExtinctionStartsAtOnce(@TempDir Path dir) throws Exception {
        Game.configure(dir, "extinction.mode", "immediate");
        try (Game game = new Game(dir)) {
            // In immediate mode the fifth break prints both the last count and the start of
            // extinction, before any wait.
            assertTrue(game.play(Game.FIVE_STONE).endsWith("Stone remaining: 1 times.\nStone extinction executing...\n"));
            assertTrue(game.play("wait 1").contains("Stone extinction completed."));
            assertEquals(0, game.count("stone"));
        }
    }

    @Test
    void noMiningKeepsTheBlocksButStopsBreaking(@TempDir Path dir) throws Exception {
        Game.configure(dir, "extinction.mode", "no_mining", "remainingCount", 2);
        try (Game game = new Game(dir)) {
            int diamonds = game.count("diamond_ore");
            // Diamonds lie on y 0 at every x and z divisible by 8, so each of these three breaks
            // hits one. With a count of 2, only the first two breaks succeed.
            assertTrue(game.play("break 0 0 0", "break 8 0 0").contains("Diamond Ore is no longer able to be mined.\n"));
            // The third break prints only the refusal and the block stays, so the diamond count
            // drops by just two.
            assertEquals("Diamond Ore cannot be mined anymore.\n", game.play("break 0 0 8"));
            assertEquals(diamonds - 2, game.count("diamond_ore"));
        }
    }

    @Test
    void newlyLoadedChunkLosesExtinctBlocks(@TempDir Path dir) throws Exception {
        Game.configure(dir, "extinction.mode", "immediate");
        try (Game game = new Game(dir)) {
            game.play(Game.FIVE_STONE);
            // Chunk 3, 3 is loaded after the extinction has completed and must arrive with no
            // stone.
            game.play("wait 1", "load 3 3");
            assertEquals(0, game.count("stone"));
        }
    }

    @Test
    void repeatRemovalCountsAnExtinctBlockAnew(@TempDir Path dir) throws Exception {
        // The chunk detector is off here, so the new chunk keeps its stone. Breaking one at 48 2
        // 48 starts a fresh count, and the extinction list is left empty.
        Game.configure(dir, "extinction.mode", "immediate", "repeatRemoval", true, "chunkDetector.enabled", false);
        try (Game game = new Game(dir)) {
            game.play(Game.FIVE_STONE);
            game.play("wait 1", "load 3 3");
            assertEquals("Stone remaining: 4 times.\n", game.play("break 48 2 48"));
            assertEquals("[]", game.json("worlds/world/extinction_list.json").toString());
        }
    }

    @Test
    void nothingCountsWhileTheModIsOff(@TempDir Path dir) throws Exception {
        Game.configure(dir, "enableMod", false);
        try (Game game = new Game(dir)) {
            // With the mod off no count is kept, and the start greeting is the only line printed.
            assertEquals("Block Extinction disabled.\n", game.play(Game.FIVE_STONE));
            assertEquals("{}", game.json("worlds/world/remaining_count.json").toString());
        }
    }
}
