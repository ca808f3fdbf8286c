// Stand-in for YACL's Option (stubs/): one setting with its binding, a pending value and a controller that shows it.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

public interface Option<T> {
    class_2561 name();

    OptionDescription description();

    Controller<T> controller();

    /** True when each change goes straight to the setter. */
    boolean instant();

    /** The value being edited; read from the getter when built. */
    T pendingValue();

    /** Changes the pending value; an instant option also hands it to the setter. */
    void requestSet(T value);

    /** requestSet with the binding's default. */
    void requestSetDefault();

    /** Hands the pending value to the setter. */
    void applyValue();

    static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    final class Builder<T> {
        private class_2561 name;
        private OptionDescription description = OptionDescription.of();
        private StateManager<T> state;
        private boolean instant;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        /** The last description given wins. */
        public Builder<T> description(OptionDescription description) {
            this.description = description;
            return this;
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            state = new StateManager<>(defaultValue, getter, setter, false);
            return this;
        }

        public Builder<T> instant(boolean instant) {
            this.instant = instant;
            return this;
        }

        /** Instead of binding(...); an instant state manager makes the option instant. */
        public Builder<T> stateManager(StateManager<T> stateManager) {
            state = stateManager;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            StateManager<T> s = new StateManager<>(state.defaultValue(), state.getter(), state.setter(), instant || state.instant());
            return new OptionImpl<>(name, description, s, controller);
        }
    }
}
