/*
 * Builds the client-side YACL settings screen for totem pop effects. Every option reads and writes
 * a field of the shared, mutable TotemPopEffectsClientSimple.CONFIG through getter and setter
 * lambdas, and the screen's save action writes CONFIG to CONFIG_PATH. create assembles seven
 * categories from small builder helpers, including toggles, number fields, colour pickers, cycling
 * selectors and a dropdown with suggestions. Each helper looks up its reset default by the
 * option's display label in switch tables backed by the DEFAULTS snapshot, and most look up their
 * tooltip the same way. Numeric limits live in the setter lambdas passed from create, not in the
 * controllers, and a button plays the configured sound as a preview.
 */
package uorb.totem.pop.effects.client;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.StateManager;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.CyclingListControllerBuilder;
import dev.isxander.yacl3.api.controller.DropdownStringControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;

import java.awt.Color;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Static factory only: the private constructor below blocks instances, and the Fabric Environment
 * annotation marks the class for the client side.
 */
@Environment(EnvType.CLIENT)
public final class YaclConfigScreen {
    /**
     * Snapshot of SimpleConfig.defaults() taken once, when the class is first loaded. The default*
     * lookups read this snapshot, so every reset value comes from it and never from the live
     * CONFIG that the screen edits.
     */
    private static final TotemPopEffectsClientSimple.SimpleConfig DEFAULTS = TotemPopEffectsClientSimple.SimpleConfig.defaults();

    private YaclConfigScreen() {}

