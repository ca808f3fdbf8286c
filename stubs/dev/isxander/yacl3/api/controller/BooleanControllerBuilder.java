// Stand-in for YACL's BooleanControllerBuilder (stubs/): shows a boolean as true/false or On/Off, optionally green/red.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Formats a boolean as literal English text (true/false or On/Off), optionally green or red,
 * whereas YACL shows translated text for these.
 */
public final class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    private final Option<Boolean> option;
    private boolean onOff;
    private boolean coloured;

    private BooleanControllerBuilder(Option<Boolean> option) {
        this.option = option;
    }

    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder(option);
    }

    /** "On"/"Off" instead of "true"/"false". */
    public BooleanControllerBuilder onOffFormatter() {
        onOff = true;
        return this;
    }

    /** Green when on, red when off. */
    public BooleanControllerBuilder coloured(boolean coloured) {
        this.coloured = coloured;
        return this;
    }

    @Override
    public Controller<Boolean> build() {
        boolean onOff = this.onOff, coloured = this.coloured;
        return Controller.of(option, on -> {
            class_5250 text = class_2561.method_43470(onOff ? (on ? "On" : "Off") : String.valueOf(on));
            return coloured ? text.method_27692(on ? class_124.field_1060 : class_124.field_1061) : text;
        });
    }
}
