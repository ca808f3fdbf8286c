/*
 * Lets the configuration mute a sound played by class_1671. Inside its method_5773, the call to
 * class_1937.method_43128 is replaced by a check of
 * TotemPopEffectsClientSimple.CONFIG.rocketSound, and the original arguments are forwarded
 * unchanged when the check allows it.
 */
package uorb.totem.pop.effects.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1671;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import uorb.totem.pop.effects.client.TotemPopEffectsClientSimple;

@Environment(EnvType.CLIENT)
@Mixin(class_1671.class)
public class FireworkRocketEntityMixin {

    @Redirect(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_43128(Lnet/minecraft/class_1297;DDDLnet/minecraft/class_3414;Lnet/minecraft/class_3419;FF)V"))
    private void redirectFireworkSound(class_1937 world, class_1297 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // With CONFIG null the sound still plays, so only an explicit false in rocketSound
        // silences it.
        if (TotemPopEffectsClientSimple.CONFIG == null || TotemPopEffectsClientSimple.CONFIG.rocketSound) {
            world.method_43128(source, x, y, z, sound, category, volume, pitch);
        }
    }
}
