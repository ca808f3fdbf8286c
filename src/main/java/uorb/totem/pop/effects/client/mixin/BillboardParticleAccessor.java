/*
 * Exposes class_3940's method_74305 and method_74308 as invokers; callers cast a class_3940
 * instance to this interface to pass colour channels and alpha as floats.
 */
package uorb.totem.pop.effects.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3940;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_3940.class)
public interface BillboardParticleAccessor {
    @Invoker(value = "method_74305")
    void totemPopEffects$setColor(float red, float green, float blue);

    @Invoker(value = "method_74308")
    void totemPopEffects$setAlpha(float alpha);
}
