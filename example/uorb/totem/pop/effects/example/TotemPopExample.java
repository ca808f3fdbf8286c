package uorb.totem.pop.effects.example;

import net.minecraft.StandInLog;
import net.minecraft.class_2663;
import net.minecraft.class_310;

/**
 * Does the host's part: starts the stand-in client through the loader, as "Player" in a client world,
 * then plays the steps on the command line and prints what the game did, one line an event.
 * Steps: pop NAME, tick N, key, menu.
 */
public final class TotemPopExample {
    private TotemPopExample() {}

    public static void main(String[] args) {
        class_310 client = class_310.start();
        StandInLog.LINES.clear();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "pop" -> {
                    String name = args[++i];
                    System.out.println("> pop " + name);
                    client.method_1562().method_11148(new class_2663(client.field_1687.playerNamed(name), (byte) 35));
                }
                case "tick" -> {
                    int ticks = Integer.parseInt(args[++i]);
                    for (int tick = 1; tick <= ticks; tick++) {
                        System.out.println("> tick " + tick);
                        client.tick();
                        print();
                    }
                }
                case "key" -> {
                    System.out.println("> key K");
                    client.pressKey(75);
                }
                default -> throw new IllegalArgumentException("unknown step: " + args[i]);
            }
            print();
        }
    }

    private static void print() {
        StandInLog.LINES.forEach(System.out::println);
        StandInLog.LINES.clear();
    }
}
