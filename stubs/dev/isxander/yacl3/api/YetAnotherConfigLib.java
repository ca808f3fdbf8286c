// Stand-in for YACL's YetAnotherConfigLib (stubs/): a config's title, categories and save action, made into a screen.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Builds a config from whatever was given, even with no title or no categories, whereas YACL's
 * builder refuses a null title or an empty category list.
 */
public record YetAnotherConfigLib(class_2561 title, List<ConfigCategory> categories, Runnable saveFunction) {
    public static Builder createBuilder() {
        return new Builder();
    }

    /** Makes the config screen, shown on top of parent. */
    public YACLScreen generateScreen(class_437 parent) {
        return new YACLScreen(this, parent);
    }

    public static final class Builder {
        private class_2561 title;
        private final List<ConfigCategory> categories = new ArrayList<>();
        private Runnable saveFunction = () -> {};

        public Builder title(class_2561 title) {
            this.title = title;
            return this;
        }

        public Builder categories(Collection<? extends ConfigCategory> categories) {
            this.categories.addAll(categories);
            return this;
        }

        public Builder save(Runnable saveFunction) {
            this.saveFunction = saveFunction;
            return this;
        }

        public YetAnotherConfigLib build() {
            return new YetAnotherConfigLib(title, List.copyOf(categories), saveFunction);
        }
    }
}
