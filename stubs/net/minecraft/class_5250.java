// Stand-in for Minecraft's mutable text (stubs/): keeps its text, colour, formatting and appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_5250 implements class_2561 {
    public final String text;
    public Integer color;
    public final List<class_124> formatting = new ArrayList<>();
    public final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text);
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27692(class_124 format) {
        // Formats are only listed; in Minecraft a colour format also sets the text's colour, which
        // color here ignores.
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        formatting.addAll(Arrays.asList(formats));
        return this;
    }

    /** Sets the RGB colour. */
    public class_5250 method_54663(int rgb) {
        color = rgb;
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }
}
