// Stand-in for YACL's DropdownWidget (stubs/): the rows of matching suggestions just below a focused field.
package dev.isxander.yacl3.gui.controllers.dropdown;

import dev.isxander.yacl3.api.utils.Dimension;

import net.minecraft.class_332;

public class DropdownWidget {
    private static final int MAX_VISIBLE_ROWS = 7;

    // Names and types are fixed: the mod's mixin shadows them.
    private AbstractDropdownControllerElement<?, ?> dropdownElement;
    protected Dimension<Integer> dropdownDim;
    protected int firstVisibleIndex; // the first shown row; the stand-in does not scroll

    public DropdownWidget(AbstractDropdownControllerElement<?, ?> dropdownElement) {
        this.dropdownElement = dropdownElement;
        update();
    }

    public int entryHeight() {
        return 14;
    }

    /** Fits dropdownDim to the matches: below the field, as wide, as tall as the shown rows. */
    void update() {
        int matches = dropdownElement.computeMatchingValues().size();
        int shown = Math.min(MAX_VISIBLE_ROWS, matches - firstVisibleIndex);
        Dimension<Integer> field = dropdownElement.dim();
        dropdownDim = Dimension.ofInt(field.x(), field.yLimit(), field.width(), shown * entryHeight());
    }

    /** Whether the click is inside the dropdown; changes nothing. */
    public boolean onMouseClicked(double mouseX, double mouseY, int button) {
        return dropdownDim.isPointInside((int) mouseX, (int) mouseY);
    }

    /** Fills each shown row: translucent black, or translucent grey under the mouse. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int x = dropdownDim.x(), y = dropdownDim.y(), h = entryHeight();
        int hovered = dropdownDim.isPointInside(mouseX, mouseY) ? (mouseY - y) / h : -1;
        for (int row = 0; row < dropdownDim.height() / h; row++) {
            context.method_25294(x, y + row * h, dropdownDim.xLimit(), y + row * h + h, row == hovered ? 0x80808080 : 0x80000000);
        }
    }
}
