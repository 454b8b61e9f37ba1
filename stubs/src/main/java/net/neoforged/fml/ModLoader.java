// Stand-in for NeoForge's mod loader: finds the mods by their neoforge.mods.toml and @Mod classes, constructs them, and fires registration and setup.
package net.neoforged.fml;

import java.io.*;
import java.lang.reflect.Constructor;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    /** What the host itself provides to the mods that depend on it. */
    private static final Set<String> PROVIDED = Set.of("minecraft", "neoforge", "geckolib", "smartbrainlib");
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static boolean loaded;

    /** Loads every mod once; later calls do nothing. */
    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        PROVIDED.forEach(ModList.get()::add);
        List<Class<?>> modClasses = new ArrayList<>();
        try {
            for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                List<String> modIds = readModIds(toml);
                modIds.forEach(ModList.get()::add);
                modClasses.addAll(findModClasses(root, modIds));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the mods", e);
        }
        // Mods for both dists are built first, then client-only ones, while NeoForge orders
        // construction by the mods' dependencies.
        for (boolean clientOnly : new boolean[]{false, true}) {
            for (Class<?> modClass : modClasses) {
                List<Dist> dists = Arrays.asList(modClass.getAnnotation(Mod.class).dist());
                if (dists.size() == 1 == clientOnly && dists.contains(dist)) construct(modClass, dist);
            }
        }
        BuiltInRegistries.REGISTRATION_ORDER.forEach(registry -> post(new RegisterEvent(registry.key())));
        RegistryAccess registries = new RegistryAccess();
        BuiltInRegistries.ITEM.keySet().forEach(id -> BuiltInRegistries.ITEM.getValue(id).resolveDelayedComponents(registries));
        post(new FMLCommonSetupEvent()).runEnqueuedWork();
        post(new EntityAttributeCreationEvent());
        post(new RegisterSpawnPlacementsEvent());
        post(new RegisterPayloadHandlersEvent());
        post(new RegisterCapabilitiesEvent());
        if (dist == Dist.CLIENT) {
            post(new EntityRenderersEvent.RegisterRenderers());
            post(new RegisterRenderPipelinesEvent());
            post(new RegisterClientPayloadHandlersEvent());
            post(new FMLClientSetupEvent()).runEnqueuedWork();
        }
    }

    public static <T extends Event & IModBusEvent> T post(T event) {
        MOD_BUSES.values().forEach(bus -> bus.post(event));
        return event;
    }

    /** The mod ids under [[mods]]; a required dependency the host lacks stops the load. */
    private static List<String> readModIds(URL toml) throws IOException {
        List<String> modIds = new ArrayList<>();
        String section = "";
        String modId = null;
        try (InputStream in = toml.openStream()) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if (line.startsWith("[")) {
                    section = line;
                } else if (line.startsWith("modId")) {
                    // Inside a dependency block this modId belongs to the dependency, so the type
                    // check below sees it only if modId comes before type. The game's TOML parser
                    // reads the keys in any order.
                    modId = value(line);
                    if (section.equals("[[mods]]")) modIds.add(modId);
                } else if (line.startsWith("type") && section.startsWith("[[dependencies.") && value(line).equals("required")
                        && !PROVIDED.contains(modId) && !modIds.contains(modId)) {
                    // A missing dependency throws here, while NeoForge gathers it as a loading
                    // issue that it shows to the player.
                    throw new IllegalStateException("Missing required dependency " + modId);
                }
            }
        }
        return modIds;
    }

    private static String value(String line) {
        return line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
    }

    private static List<Class<?>> findModClasses(Path root, List<String> modIds) throws IOException {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
                try {
                    Class<?> type = Class.forName(name, false, ModLoader.class.getClassLoader());
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && modIds.contains(mod.value())) found.add(type);
                } catch (ClassNotFoundException | LinkageError ignored) {
                    // Not loadable on its own; not a mod class.
                }
            }
        }
        return found;
    }

    /** A mod constructor may ask for its mod bus, one for each mod id, and the dist, in any order. */
    private static void construct(Class<?> modClass, Dist dist) {
        IEventBus bus = MOD_BUSES.computeIfAbsent(modClass.getAnnotation(Mod.class).value(),
                id -> BusBuilder.builder().markerType(IModBusEvent.class).build());
        try {
            // Only the first public constructor is tried, and every parameter that is not a Dist
            // gets the bus, while NeoForge also accepts a ModContainer parameter.
            Constructor<?> constructor = modClass.getConstructors()[0];
            Object[] args = Arrays.stream(constructor.getParameterTypes()).map(type -> type == Dist.class ? dist : bus).toArray();
            constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass.getName(), e);
        }
    }
}
