// Stand-in for YACL's Controller (stubs/): shows an option's pending value as text.
package dev.isxander.yacl3.api;

import java.util.function.Function;

import net.minecraft.class_2561;

public interface Controller<T> {
    Option<T> option();

    /** The option's pending value as the controller shows it. */
    class_2561 formatValue();

    /** A controller that shows the pending value through formatter. */
    static <T> Controller<T> of(Option<T> option, Function<T, class_2561> formatter) {
        return new Controller<>() {
            @Override
            public Option<T> option() {
                return option;
            }

            @Override
            public class_2561 formatValue() {
                return formatter.apply(option.pendingValue());
            }
        };
    }
}
