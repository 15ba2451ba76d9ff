package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5219;

// Stand-in for Minecraft's MinecraftServer: its worlds, players and commands, and the tasks that its next tick runs.
public class MinecraftServer {
    private final class_5219 saveProperties;
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private final List<class_3218> worlds = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(String levelName) {
        this.saveProperties = new class_5219(levelName);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_5219 method_27728() {
        return saveProperties;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public List<class_3218> method_3738() {
        return worlds;
    }

    // safe from any thread: the task runs on the next tick
    public void execute(Runnable task) {
        // This always queues the task, even on the tick's own thread. Minecraft runs it at once
        // there.
        tasks.add(task);
    }

    // host: one tick runs the queued tasks, then END_SERVER_TICK
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
