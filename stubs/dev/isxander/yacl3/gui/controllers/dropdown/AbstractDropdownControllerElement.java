// Stand-in for YACL's dropdown field element (stubs/): typed input that, while focused, shows matching suggestions.
package dev.isxander.yacl3.gui.controllers.dropdown;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.utils.Dimension;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

public abstract class AbstractDropdownControllerElement<T, U> {
    protected final Option<T> option;
    protected final Dimension<Integer> dim;
    protected final StringBuilder input = new StringBuilder();
    private DropdownWidget dropdown;

    protected AbstractDropdownControllerElement(Option<T> option, Dimension<Integer> dim) {
        this.option = option;
        this.dim = dim;
        input.append(toInput(option.pendingValue()));
    }

    /** All suggestions, in order. */
    protected abstract List<U> suggestions();

    public abstract String getString(U value);

    /** The value the typed text stands for, or null when it is not accepted. */
    protected abstract T fromInput(String text);

    /** The field text for value. */
    protected abstract String toInput(T value);

    /** The field's rectangle. */
    public Dimension<Integer> dim() {
        return dim;
    }

    /** The suggestions containing the typed text, ignoring case, in suggestion order. */
    public List<U> computeMatchingValues() {
        String typed = input.toString().toLowerCase(Locale.ROOT);
        return suggestions().stream().filter(value -> getString(value).toLowerCase(Locale.ROOT).contains(typed)).toList();
    }

    public String getInput() {
        return input.toString();
    }

    /** Applies change to the typed text; an open dropdown refits to the new matches. */
    public void modifyInput(Consumer<StringBuilder> change) {
        change.accept(input);
        if (dropdown != null) {
            dropdown.update();
        }
    }

    /** Types text at the end of the input. */
    public void type(String text) {
        modifyInput(in -> in.append(text));
    }

    public boolean isFocused() {
        return dropdown != null;
    }

    /** Focuses the field and opens its dropdown. */
    public void focus() {
        if (dropdown == null) {
            dropdown = new DropdownWidget(this);
        }
    }

    /** Hands the input to the option (unaccepted text goes back to the pending value) and closes the dropdown. */
    public void unfocus() {
        T value = fromInput(input.toString());
        if (value != null) {
            option.requestSet(value);
        }
        input.setLength(0);
        input.append(toInput(option.pendingValue()));
        dropdown = null;
    }

    /** The open dropdown, or null when not focused. */
    public DropdownWidget dropdownWidget() {
        return dropdown;
    }
}
