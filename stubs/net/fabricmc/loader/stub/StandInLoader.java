// Stand-in for Fabric Loader (stubs/): reads fabric.mod.json, applies its mixin configs with the real
// Mixin on the client side, and makes the entrypoints that it names.
package net.fabricmc.loader.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class StandInLoader implements FabricLoader {
    public static final StandInLoader INSTANCE = new StandInLoader();

    private JsonObject modJson;
    private boolean mixinsReady;
    private boolean clientStarted;

    private StandInLoader() {}

    private synchronized JsonObject modJson() {
        if (modJson == null) {
            try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
                modJson = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("fabric.mod.json cannot be read", e);
            }
        }
        return modJson;
    }

    /** Boots Mixin once, with the mod's mixin configs on the client side, and moves it to the default phase. */
    private synchronized void bootMixin() throws ReflectiveOperationException {
        if (mixinsReady) return;
        mixinsReady = true;
        MixinBootstrap.init();
        // Each entry is read as a plain config name; Fabric Loader also accepts an object with
        // config and environment keys, which getAsString rejects here.
        for (JsonElement config : modJson().getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }

    /** Passes a class's bytes through the Mixin transformer. */
    byte[] transform(String name, byte[] bytes) {
        try {
            bootMixin();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin cannot start", e);
        }
        return StandInMixinService.transformer.transformClassBytes(name, name, bytes);
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        JsonElement names = modJson().getAsJsonObject("entrypoints").get(key);
        if (names == null) return entrypoints;
        // Each name must be a class with a no-argument constructor; Fabric Loader also accepts
        // adapter objects and Class::member references, and reports failures as
        // EntrypointException.
        for (JsonElement name : names.getAsJsonArray()) {
            try {
                Class<?> entrypoint = Class.forName(name.getAsString(), true, ClassLoader.getSystemClassLoader());
                entrypoints.add(type.cast(entrypoint.getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("entrypoint " + name + " cannot be made", e);
            }
        }
        return entrypoints;
    }

    /** Called by the client when it starts: runs the "client" entrypoints once. */
    public synchronized void startClient() {
        if (clientStarted) return;
        clientStarted = true;
        getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }
}
