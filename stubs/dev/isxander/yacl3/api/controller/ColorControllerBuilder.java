// Stand-in for YACL's ColorControllerBuilder (stubs/): shows a colour as #AARRGGBB (#RRGGBB without alpha).
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import java.awt.Color;

import net.minecraft.class_2561;

public final class ColorControllerBuilder implements ControllerBuilder<Color> {
    private final Option<Color> option;
    private boolean allowAlpha;

    private ColorControllerBuilder(Option<Color> option) {
        this.option = option;
    }

    public static ColorControllerBuilder create(Option<Color> option) {
        return new ColorControllerBuilder(option);
    }

    public ColorControllerBuilder allowAlpha(boolean allowAlpha) {
        this.allowAlpha = allowAlpha;
        return this;
    }

    @Override
    public Controller<Color> build() {
        String format = allowAlpha ? "#%08X" : "#%06X";
        int mask = allowAlpha ? 0xFFFFFFFF : 0xFFFFFF;
        return Controller.of(option, color -> class_2561.method_30163(String.format(format, color.getRGB() & mask)));
    }
}
