/*
 * Produces client-side visual, sound and action-bar reactions when an entity pops a totem. The
 * public handlers handleTotemPop and handleVanillaTotemStatus check scope, pick a fresh per-pop
 * color, then spawn lightning, fireworks, particle shapes, sounds and an action-bar message as
 * SimpleConfig allows. Effects that must outlast the call are queued in particleBursts,
 * timedEffects and timedSounds. The END_CLIENT_TICK handler registered in onInitializeClient
 * counts each entry down once per tick and removes or stops it when it expires. The action-bar
 * fields are shared: the pop handler sets them, and the tick handler redisplays the message and
 * counts it down.
 */
package uorb.totem.pop.effects.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1671;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import net.minecraft.class_5250;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import net.minecraft.class_9283;
import net.minecraft.class_9284;
import net.minecraft.class_9334;
import net.minecraft.class_9381;

@Environment(EnvType.CLIENT)
public class TotemPopEffectsClientSimple implements ClientModInitializer {
    /**
     * Relative path, so it resolves against the process working directory; onInitializeClient
     * reads it.
     */
    public static final String CONFIG_PATH = "config/totem-pop-effects-simple.json";
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Holds an override color only during one spawnConfiguredParticle call on the current thread;
     * at any other time it is null, which getParticleOverrideColor reports as no override.
     */
    private static final ThreadLocal<Integer> PARTICLE_OVERRIDE_COLOR = new ThreadLocal<>();

    /**
     * Chosen once per pop by refreshActivationRainbowColor. getRainbowColor returns it whenever
     * rainbow is on but rainbowGradient is off, so every effect of one pop shares it. It stays
     * opaque white until the first pop.
     */
    private static volatile int activationRainbowColor = 0xFFFFFFFF;

    /**
     * Gson serializes the public fields by name, so renaming one makes existing files fall back to
     * that field's default.
     */
    @Environment(EnvType.CLIENT)
    public static class SimpleConfig {
        // Feature toggles
        public boolean disableVanillaParticleAnimation = false;
        public boolean disableVanillaAnimation = false;
        public boolean disableVanillaSound = false;
        /**
         * Applies only when the entity is field_1724 and method_31044().method_31034() on
         * field_1690 is true; see hideOwnParticles.
         */
        public boolean hideOwnParticlesInFirstPerson = false;
        public boolean lightningOnPop = false;
        public boolean fireworkOnPop = false;
        /**
         * Consulted only when fireworkOnPop is on and rocketFlashOnly is off.
         */
        public boolean rocketBlast = true;
        public boolean enableParticleEffect = false;
        public boolean particleColorOverride = false;
        /**
         * ARGB; used only when particleColorOverride is true, and replaced by a rainbow color when
         * particleRainbow is also on.
         */
        public int particleOverrideColor = 0xFFFFFFFF;
        public boolean particleRainbow = false;
        public boolean vanillaRainbow = false;
        public boolean lightningRainbow = false;
        public boolean rocketRainbow = false;
        /**
         * Switches rainbows from one fixed color per pop to a clock-driven hue plus a per-call
         * offset.
         */
        public boolean rainbowGradient = false;
        /**
         * Multiplies the hue cycle: at 1.0 the hue sweeps the full circle once per 100 seconds, at
         * 2.0 twice.
         */
        public float rainbowSpeed = 1.0F;
        /**
         * Becomes the alpha of rainbow colors as round(value * 255), clamped to 0..255, so 0.5
         * gives 128.
         */
        public float rainbowOpacity = 1.0F;
        public boolean enableSoundEffect = false;
        public boolean enableActionbar = false;
        public boolean actionbarRainbow = false;

        public boolean actionbarCounter = false;
        /**
         * "general" keeps a running count per entity UUID until reset; any other value counts only
         * repeat pops by the same entity while its message is still showing.
         */
        public String actionbarCounterScope = "duration";

        // Particle settings
        public String particleId = "minecraft:totem_of_undying";
        /**
         * The shape spawned at the pop uses this full count; each follow-up burst uses count / 8,
         * at least 1.
         */
        public int particleCount = 30;
        /**
         * Multiplies offsets and velocities about the shape center; values below 0.05 are raised
         * to 0.05.
         */
        public float particleScale = 1.0F;
        /**
         * Follow-up bursts fire when the remaining ticks divide by 4, so 40 gives ten bursts.
         */
        public int particleDurationTicks = 40;
        public int vanillaParticleColor = 0xFF79C84B;
        public int vanillaParticleColor2 = 0xFFD7E84A;
        public int vanillaParticleColor3 = 0xFFFFFFFF;
        public int vanillaParticleColor4 = 0xFFFFFFFF;
        public int vanillaParticleColor5 = 0xFFFFFFFF;
        /**
         * Number of the five color fields chosen from at random, clamped to 1..5; 2 uses only the
         * first two.
         */
        public int vanillaParticleColorCount = 2;
        public int vanillaParticleCount = 30;
        public float vanillaParticleScale = 1.0F;
        public int vanillaParticleDurationTicks = 40;

