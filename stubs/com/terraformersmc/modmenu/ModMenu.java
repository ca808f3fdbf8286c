// Stand-in for Mod Menu's mod list (stubs/): opens a mod's config screen the way its config button does.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_437;

public final class ModMenu {
    private ModMenu() {}

    /** Returns the screen of the first "modmenu" entrypoint that gives a factory, or null if none does. */
    public static class_437 openConfigScreen(class_437 parent) {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            ConfigScreenFactory<?> factory = api.getModConfigScreenFactory();
            if (factory != null) {
                return factory.create(parent);
            }
        }
        return null;
    }
}
