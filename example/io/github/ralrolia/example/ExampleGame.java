/*
 * Runs the mod inside a small scripted game. The constructor reads fabric.mod.json, creates the
 * main entrypoints and calls onInitialize on each. It then builds a server with one world of nine
 * filled chunks, fires the command registration and player join events, and ticks once. main
 * passes each line of standard input to handle. handle turns words such as break, load, count,
 * wait and the screen words into world changes, Fabric event calls or screen calls, and sends
 * lines starting with a slash to the command dispatcher. All output, including the player's chat,
 * goes to one PrintStream, so a reader of standard output sees everything in order.
 */
package io.github.ralrolia.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import io.github.ralrolia.BlockExtinction;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1923;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * The start: plays the game's part for the mod on the stand-ins of stubs/, as Fabric and Minecraft would,
 * and takes a player's lines from standard input (see README).
 */
public class ExampleGame {
    /**
     * The world spans heights BOTTOM_Y to BOTTOM_Y + HEIGHT - 1, here 0 to 7. loadChunk fills only
     * the lowest five of them, while count scans all eight.
     */
    private static final int BOTTOM_Y = 0;
    private static final int HEIGHT = 8;

    private final PrintStream out;
    private final JsonObject modJson;
    private final MinecraftServer server;
    private final class_3218 world;
    /**
     * Chunk positions in load order, added only by loadChunk. count looks in nothing else, one 16
     * by 16 column per entry.
     */
    private final List<class_1923> loadedChunks = new ArrayList<>();
    private final class_3222 player = new class_3222("Player");
    private final class_2168 source = new class_2168(player, 4);
    private final class_310 client = class_310.method_1551();

