/*
 * Each test sets its settings through fresh, sends totem pops for "Player", the own player at the
 * origin whose sounds play at 0, 64, 0, or for "Steve", whose sounds play at x 5, and reads the
 * StandInLog record by line prefix. lines keeps the record so several prefixes can be checked for
 * the same events, while take clears it, so counts after a take cover only later events. Ticks run
 * the timed parts: durations, removals and repeated draws. The client and CONFIG are static in
 * TestGame, so each test starts with fresh.
 */
package uorb.totem.pop.effects.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static uorb.totem.pop.effects.client.TestGame.color;
import static uorb.totem.pop.effects.client.TestGame.fresh;
import static uorb.totem.pop.effects.client.TestGame.lines;
import static uorb.totem.pop.effects.client.TestGame.pop;
import static uorb.totem.pop.effects.client.TestGame.take;
import static uorb.totem.pop.effects.client.TestGame.tick;

import java.util.List;

import net.minecraft.StandInLog;
import net.minecraft.class_5498;

import org.junit.jupiter.api.Test;

/** Each job from the pop packet to what the game shows, through the loader with the mixins applied. */
class PopEffectsTest {
    /**
     * The same id appears in the sound play line at the pop and in the positioned sound line after
     * the ticks.
     */
    private static final String THUNDER = "minecraft:entity.lightning_bolt.thunder";

    @Test
    void vanillaTotemIsReplacedInScopeAndKeptOutOfScope() throws InterruptedException {
        // Scope "own" gives Player the configured totem particles: five of them, one colour, scale
        // 2 and a lifetime of 7 ticks.
        fresh(c -> {
            c.effectScope = "own";
            c.vanillaParticleCount = 5;
            c.vanillaParticleColorCount = 1;
            c.vanillaParticleColor = 0x80406080;
            c.vanillaParticleScale = 2.0F;
            c.vanillaParticleDurationTicks = 7;
        });
        pop("Player");
        List<String> particles = lines("particle minecraft:totem_of_undying");
        assertEquals(5, particles.size());
        for (String particle : particles) {
            int argb = color(particle);
            assertEquals(0x80, argb >>> 24);
            // Alpha must match exactly, but each colour channel may differ from the configured
            // 0x40, 0x60 and 0x80 by up to 18.
            assertTrue(Math.abs((argb >> 16 & 0xFF) - 0x40) <= 18 && Math.abs((argb >> 8 & 0xFF) - 0x60) <= 18 && Math.abs((argb & 0xFF) - 0x80) <= 18, particle);
            assertTrue(particle.endsWith("scale 2.00 age 7"), particle);
        }
        // The vanilla sound and floating item stay, since only the particles are configured.
        assertEquals(1, lines("sound at 0.00 64.00 0.00 minecraft:item.totem.use").size());
        assertEquals(1, take("floating item minecraft:totem_of_undying").size());

        // Steve is out of the "own" scope, so he gets 30 totem particles instead of the configured
        // 5, and his sound plays at x 5.
        pop("Steve");
        assertEquals(30, lines("particle minecraft:totem_of_undying").size());
        assertEquals(1, take("sound at 5.00 64.00 0.00 minecraft:item.totem.use").size());

        // A packet read on the network thread is handled on the client thread, at its next tick.
        Thread network = new Thread(() -> pop("Player"));
        network.start();
        network.join();
        // Nothing is recorded yet after join, as the pop has been handed to the client thread and
        // not handled.
        assertEquals(List.of(), StandInLog.LINES);
        tick(1);
        // One tick handles it, giving the same five particles as the direct pop.
        assertEquals(5, lines("particle minecraft:totem_of_undying").size());
    }

    @Test
    void vanillaTogglesTurnOffParticlesSoundAndItem() {
        fresh(c -> {
            c.disableVanillaParticleAnimation = true;
            c.disableVanillaSound = true;
            c.disableVanillaAnimation = true;
        });
        pop("Player");
        // With all three toggles on, the pop leaves no line at all.
        assertEquals(List.of(), StandInLog.LINES);
    }

