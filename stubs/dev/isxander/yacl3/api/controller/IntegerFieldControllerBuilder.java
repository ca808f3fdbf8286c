// Stand-in for YACL's IntegerFieldControllerBuilder (stubs/): a number field that shows the value as String.valueOf.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import net.minecraft.class_2561;

public interface IntegerFieldControllerBuilder extends ControllerBuilder<Integer> {
    static IntegerFieldControllerBuilder create(Option<Integer> option) {
        return () -> Controller.of(option, value -> class_2561.method_30163(String.valueOf(value)));
    }
}
