// Stand-in for YACL's StringControllerBuilder (stubs/): a text field that shows the string as it is.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import net.minecraft.class_2561;

public interface StringControllerBuilder extends ControllerBuilder<String> {
    static StringControllerBuilder create(Option<String> option) {
        return () -> Controller.of(option, class_2561::method_30163);
    }
}
