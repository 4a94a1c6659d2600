// Stand-in for the game's TagKey: a named set of ids, read from the datapack files on the classpath.
package net.minecraft.tags;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.json.JsonFormat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {

    private static final Map<TagKey<?>, Set<ResourceLocation>> VALUES = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /**
     * True when the tag lists {@code id}. The tag is every data/&lt;namespace&gt;/tags/&lt;registry&gt;/&lt;path&gt;.json
     * on the classpath, merged as datapacks add to one tag.
     */
    public boolean contains(ResourceLocation id) {
        return VALUES.computeIfAbsent(this, TagKey::read).contains(id);
    }

    private static Set<ResourceLocation> read(TagKey<?> tag) {
        String file = "data/" + tag.location.namespace() + "/tags/" + tag.registry.location().path() + "/"
                + tag.location.path() + ".json";
        Set<ResourceLocation> ids = new HashSet<>();
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    Config json = JsonFormat.minimalInstance().createParser().parse(reader);
                    // An entry starting with # fails the id check and adds null instead of that
                    // tag's members, and "replace" is ignored, unlike the game, which expands
                    // nested tags.
                    for (Object value : json.<List<?>>getOrElse("values", List.of())) {
                        ids.add(ResourceLocation.tryParse(String.valueOf(value)));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }
}