    /**
     * Builds all categories, then passes them to the library in a different order from the one
     * they are built in, so Settings is listed first. parent is handed to generateScreen as the
     * screen to go back to. The screen holds no state of its own beyond the selector values, so
     * calling create again reads CONFIG afresh.
     */
    public static net.minecraft.class_437 create(net.minecraft.class_437 parent) {
        // The particle options sit in one named group. The list of shape choices is written out
        // twice, once for the cycler and once for validValue, and both copies must stay equal. A
        // stored shape outside the thirteen listed is shown as circle. The count and duration
        // setters raise anything below 1 to 1, so typing 0 or -5 stores 1. Scale is raised to at
        // least 0.05.
        ConfigCategory particleEffect = ConfigCategory.createBuilder()
                .name(net.minecraft.class_2561.method_30163("Particle Effect"))
                .group(OptionGroup.createBuilder()
                        .name(net.minecraft.class_2561.method_30163("Custom particle effect"))
                        .option(booleanOption("Enable custom particle effect", "", () -> TotemPopEffectsClientSimple.CONFIG.enableParticleEffect, value -> TotemPopEffectsClientSimple.CONFIG.enableParticleEffect = value))
                        .option(booleanOption("Rainbow", "", () -> TotemPopEffectsClientSimple.CONFIG.particleRainbow, value -> TotemPopEffectsClientSimple.CONFIG.particleRainbow = value))
                        .option(booleanOption("Particle color override", "", () -> TotemPopEffectsClientSimple.CONFIG.particleColorOverride, value -> TotemPopEffectsClientSimple.CONFIG.particleColorOverride = value))
                        .option(colorOption("Particle override color", () -> TotemPopEffectsClientSimple.CONFIG.particleOverrideColor, value -> TotemPopEffectsClientSimple.CONFIG.particleOverrideColor = value))
                        .option(particleOption())
                        .option(selectorOption(
                                "Particle shape",
                                new String[]{"vanilla", "single", "circle", "ring", "sphere", "cone", "spiral", "helix", "wave", "star", "heart", "fountain", "none"},
                                validValue(new String[]{"vanilla", "single", "circle", "ring", "sphere", "cone", "spiral", "helix", "wave", "star", "heart", "fountain", "none"}, TotemPopEffectsClientSimple.CONFIG.particleShape, "circle"),
                                value -> TotemPopEffectsClientSimple.CONFIG.particleShape = value
                        ))
                        .option(intOption("Particle count", () -> TotemPopEffectsClientSimple.CONFIG.particleCount, value -> TotemPopEffectsClientSimple.CONFIG.particleCount = Math.max(1, value)))
                        .option(floatOption("Particle scale", () -> TotemPopEffectsClientSimple.CONFIG.particleScale, value -> TotemPopEffectsClientSimple.CONFIG.particleScale = Math.max(0.05F, value)))
                        .option(intOption("Particle visibility (ticks)", () -> TotemPopEffectsClientSimple.CONFIG.particleDurationTicks, value -> TotemPopEffectsClientSimple.CONFIG.particleDurationTicks = Math.max(1, value)))
                        .build())
                .build();

        // General options shared by the effects. Rainbow speed is floored at 0.05. Rainbow opacity
        // is clamped into 0 to 1 by the nested max and min: 1.4 stores 1, and -0.3 stores 0.
        ConfigCategory effects = ConfigCategory.createBuilder()
                .name(net.minecraft.class_2561.method_30163("Settings"))
                .options(Arrays.asList(
                        scopeOption("Custom effects for", () -> TotemPopEffectsClientSimple.CONFIG.effectScope, value -> TotemPopEffectsClientSimple.CONFIG.effectScope = value),
                        booleanOption("Hide Own Effects in First Person", "", () -> TotemPopEffectsClientSimple.CONFIG.hideOwnParticlesInFirstPerson, value -> TotemPopEffectsClientSimple.CONFIG.hideOwnParticlesInFirstPerson = value),
                        booleanOption("Rainbow gradient", "", () -> TotemPopEffectsClientSimple.CONFIG.rainbowGradient, value -> TotemPopEffectsClientSimple.CONFIG.rainbowGradient = value),
                        floatOption("Rainbow speed", () -> TotemPopEffectsClientSimple.CONFIG.rainbowSpeed, value -> TotemPopEffectsClientSimple.CONFIG.rainbowSpeed = Math.max(0.05F, value)),
                        floatOption("Rainbow opacity", () -> TotemPopEffectsClientSimple.CONFIG.rainbowOpacity, value -> TotemPopEffectsClientSimple.CONFIG.rainbowOpacity = Math.max(0F, Math.min(1F, value)))
                ))
                .build();

        // The colour count setter clamps into 1 to 5, matching the five colour pickers below it: 8
        // stores 5, and 0 stores 1. Count and duration are floored at 1, and scale at 0.05, as in
        // the particle category.
        ConfigCategory vanilla = ConfigCategory.createBuilder()
                .name(net.minecraft.class_2561.method_30163("Vanilla Totem"))
                .options(Arrays.asList(
                        booleanOption("Rainbow", "", () -> TotemPopEffectsClientSimple.CONFIG.vanillaRainbow, value -> TotemPopEffectsClientSimple.CONFIG.vanillaRainbow = value),
                        intOption("Vanilla particle color count (1-5)", () -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleColorCount, value -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleColorCount = Math.max(1, Math.min(5, value))),
                        colorOption("Vanilla particle color", () -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleColor, value -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleColor = value),
                        colorOption("Vanilla particle color 2", () -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleColor2, value -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleColor2 = value),
                        colorOption("Vanilla particle color 3", () -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleColor3, value -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleColor3 = value),
                        colorOption("Vanilla particle color 4", () -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleColor4, value -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleColor4 = value),
                        colorOption("Vanilla particle color 5", () -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleColor5, value -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleColor5 = value),
                        intOption("Vanilla particle count", () -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleCount, value -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleCount = Math.max(1, value)),
                        floatOption("Vanilla particle scale", () -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleScale, value -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleScale = Math.max(0.05F, value)),
                        intOption("Vanilla particle visibility (ticks)", () -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleDurationTicks, value -> TotemPopEffectsClientSimple.CONFIG.vanillaParticleDurationTicks = Math.max(1, value)),
                        booleanOption("Disable vanilla particle animation", "", () -> TotemPopEffectsClientSimple.CONFIG.disableVanillaParticleAnimation, value -> TotemPopEffectsClientSimple.CONFIG.disableVanillaParticleAnimation = value),
                        booleanOption("Disable vanilla first-person animation", "", () -> TotemPopEffectsClientSimple.CONFIG.disableVanillaAnimation, value -> TotemPopEffectsClientSimple.CONFIG.disableVanillaAnimation = value),
                        booleanOption("Disable vanilla totem sound", "", () -> TotemPopEffectsClientSimple.CONFIG.disableVanillaSound, value -> TotemPopEffectsClientSimple.CONFIG.disableVanillaSound = value)
                ))
                .build();

        // Lightning toggles plus one colour and a duration that the setter keeps at 1 tick or
        // more.
        ConfigCategory lightning = ConfigCategory.createBuilder()
                .name(net.minecraft.class_2561.method_30163("Lightning"))
                .options(Arrays.asList(
                        booleanOption("Enable lightning bolt", "", () -> TotemPopEffectsClientSimple.CONFIG.lightningOnPop, value -> TotemPopEffectsClientSimple.CONFIG.lightningOnPop = value),
                        booleanOption("Rainbow", "", () -> TotemPopEffectsClientSimple.CONFIG.lightningRainbow, value -> TotemPopEffectsClientSimple.CONFIG.lightningRainbow = value),
                        booleanOption("Enable lightning sound", "", () -> TotemPopEffectsClientSimple.CONFIG.lightningSound, value -> TotemPopEffectsClientSimple.CONFIG.lightningSound = value),
                        colorOption("Lightning color", () -> TotemPopEffectsClientSimple.CONFIG.lightningColor, value -> TotemPopEffectsClientSimple.CONFIG.lightningColor = value),
                        intOption("Lightning visibility (ticks)", () -> TotemPopEffectsClientSimple.CONFIG.lightningDurationTicks, value -> TotemPopEffectsClientSimple.CONFIG.lightningDurationTicks = Math.max(1, value))
                ))
                .build();

        // Two groups: behaviour and the three colours. As with particle shape, the five explosion
        // shapes are listed twice and must match. validValue compares case-sensitively, so a
        // stored "burst" is not found and is shown as BURST.
        ConfigCategory firework = ConfigCategory.createBuilder()
                .name(net.minecraft.class_2561.method_30163("Firework Rocket"))
                .group(OptionGroup.createBuilder()
                        .name(net.minecraft.class_2561.method_30163("Rocket behavior"))
                        .options(Arrays.asList(
                                booleanOption("Enable firework rocket", "", () -> TotemPopEffectsClientSimple.CONFIG.fireworkOnPop, value -> TotemPopEffectsClientSimple.CONFIG.fireworkOnPop = value),
                                booleanOption("Rainbow", "", () -> TotemPopEffectsClientSimple.CONFIG.rocketRainbow, value -> TotemPopEffectsClientSimple.CONFIG.rocketRainbow = value),
                                booleanOption("Rocket blast", "", () -> TotemPopEffectsClientSimple.CONFIG.rocketBlast, value -> TotemPopEffectsClientSimple.CONFIG.rocketBlast = value),
                                booleanOption("Play rocket explosion sound", "", () -> TotemPopEffectsClientSimple.CONFIG.rocketSound, value -> TotemPopEffectsClientSimple.CONFIG.rocketSound = value),
                                booleanOption("Flash only (no rocket explosion)", "", () -> TotemPopEffectsClientSimple.CONFIG.rocketFlashOnly, value -> TotemPopEffectsClientSimple.CONFIG.rocketFlashOnly = value),
                                selectorOption(
                                        "Explosion shape",
                                        new String[]{"SMALL_BALL", "LARGE_BALL", "STAR", "CREEPER", "BURST"},
                                        validValue(new String[]{"SMALL_BALL", "LARGE_BALL", "STAR", "CREEPER", "BURST"}, TotemPopEffectsClientSimple.CONFIG.rocketShape, "BURST"),
                                        value -> TotemPopEffectsClientSimple.CONFIG.rocketShape = value
                                ),
                                booleanOption("Rocket trail", "", () -> TotemPopEffectsClientSimple.CONFIG.rocketTrail, value -> TotemPopEffectsClientSimple.CONFIG.rocketTrail = value),
                                booleanOption("Rocket twinkle", "", () -> TotemPopEffectsClientSimple.CONFIG.rocketTwinkle, value -> TotemPopEffectsClientSimple.CONFIG.rocketTwinkle = value),
                                intOption("Rocket visibility (ticks)", () -> TotemPopEffectsClientSimple.CONFIG.rocketDurationTicks, value -> TotemPopEffectsClientSimple.CONFIG.rocketDurationTicks = Math.max(1, value))
                        ))
                        .build())
                .group(OptionGroup.createBuilder()
                        .name(net.minecraft.class_2561.method_30163("Rocket colors"))
                        .option(colorOption("Main explosion color", () -> TotemPopEffectsClientSimple.CONFIG.rocketColor, value -> TotemPopEffectsClientSimple.CONFIG.rocketColor = value))
                        .option(colorOption("Fade color", () -> TotemPopEffectsClientSimple.CONFIG.rocketFadeColor, value -> TotemPopEffectsClientSimple.CONFIG.rocketFadeColor = value))
                        .option(colorOption("Flash color", () -> TotemPopEffectsClientSimple.CONFIG.rocketFlashColor, value -> TotemPopEffectsClientSimple.CONFIG.rocketFlashColor = value))
                        .build())
                .build();

        // The Message getter shows "${player} popped!" whenever CONFIG.actionbarText is null, so
        // the text field never receives null. Distance is floored at 0, not 1, so 0 passes through
        // unchanged. Display duration is floored at 1. A counter scope that is missing or unknown
        // is shown as duration.
        ConfigCategory actionbar = ConfigCategory.createBuilder()
                .name(net.minecraft.class_2561.method_30163("Actionbar"))
                .options(Arrays.asList(
                        booleanOption("Enable actionbar message", "", () -> TotemPopEffectsClientSimple.CONFIG.enableActionbar, value -> TotemPopEffectsClientSimple.CONFIG.enableActionbar = value),
                        booleanOption("Rainbow", "", () -> TotemPopEffectsClientSimple.CONFIG.actionbarRainbow, value -> TotemPopEffectsClientSimple.CONFIG.actionbarRainbow = value),
                        booleanOption("Pop counter", "", () -> TotemPopEffectsClientSimple.CONFIG.actionbarCounter, value -> TotemPopEffectsClientSimple.CONFIG.actionbarCounter = value),
                        stringOption("Message", actionbarDescription(), () -> safeString(TotemPopEffectsClientSimple.CONFIG.actionbarText, "${player} popped!"), value -> TotemPopEffectsClientSimple.CONFIG.actionbarText = value),
                        scopeOption("Show actionbar for", () -> TotemPopEffectsClientSimple.CONFIG.actionbarScope, value -> TotemPopEffectsClientSimple.CONFIG.actionbarScope = value),
                        selectorOption(
                                "Counter scope",
                                new String[]{"duration", "general"},
                                validValue(new String[]{"duration", "general"}, TotemPopEffectsClientSimple.CONFIG.actionbarCounterScope, "duration"),
                                value -> TotemPopEffectsClientSimple.CONFIG.actionbarCounterScope = value
                        ),
                        intOption("Display duration (seconds)", () -> TotemPopEffectsClientSimple.CONFIG.actionbarDurationSeconds, value -> TotemPopEffectsClientSimple.CONFIG.actionbarDurationSeconds = Math.max(1, value)),
                        intOption("Maximum distance (blocks)", () -> TotemPopEffectsClientSimple.CONFIG.actionbarDistanceBlocks, value -> TotemPopEffectsClientSimple.CONFIG.actionbarDistanceBlocks = Math.max(0, value))
                ))
                .build();

        // Collected each time create runs: every entry of class_7923.field_41172 becomes the
        // string of its method_10221 result. The same array serves as the dropdown suggestions and
        // as the list that validValue checks against.
        String[] soundIds = net.minecraft.class_7923.field_41172.method_10220().map(sound -> net.minecraft.class_7923.field_41172.method_10221(sound).toString()).toArray(String[]::new);
        // Sound ID is an instant option, so an edited id reaches CONFIG.soundId at once. The
        // preview button therefore plays the id currently entered, without a save first. Duration
        // is floored at 1 tick.
        ConfigCategory sound = ConfigCategory.createBuilder()
                .name(net.minecraft.class_2561.method_30163("Sound"))
                .option(booleanOption("Enable custom sound", "", () -> TotemPopEffectsClientSimple.CONFIG.enableSoundEffect, value -> TotemPopEffectsClientSimple.CONFIG.enableSoundEffect = value))
                .option(suggestedStringOption("Sound ID", soundIds, validValue(soundIds, TotemPopEffectsClientSimple.CONFIG.soundId, "minecraft:entity.player.levelup"), () -> TotemPopEffectsClientSimple.CONFIG.soundId, value -> TotemPopEffectsClientSimple.CONFIG.soundId = value))
                .option(intOption("Sound duration (ticks)", () -> TotemPopEffectsClientSimple.CONFIG.soundDurationTicks, value -> TotemPopEffectsClientSimple.CONFIG.soundDurationTicks = Math.max(1, value)))
                .option(ButtonOption.createBuilder()
                        .name(net.minecraft.class_2561.method_30163("Sound preview"))
                        .text(net.minecraft.class_2561.method_30163("Click me to test Sound"))
                        .action(screen -> previewSound())
                        .build())
                .build();

        // The order in this list is the order of the screen's tabs. The save callback writes the
        // whole CONFIG to CONFIG_PATH, including values that instant options have already pushed
        // into it.
        return YetAnotherConfigLib.createBuilder()
                .title(net.minecraft.class_2561.method_30163("Totem Pop Effects"))
                .categories(Arrays.asList(effects, particleEffect, vanilla, lightning, firework, actionbar, sound))
                .save(() -> TotemPopEffectsClientSimple.CONFIG.save(TotemPopEffectsClientSimple.CONFIG_PATH))
                .build()
                .generateScreen(parent);
    }

