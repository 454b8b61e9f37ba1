// Stand-in for Minecraft's client: the one client in the process, its resources and model files, its ticks, and its frames drawn through the registered renderers.
package net.minecraft.client;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.*;
import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Minecraft {
    public record Frame(float yaw, float pitch, SubmitNodeCollector collector) {
    }

    private static final Minecraft INSTANCE = new Minecraft();
    private static final Map<Identifier, String> RESOURCES = new HashMap<>();
    private static final Map<Identifier, JsonObject> JSON = new HashMap<>();
    public Player player;
    private double frameTick;
    private final Map<EntityType<?>, EntityRenderer> entityRenderers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer> blockEntityRenderers = new HashMap<>();
    private final Map<Item, GeoRenderProvider> itemRenderProviders = new HashMap<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Reads a resource under assets/ once, as the game loads it; a missing one fails. */
    public static String requireResource(Identifier id) {
        return RESOURCES.computeIfAbsent(id, key -> {
            // Reads straight from the class path, not through resource packs, so a pack cannot
            // override a file here.
            try (InputStream in = Minecraft.class.getClassLoader().getResourceAsStream("assets/" + key.getNamespace() + "/" + key.getPath())) {
                if (in == null) throw new IllegalStateException("Missing resource " + key);
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException("Unreadable resource " + key, e);
            }
        });
    }

    /** A JSON resource, parsed once. */
    public static JsonObject requireJson(Identifier id) {
        return JSON.computeIfAbsent(id, key -> JsonParser.parseString(requireResource(key)).getAsJsonObject());
    }

    /** Reads a model, its parents and the textures it names; the game's own models are its own. */
    public static void requireModel(Identifier model) {
        if (model.getNamespace().equals("minecraft")) return;
        JsonObject json = requireJson(model.withPath("models/" + model.getPath() + ".json"));
        if (json.has("parent")) requireModel(Identifier.parse(json.get("parent").getAsString()));
        if (!json.has("textures")) return;
        for (JsonElement value : json.getAsJsonObject("textures").asMap().values()) {
            Identifier texture = Identifier.parse(value.getAsString());
            if (!texture.getNamespace().equals("minecraft")) requireResource(texture.withPath("textures/" + texture.getPath() + ".png"));
        }
    }

    /** Reads items/<id>.json and the model it names: true when it hands the item to GeckoLib's special model. */
    public static boolean requireItemModel(Item item) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        JsonObject model = requireJson(id.withPath("items/" + id.getPath() + ".json")).getAsJsonObject("model");
        if (model.get("type").getAsString().equals("minecraft:special")) {
            requireModel(Identifier.parse(model.get("base").getAsString()));
            return model.getAsJsonObject("model").get("type").getAsString().equals("geckolib:geckolib");
        }
        requireModel(Identifier.parse(model.get("model").getAsString()));
        return false;
    }

    /** Reads blockstates/<id>.json and the model of its one variant. */
    public static void requireBlockModel(BlockState state) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        JsonObject variants = requireJson(id.withPath("blockstates/" + id.getPath() + ".json")).getAsJsonObject("variants");
        requireModel(Identifier.parse(variants.getAsJsonObject("").get("model").getAsString()));
    }

    /** The game time of the frame being drawn, in ticks; animations are timed by it. */
    public double frameTick() {
        return frameTick;
    }

    // Posts only ClientTickEvent.Post; NeoForge's client tick also posts ClientTickEvent.Pre
    // before the game's own tick work.
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** One frame: the camera angles, then every entity, its GeckoLib gear and every block entity. The game draws its own entities. */
    public Frame render(Level level, float partialTick) {
        frameTick = level.getGameTime() + partialTick;
        ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(
                player == null ? 0.0F : player.getYRot(), player == null ? 0.0F : player.getXRot()));
        SubmitNodeCollector collector = new SubmitNodeCollector();
        // Draws every entity with no frustum culling, unlike the game, which first asks each
        // renderer whether the entity is in view.
        for (Entity entity : level.getEntities()) {
            if (!entity.getType().key().location().getNamespace().equals("minecraft")) {
                EntityRenderer renderer = entityRenderers.computeIfAbsent(entity.getType(), type -> {
                    EntityRendererProvider<?> provider = EntityRenderersEvent.ENTITY_RENDERERS.get(type);
                    if (provider == null) throw new IllegalStateException("No entity renderer for " + type.getDescriptionId());
                    return provider.create(new EntityRendererProvider.Context());
                });
                EntityRenderState state = renderer.createRenderState();
                renderer.extractRenderState(entity, state, partialTick);
                // The fresh PoseStack sits at the origin, unlike the game, which first translates
                // it to the entity's position relative to the camera.
                renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
            }
            if (entity instanceof LivingEntity living) renderGear(living, partialTick, collector);
        }
        for (BlockEntity blockEntity : level.getBlockEntities()) {
            BlockEntityRenderer renderer = blockEntityRenderers.computeIfAbsent(blockEntity.getType(), type -> {
                BlockEntityRendererProvider<?> provider = EntityRenderersEvent.BLOCK_ENTITY_RENDERERS.get(type);
                return provider == null ? null : provider.create(new BlockEntityRendererProvider.Context());
            });
            if (renderer != null) renderer.submit(blockEntity, collector);
        }
        return new Frame(angles.getYaw(), angles.getPitch(), collector);
    }

    /** A held item draws as its items file says; worn GeckoLib armor through its armor renderer. The game draws its own items. */
    private void renderGear(LivingEntity living, float partialTick, SubmitNodeCollector collector) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = living.getItemBySlot(slot);
            Identifier id = stack.isEmpty() ? null : BuiltInRegistries.ITEM.getKey(stack.getItem());
            if (id == null || id.getNamespace().equals("minecraft")) continue;
            boolean held = slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND;
            if (held && !requireItemModel(stack.getItem())) {
                collector.submit(new SubmitNodeCollector.Item(stack));
                continue;
            }
            if (!(stack.getItem() instanceof GeoItem geoItem)) continue;
            GeoRenderProvider provider = itemRenderProviders.computeIfAbsent(stack.getItem(), item -> {
                GeoRenderProvider[] created = new GeoRenderProvider[1];
                geoItem.createGeoRenderer(made -> created[0] = made);
                return created[0];
            });
            if (held) provider.getGeoItemRenderer().render(stack, living, partialTick, collector);
            else provider.getGeoArmorRenderer(stack, slot).render(stack, living, collector);
        }
    }
}
