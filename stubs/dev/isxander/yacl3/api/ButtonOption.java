// Stand-in for YACL's ButtonOption (stubs/): an option that is a button running an action with the screen.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public final class ButtonOption extends OptionImpl<Consumer<YACLScreen>> {
    // The action is the option's value; setting or saving it does nothing, and the controller shows the text.
    private ButtonOption(class_2561 name, class_2561 text, Consumer<YACLScreen> action) {
        super(name, OptionDescription.of(), new StateManager<>(action, () -> action, value -> {}, false),
                option -> () -> Controller.of(option, value -> text));
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    /** Runs the action, as a click on the button does. */
    public void press(YACLScreen screen) {
        pendingValue().accept(screen);
    }

    public static final class Builder {
        private class_2561 name;
        private class_2561 text;
        private Consumer<YACLScreen> action = screen -> {};

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder text(class_2561 text) {
            this.text = text;
            return this;
        }

        public Builder action(Consumer<YACLScreen> action) {
            this.action = action;
            return this;
        }

        public ButtonOption build() {
            return new ButtonOption(name, text, action);
        }
    }
}