        // Sound settings
        public String soundId = "minecraft:entity.player.levelup";
        public float soundVolume = 1.0F;
        public float soundPitch = 1.0F;
        /**
         * Ticks before the sound is stopped; values below 1 count as 1.
         */
        public int soundDurationTicks = 20;

        // Actionbar text
        public String actionbarText = "${player} popped!";
        /**
         * Trimmed and lowercased before matching. "none" disables the shape, and an unknown name
         * puts every particle at the center.
         */
        public String particleShape = "circle";
        /**
         * Matched lowercased against all, own and others; any other value leaves every entity out
         * of scope.
         */
        public String effectScope = "all";
        public String actionbarScope = "all";
        /**
         * Radius in blocks from field_1724. A negative value becomes 0, so only an entity at
         * exactly that position passes.
         */
        public int actionbarDistanceBlocks = 1000;
        public boolean lightningSound = true;
        public int lightningColor = -1;
        public boolean rocketSound = true;
        /**
         * When on, a single colored flash particle replaces the rocket entity, its sound and the
         * spark particles.
         */
        public boolean rocketFlashOnly = false;
        /**
         * Multiplied by 20 to give ticks; values below 1 count as 1.
         */
        public int actionbarDurationSeconds = 3;

        // Firework config
        public String rocketShape = "BURST";
        public int rocketColor = 0xFFFF0000; // ARGB format
        public int rocketFadeColor = 0xFFFFFF00; // ARGB format
        public int rocketFlashColor = 0xFFFFFFFF;
        public boolean rocketTrail = true;
        public boolean rocketTwinkle = true;

        // Duration settings
        public int lightningDurationTicks = 20; // ticks to keep lightning
        /**
         * Ticks before method_31472 is called on the spawned rocket; values below 1 count as 1.
         */
        public int rocketDurationTicks = 20;

        public SimpleConfig() {}

        /**
         * A missing file returns defaults without creating one.
         */
        public static SimpleConfig load(String path) {
            File f = new File(path);
            if (!f.exists()) return new SimpleConfig();
            try (FileReader r = new FileReader(f)) {
                // A read or parse failure, or an empty file, yields all defaults. Fields missing
                // from the file keep their initializer values, since Gson builds through the no-arg
                // constructor.
                return Objects.requireNonNullElseGet(GSON.fromJson(r, SimpleConfig.class), SimpleConfig::new);
            } catch (Exception e) {
                return new SimpleConfig();
            }
        }

        public static SimpleConfig defaults() {
            return new SimpleConfig();
        }

