// Stand-in for YACL's DropdownStringController (stubs/): a string field with suggestions in a dropdown.
package dev.isxander.yacl3.gui.controllers.dropdown;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.utils.Dimension;
import dev.isxander.yacl3.gui.YACLScreen;

import java.util.List;

import net.minecraft.class_2561;

public record DropdownStringController(Option<String> option, List<String> values, boolean allowAnyValue) implements Controller<String> {
    @Override
    public class_2561 formatValue() {
        return class_2561.method_30163(option.pendingValue());
    }

    /** The field element at dim: any text is kept with allowAnyValue, else only a suggestion (any case, spelled as suggested). */
    public AbstractDropdownControllerElement<String, String> provideWidget(YACLScreen screen, Dimension<Integer> dim) {
        return new AbstractDropdownControllerElement<>(option, dim) {
            protected List<String> suggestions() {
                return values;
            }

            public String getString(String value) {
                return value;
            }

            protected String fromInput(String text) {
                return allowAnyValue ? text : values.stream().filter(text::equalsIgnoreCase).findFirst().orElse(null);
            }

            protected String toInput(String value) {
                return value == null ? "" : value;
            }
        };
    }
}