    /**
     * Each call in create passes an empty description, so the tooltip always comes from
     * descriptionFor(name). The default is looked up by label as well, so the five Rainbow toggles
     * in different categories share one tooltip and one default. This option is not set to
     * instant, so a toggle is held by the library as pending and reaches the setter when the user
     * saves.
     */
    private static Option<Boolean> booleanOption(String name, String description, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        return Option.<Boolean>createBuilder()
                .name(net.minecraft.class_2561.method_30163(name))
                .description(OptionDescription.of(description.isEmpty() ? descriptionFor(name) : net.minecraft.class_2561.method_30163(description)))
                .binding(defaultBoolean(name), getter, setter)
                .controller(option -> BooleanControllerBuilder.create(option).onOffFormatter().coloured(true))
                .build();
    }

    /**
     * instant(true) sends each accepted edit straight to the setter, so the clamps written in
     * create apply as the user types. The field controller sets no range of its own.
     */
    private static Option<Integer> intOption(String name, Supplier<Integer> getter, Consumer<Integer> setter) {
        return Option.<Integer>createBuilder()
                .name(net.minecraft.class_2561.method_30163(name))
                .description(OptionDescription.of(descriptionFor(name)))
                .binding(defaultInteger(name), getter, setter)
                .instant(true)
                .controller(IntegerFieldControllerBuilder::create)
                .build();
    }

