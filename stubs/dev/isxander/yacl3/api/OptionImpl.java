// Stand-in for YACL's option implementation (stubs/): keeps the pending value and passes it to the state manager;
// an instant option's value is its state manager's.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Function;

import net.minecraft.class_2561;

/**
 * Keeps an option's pending value, and applyValue calls the setter every time, even when nothing
 * changed, whereas YACL's writes only a changed value.
 */
class OptionImpl<T> implements Option<T> {
    private final class_2561 name;
    private final OptionDescription description;
    private final StateManager<T> state;
    private final Controller<T> controller;
    private T pendingValue;

    OptionImpl(class_2561 name, OptionDescription description, StateManager<T> state,
               Function<Option<T>, ControllerBuilder<T>> controller) {
        this.name = name;
        this.description = description;
        this.state = state;
        this.pendingValue = state.getter().get();
        this.controller = controller.apply(this).build();
    }

    public class_2561 name() {
        return name;
    }

    public OptionDescription description() {
        return description;
    }

    public Controller<T> controller() {
        return controller;
    }

    public boolean instant() {
        return state.instant();
    }

    public T pendingValue() {
        return state.instant() ? state.getter().get() : pendingValue;
    }

    public void requestSet(T value) {
        pendingValue = value;
        if (state.instant()) {
            state.setter().accept(value);
        }
    }

    public void requestSetDefault() {
        requestSet(state.defaultValue());
    }

    public void applyValue() {
        state.setter().accept(pendingValue);
    }
}
