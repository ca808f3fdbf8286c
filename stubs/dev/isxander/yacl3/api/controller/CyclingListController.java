// Stand-in for YACL's cycling list controller (stubs/): an option with its fixed list of values, shown through a formatter.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import java.util.List;
import java.util.function.Function;

import net.minecraft.class_2561;

public record CyclingListController<T>(Option<T> option, List<T> values, Function<T, class_2561> formatter) implements Controller<T> {
    @Override
    public class_2561 formatValue() {
        return formatter.apply(option.pendingValue());
    }
}