    /**
     * Same pattern as intOption, for float fields. Any floor or range comes only from the setter
     * supplied by create.
     */
    private static Option<Float> floatOption(String name, Supplier<Float> getter, Consumer<Float> setter) {
        return Option.<Float>createBuilder()
                .name(net.minecraft.class_2561.method_30163(name))
                .description(OptionDescription.of(descriptionFor(name)))
                .binding(defaultFloat(name), getter, setter)
                .instant(true)
                .controller(FloatFieldControllerBuilder::create)
                .build();
    }

    /**
     * Takes a ready-made tooltip instead of a label lookup. In create it is used only for the
     * actionbar Message, with actionbarDescription as the tooltip.
     */
    private static Option<String> stringOption(String name, net.minecraft.class_2561 description, Supplier<String> getter, Consumer<String> setter) {
        return Option.<String>createBuilder()
                .name(net.minecraft.class_2561.method_30163(name))
                .description(OptionDescription.of(description))
                .binding(defaultString(name), getter, setter)
                .instant(true)
                .controller(StringControllerBuilder::create)
                .build();
    }

    /**
     * Builds the tooltip for the actionbar message from a plain prefix, sixteen colorCode entries
     * from &0 to &f, six formatCode entries and a worked example. Each name is styled with the
     * class_124 constant given next to it. The first entry of each list has no leading space
     * because the literal before it already ends with one. The $player piece of the example
     * carries two class_124 constants, so it is shown with both applied.
     */
    private static net.minecraft.class_2561 actionbarDescription() {
        return net.minecraft.class_2561.method_43470("Use $player. Colors: ")
                .method_10852(colorCode("&0 ", "black", net.minecraft.class_124.field_1074))
                .method_10852(colorCode(" &1 ", "dark blue", net.minecraft.class_124.field_1058))
                .method_10852(colorCode(" &2 ", "dark green", net.minecraft.class_124.field_1077))
                .method_10852(colorCode(" &3 ", "dark aqua", net.minecraft.class_124.field_1062))
                .method_10852(colorCode(" &4 ", "dark red", net.minecraft.class_124.field_1079))
                .method_10852(colorCode(" &5 ", "dark purple", net.minecraft.class_124.field_1064))
                .method_10852(colorCode(" &6 ", "gold", net.minecraft.class_124.field_1065))
                .method_10852(colorCode(" &7 ", "gray", net.minecraft.class_124.field_1080))
                .method_10852(colorCode(" &8 ", "dark gray", net.minecraft.class_124.field_1063))
                .method_10852(colorCode(" &9 ", "blue", net.minecraft.class_124.field_1078))
                .method_10852(colorCode(" &a ", "green", net.minecraft.class_124.field_1060))
                .method_10852(colorCode(" &b ", "aqua", net.minecraft.class_124.field_1075))
                .method_10852(colorCode(" &c ", "red", net.minecraft.class_124.field_1061))
                .method_10852(colorCode(" &d ", "light purple", net.minecraft.class_124.field_1076))
                .method_10852(colorCode(" &e ", "yellow", net.minecraft.class_124.field_1054))
                .method_10852(colorCode(" &f ", "white", net.minecraft.class_124.field_1068))
                .method_10852(net.minecraft.class_2561.method_43470(" Formats: "))
                .method_10852(formatCode("&k ", "obfuscated", net.minecraft.class_124.field_1051))
                .method_10852(formatCode(" &l ", "bold", net.minecraft.class_124.field_1067))
                .method_10852(formatCode(" &m ", "strikethrough", net.minecraft.class_124.field_1055))
                .method_10852(formatCode(" &n ", "underline", net.minecraft.class_124.field_1073))
                .method_10852(formatCode(" &o ", "italic", net.minecraft.class_124.field_1056))
                .method_10852(formatCode(" &r ", "reset", null))
                .method_10852(net.minecraft.class_2561.method_43470(" Example: &a&l"))
                .method_10852(net.minecraft.class_2561.method_43470("$player").method_27695(net.minecraft.class_124.field_1060, net.minecraft.class_124.field_1067))
                .method_10852(net.minecraft.class_2561.method_43470(" &r popped!"));
    }

