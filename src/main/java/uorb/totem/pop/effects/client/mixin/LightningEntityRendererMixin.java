/*
 * Redirects each method_22915 call on a class_4588 inside class_919's method_23183 and discards
 * its colour arguments. It emits instead the colour from
 * TotemPopEffectsClientSimple.getRainbowColor, built from CONFIG's lightningColor and
 * lightningRainbow, or from -1 and false when CONFIG is null.
 */
package uorb.totem.pop.effects.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4588;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import uorb.totem.pop.effects.client.TotemPopEffectsClientSimple;

@Environment(EnvType.CLIENT)
@Mixin(targets = "net/minecraft/class_919")
public class LightningEntityRendererMixin {

    @Redirect(method = "method_23183", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4588;method_22915(FFFF)Lnet/minecraft/class_4588;"))
    private static class_4588 tintLightning(class_4588 consumer, float red, float green, float blue, float alpha) {
        int color = TotemPopEffectsClientSimple.getRainbowColor(
                TotemPopEffectsClientSimple.CONFIG == null ? -1 : TotemPopEffectsClientSimple.CONFIG.lightningColor,
                TotemPopEffectsClientSimple.CONFIG != null && TotemPopEffectsClientSimple.CONFIG.lightningRainbow
        );
        // The colour's top byte scales the incoming alpha instead of replacing it: a top byte of
        // 0x80 gives 128/255 ≈ 0.502, so an alpha of 0.3 becomes (int)(0.3 × 0.502 × 255) = 38.
        float opacity = ((color >>> 24) & 0xFF) / 255.0F;
        return consumer.method_1336((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, (int) (alpha * opacity * 255.0F));
    }
}
