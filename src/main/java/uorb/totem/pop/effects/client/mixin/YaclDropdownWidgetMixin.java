/*
 * Changes YACL's DropdownWidget in two independent ways. A left click inside dropdownDim is mapped
 * here to a matching value, the controller's input is overwritten with that value's string, focus
 * is dropped and the click is reported as handled. Before each call of method_25394, dropdownDim
 * is filled with the opaque colour 0xFF202020.
 */
package uorb.totem.pop.effects.client.mixin;

import dev.isxander.yacl3.api.utils.Dimension;
import dev.isxander.yacl3.gui.controllers.dropdown.AbstractDropdownControllerElement;
import dev.isxander.yacl3.gui.controllers.dropdown.DropdownWidget;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(DropdownWidget.class)
public abstract class YaclDropdownWidgetMixin {

    @Shadow
    private AbstractDropdownControllerElement dropdownElement;

    @Shadow
    protected Dimension<Integer> dropdownDim;

    @Shadow
    protected int firstVisibleIndex;

    @Shadow
    public abstract int entryHeight();

    @Inject(method = "onMouseClicked", at = @At("HEAD"), cancellable = true)
    private void selectClickedSuggestion(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> callbackInfo) {
        if (button != 0 || !dropdownDim.isPointInside((int) mouseX, (int) mouseY)) {
            return;
        }

        // The row is the click's offset from the top divided by the row height: mouseY 57, top 40
        // and entryHeight 10 give (int)1.7 = 1, and firstVisibleIndex then shifts that row into
        // the full list.
        int visibleIndex = (int) ((mouseY - dropdownDim.y()) / entryHeight());
        List<?> matchingValues = dropdownElement.computeMatchingValues();
        int valueIndex = firstVisibleIndex + visibleIndex;

        // Out-of-range rows fall through to the widget's own click handling.
        if (visibleIndex < 0 || valueIndex >= matchingValues.size()) {
            return;
        }

        String selectedValue = dropdownElement.getString(matchingValues.get(valueIndex));
        // Clearing and then appending replaces the whole text rather than inserting at the cursor.
        dropdownElement.modifyInput(input -> {
            StringBuilder text = (StringBuilder) input;
            text.setLength(0);
            text.append(selectedValue);
        });
        dropdownElement.unfocus();
        // Setting a return value cancels the original method and makes it return true.
        callbackInfo.setReturnValue(true);
    }

    @Inject(method = "method_25394", at = @At("HEAD"))
    private void renderOpaqueBackground(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo callbackInfo) {
        // Nothing is drawn while dropdownDim is unset.
        if (dropdownDim != null) {
            context.method_25294(dropdownDim.x(), dropdownDim.y(), dropdownDim.xLimit(), dropdownDim.yLimit(), 0xFF202020);
        }
    }
}
