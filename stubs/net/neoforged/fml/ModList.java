// Stand-in for the loader's ModList: the mod ids the host reports as loaded.
package net.neoforged.fml;

import java.util.Collection;
import java.util.Set;

public final class ModList {

    private static final ModList INSTANCE = new ModList();

    private Set<String> loaded = Set.of();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    /** Host side: filled before any mod is constructed. */
    public void setLoaded(Collection<String> modIds) {
        loaded = Set.copyOf(modIds);
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }
}
