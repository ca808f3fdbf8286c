// Stand-in for Minecraft's text (stubs/): a piece of text that can give its plain string.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 method_30163(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }
}
