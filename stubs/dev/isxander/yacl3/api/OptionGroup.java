// Stand-in for YACL's OptionGroup (stubs/): a named (or unnamed, name null) list of options in a category.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2561;

/**
 * Builds a group as given, even with no options, whereas YACL's builder refuses an empty option
 * list.
 */
public record OptionGroup(class_2561 name, List<Option<?>> options) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private class_2561 name;
        private final List<Option<?>> options = new ArrayList<>();

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder option(Option<?> option) {
            options.add(option);
            return this;
        }

        public Builder options(Collection<? extends Option<?>> options) {
            this.options.addAll(options);
            return this;
        }

        public OptionGroup build() {
            return new OptionGroup(name, List.copyOf(options));
        }
    }
}
