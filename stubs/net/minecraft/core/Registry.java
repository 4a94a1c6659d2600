// Stand-in for the game's Registry: values by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {

    private final Map<ResourceLocation, T> byId = new HashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        // Registering an id twice replaces the value here; the game's registry refuses a duplicate
        // id.
        byId.put(id, value);
        return value;
    }

    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }
}
