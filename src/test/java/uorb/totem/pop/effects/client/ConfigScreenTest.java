/*
 * Opens the config screen through ModMenu.openConfigScreen after TestGame.fresh has put a new
 * SimpleConfig into the static CONFIG, then finds options by category and label and drives them
 * with YACL's option API. The tests show two kinds of edit: the count and opacity options write
 * their clamped value into CONFIG at once, while the lightning toggle reaches CONFIG only on
 * finishOrSave, which also writes the file at CONFIG_PATH. Results are read from CONFIG or from
 * StandInLog lines, so each test must start with fresh to clear both.
 */
package uorb.totem.pop.effects.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static uorb.totem.pop.effects.client.TestGame.fresh;
import static uorb.totem.pop.effects.client.TestGame.take;
import static uorb.totem.pop.effects.client.TestGame.tick;

import com.terraformersmc.modmenu.ModMenu;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.utils.Dimension;
import dev.isxander.yacl3.gui.YACLScreen;
import dev.isxander.yacl3.gui.controllers.dropdown.AbstractDropdownControllerElement;
import dev.isxander.yacl3.gui.controllers.dropdown.DropdownStringController;
import dev.isxander.yacl3.gui.controllers.dropdown.DropdownWidget;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.StandInLog;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

/** The config screen, opened through ModMenuApiProvider as Mod Menu's button does. */
class ConfigScreenTest {
    /**
     * fresh must come first, because the screen shows whatever CONFIG holds when it is built; the
     * cast assumes the mod's entrypoint gives a YACLScreen, and if no entrypoint gives a factory
     * openConfigScreen returns null, which the cast lets through until the first call on it.
     */
    private static YACLScreen open(Consumer<TotemPopEffectsClientSimple.SimpleConfig> settings) {
        fresh(settings);
        return (YACLScreen) ModMenu.openConfigScreen(null);
    }

    /**
     * T is only what the caller asks for, so a wrong type shows up when the value is used, not
     * here.
     */
    @SuppressWarnings("unchecked")
    private static <T> Option<T> option(YACLScreen screen, String category, String name) {
        // Labels are matched exactly: first the category, then every option in all its groups, and
        // the first option with that label wins; a missing label fails the test through
        // orElseThrow.
        return (Option<T>) screen.config().categories().stream().filter(c -> c.name().getString().equals(category))
                .flatMap(c -> c.groups().stream()).flatMap(g -> g.options().stream())
                .filter(o -> o.name().getString().equals(name)).findFirst().orElseThrow();
    }

    private static DropdownStringController dropdown(YACLScreen screen, String category, String name) {
        // Throws ClassCastException if the option uses any controller other than a string
        // dropdown.
        return (DropdownStringController) ConfigScreenTest.<String>option(screen, category, name).controller();
    }

    @Test
    void opensWithItsCategoriesAndTheCurrentSettings() {
        // The scope value "all" is shown to the user as "everyone", and the category order is
        // checked exactly.
        YACLScreen screen = open(c -> c.effectScope = "all");
        assertEquals("Totem Pop Effects", screen.method_25440().getString());
        assertEquals(List.of("Settings", "Particle Effect", "Vanilla Totem", "Lightning", "Firework Rocket", "Actionbar", "Sound"),
                screen.config().categories().stream().map(ConfigCategory::name).map(name -> name.getString()).toList());
        assertEquals("everyone", option(screen, "Settings", "Custom effects for").controller().formatValue().getString());
        // The particle dropdown offers exactly these two ids, in this order; the sound list is
        // only checked to include one id.
        assertEquals(List.of("minecraft:totem_of_undying", "minecraft:firework"),
                dropdown(screen, "Particle Effect", "Particle ID").values());
        assertTrue(dropdown(screen, "Sound", "Sound ID").values().contains("minecraft:entity.player.levelup"));
    }