    @Test
    void lightningOnPop() {
        fresh(c -> {
            c.lightningOnPop = true;
            c.lightningDurationTicks = 3;
            c.lightningColor = 0x80FF0000;
            c.vanillaParticleCount = 1;
        });
        // The thunder plays and the bolt entity is added at the pop itself, before any tick.
        pop("Player");
        assertEquals(1, lines("sound play " + THUNDER).size());
        assertEquals(1, lines("entity add minecraft:lightning_bolt").size());
        assertEquals(21, take("particle minecraft:totem_of_undying").size());
        // After three ticks come the positioned thunder and three draws of the bolt, each in the
        // configured 0x80FF0000 with no jitter.
        tick(3);
        assertEquals(1, lines("sound at 0.00 64.00 0.00 " + THUNDER).size());
        List<String> drawn = take("lightning draw");
        assertEquals(3, drawn.size());
        assertEquals(0x80FF0000, color(drawn.get(0)));
        // The bolt is removed only on the tick after its 3-tick duration.
        tick(1);
        assertEquals(1, take("entity remove minecraft:lightning_bolt").size());

        // With the sound off the bolt is still drawn on each of the two ticks, but no line names
        // the thunder sound.
        fresh(c -> {
            c.lightningOnPop = true;
            c.lightningSound = false;
        });
        pop("Player");
        tick(2);
        assertEquals(2, lines("lightning draw").size());
        assertTrue(StandInLog.LINES.stream().noneMatch(line -> line.contains(THUNDER)));
    }

    @Test
    void fireworkOnPop() {
        // The explosion line carries the configured shape, colour, fade and trail, and twinkle
        // reads true although the test never sets it.
        fresh(c -> {
            c.fireworkOnPop = true;
            c.rocketShape = "star";
            c.rocketColor = 0xFF00FF00;
            c.rocketFadeColor = 0xFF0000FF;
            c.rocketTrail = false;
            c.rocketDurationTicks = 2;
        });
        pop("Player");
        assertEquals(1, lines("entity add minecraft:firework_rocket").size());
        assertEquals(List.of("firework explosion shape star colors [#FF00FF00] fades [#FF0000FF] trail false twinkle true"), lines("firework explosion"));
        assertEquals(1, lines("sound play minecraft:entity.firework_rocket.blast").size());
        assertEquals(30, take("particle minecraft:firework").size());
        // The launch sound comes after two ticks at y 65, one above the pop's y 64, and the rocket
        // goes on the third tick.
        tick(2);
        assertEquals(1, take("sound at 0.00 65.00 0.00 minecraft:entity.firework_rocket.launch").size());
        tick(1);
        assertEquals(1, take("entity remove minecraft:firework_rocket").size());
    }

    @Test
    void customParticlesInShapeWithBurstsAndOverrideColor() {
        // A ring of 8 particles at scale 2 has radius 1.6 about x 0, z 0, at height 64.8.
        fresh(c -> {
            c.enableParticleEffect = true;
            c.particleId = "minecraft:firework";
            c.particleShape = "ring";
            c.particleCount = 8;
            c.particleScale = 2.0F;
            c.particleDurationTicks = 8;
            c.particleColorOverride = true;
            c.particleOverrideColor = 0x8000FF00;
            c.vanillaParticleColorCount = 1;
        });
        pop("Player");
        List<String> ring = lines("particle minecraft:firework");
        assertEquals(8, ring.size());
        for (String particle : ring) {
            double x = TestGame.number(particle, "at", 0), y = TestGame.number(particle, "at", 1), z = TestGame.number(particle, "at", 2);
            assertEquals(1.6, Math.hypot(x, z), 0.01, particle);
            assertEquals(64.8, y, 0.01, particle);
            // The override colour is used as it is, with no jitter.
            assertEquals(0x8000FF00, color(particle));
        }
        // The override reaches only the configured particles; the vanilla ones keep their colour.
        assertTrue(take("particle minecraft:totem_of_undying").stream().allMatch(particle -> color(particle) >>> 24 == 0xFF));
        // Ten ticks, past the 8-tick duration, still record two further firework particles.
        tick(10);
        assertEquals(2, take("particle minecraft:firework").size());
    }

