/*
 * Client-side entry point implementing ClientModInitializer; onInitializeClient has an empty body
 * and registers nothing.
 */
package uorb.totem.pop.effects.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TotemPopEffectsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}
