package net.minecraft;

import java.util.function.Consumer;

// Stand-in for Minecraft's class_1657 (PlayerEntity): shows the chat messages it is sent through the host's chat.
public class class_1657 {
    private final class_2561 name;
    public Consumer<String> chat = line -> {};

    public class_1657(String name) {
        this.name = class_2561.method_43470(name);
    }

    public class_2561 method_5477() {
        return name;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        chat.accept(message.getString());
    }
}