    /**
     * Only the name takes the colour, while the code text, spaces included, stays unstyled. The
     * code is then joined in front of the name.
     */
    private static net.minecraft.class_2561 colorCode(String code, String name, net.minecraft.class_124 color) {
        return net.minecraft.class_2561.method_43470(code).method_10852(net.minecraft.class_2561.method_43470(name).method_27692(color));
    }

    /**
     * A null format leaves the name unstyled, which is how the reset entry is shown plainly. Every
     * other entry gets its format applied through method_27692.
     */
    private static net.minecraft.class_2561 formatCode(String code, String name, net.minecraft.class_124 format) {
        net.minecraft.class_5250 text = format == null
                ? net.minecraft.class_2561.method_43470(name)
                : net.minecraft.class_2561.method_43470(name).method_27692(format);
        return net.minecraft.class_2561.method_43470(code).method_10852(text);
    }

    /**
     * Only entries of class_7923.field_41180 that are instances of class_2394 become suggestions;
     * all others are filtered out. The binding still reads CONFIG.particleId directly, so a stored
     * id outside this list is still shown.
     */
    private static Option<String> particleOption() {
        String[] values = net.minecraft.class_7923.field_41180.method_10220()
                .filter(type -> type instanceof net.minecraft.class_2394)
                .map(type -> net.minecraft.class_7923.field_41180.method_10221(type).toString())
                .toArray(String[]::new);
        return suggestedStringOption("Particle ID", values, validValue(values, TotemPopEffectsClientSimple.CONFIG.particleId, "minecraft:totem_of_undying"), () -> TotemPopEffectsClientSimple.CONFIG.particleId, value -> TotemPopEffectsClientSimple.CONFIG.particleId = value);
    }

