// Stand-in for YACL's DropdownStringControllerBuilder (stubs/): a string field with a dropdown of suggestions.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.controllers.dropdown.DropdownStringController;

import java.util.List;

public final class DropdownStringControllerBuilder implements ControllerBuilder<String> {
    private final Option<String> option;
    private List<String> values = List.of();
    private boolean allowAnyValue;

    private DropdownStringControllerBuilder(Option<String> option) {
        this.option = option;
    }

    public static DropdownStringControllerBuilder create(Option<String> option) {
        return new DropdownStringControllerBuilder(option);
    }

    /** The suggestions, in dropdown order. */
    public DropdownStringControllerBuilder values(String... values) {
        this.values = List.of(values);
        return this;
    }

    /** With true, typed text that is no suggestion is kept too. */
    public DropdownStringControllerBuilder allowAnyValue(boolean allowAnyValue) {
        this.allowAnyValue = allowAnyValue;
        return this;
    }

    @Override
    public DropdownStringController build() {
        return new DropdownStringController(option, values, allowAnyValue);
    }
}
