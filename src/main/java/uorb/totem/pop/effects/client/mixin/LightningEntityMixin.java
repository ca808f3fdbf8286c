/*
 * Lets the configuration mute the sound class_1538 plays in method_5773. The redirected
 * class_1937.method_8486 call is forwarded with all its original arguments, including the trailing
 * boolean, only when TotemPopEffectsClientSimple.CONFIG.lightningSound allows it.
 */
package uorb.totem.pop.effects.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1538;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import uorb.totem.pop.effects.client.TotemPopEffectsClientSimple;

@Environment(EnvType.CLIENT)
@Mixin(class_1538.class)
public class LightningEntityMixin {

    @Redirect(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8486(DDDLnet/minecraft/class_3414;Lnet/minecraft/class_3419;FFZ)V"))
    private void redirectLightningSound(class_1937 world, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        // With CONFIG null the call still goes through, so the sound is muted only when
        // lightningSound is explicitly false.
        if (TotemPopEffectsClientSimple.CONFIG == null || TotemPopEffectsClientSimple.CONFIG.lightningSound) {
            world.method_8486(x, y, z, sound, category, volume, pitch, useDistance);
        }
    }
}