    /**
     * The dropdown offers the suggestions, but allowAnyValue(true) accepts text that is not among
     * them, so any typed id reaches the setter. The getter reads CONFIG each time, and
     * instant(true) applies edits immediately.
     */
    private static Option<String> suggestedStringOption(String name, String[] suggestions, String current, Supplier<String> getter, Consumer<String> setter) {
        return Option.<String>createBuilder()
                .name(net.minecraft.class_2561.method_30163(name))
                .description(OptionDescription.of(descriptionFor(name)))
                .binding(defaultString(name), getter, setter)
                .instant(true)
                .controller(option -> DropdownStringControllerBuilder.create(option)
                        .values(suggestions)
                        .allowAnyValue(true))
                .build();
    }

    /**
     * The getter here does not read CONFIG. It starts from the value the caller captured when the
     * screen was built, already passed through validValue, then follows each value set. A stored
     * value that is not in the list therefore shows as the fallback. StateManager.createInstant
     * hands each change to the setter at once.
     */
    private static Option<String> selectorOption(String name, String[] values, String current, Consumer<String> setter) {
        // A one-element array gives the getter and setter lambdas a shared cell they can both
        // update, which a reassigned local String could not be inside a lambda. Each call gets its
        // own cell, so selectors never share a value.
        String[] shown = {current};
        return Option.<String>createBuilder()
                .name(net.minecraft.class_2561.method_30163(name))
                .description(OptionDescription.of(descriptionFor(name)))
                .stateManager(StateManager.createInstant(defaultString(name), () -> shown[0], value -> setter.accept(shown[0] = value)))
                .controller(option -> CyclingListControllerBuilder.create(option)
                        .values(values)
                        .formatValue(value -> net.minecraft.class_2561.method_30163(value)))
                .build();
    }

    /**
     * CONFIG stores the raw values "all", "own" and "others", and only the shown label is
     * translated. The default branch maps "all", and any other string, to "everyone". This option
     * is not instant, so a change reaches the setter on save.
     */
    private static Option<String> scopeOption(String name, Supplier<String> getter, Consumer<String> setter) {
        return Option.<String>createBuilder()
                .name(net.minecraft.class_2561.method_30163(name))
                .description(OptionDescription.of(descriptionFor(name)))
                .binding(defaultString(name), getter, setter)
                .controller(option -> CyclingListControllerBuilder.create(option)
                        .values("all", "own", "others")
                        .formatValue(value -> net.minecraft.class_2561.method_30163(switch (value) {
                            case "own" -> "yourself";
                            case "others" -> "everyone but yourself";
                            default -> "everyone";
                        })))
                .build();
    }

    /**
     * The control works on Color while CONFIG stores a packed ARGB int. The getter wraps the int
     * with toColor, and the setter unpacks it with getRGB. For example, 0x80FF0000 becomes alpha
     * 128 with red 255, and getRGB returns 0x80FF0000 again. The default also comes from
     * defaultInteger, so an unmatched label resets to 0, which is fully transparent black.
     */
    private static Option<Color> colorOption(String name, Supplier<Integer> getter, Consumer<Integer> setter) {
        return Option.<Color>createBuilder()
                .name(net.minecraft.class_2561.method_30163(name))
                .description(OptionDescription.of(descriptionFor(name)))
                .binding(toColor(defaultInteger(name)), () -> toColor(getter.get()), color -> setter.accept(color.getRGB()))
                .controller(option -> ColorControllerBuilder.create(option).allowAlpha(true))
                .build();
    }

    /**
     * Passing true makes Color read the top byte as alpha. Without it, alpha would be forced to
     * 255 and the stored opacity would be lost on the next save: 0x00FFFFFF stays transparent
     * white here.
     */
    private static Color toColor(int argb) {
        return new Color(argb, true);
    }

