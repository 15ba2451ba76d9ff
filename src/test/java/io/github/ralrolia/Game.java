/*
 * Starts ExampleGame in a separate JVM with the test's class path, working in the given folder,
 * and talks to it through its standard input and output; standard error goes to server.log. play
 * writes the lines followed by a unique sync line, which the game echoes back as an Unknown line.
 * It returns everything read before that echo, so each call sees exactly the output of its own
 * lines. configure and defaults build global.json before a start, file and json read the mod's
 * files back, and close kills the process.
 */
package io.github.ralrolia;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The example started as the README starts it, in its own JVM and game folder, fed lines as a player types them. */
final class Game implements AutoCloseable {
    /**
     * Five stone breaks along x at height 2, all within chunk 0, 0.
     */
    static final String[] FIVE_STONE = {"break 0 2 0", "break 1 2 0", "break 2 2 0", "break 3 2 0", "break 4 2 0"};

    private final Path dir;
    private final Process process;
    private final Writer input;
    private final BufferedReader output;
    /**
     * Counts play calls so that each sync marker differs from all earlier ones.
     */
    private int syncs;

    Game(Path dir) throws IOException {
        this.dir = dir;
        // Uses the running JVM's java binary and class path, so the example's classes and
        // resources come from the test run.
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "io.github.ralrolia.example.ExampleGame")
                .directory(dir.toFile())
                .redirectError(dir.resolve("server.log").toFile())
                .start();
        input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    /** Writes global.json before the game starts: default.json with settings such as "extinction.mode", "immediate". */
    static void configure(Path dir, Object... settings) throws IOException {
        JsonObject config = defaults();
        // Settings come as name, value pairs, and a dotted name walks into nested objects, so
        // extinction.mode sets mode inside extinction. Nested objects must already exist in the
        // defaults, and an odd number of arguments throws.
        for (int i = 0; i < settings.length; i += 2) {
            String[] path = ((String) settings[i]).split("\\.");
            JsonObject section = config;
            for (int j = 0; j < path.length - 1; j++) section = section.getAsJsonObject(path[j]);
            Object value = settings[i + 1];
            // Values must be Boolean, Number or String; anything else fails the cast.
            section.add(path[path.length - 1], value instanceof Boolean b ? new JsonPrimitive(b)
                    : value instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive((String) value));
        }
        // This folder under the game directory is the same one that file and json read from.
        Path global = dir.resolve("run/config/blockextinction/global.json");
        Files.createDirectories(global.getParent());
        Files.writeString(global, config.toString());
    }

    /** The bundled default.json. */
    static JsonObject defaults() throws IOException {
        return JsonParser.parseString(new String(Game.class.getClassLoader().getResourceAsStream("default.json")
                .readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Types the lines and returns all that the game printed since the last call. */
    String play(String... lines) throws IOException {
        String marker = "sync " + ++syncs;
        input.write(String.join("\n", lines) + "\n" + marker + "\n");
        input.flush();
        StringBuilder printed = new StringBuilder();
        while (true) {
            String line = output.readLine();
            // A null read means the game's output ended before the marker appeared; the failure
            // message shows what had been printed.
            assertNotNull(line, "the game ended early:\n" + printed);
            // The marker's echo itself is not part of the result.
            if (line.equals("Unknown line: " + marker)) return printed.toString();
            printed.append(line).append('\n');
        }
    }

    int count(String block) throws IOException {
        String printed = play("count " + block);
        // The count line reads name: number, so the number follows the last colon and space.
        return Integer.parseInt(printed.substring(printed.lastIndexOf(": ") + 2).trim());
    }

    Path file(String name) {
        return dir.resolve("run/config/blockextinction").resolve(name);
    }

    JsonElement json(String name) throws IOException {
        return JsonParser.parseString(Files.readString(file(name)));
    }

    @Override
    public void close() throws InterruptedException {
        // Kills the game rather than closing its input, and waits for it to exit before returning.
        process.destroyForcibly().waitFor();
    }
}
