// Stand-in for Minecraft's registry (stubs/): values by identifier, in the order they were added.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    <V extends T> V add(String id, V value) {
        entries.put(class_2960.method_12829(id), value);
        return value;
    }

    /** The value under id, or null. */
    public T method_63535(class_2960 id) {
        return entries.get(id);
    }

    public Stream<T> method_10220() {
        return entries.values().stream();
    }

    /** The identifier of value, or null. */
    public class_2960 method_10221(T value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