        /**
         * Creates the parent directories, then overwrites the file with pretty-printed JSON. Any
         * exception is caught and dropped, so the caller gets no sign of failure.
         */
        public void save(String path) {
            File f = new File(path);
            try {
                f.getParentFile().mkdirs();
                try (FileWriter w = new FileWriter(f)) {
                    GSON.toJson(this, w);
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Replaced wholesale by onInitializeClient. Several methods copy it into a local first, so one
     * call sees a single instance.
     */
    public static SimpleConfig CONFIG = new SimpleConfig();

    /**
     * Remaining ticks for which the tick handler re-sends actionbarMessage; zero stops it. The
     * duration counter also reads it to tell whether a message is still visible.
     */
    private static int actionbarTicks = 0;
    private static String actionbarMessage = null;
    private static UUID actionbarEntityId = null;
    private static int actionbarPopCount = 0;

    /**
     * Per-UUID totals for the "general" counter scope; it grows until resetActionbarCounter clears
     * it.
     */
    private static final Map<UUID, Integer> actionbarPopCounts = new HashMap<>();

    private static class_304 resetActionbarCounterKey;

    /**
     * The entity whose position anchors follow-up particle shapes, and the ticks left before they
     * stop.
     */
    @Environment(EnvType.CLIENT)
    private record ParticleBurst(class_1297 entity, int ticksLeft) {}
    /**
     * Records are immutable, so the tick handler counts down by replacing each entry at its index
     * with a copy one tick lower.
     */
    private static final List<ParticleBurst> particleBursts = new ArrayList<>();

    /**
     * A locally spawned lightning or rocket entity; method_31472 is called on it once its ticks
     * run out.
     */
    @Environment(EnvType.CLIENT)
    private record TimedEffect(class_1297 entity, int ticksLeft) {}
    private static final List<TimedEffect> timedEffects = new ArrayList<>();

    @Environment(EnvType.CLIENT)
    private record TimedSound(class_1113 sound, int ticksLeft) {}
    private static final List<TimedSound> timedSounds = new ArrayList<>();

    @Override
    public void onInitializeClient() {
        // Until this runs, CONFIG holds in-code defaults.
        CONFIG = SimpleConfig.load(CONFIG_PATH);

        // Register keybind (K key) for resetting the actionbar counter.
        resetActionbarCounterKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.totem-pop-effects.reset_counter",
            class_3675.class_307.field_1668,
            75,
            class_304.class_11900.field_62556
        ));

        // Runs at the end of every client tick, in this order: reset key, particle bursts, action
        // bar, timed entities, timed sounds.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Check for reset key press.
            if (resetActionbarCounterKey.method_1436()) {
                resetActionbarCounter();
            }

            // Maintain particle bursts: spawn bursts over time while active.
            Iterator<ParticleBurst> it = particleBursts.iterator();
            while (it.hasNext()) {
                var pb = it.next();
                // An entry is dropped without spawning when method_31481 is true for its entity,
                // its ticks are used up, or field_1687 is null.
                if (pb.entity().method_31481() || pb.ticksLeft() <= 0 || client.field_1687 == null) {
                    it.remove();
                    continue;
                }
                // Every 4 ticks spawn a small configured shape centered on the entity.
                if (pb.ticksLeft() % 4 == 0 && CONFIG.enableParticleEffect && !hideOwnParticles(pb.entity())) {
                    try {
                        class_2960 pid = class_2960.method_12829(CONFIG.particleId);
                        if (pid != null) {
                            // Example: particleCount 30 gives 3 particles per burst. Over 40
                            // ticks, bursts fire at 40, 36, ... 4 ticks remaining, ten in all.
                            spawnConfiguredShape(client.field_1687, pb.entity(), pid, CONFIG.particleShape, Math.max(1, CONFIG.particleCount / 8));
                        }
                    } catch (Exception e) {
                        // ignore bad particle ids
                    }
                }
                // decrement remaining ticks
                particleBursts.set(particleBursts.indexOf(pb), new ParticleBurst(pb.entity(), pb.ticksLeft() - 1));
            }

            // Show actionbar every tick while timer active
            if (actionbarTicks > 0 && client.field_1724 != null && actionbarMessage != null) {
                class_5250 component = class_2561.method_43470(actionbarMessage);
                if (CONFIG.actionbarRainbow) {
                    // With gradient on, the offset follows the remaining ticks, so a 60-tick
                    // message starts at offset 0.6 and its hue shifts as it counts down.
                    int color = getRainbowColor(0xFFFFFFFF, true, CONFIG.rainbowGradient ? actionbarTicks / 100f : 0f);
                    // Only the RGB bits are passed; the alpha from getRainbowColor is dropped.
                    component = component.method_54663(color & 0x00FFFFFF);
                }
                // Sent again on every tick while the counter is positive, so a gradient rainbow
                // can change color from tick to tick.
                client.field_1724.method_7353(component, true);
                actionbarTicks--;
            }

            // Handle timed effects (lightning, fireworks)
            Iterator<TimedEffect> effectIt = timedEffects.iterator();
            while (effectIt.hasNext()) {
                var te = effectIt.next();
                // An entry that is expired or flagged by method_31481 still gets method_31472
                // called on its entity before it leaves the list.
                if (te.entity().method_31481() || te.ticksLeft() <= 0) {
                    te.entity().method_31472();
                    effectIt.remove();
                } else {
                    timedEffects.set(timedEffects.indexOf(te), new TimedEffect(te.entity(), te.ticksLeft() - 1));
                }
            }

            Iterator<TimedSound> soundIt = timedSounds.iterator();
            while (soundIt.hasNext()) {
                var ts = soundIt.next();
                // Sounds have no early-exit check, so each entry runs its full tick count before
                // the sound manager stops it.
                if (ts.ticksLeft() <= 0) {
                    client.method_1483().method_4870(ts.sound());
                    soundIt.remove();
                } else {
                    timedSounds.set(timedSounds.indexOf(ts), new TimedSound(ts.sound(), ts.ticksLeft() - 1));
                }
            }
        });
    }

    /**
     * Accepts any object but spawns only for a class_2394; anything else, or a null world, does
     * nothing. It never sets the override color.
     */
    public static void spawnParticle(class_638 world, Object particleType, double x, double y, double z, double vx, double vy, double vz) {
        if (world == null) return;
        if (particleType instanceof class_2394 opts) {
            world.method_8406(opts, x, y, z, vx, vy, vz);
        }
    }

