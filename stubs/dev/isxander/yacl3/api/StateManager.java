// Stand-in for YACL's StateManager (stubs/): an option's default, getter and setter, and whether changes apply at once.
package dev.isxander.yacl3.api;

import java.util.function.Consumer;
import java.util.function.Supplier;

public record StateManager<T>(T defaultValue, Supplier<T> getter, Consumer<T> setter, boolean instant) {
    /** A state manager whose every change goes straight to the setter. */
    public static <T> StateManager<T> createInstant(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        return new StateManager<>(defaultValue, getter, setter, true);
    }
}
