/*
 * Restyles each class_734 after its constructor finishes, using
 * TotemPopEffectsClientSimple.CONFIG. The colour comes from getVanillaParticleColor, the alpha
 * from that colour's top byte through BillboardParticleAccessor, and the values given to
 * method_3087 and method_3077 from the configured scale and duration. The particle is left
 * untouched when CONFIG is null or disableVanillaParticleAnimation is set.
 */
package uorb.totem.pop.effects.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_734;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uorb.totem.pop.effects.client.TotemPopEffectsClientSimple;

@Environment(EnvType.CLIENT)
@Mixin(class_734.class)
public abstract class TotemParticleMixin {

    @Inject(method = "<init>", at = @At("TAIL"))
    private void customizeTotemParticle(
            class_638 world,
            double x,
            double y,
            double z,
            double velocityX,
            double velocityY,
            double velocityZ,
            class_4002 spriteProvider,
            CallbackInfo callbackInfo
    ) {
        // CONFIG is read once into a local, so every check below sees the same object.
        TotemPopEffectsClientSimple.SimpleConfig config = TotemPopEffectsClientSimple.CONFIG;

        if (config == null || config.disableVanillaParticleAnimation) {
            return;
        }

        class_734 particle = (class_734) (Object) this;
        int color = TotemPopEffectsClientSimple.getVanillaParticleColor();
        particle.method_3093(color);
        ((BillboardParticleAccessor) particle).totemPopEffects$setAlpha(((color >>> 24) & 0xFF) / 255.0F);
        // Lower bounds keep bad settings usable: a scale of 0 becomes 0.05, and a duration of 0
        // ticks becomes 1.
        particle.method_3087(Math.max(0.05F, config.vanillaParticleScale));
        particle.method_3077(Math.max(1, config.vanillaParticleDurationTicks));
    }
}
