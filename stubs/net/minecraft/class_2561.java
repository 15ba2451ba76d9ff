package net.minecraft;

// Stand-in for Minecraft's class_2561 (Text): a literal with its appended siblings, shown as plain text.
public class class_2561 {
    private final StringBuilder string;

    private class_2561(String literal) {
        this.string = new StringBuilder(literal);
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal);
    }

    public class_2561 method_10852(class_2561 sibling) {
        string.append(sibling.getString());
        return this;
    }

    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    public String getString() {
        return string.toString();
    }
}
