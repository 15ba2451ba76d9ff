/*
 * Checks the blockextinction commands in a running game: whitelist add, remove, clear and list,
 * status, extinction_list list and clear, reload of global.json and of the world's whitelist file,
 * suggestions, and error replies. Each test types slash lines with Game.play, compares the exact
 * replies, and reads back the JSON files that the commands write under the game's config folder.
 */
package io.github.ralrolia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {

    @Test
    void whitelistAddRemoveClearList(@TempDir Path dir) throws Exception {
        try (Game game = new Game(dir)) {
            // An empty play collects only the start greeting, so later assertions see just the
            // command replies.
            game.play();
            assertEquals("Added to whitelist: minecraft:stone\n", game.play("/blockextinction whitelist add stone"));
            // A whitelisted block breaks without printing any count line.
            assertEquals("", game.play("break 0 2 0"));
            assertEquals("{\"blocks\":[\"minecraft:stone\"]}", game.json("worlds/world/whitelist.json").toString());
            // A fully qualified id is accepted too, and list shows the entries in the order they
            // were added.
            assertEquals("Added to whitelist: minecraft:dirt\nWhitelist (2): minecraft:stone, minecraft:dirt\n",
                    game.play("/blockextinction whitelist add minecraft:dirt", "/blockextinction whitelist list"));
            // Three commands in one play give three reply lines, in order.
            assertEquals("Removed from whitelist: minecraft:stone\nWhitelist cleared.\nWhitelist is empty.\n",
                    game.play("/blockextinction whitelist remove stone", "/blockextinction whitelist clear",
                            "/blockextinction whitelist list"));
            assertEquals("{\"blocks\":[]}", game.json("worlds/world/whitelist.json").toString());
        }
    }

    @Test
    void statusTellsWhatIsKnownOfABlock(@TempDir Path dir) throws Exception {
        try (Game game = new Game(dir)) {
            // One stone break first, so status has a remaining count of 4 to report.
            game.play("break 0 2 0");
            assertEquals("Block: minecraft:stone\nWhitelisted: false\nExtinct: false\nRemaining: 4\n",
                    game.play("/blockextinction status stone"));
        }
    }

    @Test
    void extinctionListListAndClear(@TempDir Path dir) throws Exception {
        Game.configure(dir, "extinction.mode", "no_mining");
        try (Game game = new Game(dir)) {
            game.play(Game.FIVE_STONE);
            assertEquals("Extinction list (1): minecraft:stone\nExtinction list cleared.\nExtinction list is empty.\n",
                    game.play("/blockextinction extinction_list list", "/blockextinction extinction_list clear",
                            "/blockextinction extinction_list list"));
            assertEquals("[]", game.json("worlds/world/extinction_list.json").toString());
            // no_mining leaves the broken-out stone elsewhere in place, and with the list cleared,
            // stone is counted again from the top.
            assertEquals("Stone remaining: 4 times.\n", game.play("break 5 2 0"));
        }
    }

    @Test
    void reloadReadsGlobalJson(@TempDir Path dir) throws Exception {
        try (Game game = new Game(dir)) {
            game.play();
            // global.json is edited in place. The first reload switches the mod off and says so; a
            // second reload with nothing changed only reports the reload.
            Path global = game.file("global.json");
            String enabled = Files.readString(global);
            Files.writeString(global, enabled.replace("\"enableMod\": true", "\"enableMod\": false"));
            assertEquals("Block Extinction disabled.\nBlock Extinction configuration reloaded.\n",
                    game.play("/blockextinction reload", "/blockextinction reload"));
            Files.writeString(global, enabled);
            assertEquals("Block Extinction enabled.\n", game.play("/blockextinction reload"));
            // A truncated file brings no error reply; reload prints its usual line.
            Files.writeString(global, "{\"enableMod\": false,");
            assertEquals("Block Extinction configuration reloaded.\n", game.play("/blockextinction reload"));
        }
    }

    @Test
    void suggestionsForThePartlyTypedWord(@TempDir Path dir) throws Exception {
        try (Game game = new Game(dir)) {
            game.play();
            // The trailing space asks for the next word, so all four subcommands are offered.
            assertEquals("suggestions: reload, whitelist, status, extinction_list\n", game.play("suggest /blockextinction "));
            // Both a bare path and one with the minecraft: prefix complete, each keeping the form
            // that was typed.
            assertEquals("suggestions: diamond_ore\n", game.play("suggest /blockextinction status dia"));
            assertEquals("suggestions: minecraft:diamond_ore\n", game.play("suggest /blockextinction status minecraft:dia"));
        }
    }

    @Test
    void commandErrors(@TempDir Path dir) throws Exception {
        try (Game game = new Game(dir)) {
            game.play();
            // The unknown-command text marks where parsing stopped; whitelist alone is reported as
            // incomplete.
            assertEquals("Unknown or incomplete command: blockextinction nosuch<--[HERE]\n"
                            + "Unknown or incomplete command: blockextinction whitelist<--[HERE]\n",
                    game.play("/blockextinction nosuch", "/blockextinction whitelist"));
            // An id that cannot be a block name, like Stone!, gets the same reply as an unknown
            // one like nosuch_block.
            assertEquals("Unknown block: nosuch_block\nUnknown block: Stone!\n",
                    game.play("/blockextinction status nosuch_block", "/blockextinction whitelist add Stone!"));
            assertEquals("Added to whitelist: minecraft:stone\nBlock is already in the whitelist: minecraft:stone\n"
                            + "Block is not in the whitelist: minecraft:dirt\n",
                    game.play("/blockextinction whitelist add stone", "/blockextinction whitelist add stone",
                            "/blockextinction whitelist remove dirt"));
            // Clearing an empty list gets its own reply rather than silence.
            assertEquals("Whitelist cleared.\nWhitelist is already empty.\nExtinction list is already empty.\n",
                    game.play("/blockextinction whitelist clear", "/blockextinction whitelist clear",
                            "/blockextinction extinction_list clear"));
        }
    }

    @Test
    void reloadSwitchesTheWhitelistOnAndReadsItsFile(@TempDir Path dir) throws Exception {
        Game.configure(dir, "whitelist.enabled", false);
        try (Game game = new Game(dir)) {
            game.play();
            // With the whitelist off, both list and add answer with the same line.
            assertEquals("Whitelist is disabled.\nWhitelist is disabled.\n",
                    game.play("/blockextinction whitelist list", "/blockextinction whitelist add stone"));
            // configure with no settings writes plain defaults, turning the whitelist back on for
            // the next reload.
            Game.configure(dir);
            assertEquals("Block Extinction configuration reloaded.\nAdded to whitelist: minecraft:stone\n",
                    game.play("/blockextinction reload", "/blockextinction whitelist add stone"));
            // reload also rereads the world's whitelist.json, picking up entries written outside
            // the game.
            Files.writeString(game.file("worlds/world/whitelist.json"), "{\"blocks\": [\"minecraft:stone\", \"minecraft:dirt\"]}");
            assertEquals("Block Extinction configuration reloaded.\nWhitelist (2): minecraft:stone, minecraft:dirt\n",
                    game.play("/blockextinction reload", "/blockextinction whitelist list"));
        }
    }
}
