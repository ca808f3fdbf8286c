// Stand-in for YACL's ControllerBuilder (stubs/): configures and then builds an option's controller.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;

@FunctionalInterface
public interface ControllerBuilder<T> {
    Controller<T> build();
}