    @Test
    void editsReachTheSettingsThroughTheClampsAndSaveToTheFile() {
        YACLScreen screen = open(c -> {});
        // 0 is stored as 1 and 1.5F as 1.0F in CONFIG straight away, while the lightning toggle
        // still leaves CONFIG false until the screen saves.
        option(screen, "Particle Effect", "Particle count").requestSet(0);
        option(screen, "Settings", "Rainbow opacity").requestSet(1.5F);
        option(screen, "Lightning", "Enable lightning bolt").requestSet(true);
        assertEquals(1, TotemPopEffectsClientSimple.CONFIG.particleCount);
        assertEquals(1.0F, TotemPopEffectsClientSimple.CONFIG.rainbowOpacity);
        assertFalse(TotemPopEffectsClientSimple.CONFIG.lightningOnPop);
        Option<String> shape = option(screen, "Firework Rocket", "Explosion shape");
        shape.requestSet("STAR");
        assertEquals("STAR", shape.controller().formatValue().getString());

        // Saving pushes the pending toggle into CONFIG and writes the file, which load then reads
        // back with both edits.
        screen.finishOrSave();
        assertTrue(TotemPopEffectsClientSimple.CONFIG.lightningOnPop);
        TotemPopEffectsClientSimple.SimpleConfig saved = TotemPopEffectsClientSimple.SimpleConfig.load(TotemPopEffectsClientSimple.CONFIG_PATH);
        assertTrue(saved.lightningOnPop);
        assertEquals(1, saved.particleCount);

        Option<Integer> count = option(screen, "Particle Effect", "Particle count");
        // Resetting the count goes through at once too, giving the default 30.
        count.requestSetDefault();
        assertEquals(30, TotemPopEffectsClientSimple.CONFIG.particleCount);
        // All "Rainbow" toggles share one label, whose default is off.
        Option<Boolean> rainbow = option(screen, "Lightning", "Rainbow");
        rainbow.requestSetDefault();
        assertFalse(rainbow.pendingValue());
    }

    @Test
    void soundPreviewPlaysTheConfiguredSoundForItsDuration() {
        // A duration of 2 ticks: the preview plays at volume 1.00 and pitch 1.00, and after 3
        // ticks the stop line is there.
        YACLScreen screen = open(c -> c.soundDurationTicks = 2);
        ButtonOption preview = (ButtonOption) (Option<?>) option(screen, "Sound", "Sound preview");
        preview.press(screen);
        // take("sound") clears the whole record, so later checks see only events after this point.
        assertEquals(List.of("sound play minecraft:entity.player.levelup volume 1.00 pitch 1.00"), take("sound"));
        tick(3);
        assertEquals(List.of("sound stop minecraft:entity.player.levelup"), take("sound"));

        // An id that names no sound and one that cannot be parsed as an id both leave the record
        // empty when the button is pressed.
        option(screen, "Sound", "Sound ID").requestSet("minecraft:no.such.sound");
        preview.press(screen);
        option(screen, "Sound", "Sound ID").requestSet("Not An Id");
        preview.press(screen);
        assertEquals(List.of(), take("sound"));
    }

    @Test
    void dropdownSuggestionIsPickedByALeftClickOnItsRow() {
        YACLScreen screen = open(c -> {});
        DropdownStringController controller = dropdown(screen, "Particle Effect", "Particle ID");
        // The field sits at x 10, y 20 with width 200 and height 20, so its dropdown starts at y
        // 40 = 20 + 20.
        AbstractDropdownControllerElement<String, String> field = controller.provideWidget(screen, Dimension.ofInt(10, 20, 200, 20));
        field.focus();
        // The input is emptied before typing so the matches come only from "minecraft:".
        field.modifyInput(input -> input.setLength(0));
        field.type("minecraft:");
        DropdownWidget dropdown = field.dropdownWidget();
        assertEquals(List.of("minecraft:totem_of_undying", "minecraft:firework"), field.computeMatchingValues());

        dropdown.method_25394(new class_332(), 0, 0, 0);
        // The first fill spans x 10 to 210 and y 40 to 68, the box for the two rows; a click at y
        // 60 lands in the second row, minecraft:firework, and y 75 lies below the box.
        assertEquals("fill 10 40 210 68 #FF202020", StandInLog.LINES.get(0));
        assertEquals(3, take("fill").size());

        // Below the last row, or with another button, the widget's own handling runs.
        assertFalse(dropdown.onMouseClicked(50, 75, 0));
        // A right click inside a row is taken by the widget but neither picks the row nor changes
        // focus or input.
        assertTrue(dropdown.onMouseClicked(50, 60, 1));
        assertTrue(field.isFocused());
        assertEquals("minecraft:", field.getInput());

        // A left click on the row sets the input, drops focus and writes the id into CONFIG at
        // once.
        assertTrue(dropdown.onMouseClicked(50, 60, 0));
        assertFalse(field.isFocused());
        assertEquals("minecraft:firework", field.getInput());
        assertEquals("minecraft:firework", TotemPopEffectsClientSimple.CONFIG.particleId);
    }
}