    /**
     * Public form with offset 0, so a gradient rainbow uses only the current time.
     */
    public static void spawnConfiguredParticle(class_638 world, class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        spawnConfiguredParticle(world, particle, x, y, z, vx, vy, vz, 0f);
    }

    /**
     * The thread-local is set before method_8406 and cleared in finally, so the override covers
     * exactly this spawn even if the call throws. With particleColorOverride off, nothing is set
     * and readers see null.
     */
    private static void spawnConfiguredParticle(class_638 world, class_2394 particle, double x, double y, double z, double vx, double vy, double vz, float rainbowOffset) {
        if (world == null || particle == null) return;
        if (CONFIG != null && CONFIG.particleColorOverride) {
            PARTICLE_OVERRIDE_COLOR.set(getRainbowColor(CONFIG.particleOverrideColor, CONFIG.particleRainbow, rainbowOffset));
        }
        try {
            world.method_8406(particle, x, y, z, vx, vy, vz);
        } finally {
            PARTICLE_OVERRIDE_COLOR.remove();
        }
    }

    /**
     * Returns non-null only while a spawnConfiguredParticle call with the override on is inside
     * method_8406 on this thread.
     */
    public static Integer getParticleOverrideColor() {
        return PARTICLE_OVERRIDE_COLOR.get();
    }

    /**
     * Places particleCount particles along the chosen shape around the entity. Each spawns through
     * spawnConfiguredParticle with t as its rainbow offset, so gradient colors vary along the
     * shape. It returns early on null input, a non-positive count, an id that
     * class_7923.field_41180 does not resolve, or shape none.
     */
    private static void spawnConfiguredShape(class_638 world, class_1297 entity, class_2960 particleId, String shape, int particleCount) {
        if (world == null || entity == null || particleId == null || particleCount <= 0) return;
        Object particleType = class_7923.field_41180.method_63535(particleId);
        if (particleType == null) return;
        // The center sits 0.8 above the entity's position on the cy axis.
        double cx = entity.method_23317(), cy = entity.method_23318() + 0.8, cz = entity.method_23321();
        String normalizedShape = shape == null ? "none" : shape.trim().toLowerCase();
        if ("none".equals(normalizedShape)) return;
        double scale = Math.max(0.05D, CONFIG.particleScale);
        for (int i = 0; i < particleCount; i++) {
            // angle spreads points evenly around a full turn, and t runs from 0 to 1 inclusive.
            // With 30 particles, i = 15 gives angle π and t = 15/29 ≈ 0.517. A lone particle gets
            // t = 0 because the divisor is clamped to 1.
            double angle = 2 * Math.PI * i / particleCount;
            double t = (double) i / Math.max(1, particleCount - 1);
            // Default motion is a slight 0.04 on vy; only vanilla sets all three velocities.
            double x, y, z, vx = 0, vy = 0.04, vz = 0;
            switch (normalizedShape) {
                case "vanilla":
                    // vanilla ignores i and scatters each particle at random, with a spread of 0.2
                    // to 0.5 and random upward drift.
                    double spread = 0.2 + world.method_8409().method_43058() * 0.3;
                    x = cx + (world.method_8409().method_43058() - 0.5) * spread;
                    y = cy + world.method_8409().method_43058() * 0.4;
                    z = cz + (world.method_8409().method_43058() - 0.5) * spread;
                    vx = (world.method_8409().method_43058() - 0.5) * 0.08;
                    vy = 0.08 + world.method_8409().method_43058() * 0.08;
                    vz = (world.method_8409().method_43058() - 0.5) * 0.08;
                    break;
                case "single":
                    x = cx; y = cy; z = cz;
                    break;
                case "circle":
                    // Alternate particles sit 0.15 higher, giving a zigzag edge to the 0.8-radius
                    // circle.
                    x = cx + Math.cos(angle) * 0.8; y = cy + 0.15 * (i % 2); z = cz + Math.sin(angle) * 0.8;
                    break;
                case "ring":
                    x = cx + Math.cos(angle) * 0.8; y = cy; z = cz + Math.sin(angle) * 0.8;
                    break;
                case "sphere":
                    // lat runs from 0 to π while lon goes once around, so points sweep pole to
                    // pole over a 1.1-radius sphere.
                    double lat = Math.PI * i / Math.max(1, particleCount - 1);
                    double lon = angle;
                    x = cx + Math.sin(lat) * Math.cos(lon) * 1.1;
                    y = cy + Math.cos(lat) * 1.1;
                    z = cz + Math.sin(lat) * Math.sin(lon) * 1.1;
                    break;
                case "cone":
                    // The radius grows with height, from 0 at cy - 0.7 to 0.8 at cy + 1.1.
                    double h = t * 1.8; double r = t * 0.8;
                    x = cx + Math.cos(angle) * r; y = cy - 0.7 + h; z = cz + Math.sin(angle) * r;
                    break;
                case "spiral":
                    // Three turns (6π) while the radius widens from 0.15 to 1.05 and the height
                    // climbs 1.8 from cy - 0.8.
                    double sr = 0.15 + t * 0.9; double st = t * Math.PI * 6;
                    x = cx + Math.cos(st) * sr; y = cy - 0.8 + t * 1.8; z = cz + Math.sin(st) * sr;
                    break;
                case "helix":
                    // Four turns at a fixed 0.65 radius over the same 1.8 height.
                    double ht = t * Math.PI * 8; x = cx + Math.cos(ht) * 0.65; y = cy - 0.8 + t * 1.8; z = cz + Math.sin(ht) * 0.65;
                    break;
                case "wave":
                    // Spans 2 blocks along x, with two sine periods of amplitude 0.45 in y and one
                    // cosine period of 0.25 in z.
                    x = cx - 1.0 + t * 2.0; y = cy + Math.sin(t * Math.PI * 4) * 0.45; z = cz + Math.cos(t * Math.PI * 2) * 0.25;
                    break;
                case "star":
                    // Even indices sit at radius 1.0 and odd ones at 0.4, so 10 particles make
                    // five points.
                    double starR = (i % 2 == 0) ? 1.0 : 0.4; x = cx + Math.cos(angle) * starR; y = cy; z = cz + Math.sin(angle) * starR;
                    break;
                case "heart":
                    // The well-known parametric heart curve, scaled by 0.08 and drawn in the x–y
                    // plane with z fixed. At t = 0 the point is 0.4 above center, from (13 - 5 - 2
                    // - 1) × 0.08.
                    double hang = t * Math.PI * 2; double hs = 0.08; x = cx + 16 * Math.pow(Math.sin(hang), 3) * hs;
                    y = cy + (13 * Math.cos(hang) - 5 * Math.cos(2 * hang) - 2 * Math.cos(3 * hang) - Math.cos(4 * hang)) * hs;
                    z = cz;
                    break;
                case "fountain":
                    // The radius widens to 0.9 while the height follows a half sine, peaking 2.0
                    // above cy - 0.7 at t = 0.5.
                    double fr = t * 0.9; x = cx + Math.cos(angle) * fr; y = cy - 0.7 + Math.sin(t * Math.PI) * 2.0; z = cz + Math.sin(angle) * fr;
                    break;
                default:
                    x = cx; y = cy; z = cz;
            }
            // Offsets from the center are multiplied by scale; scale 2 moves a circle point from
            // 0.8 to 1.6 out. Velocities are scaled the same way.
            x = cx + (x - cx) * scale;
            y = cy + (y - cy) * scale;
            z = cz + (z - cz) * scale;
            // A registry entry that is not a class_2394 becomes null, which
            // spawnConfiguredParticle ignores.
            spawnConfiguredParticle(world, particleType instanceof class_2394 p ? p : null, x, y, z, vx * scale, vy * scale, vz * scale, (float) t);
        }
    }