    public ExampleGame(String levelName, PrintStream out) throws Exception {
        this.out = out;
        // The mod's metadata is read once and kept, because entrypoints later looks up class names
        // in it for both main and modmenu.
        try (InputStreamReader reader = new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            modJson = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // The main entrypoints run before the server and world exist, so whatever they register
        // through Fabric events is in place when the chunk loads, the command registration and the
        // join below fire.
        for (Object entrypoint : entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }

        server = new MinecraftServer(levelName);
        world = new class_3218(server, class_2960.method_12829("overworld"), BOTTOM_Y, HEIGHT);
        server.method_3738().add(world);
        // Loads the 3 by 3 chunks around the origin, covering x and z from -16 to 31. Each load
        // fires CHUNK_LOAD after the entrypoints have run.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                loadChunk(x, z);
            }
        }
        // Hands the server's dispatcher to each registered command callback; the other two
        // arguments are passed as null.
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), null, null);

        // Chat sent to either player goes straight to out, interleaved in order with the game's
        // own lines.
        player.chat = out::println;
        client.field_1724 = new class_746("Player");
        client.field_1724.chat = out::println;
        // The player is on the server's player list before JOIN fires, and one tick runs before
        // the first input line is read.
        server.method_3760().method_14571().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
        server.tick();
    }

    public static void main(String[] args) throws Exception {
        // The level name defaults to world; the tests read the mod's per-world files under
        // worlds/world for this name.
        ExampleGame game = new ExampleGame(args.length > 0 ? args[0] : "world", System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads until end of input. An exception from handle, such as a bad number or a missing
        // word, is not caught, so it ends the process.
        for (String line; (line = in.readLine()) != null; ) {
            game.handle(line);
        }
    }

    // a suggest line keeps its trailing space: it asks for the next word
    public void handle(String typed) throws Exception {
        // Trimming first means a blank line gives words[0] equal to "" and does nothing. It also
        // means "type " reaches screenInput as "type".
        String line = typed.trim();
        String[] words = line.split(" +");
        switch (words[0]) {
            case "" -> {
                return;
            }
            // Uses the untrimmed text after the first slash. With no slash, indexOf gives -1, so
            // the whole line, including suggest, is parsed.
            case "suggest" -> out.println("suggestions: " + String.join(", ",
                    dispatcher().getSuggestions(typed.substring(typed.indexOf('/') + 1), source)));
            // Coordinates are x, y, z in that order, so break 0 2 0 hits the third layer at the
            // origin.
            case "break" -> breakBlock(new class_2338(
                    Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            case "load" -> loadChunk(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "count" -> out.println(words[1] + ": " + count(words[1]));
            // Each second is 20 ticks, 50 ms apart, so wait 5 runs 100 ticks over about five
            // seconds. It returns without the extra tick the other cases get.
            case "wait" -> {
                for (int ticks = Integer.parseInt(words[1]) * 20; ticks > 0; ticks--) {
                    Thread.sleep(50);
                    server.tick();
                }
                return;
            }
            case "menu", "click", "scroll", "type", "esc" -> screenInput(words, line);
            // Any other line without a leading slash is reported and returns without a tick. Game
            // relies on this: it types sync N and waits for the echoed Unknown line to know that
            // all earlier lines are done.
            default -> {
                if (!line.startsWith("/")) {
                    out.println("Unknown line: " + line);
                    return;
                }
                command(line.substring(1));
            }
        }
        // One tick after each break, load, count, suggest, command or screen line lets tick-driven
        // work advance once before the next line is read.
        server.tick();
    }

    /**
     * A syntax error's message goes back to the player unchanged, for example Unknown or
     * incomplete command: blockextinction nosuch<--[HERE]. Any other runtime failure is logged
     * with its stack trace, and the player sees only a generic line.
     */
    private void command(String command) {
        try {
            dispatcher().execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            BlockExtinction.LOGGER.error("Command failed: {}", command, e);
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
    }

    private CommandDispatcher<class_2168> dispatcher() {
        return server.method_3734().method_9235();
    }

    /**
     * The state is read before any change, so BEFORE and AFTER both receive the block as it was.
     * When BEFORE returns false, the world is left untouched and AFTER is not fired.
     */
    private void breakBlock(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // Breaking where the block equals field_10124 only prints a message, and no event fires.
        if (state.method_26204() == class_2246.field_10124) {
            out.println("There is no block to break there.");
            return;
        }
        if (PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, null)) {
            world.method_8501(pos, class_2246.field_10124.method_9564());
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
        }
    }

    // a few layers of stone, dirt and grass_block, diamond_ore at the bottom and coal_ore above it
    private void loadChunk(int chunkX, int chunkZ) {
        // world.loadChunk returns null for a chunk that is already loaded. That case stops here
        // before any block is written or any event fires, so load 0 0 after start only prints the
        // message.
        class_2818 chunk = world.loadChunk(chunkX, chunkZ);
        if (chunk == null) {
            out.println("That chunk is loaded already.");
            return;
        }
        loadedChunks.add(chunk.method_12004());
        // x and z run over the chunk's 16 by 16 columns in world coordinates, so chunk 3, 3 covers
        // 48 to 63.
        for (int x = chunkX * 16; x < chunkX * 16 + 16; x++) {
            for (int z = chunkZ * 16; z < chunkZ * 16 + 16; z++) {
                for (int y = 0; y < 5; y++) {
                    class_2248 block = y < 3 ? class_2246.field_10340 : y == 3 ? class_2246.field_10566 : class_2246.field_10219;
                    // Java's % keeps the sign, but -8 % 8 is still 0. So diamonds sit at every x
                    // and z divisible by 8: four per chunk, 36 over the first nine chunks.
                    if (y == 0 && x % 8 == 0 && z % 8 == 0) block = class_2246.field_10442;
                    // floorMod keeps the test correct for negative sums. For example, x 4 and z 1
                    // give 12 + 5 = 17, so the block at 4, 1, 1 is replaced.
                    if (y == 1 && Math.floorMod(x * 3 + z * 5, 17) == 0) block = class_2246.field_10418;
                    world.method_8501(new class_2338(x, BOTTOM_Y + y, z), block.method_9564());
                }
            }
        }
        // CHUNK_LOAD fires only after all five layers are written, so a listener sees the finished
        // chunk.
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(world, chunk);
    }

    private int count(String blockId) {
        // Each block's registry id is compared with the id parsed from the typed name. The scan
        // covers every height of the world, not only the filled layers.
        class_2960 id = class_2960.method_12829(blockId);
        int count = 0;
        for (class_1923 chunk : loadedChunks) {
            for (int x = chunk.method_8326(); x < chunk.method_8326() + 16; x++) {
                for (int z = chunk.method_8328(); z < chunk.method_8328() + 16; z++) {
                    for (int y = BOTTOM_Y; y < BOTTOM_Y + HEIGHT; y++) {
                        class_2680 state = world.method_8320(new class_2338(x, y, z));
                        if (class_7923.field_41175.method_10221(state.method_26204()).equals(id)) count++;
                    }
                }
            }
        }
        return count;
    }

    private void screenInput(String[] words, String line) throws Exception {
        class_437 screen = client.field_1755;
        if (words[0].equals("menu")) {
            // menu builds a fresh entrypoint instance on every call through entrypoints and opens
            // its config screen with a null parent. It is the only screen word that works with no
            // screen open.
            ModMenuApi api = (ModMenuApi) entrypoints("modmenu").get(0);
            client.method_1507(api.getModConfigScreenFactory().create(null));
        } else if (screen == null) {
            out.println("No screen is open.");
            return;
        } else if (words[0].equals("click")) {
            screen.method_25402(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
        } else if (words[0].equals("scroll")) {
            // Scrolls at the middle of the screen, for example 213.5, 120 in a 427 by 240 window,
            // with 0 horizontally and the typed vertical amount.
            screen.method_25401(screen.field_22789 / 2.0, screen.field_22790 / 2.0, 0, Double.parseDouble(words[1]));
        } else if (words[0].equals("type")) {
            // Drops the five characters of "type ", so type 7 gives 7. The trimmed line "type" is
            // only four characters long, and min turns it into an empty string instead of an
            // exception.
            screen.type(line.substring(Math.min(line.length(), 5)));
        } else {
            // Only esc reaches this branch.
            screen.method_25419();
        }
        // Prints after every screen line, so a screen that closes shows as (screen closed).
        printScreen();
    }

    // each text that the screen draws: x,y text, then its colour where it is not white and "inactive" for an inactive widget
    private void printScreen() {
        class_437 screen = client.field_1755;
        if (screen == null) {
            out.println("(screen closed)");
            return;
        }
        class_332 context = new class_332();
        // The screen draws into a fresh context that records each text. Texts print top to bottom,
        // then left to right, and a colour such as 0xFFFF5555 prints as #FF5555 once its top byte
        // is masked off.
        screen.method_25394(context, 0, 0, 0);
        out.println("screen:");
        context.drawn.stream()
                .sorted(Comparator.comparingInt(class_332.Drawn::y).thenComparingInt(class_332.Drawn::x))
                .forEach(text -> out.println("  " + text.x() + "," + text.y() + " " + text.text()
                        + (text.color() == 0xFFFFFFFF ? "" : String.format(" #%06X", text.color() & 0xFFFFFF))
                        + (text.active() ? "" : " inactive")));
    }

    /**
     * Creates each class listed under entrypoints.name with its no-argument constructor, in file
     * order. A missing list or class throws.
     */
    private List<Object> entrypoints(String name) throws Exception {
        List<Object> entrypoints = new ArrayList<>();
        for (JsonElement className : modJson.getAsJsonObject("entrypoints").getAsJsonArray(name)) {
            entrypoints.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
        }
        return entrypoints;
    }
}