    @Test
    void customSoundStopsAfterItsDuration() {
        fresh(c -> {
            c.enableSoundEffect = true;
            c.soundVolume = 0.5F;
            c.soundPitch = 1.5F;
            c.soundDurationTicks = 3;
        });
        pop("Player");
        // Volume 0.5F and pitch 1.5F show with two decimals in the play line.
        assertEquals(List.of("sound play minecraft:entity.player.levelup volume 0.50 pitch 1.50"), take("sound play"));
        tick(3);
        // No stop after three ticks; the stop comes on the fourth, the tick after the duration
        // runs out.
        assertEquals(List.of(), take("sound stop"));
        tick(1);
        assertEquals(List.of("sound stop minecraft:entity.player.levelup"), take("sound stop"));
    }

    @Test
    void actionbarShowsTheMessageWithItsCounterForItsDuration() {
        fresh(c -> {
            c.enableActionbar = true;
            // Both $player and ${player} become the name and "&a" becomes "§a"; with the counter
            // on, the second pop adds " x2".
            c.actionbarText = "&a$player popped ${player}";
            c.actionbarDurationSeconds = 1;
            c.actionbarCounter = true;
        });
        pop("Player");
        pop("Player");
        assertEquals(List.of("actionbar \"§aPlayer popped Player\" color none", "actionbar \"§aPlayer popped Player x2\" color none"), take("actionbar"));
        // A duration of one second shows the message on 20 of the 21 ticks, each time still with "
        // x2".
        tick(21);
        List<String> shown = take("actionbar");
        assertEquals(20, shown.size());
        assertTrue(shown.stream().allMatch(line -> line.endsWith("x2\" color none")));
    }

    @Test
    void resetKeyClearsTheCountsAndTheMessage() {
        var client = fresh(c -> {
            c.enableActionbar = true;
            c.actionbarCounter = true;
            c.actionbarCounterScope = "general";
        });
        pop("Player");
        pop("Player");
        // Without a configured text the message reads "Player popped!"; the second pop shows the
        // counter.
        assertEquals("actionbar \"Player popped! x2\" color none", take("actionbar").get(1));
        // The key press and one tick leave the message gone, and the next pop starts again without
        // a counter.
        client.pressKey(75);
        tick(1);
        assertEquals(List.of(), take("actionbar"));
        pop("Player");
        assertEquals(List.of("actionbar \"Player popped!\" color none"), take("actionbar"));
    }

    @Test
    void effectScopeAndOwnEffectsHiddenInFirstPerson() {
        // Scope "others" adds the bolt for Steve but not for the own player.
        fresh(c -> {
            c.effectScope = "others";
            c.lightningOnPop = true;
        });
        pop("Player");
        assertEquals(List.of(), take("entity add minecraft:lightning_bolt"));
        pop("Steve");
        assertEquals(1, take("entity add minecraft:lightning_bolt").size());

        // In first person with hiding on, none of Player's entities, custom particles or totem
        // particles appear.
        var client = fresh(c -> {
            c.hideOwnParticlesInFirstPerson = true;
            c.lightningOnPop = true;
            c.fireworkOnPop = true;
            c.enableParticleEffect = true;
            c.particleId = "minecraft:firework";
            c.enableSoundEffect = true;
            c.enableActionbar = true;
        });
        pop("Player");
        tick(5);
        assertEquals(List.of(), lines("entity add"));
        assertEquals(List.of(), lines("particle minecraft:firework"));
        assertEquals(List.of(), lines("particle minecraft:totem_of_undying"));
        // The thunder and the custom sound stay; the blast sound belongs to the hidden rocket.
        assertEquals(2, lines("sound play").size());
        // The message is recorded six times over the pop and five ticks.
        assertEquals(6, take("actionbar").size());
        pop("Steve");
        tick(5);
        // Steve is not hidden, so his pop with these settings gives 50 totem particles over the
        // same span.
        assertEquals(50, take("particle minecraft:totem_of_undying").size());

        // Outside first person the own pop shows as Steve's does: two entities, the bolt and the
        // rocket, and 50 totem particles.
        client.field_1690.perspective = class_5498.THIRD_PERSON_BACK;
        pop("Player");
        tick(5);
        assertEquals(2, lines("entity add").size());
        assertEquals(50, lines("particle minecraft:totem_of_undying").size());
    }
}
