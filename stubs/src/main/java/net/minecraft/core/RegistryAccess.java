// Stand-in for Minecraft's RegistryAccess: data registries, structures read from the data/ files on the class path, and the game's tags.
package net.minecraft.core;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.levelgen.structure.Structure;

public class RegistryAccess implements HolderLookup.Provider {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();
    /**
     * Knows only this one tag, so getOrThrow fails for any other, unlike the game, which knows
     * every loaded tag.
     */
    private final Set<TagKey<?>> tags = Set.of(DamageTypeTags.BYPASSES_SHIELD);

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return (Registry<T>) registries.computeIfAbsent(key, k -> k == Registries.STRUCTURE ? loadStructures() : new Registry<>((ResourceKey) k));
    }

    /** One structure per data/<namespace>/worldgen/structure/<name>.json; a file that is not a structure fails. */
    private static Registry<Structure> loadStructures() {
        Registry<Structure> registry = new Registry<>(Registries.STRUCTURE);
        try {
            for (URL root : Collections.list(RegistryAccess.class.getClassLoader().getResources("data"))) {
                // Jars are skipped, so structures packed in a jar are not loaded, unlike the
                // game's data pack loading.
                if (!root.getProtocol().equals("file")) continue;
                try (Stream<Path> files = Files.walk(Path.of(root.toURI()))) {
                    for (Path file : files.filter(path -> path.getParent().endsWith("worldgen/structure") && path.toString().endsWith(".json")).toList()) {
                        if (!JsonParser.parseString(Files.readString(file)).getAsJsonObject().has("type")) throw new IllegalStateException("No structure type in " + file);
                        String name = file.getFileName().toString();
                        registry.register(Identifier.fromNamespaceAndPath(file.getParent().getParent().getParent().getFileName().toString(), name.substring(0, name.length() - 5)), new Structure());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Unreadable data", e);
        }
        return registry;
    }

    @Override
    public <T> TagKey<T> getOrThrow(TagKey<T> tag) {
        if (!tags.contains(tag)) throw new IllegalStateException("Missing tag " + tag);
        return tag;
    }
}
