package uorb.totem.pop.effects.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2663;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uorb.totem.pop.effects.client.TotemPopEffectsClientSimple;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

    /**
     * This is cancellable so that the original status handling can be skipped for in-scope
     * entities.
     */
    @Inject(method = "method_11148", at = @At("HEAD"), cancellable = true)
    private void onEntityStatus(class_2663 packet, CallbackInfo ci) {
        try {
            int status = packet.method_11470();
            // Only status 35 is handled here; every other status goes on to the original handler
            // unchanged.
            if (status != 35) return;
            class_310 mc = class_310.method_1551();
            // Without a world the packet's entity cannot be resolved, and off the client thread the
            // original handler hands the packet on to that thread, where this runs again; either
            // way the packet is left to the original handler.
            if (mc == null || mc.field_1687 == null || !mc.method_18854()) return;
            class_1297 e = packet.method_11469(mc.field_1687);
            if (e == null) return;

            // A missing CONFIG counts as no suppression.
            boolean suppressVanillaParticles = TotemPopEffectsClientSimple.CONFIG != null && TotemPopEffectsClientSimple.shouldSuppressVanillaParticles(e);
            // Cancelling skips the original handling of this status. handleVanillaTotemStatus then
            // runs in its place, but only when CONFIG is loaded.
            if (TotemPopEffectsClientSimple.CONFIG != null && (suppressVanillaParticles || TotemPopEffectsClientSimple.isEffectInScope(e))) {
                ci.cancel();
                TotemPopEffectsClientSimple.handleVanillaTotemStatus(e);
            }

            // Trigger the custom pop effect on the client thread.
            mc.execute(() -> TotemPopEffectsClientSimple.handleTotemPop(e));
        } catch (Throwable t) {
            // ignore
        }
    }
}
