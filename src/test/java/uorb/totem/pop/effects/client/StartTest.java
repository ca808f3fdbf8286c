/*
 * The first test writes a settings file at CONFIG_PATH before class_310.start, so the client
 * entrypoint reads it, then checks the loaded values and the defaults for keys left out, and sends
 * a pop packet straight to the network handler to see the mixins act. The second calls
 * SimpleConfig.load directly on a missing and on a malformed file and expects the defaults.
 */
package uorb.totem.pop.effects.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.StandInLog;
import net.minecraft.class_2663;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void clientEntrypointLoadsTheSettingsFileAndTheMixinsApply() throws Exception {
        Path file = Path.of(TotemPopEffectsClientSimple.CONFIG_PATH);
        Files.createDirectories(file.getParent());
        // -16777216 is 0xFF000000, opaque black; only four keys are given.
        Files.writeString(file, "{\"vanillaParticleCount\": 4, \"vanillaParticleColorCount\": 1, \"vanillaParticleColor\": -16777216, \"enableActionbar\": true}");

        class_310 client = class_310.start();
        assertEquals(4, TotemPopEffectsClientSimple.CONFIG.vanillaParticleCount);
        assertTrue(TotemPopEffectsClientSimple.CONFIG.enableActionbar);
        // A key absent from the file keeps its default.
        assertEquals("circle", TotemPopEffectsClientSimple.CONFIG.particleShape);

        // Clearing the record leaves only the lines of this packet.
        StandInLog.LINES.clear();
        client.method_1562().method_11148(new class_2663(client.field_1724, (byte) 35));
        // The network handler mixin replaced the stand-in's 30 particles by the mod's 4, and the totem
        // particle mixin gave them the configured black (jittered by at most 18) instead of grey.
        var particles = TestGame.lines("particle minecraft:totem_of_undying");
        assertEquals(4, particles.size());
        for (String particle : particles) {
            int color = TestGame.color(particle);
            assertEquals(0xFF, color >>> 24);
            assertTrue((color >> 16 & 0xFF) <= 18 && (color >> 8 & 0xFF) <= 18 && (color & 0xFF) <= 18, particle);
        }
        assertEquals(1, TestGame.lines("actionbar \"Player popped!\"").size());
    }

    @Test
    void missingOrUnreadableSettingsGiveDefaults() throws Exception {
        // A new directory under the working directory, so "missing.json" surely does not exist.
        Path dir = Files.createTempDirectory(Path.of("."), "settings");
        assertEquals(30, TotemPopEffectsClientSimple.SimpleConfig.load(dir.resolve("missing.json").toString()).particleCount);
        Path broken = Files.writeString(dir.resolve("broken.json"), "{ not json");
        // Malformed JSON gives defaults instead of an exception.
        TotemPopEffectsClientSimple.SimpleConfig config = TotemPopEffectsClientSimple.SimpleConfig.load(broken.toString());
        assertEquals(30, config.particleCount);
        assertFalse(config.enableActionbar);
    }
}
