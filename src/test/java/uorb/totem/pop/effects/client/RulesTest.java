/*
 * The two helpers each run a fresh game with one set of settings and return what matters: shape
 * gives the custom firework particles of one pop by Player, and actionbar gives the message text
 * recorded after each step of a list of pops and waits. The tests then check positions, heights
 * and radii of shapes, whose effects the scopes and distance allow, how the counter counts, and
 * how rainbow, jittered and multi-colour particles and the rocket's sound and flash settings show
 * in the lines.
 */
package uorb.totem.pop.effects.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static uorb.totem.pop.effects.client.TestGame.color;
import static uorb.totem.pop.effects.client.TestGame.fresh;
import static uorb.totem.pop.effects.client.TestGame.number;
import static uorb.totem.pop.effects.client.TestGame.pop;
import static uorb.totem.pop.effects.client.TestGame.take;
import static uorb.totem.pop.effects.client.TestGame.tick;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The rules that the pop effects rest on, each through a pop as the game sends it. */
class RulesTest {
    /** The custom firework particles of one pop of the own player with the given settings. */
    private static List<String> shape(Consumer<TotemPopEffectsClientSimple.SimpleConfig> settings) {
        // The id is fixed to minecraft:firework so the custom particles can be told apart from the
        // vanilla totem ones.
        fresh(c -> {
            c.enableParticleEffect = true;
            c.particleId = "minecraft:firework";
            settings.accept(c);
        });
        pop("Player");
        return take("particle minecraft:firework");
    }

    private static double radius(String particle) {
        // The distance from the pop's centre at x 0, z 0; the height is left out.
        return Math.hypot(number(particle, "at", 0), number(particle, "at", 2));
    }

    private static List<String> actionbar(Consumer<TotemPopEffectsClientSimple.SimpleConfig> settings, String... pops) {
        fresh(c -> {
            c.enableActionbar = true;
            settings.accept(c);
        });
        List<String> shown = new ArrayList<>();
        for (String name : pops) {
            // "wait" lets the message run out; what it shows meanwhile is left out.
            if (name.equals("wait")) tick(60);
            else pop(name);
            // take runs after every step, so each message belongs to that step; substring(11, ...)
            // drops the 'actionbar "' prefix of 11 characters and everything from the closing
            // quote on.
            take("actionbar").stream().filter(line -> !name.equals("wait")).forEach(line -> shown.add(line.substring(11, line.indexOf("\" color"))));
        }
        return shown;
    }

    @Test
    void shapesArePlacedAboutTheCentreAndScaled() {
        // Both "single" and an unknown shape put each particle at the centre, 0, 64.8, 0.
        assertTrue(shape(c -> c.particleShape = "single").stream().allMatch(p -> p.contains(" at 0.00 64.80 0.00 ")));
        assertTrue(shape(c -> c.particleShape = "no such shape").stream().allMatch(p -> p.contains(" at 0.00 64.80 0.00 ")));
        // Spaces and capitals are accepted, and the 30 star points alternate between radius 1.0
        // and 0.4.
        List<String> star = shape(c -> c.particleShape = " STAR ");
        assertEquals(30, star.size());
        assertEquals(1.0, radius(star.get(0)), 0.01);
        assertEquals(0.4, radius(star.get(1)), 0.01);
        // The scale has a floor of 0.05.
        assertTrue(shape(c -> c.particleScale = 0.0F).stream().allMatch(p -> Math.abs(radius(p) - 0.04) < 0.01));
        List<String> sphere = shape(c -> {
            c.particleShape = "sphere";
            c.particleCount = 1;
        });
        // One sphere particle sits at height 65.9.
        assertEquals(List.of(65.9), sphere.stream().map(p -> number(p, "at", 1)).toList());
        // Shape "none", an id that names no particle and an id that cannot be parsed all give no
        // particles.
        assertEquals(List.of(), shape(c -> c.particleShape = "none"));
        assertEquals(List.of(), shape(c -> c.particleId = "minecraft:no_such_particle"));
        assertEquals(List.of(), shape(c -> c.particleId = "Bad Id"));
    }

    @Test
    void scopesAndDistanceChooseWhoseEffectsShow() {
        assertEquals(List.of("Player popped!"), actionbar(c -> c.actionbarScope = "own", "Player", "Steve"));
        assertEquals(List.of("Steve popped!"), actionbar(c -> c.actionbarScope = "others", "Player", "Steve"));
        // Steve pops 5 blocks from the own player, so a limit of 4 leaves out his message and a
        // limit of 5 keeps it.
        assertEquals(List.of("Player popped!"), actionbar(c -> c.actionbarDistanceBlocks = 4, "Player", "Steve"));
        assertEquals(List.of("Player popped!", "Steve popped!"), actionbar(c -> c.actionbarDistanceBlocks = 5, "Player", "Steve"));

        fresh(c -> {
            c.effectScope = "own";
            c.enableSoundEffect = true;
        });
        pop("Steve");
        // Under scope "own" Steve keeps the 30 vanilla particles, and the own pop still plays the
        // custom sound.
        assertEquals(30, take("particle minecraft:totem_of_undying").size());
        pop("Player");
        assertEquals(1, take("sound play").size());
    }

