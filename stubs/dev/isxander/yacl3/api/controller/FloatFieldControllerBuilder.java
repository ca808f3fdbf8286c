// Stand-in for YACL's FloatFieldControllerBuilder (stubs/): a number field that shows the value as String.valueOf.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import net.minecraft.class_2561;

public interface FloatFieldControllerBuilder extends ControllerBuilder<Float> {
    static FloatFieldControllerBuilder create(Option<Float> option) {
        return () -> Controller.of(option, value -> class_2561.method_30163(String.valueOf(value)));
    }
}