    /**
     * Matched on the exact label text, so renaming a label in create without changing it here
     * drops that option to the generic sentence. Several labels share one case where the options
     * share a meaning, such as the five vanilla colour pickers.
     */
    private static net.minecraft.class_2561 descriptionFor(String name) {
        return net.minecraft.class_2561.method_30163(switch (name) {
            case "Enable custom particle effect" -> "Enable the configurable particle effect on totem pops.";
            case "Particle color override" -> "Apply one custom color to supported custom particles.";
            case "Rainbow" -> "Use a new rainbow color for each effect activation.";
            case "Rainbow gradient" -> "Animate the rainbow color across the active effect.";
            case "Particle ID" -> "Particle type used by the custom particle effect.";
            case "Particle shape" -> "Arrangement used to place the particles.";
            case "Particle count", "Vanilla particle count" -> "Number of particles spawned per burst.";
            case "Particle scale", "Vanilla particle scale" -> "Controls the size and spread of the effect.";
            case "Particle visibility (ticks)", "Vanilla particle visibility (ticks)" -> "How long the particles remain active.";
            case "Custom effects for" -> "Choose whether the effect applies to everyone, yourself, or others.";
            case "Hide Own Effects in First Person" -> "Hide effects attached to your own player in first person.";
            case "Disable vanilla particle animation" -> "Disable the original Minecraft Totem particle animation.";
            case "Disable vanilla first-person animation" -> "Disable the Totem item animation in first person.";
            case "Disable vanilla totem sound" -> "Disable the original Minecraft Totem sound.";
            case "Enable vanilla particle effect" -> "Use the original Totem particle effect with custom settings.";
            case "Vanilla particle color", "Vanilla particle color 2", "Vanilla particle color 3", "Vanilla particle color 4", "Vanilla particle color 5" -> "Color used by the Vanilla Totem particles, including opacity.";
            case "Vanilla particle color count (1-5)" -> "Number of Vanilla Totem colors used at the same time.";
            case "Enable lightning bolt" -> "Create a cosmetic lightning bolt on a totem pop.";
            case "Enable lightning sound" -> "Play the lightning sound with the bolt.";
            case "Lightning color" -> "Color and opacity of the lightning bolt.";
            case "Lightning visibility (ticks)" -> "How long the lightning bolt remains visible.";
            case "Enable firework rocket" -> "Create a cosmetic firework rocket on a totem pop.";
            case "Rocket blast" -> "Enable the firework explosion and its particles.";
            case "Play rocket explosion sound" -> "Play the firework blast sound.";
            case "Flash only (no rocket explosion)" -> "Show only a flash instead of the rocket explosion.";
            case "Explosion shape" -> "Shape used for the firework explosion.";
            case "Rocket trail" -> "Leave a trail behind the firework rocket.";
            case "Rocket twinkle" -> "Enable the firework twinkle effect.";
            case "Rocket visibility (ticks)" -> "How long the firework rocket remains active.";
            case "Main explosion color", "Fade color", "Flash color" -> "Color and opacity used by this firework part.";
            case "Enable actionbar message" -> "Show a message when a totem pops.";
            case "Counter scope" -> "Count only during the message duration or across all future pops.";
            case "Display duration (seconds)" -> "How long the actionbar message is displayed.";
            case "Maximum distance (blocks)" -> "Maximum distance at which the actionbar appears.";
            case "Enable custom sound" -> "Play the selected custom sound on a totem pop.";
            case "Sound ID" -> "Sound event used by the custom sound effect.";
            case "Sound duration (ticks)" -> "Stop the custom sound after this many ticks.";
            case "Rainbow speed" -> "Speed of the rainbow color animation.";
            case "Rainbow opacity" -> "Opacity applied to rainbow colors.";
            default -> "Configure this option.";
        });
    }

    /**
     * Keyed by label like the other default tables. Rainbow returns a fixed false, which covers
     * all five Rainbow toggles, instead of reading DEFAULTS. A label with no case also falls back
     * to false.
     */
    private static boolean defaultBoolean(String name) {
        return switch (name) {
            case "Enable custom particle effect" -> DEFAULTS.enableParticleEffect;
            case "Rainbow" -> false;
            case "Rainbow gradient" -> DEFAULTS.rainbowGradient;
            case "Particle color override" -> DEFAULTS.particleColorOverride;
            case "Hide Own Effects in First Person" -> DEFAULTS.hideOwnParticlesInFirstPerson;
            case "Disable vanilla particle animation" -> DEFAULTS.disableVanillaParticleAnimation;
            case "Disable vanilla first-person animation" -> DEFAULTS.disableVanillaAnimation;
            case "Disable vanilla totem sound" -> DEFAULTS.disableVanillaSound;
            case "Enable lightning bolt" -> DEFAULTS.lightningOnPop;
            case "Enable lightning sound" -> DEFAULTS.lightningSound;
            case "Enable firework rocket" -> DEFAULTS.fireworkOnPop;
            case "Rocket blast" -> DEFAULTS.rocketBlast;
            case "Play rocket explosion sound" -> DEFAULTS.rocketSound;
            case "Flash only (no rocket explosion)" -> DEFAULTS.rocketFlashOnly;
            case "Rocket trail" -> DEFAULTS.rocketTrail;
            case "Rocket twinkle" -> DEFAULTS.rocketTwinkle;
            case "Enable actionbar message" -> DEFAULTS.enableActionbar;
            case "Pop counter" -> DEFAULTS.actionbarCounter;
            case "Enable custom sound" -> DEFAULTS.enableSoundEffect;
            default -> false;
        };
    }

