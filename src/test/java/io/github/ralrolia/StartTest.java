/*
 * Checks the first start in an empty folder: global.json is written equal to the bundled defaults,
 * and the join greets the player and creates the world's empty extinction list, remaining counts
 * and whitelist.
 */
package io.github.ralrolia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @Test
    void startMakesGlobalJsonFromDefaults(@TempDir Path dir) throws Exception {
        try (Game game = new Game(dir)) {
            game.play();
            assertEquals(Game.defaults(), game.json("global.json"));
        }
    }

    @Test
    void joinMakesTheWorldFilesAndGreetsThePlayer(@TempDir Path dir) throws Exception {
        try (Game game = new Game(dir)) {
            // The first play returns only the greeting printed during start.
            assertEquals("Block Extinction enabled.\n", game.play());
            assertEquals("[]", game.json("worlds/world/extinction_list.json").toString());
            assertEquals("{}", game.json("worlds/world/remaining_count.json").toString());
            assertEquals("{\"blocks\":[]}", game.json("worlds/world/whitelist.json").toString());
        }
    }
}
