package uorb.totem.pop.effects.client;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.StandInLog;
import net.minecraft.class_2663;
import net.minecraft.class_310;
import net.minecraft.class_5498;

/** The host's part for the tests: the stand-in client, started through the loader, and its record. */
final class TestGame {
    static class_310 client;

    private TestGame() {}

    /** A started client in a new world with the given settings; earlier effects are run out and the record cleared. */
    static class_310 fresh(Consumer<TotemPopEffectsClientSimple.SimpleConfig> settings) {
        client = class_310.start();
        tick(100);
        TotemPopEffectsClientSimple.SimpleConfig config = new TotemPopEffectsClientSimple.SimpleConfig();
        settings.accept(config);
        TotemPopEffectsClientSimple.CONFIG = config;
        TotemPopEffectsClientSimple.resetActionbarCounter();
        client.field_1690.perspective = class_5498.FIRST_PERSON;
        StandInLog.LINES.clear();
        return client;
    }

    /** The server's totem pop (status 35) for the player name, through the network handler. */
    static void pop(String name) {
        client.method_1562().method_11148(new class_2663(client.field_1687.playerNamed(name), (byte) 35));
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) client.tick();
    }

    /** The recorded lines that start with prefix, then the record is cleared. */
    static List<String> take(String prefix) {
        List<String> lines = lines(prefix);
        StandInLog.LINES.clear();
        return lines;
    }

    /** The recorded lines that start with prefix; the record is kept. */
    static List<String> lines(String prefix) {
        return StandInLog.LINES.stream().filter(line -> line.startsWith(prefix)).toList();
    }

    /** The #AARRGGBB colour of a recorded line, as an int. */
    static int color(String line) {
        int at = line.indexOf("color #");
        return (int) Long.parseLong(line.substring(at + 7, at + 15), 16);
    }

    /** The n-th number after word in a recorded line. */
    static double number(String line, String word, int n) {
        String[] parts = line.substring(line.indexOf(word + " ") + word.length() + 1).split(" ");
        return Double.parseDouble(parts[n]);
    }
}