    /**
     * Serves both number fields and colour pickers, so the colour entries are packed ARGB ints. A
     * label with no case returns 0.
     */
    private static int defaultInteger(String name) {
        return switch (name) {
            case "Particle count" -> DEFAULTS.particleCount;
            case "Particle override color" -> DEFAULTS.particleOverrideColor;
            case "Vanilla particle count" -> DEFAULTS.vanillaParticleCount;
            case "Vanilla particle color count (1-5)" -> DEFAULTS.vanillaParticleColorCount;
            case "Vanilla particle visibility (ticks)" -> DEFAULTS.vanillaParticleDurationTicks;
            case "Particle visibility (ticks)" -> DEFAULTS.particleDurationTicks;
            case "Display duration (seconds)" -> DEFAULTS.actionbarDurationSeconds;
            case "Maximum distance (blocks)" -> DEFAULTS.actionbarDistanceBlocks;
            case "Lightning visibility (ticks)" -> DEFAULTS.lightningDurationTicks;
            case "Rocket visibility (ticks)" -> DEFAULTS.rocketDurationTicks;
            case "Sound duration (ticks)" -> DEFAULTS.soundDurationTicks;
            case "Main explosion color" -> DEFAULTS.rocketColor;
            case "Fade color" -> DEFAULTS.rocketFadeColor;
            case "Flash color" -> DEFAULTS.rocketFlashColor;
            case "Vanilla particle color" -> DEFAULTS.vanillaParticleColor;
            case "Vanilla particle color 2" -> DEFAULTS.vanillaParticleColor2;
            case "Vanilla particle color 3" -> DEFAULTS.vanillaParticleColor3;
            case "Vanilla particle color 4" -> DEFAULTS.vanillaParticleColor4;
            case "Vanilla particle color 5" -> DEFAULTS.vanillaParticleColor5;
            case "Lightning color" -> DEFAULTS.lightningColor;
            default -> 0;
        };
    }

    /**
     * A label with no case returns 0F. The scale and speed options have matching cases, so they
     * reset to their DEFAULTS values.
     */
    private static float defaultFloat(String name) {
        return switch (name) {
            case "Particle scale" -> DEFAULTS.particleScale;
            case "Vanilla particle scale" -> DEFAULTS.vanillaParticleScale;
            case "Rainbow speed" -> DEFAULTS.rainbowSpeed;
            case "Rainbow opacity" -> DEFAULTS.rainbowOpacity;
            default -> 0F;
        };
    }

    /**
     * Also supplies the default for selectorOption's instant state manager and for scopeOption. A
     * label with no case returns an empty string.
     */
    private static String defaultString(String name) {
        return switch (name) {
            case "Particle ID" -> DEFAULTS.particleId;
            case "Particle shape" -> DEFAULTS.particleShape;
            case "Custom effects for" -> DEFAULTS.effectScope;
            case "Explosion shape" -> DEFAULTS.rocketShape;
            case "Show actionbar for" -> DEFAULTS.actionbarScope;
            case "Message" -> DEFAULTS.actionbarText;
            case "Sound ID" -> DEFAULTS.soundId;
            case "Counter scope" -> DEFAULTS.actionbarCounterScope;
            default -> "";
        };
    }

    /**
     * The match is exact and case-sensitive, through List.contains and equals, and a null value
     * goes straight to the fallback. For example, "ring" against the particle shape list is kept,
     * while "Ring" or null becomes circle.
     */
    private static String validValue(String[] values, String current, String fallback) {
        return current != null && Arrays.asList(values).contains(current) ? current : fallback;
    }

    /**
     * Only null is replaced, so an empty stored message is shown as empty and not as the fallback.
     */
    private static String safeString(String value, String fallback) {
        return value == null ? fallback : value;
    }

    /**
     * Reads CONFIG.soundId at the moment the button is pressed and plays it through the shared
     * playTimedSound helper, passing 1F for both numeric arguments. Nothing plays, and nothing is
     * thrown, when any lookup step yields null.
     */
    private static void previewSound() {
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        net.minecraft.class_2960 id = net.minecraft.class_2960.method_12829(TotemPopEffectsClientSimple.CONFIG.soundId);
        // method_63535 is not called when method_12829 returned null; the sound is left null in
        // that case.
        net.minecraft.class_3414 sound = id == null ? null : net.minecraft.class_7923.field_41172.method_63535(id);
        // Both the looked-up sound and client.field_1724 must be present, so pressing the button
        // with either missing does nothing.
        if (sound != null && client.field_1724 != null) {
            TotemPopEffectsClientSimple.playTimedSound(client, sound, 1F, 1F);
        }
    }
}
