// Stand-in for YACL's ConfigCategory (stubs/): a named tab of option groups; loose options form an unnamed first group.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2561;

public record ConfigCategory(class_2561 name, List<OptionGroup> groups) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private class_2561 name;
        private final List<Option<?>> rootOptions = new ArrayList<>();
        private final List<OptionGroup> groups = new ArrayList<>();

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        /** Adds an option to the category's unnamed group. */
        public Builder option(Option<?> option) {
            rootOptions.add(option);
            return this;
        }

        public Builder options(Collection<? extends Option<?>> options) {
            rootOptions.addAll(options);
            return this;
        }

        public Builder group(OptionGroup group) {
            groups.add(group);
            return this;
        }

        /** The unnamed group (if it has options) comes first, then the named groups in call order. */
        public ConfigCategory build() {
            List<OptionGroup> all = new ArrayList<>();
            if (!rootOptions.isEmpty()) {
                all.add(new OptionGroup(null, List.copyOf(rootOptions)));
            }
            all.addAll(groups);
            return new ConfigCategory(name, List.copyOf(all));
        }
    }
}
