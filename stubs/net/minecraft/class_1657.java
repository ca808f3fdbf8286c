// Stand-in for Minecraft's player (stubs/): a named player that records the actionbar messages it is shown.
package net.minecraft;

public class class_1657 extends class_1297 {
    private final String name;

    public class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_30163(name);
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.PLAYERS;
    }

    /** Shows a message, on the actionbar when overlay is true. */
    public void method_7353(class_2561 message, boolean overlay) {
        Integer color = message instanceof class_5250 text ? text.color : null;
        StandInLog.add((overlay ? "actionbar \"" : "chat \"") + message.getString() + "\" color "
                + (color == null ? "none" : String.format("#%06X", color)));
    }

    @Override
    public String toString() {
        return name + " " + super.toString();
    }
}
