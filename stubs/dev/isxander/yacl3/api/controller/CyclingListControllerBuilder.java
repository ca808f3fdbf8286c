// Stand-in for YACL's CyclingListControllerBuilder (stubs/): a fixed list of values, shown through a formatter.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.List;
import java.util.function.Function;

import net.minecraft.class_2561;

public final class CyclingListControllerBuilder<T> implements ControllerBuilder<T> {
    private final Option<T> option;
    private List<T> values = List.of();
    private Function<T, class_2561> formatter = value -> class_2561.method_30163(String.valueOf(value));

    private CyclingListControllerBuilder(Option<T> option) {
        this.option = option;
    }

    public static <T> CyclingListControllerBuilder<T> create(Option<T> option) {
        return new CyclingListControllerBuilder<>(option);
    }

    @SafeVarargs
    @SuppressWarnings("varargs")
    public final CyclingListControllerBuilder<T> values(T... values) {
        this.values = List.of(values);
        return this;
    }

    public CyclingListControllerBuilder<T> formatValue(Function<T, class_2561> formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    public CyclingListController<T> build() {
        return new CyclingListController<>(option, values, formatter);
    }
}
