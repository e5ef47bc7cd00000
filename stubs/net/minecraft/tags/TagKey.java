// Stand-in for the game's TagKey: only the members this mod calls.
// Members come from data/<namespace>/tags/<registry>/<path>.json on the class path, read on first use,
// or from the game's built-in tags that the stand-in's tag classes bind.
package net.minecraft.tags;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<Identifier>> MEMBERS = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    static <T> TagKey<T> bind(ResourceKey<? extends Registry<T>> registry, String path, String... members) {
        TagKey<T> tag = create(registry, Identifier.withDefaultNamespace(path));
        Set<Identifier> ids = new HashSet<>();
        for (String member : members) {
            ids.add(Identifier.withDefaultNamespace(member));
        }
        MEMBERS.put(tag, ids);
        return tag;
    }

    /**
     * Only here does the key hold members; in the game, membership comes from the tags bound to
     * the registry.
     */
    public boolean contains(Identifier id) {
        return MEMBERS.computeIfAbsent(this, TagKey::load).contains(id);
    }

    private static Set<Identifier> load(TagKey<?> tag) {
        String file = "data/" + tag.location.getNamespace() + "/tags/" + tag.registry.identifier().getPath() + "/" + tag.location.getPath() + ".json";
        Set<Identifier> ids = new HashSet<>();
        try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(file)) {
            if (in != null) {
                // Reads one file with plain ids only; the game merges the files of all packs and
                // expands # entries, which throw here.
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .getAsJsonArray("values").forEach(value -> ids.add(Identifier.parse(value.getAsString())));
            }
        } catch (java.io.IOException exception) {
            throw new IllegalStateException("Could not read tag " + file, exception);
        }
        return ids;
    }
}
