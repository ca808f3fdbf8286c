/*
 * At the head of class_702's method_3058, recolours the incoming particle with the ARGB int from
 * TotemPopEffectsClientSimple.getParticleOverrideColor. It splits that int into RGB and alpha
 * floats and sets them through BillboardParticleAccessor.
 */
package uorb.totem.pop.effects.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3940;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uorb.totem.pop.effects.client.TotemPopEffectsClientSimple;

@Environment(EnvType.CLIENT)
@Mixin(class_702.class)
public class ParticleManagerMixin {

    @Inject(method = "method_3058(Lnet/minecraft/class_703;)V", at = @At("HEAD"))
    private void applyConfiguredParticleColor(class_703 particle, CallbackInfo callbackInfo) {
        Integer color = TotemPopEffectsClientSimple.getParticleOverrideColor();

        // A null colour means no override is active; only class_3940 instances carry the accessor,
        // so other particles are left as they are.
        if (color == null || !(particle instanceof class_3940)) {
            return;
        }

        BillboardParticleAccessor accessor = (BillboardParticleAccessor) particle;
        // Each byte maps to the 0–1 range, so 0x80 becomes about 0.502.
        accessor.totemPopEffects$setColor(
                ((color >> 16) & 0xFF) / 255.0F,
                ((color >> 8) & 0xFF) / 255.0F,
                (color & 0xFF) / 255.0F
        );
        accessor.totemPopEffects$setAlpha(((color >>> 24) & 0xFF) / 255.0F);
    }
}
