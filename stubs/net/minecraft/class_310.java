// Stand-in for the Minecraft client (stubs/): one client with its world, own player, particles, sounds and
// options. The host starts it, sends it packets and key presses, and ticks it. Tasks from another thread wait
// for the next tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.stub.StandInLoader;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_702 field_1713 = new class_702();
    public final class_757 field_1773 = new class_757();
    public final class_315 field_1690 = new class_315();
    private final class_1144 soundManager = new class_1144();
    private final class_634 networkHandler = new class_634();
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    private class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Starts the client once, as the game's main does, then joins a new world as "Player". */
    public static synchronized class_310 start() {
        if (instance == null) new class_310().method_1514();
        instance.joinWorld();
        return instance;
    }

    /** The client's run; the loader's hook here starts the mod's client entrypoints. */
    public void method_1514() {
        StandInLoader.INSTANCE.startClient();
    }

    /** Joins a new client world with the own player "Player" at 0 64 0; the old world's entities are removed. */
    public void joinWorld() {
        if (field_1687 != null) field_1687.entities.forEach(class_1297::method_31472);
        field_1687 = new class_638();
        field_1724 = new class_746(field_1687, "Player");
        field_1724.method_24203(0, 64, 0);
        field_1687.entities.add(field_1724);
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /** Whether the caller is on the client thread, the one that started the client. */
    public boolean method_18854() {
        return Thread.currentThread() == thread;
    }

    /** Runs a task on the client thread: at once from it, else at the next tick. */
    public void execute(Runnable task) {
        if (method_18854()) task.run();
        else tasks.add(task);
    }

    /** One client tick: runs the waiting tasks, ticks the world's entities, draws each lightning bolt, then fires END_CLIENT_TICK. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        field_1687.tickEntities();
        for (class_1297 entity : field_1687.entities) {
            if (entity instanceof class_1538 bolt) class_919.draw(bolt);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void pressKey(int code) {
        class_304.onKeyPressed(code);
    }
}
