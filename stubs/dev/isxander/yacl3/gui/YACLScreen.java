// Stand-in for YACL's YACLScreen (stubs/): the config screen; saving applies every option and runs the save action.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.class_437;

public class YACLScreen extends class_437 {
    private final YetAnotherConfigLib config;
    public final class_437 parent;

    public YACLScreen(YetAnotherConfigLib config, class_437 parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    public YetAnotherConfigLib config() {
        return config;
    }

    /** Hands each option's pending value to its setter, in order, then runs the save action. */
    public void finishOrSave() {
        config.categories().forEach(category -> category.groups().forEach(group -> group.options().forEach(Option::applyValue)));
        config.saveFunction().run();
    }
}