    public static boolean isEffectInScope(class_1297 entity) {
        // The value is not trimmed, so one with spaces matches no scope and the method returns
        // false.
        String scope = CONFIG.effectScope == null ? "all" : CONFIG.effectScope.toLowerCase();
        boolean own = entity == class_310.method_1551().field_1724;
        return "all".equals(scope) || ("own".equals(scope) && own) || ("others".equals(scope) && !own);
    }

    public static boolean isActionbarInScope(class_1297 entity) {
        String scope = CONFIG.actionbarScope == null ? "all" : CONFIG.actionbarScope.toLowerCase();
        boolean own = entity == class_310.method_1551().field_1724;
        boolean scopeMatches = "all".equals(scope) || ("own".equals(scope) && own) || ("others".equals(scope) && !own);
        double maxDistance = Math.max(0, CONFIG.actionbarDistanceBlocks);
        class_310 client = class_310.method_1551();
        // Compares method_5858 against the squared limit, so the default 1000 blocks becomes
        // 1,000,000. With no field_1724, nothing counts as in range.
        boolean inRange = client.field_1724 != null && entity.method_5858(client.field_1724) <= maxDistance * maxDistance;
        return scopeMatches && inRange;
    }

    /**
     * True only when the entity is field_1724, the option is on, and method_31044().method_31034()
     * on field_1690 is true.
     */
    private static boolean hideOwnParticles(class_1297 entity) {
        return entity == class_310.method_1551().field_1724
            && CONFIG.hideOwnParticlesInFirstPerson
            && class_310.method_1551().field_1690.method_31044().method_31034();
    }

