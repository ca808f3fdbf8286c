/*
 * Hands Mod Menu a factory for this mod's settings screen, and Mod Menu invokes
 * YaclConfigScreen::create whenever the user opens the configuration.
 */
package uorb.totem.pop.effects.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuApiProvider implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return YaclConfigScreen::create;
    }
}
