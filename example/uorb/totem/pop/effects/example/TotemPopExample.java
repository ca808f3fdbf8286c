package uorb.totem.pop.effects.example;

import com.terraformersmc.modmenu.ModMenu;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.gui.YACLScreen;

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
                case "menu" -> {
                    System.out.println("> menu");
                    menu();
                }
                default -> throw new IllegalArgumentException("unknown step: " + args[i]);
            }
            print();
        }
    }

    /** Opens the config screen as Mod Menu's button does and lists what it shows. */
    private static void menu() {
        YACLScreen screen = (YACLScreen) ModMenu.openConfigScreen(null);
        System.out.println("screen " + screen.method_25440().getString());
        for (ConfigCategory category : screen.config().categories()) {
            System.out.println("category " + category.name().getString());
            for (OptionGroup group : category.groups()) {
                if (group.name() != null) System.out.println("  group " + group.name().getString());
                for (Option<?> option : group.options()) {
                    System.out.println("    " + option.name().getString() + ": " + option.controller().formatValue().getString());
                }
            }
        }
    }

    private static void print() {
        StandInLog.LINES.forEach(System.out::println);
        StandInLog.LINES.clear();
    }
}