    public static boolean shouldSuppressVanillaParticles(class_1297 entity) {
        return CONFIG.disableVanillaParticleAnimation || hideOwnParticles(entity);
    }

    /**
     * After the scope check, emits three pieces, each behind its own switch:
     * class_2398.field_11220 particles through field_1713, the class_3417.field_14931 sound at the
     * entity, and method_3189 with a field_8288 stack, the last only for field_1724.
     */
    public static void handleVanillaTotemStatus(class_1297 entity) {
        if (CONFIG == null || !isEffectInScope(entity)) return;
        class_310 mc = class_310.method_1551();
        // Done first, so any rainbow lookup from here on uses a color new to this pop.
        refreshActivationRainbowColor();

        if (!shouldSuppressVanillaParticles(entity)) {
            // At least one particle is emitted even when the count is zero or negative.
            mc.field_1713.method_3051(entity, class_2398.field_11220, Math.max(1, CONFIG.vanillaParticleCount));
        }
        if (!CONFIG.disableVanillaSound) {
            mc.field_1687.method_8486(entity.method_23317(), entity.method_23318(), entity.method_23321(),
                    class_3417.field_14931, entity.method_5634(), 1.0f, 1.0f, false);
        }
        if (!CONFIG.disableVanillaAnimation && entity == mc.field_1724) {
            mc.field_1773.method_3189(new class_1799(class_1802.field_8288));
        }
    }

    /**
     * Spawned into the client world and tracked in timedEffects, so the tick handler calls
     * method_31472 on it after lightningDurationTicks (at least 1).
     */
    private static void spawnLightning(class_638 world, class_1297 entity) {
        class_1538 lightning = new class_1538(class_1299.field_6112, world);
        lightning.method_24203(entity.method_23317(), entity.method_23318(), entity.method_23321());
        lightning.method_29498(true);
        world.method_53875(lightning);
        timedEffects.add(new TimedEffect(lightning, Math.max(1, CONFIG.lightningDurationTicks)));
    }