    @Test
    void counterCountsRepeatPopsWhileShownOrPerPlayer() {
        assertEquals(List.of("Player popped!", "Player popped!"), actionbar(c -> {}, "Player", "Player"));
        // In the default counter scope a count only grows while the same player's message is still
        // showing: Steve's message in between, or a wait that lets it run out, starts again
        // without a count.
        assertEquals(List.of("Player popped!", "Steve popped!", "Player popped!", "Player popped! x2", "Player popped!"),
                actionbar(c -> c.actionbarCounter = true, "Player", "Steve", "Player", "Player", "wait", "Player"));
        // With "general" the count per player keeps growing across other players' pops and waits,
        // reaching x3.
        assertEquals(List.of("Player popped!", "Steve popped!", "Player popped! x2", "Player popped! x3"),
                actionbar(c -> {
                    c.actionbarCounter = true;
                    c.actionbarCounterScope = "general";
                }, "Player", "Steve", "Player", "wait", "Player"));
    }

    @Test
    void rainbowGivesOneHuePerPopWithItsOpacityOrAGradient() {
        fresh(c -> {
            c.vanillaRainbow = true;
            c.rainbowOpacity = 0.5F;
        });
        pop("Player");
        // All particles of a pop share one colour.
        Set<Integer> colors = take("particle").stream().map(TestGame::color).collect(Collectors.toSet());
        assertEquals(1, colors.size());
        int rainbow = colors.iterator().next();
        // Opacity 0.5F gives alpha 128; one channel at 255 and one at 0 means a fully saturated
        // hue.
        assertEquals(128, rainbow >>> 24);
        int max = Math.max(rainbow >> 16 & 0xFF, Math.max(rainbow >> 8 & 0xFF, rainbow & 0xFF));
        int min = Math.min(rainbow >> 16 & 0xFF, Math.min(rainbow >> 8 & 0xFF, rainbow & 0xFF));
        assertEquals(List.of(255, 0), List.of(max, min));

        fresh(c -> {
            c.enableParticleEffect = true;
            c.particleId = "minecraft:firework";
            c.particleColorOverride = true;
            c.particleRainbow = true;
            c.rainbowGradient = true;
        });
        pop("Player");
        List<String> gradient = take("particle minecraft:firework");
        // With a gradient, the 1st and 16th particle differ in colour.
        assertNotEquals(color(gradient.get(0)), color(gradient.get(15)));
    }

    @Test
    void vanillaColoursAreJitteredWithinTheChannelsAndCountedOneToFive() {
        fresh(c -> {
            // A colour count of 0 uses only the first colour: alpha 0x40 exactly, red at least 237
            // and green and blue at most 18, the jitter of 18 about 0xFF0000.
            c.vanillaParticleColorCount = 0;
            c.vanillaParticleColor = 0x40FF0000;
            c.vanillaParticleCount = 60;
        });
        pop("Player");
        for (String particle : take("particle")) {
            int argb = color(particle);
            assertEquals(0x40, argb >>> 24);
            assertTrue((argb >> 16 & 0xFF) >= 237 && (argb >> 8 & 0xFF) <= 18 && (argb & 0xFF) <= 18, particle);
        }

        fresh(c -> {
            // A count of 9 uses five colours: the alphas of colours 2 to 5 and 0xFF from the first
            // colour's default.
            c.vanillaParticleColorCount = 9;
            c.vanillaParticleColor2 = 0x11000000;
            c.vanillaParticleColor3 = 0x22000000;
            c.vanillaParticleColor4 = 0x33000000;
            c.vanillaParticleColor5 = 0x44000000;
            c.vanillaParticleCount = 100;
        });
        pop("Player");
        assertEquals(Set.of(0x11, 0x22, 0x33, 0x44, 0xFF), take("particle").stream().map(p -> color(p) >>> 24).collect(Collectors.toSet()));
    }

    @Test
    void rocketSoundOffAndFlashOnly() {
        fresh(c -> {
            c.fireworkOnPop = true;
            c.rocketSound = false;
        });
        pop("Player");
        tick(2);
        // With the rocket sound off, two ticks bring no sound line that names a firework.
        assertTrue(take("sound").stream().noneMatch(line -> line.contains("firework")));

        fresh(c -> {
            c.fireworkOnPop = true;
            c.rocketFlashOnly = true;
            c.rocketFlashColor = 0x8000FFFF;
        });
        pop("Player");
        // Flash-only gives one flash particle in the configured colour, with no jitter.
        List<String> flash = take("particle minecraft:flash");
        assertEquals(List.of(0x8000FFFF), flash.stream().map(TestGame::color).toList());
        pop("Player");
        // The check follows a second pop because the earlier take cleared the first pop's lines;
        // flash-only spawns no entity.
        assertEquals(List.of(), take("entity add"));
    }
}
