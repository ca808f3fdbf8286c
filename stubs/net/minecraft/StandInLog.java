// Stand-in for the Minecraft client (stubs/): records what the game would show or play, one line an event.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class StandInLog {
    public static final List<String> LINES = new ArrayList<>();

    private StandInLog() {}

    public static void add(String line) {
        LINES.add(line);
    }

    /** Formats a packed ARGB colour as #AARRGGBB. */
    public static String color(int argb) {
        return String.format("#%08X", argb);
    }
}