    /**
     * Puts a one-explosion class_9284 on a field_8639 stack, spawns a class_1671 one block above
     * the entity, triggers it and tracks it for removal.
     */
    private static void spawnFirework(class_638 world, class_1297 entity) {
        class_9283.class_1782 shape;
        try {
            // Matched by the shape's name (method_15434), ignoring case; an unknown or null name
            // falls back to field_7970.
            shape = Arrays.stream(class_9283.class_1782.values()).filter(s -> s.method_15434().equalsIgnoreCase(CONFIG.rocketShape)).findFirst().orElse(class_9283.class_1782.field_7970);
        } catch (Exception ignored) {
            shape = class_9283.class_1782.field_7970;
        }
        class_9283 explosion = new class_9283(
            shape,
            new IntArrayList(new int[]{getRainbowColor(CONFIG.rocketColor, CONFIG.rocketRainbow)}),
            new IntArrayList(new int[]{getRainbowColor(CONFIG.rocketFadeColor, CONFIG.rocketRainbow)}),
            CONFIG.rocketTrail,
            CONFIG.rocketTwinkle
        );
        class_1799 stack = new class_1799(class_1802.field_8639);
        stack.method_57379(class_9334.field_49616, new class_9284(1, List.of(explosion)));
        class_1671 firework = new class_1671(world, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), stack);
        world.method_53875(firework);
        // Entity status 17 triggers the firework explosion
        firework.method_5711((byte) 17);
        timedEffects.add(new TimedEffect(firework, Math.max(1, CONFIG.rocketDurationTicks)));
    }

    /**
     * Starts the sound at once and queues it, so the tick handler stops it after
     * soundDurationTicks (at least 1). method_4757 is given pitch before volume.
     */
    public static void playTimedSound(class_310 client, class_3414 sound, float volume, float pitch) {
        class_1113 instance = class_1109.method_4757(sound, pitch, volume);
        client.method_1483().method_4873(instance);
        timedSounds.add(new TimedSound(instance, Math.max(1, CONFIG.soundDurationTicks)));
    }

    /**
     * Returns early without field_1724 or field_1687, or when the entity is out of effect scope.
     * The color is refreshed once up front, so all non-gradient rainbow effects of this pop match.
     * hideParticles is computed once and gates lightning, rockets and custom particles alike.
     */
    public static void handleTotemPop(class_1297 entity) {
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1724 == null || mc.field_1687 == null) return;
        if (CONFIG == null || !isEffectInScope(entity)) return;
        class_638 world = mc.field_1687;
        boolean hideParticles = hideOwnParticles(entity);
        refreshActivationRainbowColor();

        // Lightning effect
        if (CONFIG.lightningOnPop) {
            // Play lightning sound for client-side entity
            try {
                var id = class_2960.method_12829("minecraft:entity.lightning_bolt.thunder");
                // The thunder sound follows lightningSound whether or not the bolt itself is
                // hidden.
                if (CONFIG.lightningSound && id != null) {
                    var se = class_7923.field_41172.method_63535(id);
                    if (se != null) {
                        playTimedSound(mc, se, 1.0f, 1.0f);
                    }
                }
            } catch (Exception ignored) {}

            if (!hideParticles) spawnLightning(world, entity);

            // Spawn totem particles on client for visual effect
            for (int i = 0; i < 20; i++) {
                // The break condition never changes inside the loop, so either all 20 particles
                // spawn or none do.
                if (hideParticles || CONFIG.disableVanillaParticleAnimation) break;
                double dx = (world.method_8409().method_43058() - 0.5) * 0.6;
                double dy = world.method_8409().method_43058() * 0.6;
                double dz = (world.method_8409().method_43058() - 0.5) * 0.6;
                spawnParticle(world, class_2398.field_11220, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), dx, dy, dz);
            }
        }

        // Firework rocket effect
        if (CONFIG.fireworkOnPop) {
            // rocketFlashOnly wins: with it on, there is no rocket entity, rocket sound or sparks,
            // even when rocketBlast is true.
            if (!hideParticles && CONFIG.rocketFlashOnly) {
                world.method_8406(class_9381.method_58256(
                    class_2398.field_17909,
                    getRainbowColor(CONFIG.rocketFlashColor, CONFIG.rocketRainbow)
                ), entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), 0.0, 0.0, 0.0);
            } else if (!hideParticles && CONFIG.rocketBlast) {
                spawnFirework(world, entity);
                if (CONFIG.rocketSound) {
                    playTimedSound(mc, class_3417.field_14917, 1.0f, 1.0f);
                }
            }

            // Spawn firework particles on client
            for (int i = 0; i < 30; i++) {
                // Sparks follow the same conditions as the rocket branch, checked on the first
                // pass.
                if (hideParticles || CONFIG.rocketFlashOnly || !CONFIG.rocketBlast) break;
                double dx = (world.method_8409().method_43058() - 0.5) * 1.5;
                double dy = (world.method_8409().method_43058() - 0.5) * 1.5 + 0.5;
                double dz = (world.method_8409().method_43058() - 0.5) * 1.5;
                spawnParticle(world, class_2398.field_11248, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), dx, dy, dz);
            }
        }

        if (CONFIG.enableParticleEffect && !hideParticles) {
            try {
                class_2960 pid = class_2960.method_12829(CONFIG.particleId);
                // Shape none is rejected here too, so no follow-up ParticleBurst is queued for it.
                if (pid != null && !"none".equalsIgnoreCase(CONFIG.particleShape)) {
                    spawnConfiguredShape(world, entity, pid, CONFIG.particleShape, CONFIG.particleCount);
                    particleBursts.add(new ParticleBurst(entity, Math.max(1, CONFIG.particleDurationTicks)));
                }
            } catch (Exception ignored) {}
        }

        // Play sound if configured
        try {
            if (CONFIG.enableSoundEffect) {
                var id = class_2960.method_12829(CONFIG.soundId);
                if (id != null) {
                    var se = class_7923.field_41172.method_63535(id);
                    if (se != null) {
                        playTimedSound(mc, se, CONFIG.soundVolume, CONFIG.soundPitch);
                    }
                }
            }
        } catch (Exception ignored) {}

        // Show actionbar with player name
        if (CONFIG.enableActionbar && isActionbarInScope(entity)) {
            try {
                // & becomes the section sign so config text can carry formatting codes; both
                // ${player} and $player are replaced.
                String template = CONFIG.actionbarText == null ? "${player} popped!" : CONFIG.actionbarText.replace('&', '§');
                String playerName = entity.method_5477().getString();
                String msg = template.replace("${player}", playerName).replace("$player", playerName);

                // Counter off gives a count of 1, so no suffix. "general" uses the running
                // per-UUID total. Otherwise a repeat pop by the same UUID, while its message still
                // has ticks left, adds one; another entity or an expired message restarts at 1.
                if (!CONFIG.actionbarCounter) {
                    actionbarEntityId = entity.method_5667();
                    actionbarPopCount = 1;
                } else if ("general".equalsIgnoreCase(CONFIG.actionbarCounterScope)) {
                    actionbarPopCount = actionbarPopCounts.merge(entity.method_5667(), 1, Integer::sum);
                    actionbarEntityId = entity.method_5667();
                } else {
                    if (actionbarTicks > 0 && entity.method_5667().equals(actionbarEntityId)) {
                        actionbarPopCount++;
                    } else {
                        actionbarEntityId = entity.method_5667();
                        actionbarPopCount = 1;
                    }
                }

                // Example: a third counted pop appends " x3" to the text; a count of 1 shows the
                // text alone.
                actionbarMessage = CONFIG.actionbarCounter && actionbarPopCount > 1
                        ? msg + " x" + actionbarPopCount
                        : msg;
                actionbarTicks = Math.max(1, CONFIG.actionbarDurationSeconds) * 20; // default 3 seconds
                // Shown at once, then kept up by the tick handler. This first send is uncolored
                // even when actionbarRainbow is on.
                mc.field_1724.method_7353(class_2561.method_30163(actionbarMessage), true);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Picks one of the first vanillaParticleColorCount colors at random, jitters each RGB channel
     * and keeps the picked color's alpha. vanillaRainbow may then replace the result. Returns
     * 0xFFFFFF when CONFIG is null.
     */
    public static int getVanillaParticleColor() {
        SimpleConfig config = CONFIG;
        if (config == null) return 0xFFFFFF;
        int colorCount = Math.max(1, Math.min(5, config.vanillaParticleColorCount));
        int color = switch (ThreadLocalRandom.current().nextInt(colorCount)) {
            case 1 -> config.vanillaParticleColor2;
            case 2 -> config.vanillaParticleColor3;
            case 3 -> config.vanillaParticleColor4;
            case 4 -> config.vanillaParticleColor5;
            default -> config.vanillaParticleColor;
        };
        int variation = 18;
        // Each channel moves by a random amount in -18..18 and is clamped to 0..255; red 0x79
        // (121) lands in 103..139.
        int red = clampColorChannel(((color >> 16) & 0xFF) + ThreadLocalRandom.current().nextInt(-variation, variation + 1));
        int green = clampColorChannel(((color >> 8) & 0xFF) + ThreadLocalRandom.current().nextInt(-variation, variation + 1));
        int blue = clampColorChannel((color & 0xFF) + ThreadLocalRandom.current().nextInt(-variation, variation + 1));
        // With gradient on, each call gets a random hue offset, so the particles of one pop differ
        // in color.
        float rainbowOffset = config.rainbowGradient ? ThreadLocalRandom.current().nextFloat() : 0f;
        return getRainbowColor((color & 0xFF000000) | (red << 16) | (green << 8) | blue, config.vanillaRainbow, rainbowOffset);
    }

    private static int clampColorChannel(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /**
     * Run by the reset key. Clears the per-UUID totals and the current message, which also stops
     * the tick handler from re-sending it.
     */
    public static void resetActionbarCounter() {
        actionbarPopCounts.clear();
        actionbarEntityId = null;
        actionbarPopCount = 0;
        actionbarMessage = null;
        actionbarTicks = 0;
    }

    /**
     * Random hue at full saturation and brightness, with alpha from rainbowOpacity. Both pop
     * handlers call it once per pop, so non-gradient rainbows change color only between pops.
     */
    private static void refreshActivationRainbowColor() {
        SimpleConfig config = CONFIG;
        if (config == null) return;
        float hue = ThreadLocalRandom.current().nextFloat();
        int rgb = Color.HSBtoRGB(hue, 1.0F, 1.0F) & 0x00FFFFFF;
        int alpha = Math.max(0, Math.min(255, Math.round(config.rainbowOpacity * 255.0F)));
        activationRainbowColor = (alpha << 24) | rgb;
    }

    public static int getRainbowColor(int baseColor, boolean enabled) {
        return getRainbowColor(baseColor, enabled, 0f);
    }

    /**
     * Returns baseColor unchanged when rainbow is disabled or there is no config; non-gradient
     * mode returns the per-pop color. Gradient mode takes the fraction of the current 100-second
     * window, multiplies it by rainbowSpeed, adds the offset and wraps to 0..1. Example: 25 s in
     * at speed 2 gives 0.5, and offset 0.6 makes 1.1, which wraps to 0.1.
     */
    public static int getRainbowColor(int baseColor, boolean enabled, float rainbowOffset) {
        SimpleConfig config = CONFIG;
        if (config != null && enabled) {
            float hue = ((System.currentTimeMillis() % 100000L) / 100000.0f) * config.rainbowSpeed;
            if (!config.rainbowGradient) {
                return activationRainbowColor;
            }
            hue += rainbowOffset;
            float wrappedHue = hue - (float) Math.floor(hue);
            int rgb = Color.HSBtoRGB(wrappedHue, 1.0F, 1.0F) & 0x00FFFFFF;
            // Alpha comes from rainbowOpacity, not from baseColor.
            int alpha = Math.max(0, Math.min(255, Math.round(config.rainbowOpacity * 255.0F)));
            return (alpha << 24) | rgb;
        }
        return baseColor;
    }
}
