// Stand-in for Fabric Loader's API (stubs/): hands out the entrypoints that fabric.mod.json names.
package net.fabricmc.loader.api;

import java.util.List;

import net.fabricmc.loader.stub.StandInLoader;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return StandInLoader.INSTANCE;
    }

    /** Makes the entrypoints under key, in the order fabric.mod.json lists them. */
    <T> List<T> getEntrypoints(String key, Class<T> type);
}
