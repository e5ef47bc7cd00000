// Stand-in for the loader and game host that start the mod: not part of the game or of the mod.
// start() does the loader's part (in the order Forge does it); main() also uses the spawn egg once.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import raltevex.vanilla_degus.DeguMod;
import raltevex.vanilla_degus.registry.DeguModItems;

/**
 * Drives the mod the way a loader would: start posts the registration, attribute, spawn placement,
 * renderer, creative tab and setup events, decodes and applies biome modifiers, then fires
 * ServerAboutToStartEvent; main lists what the mod registered and uses one spawn egg on a stone
 * block.
 */
public final class ExampleHost {
    public static MinecraftServer server;
    public static BuildCreativeModeTabContentsEvent spawnEggsTab;

    private ExampleHost() {
    }

    /** Starts the mod once, on the client side, and the server up to ServerAboutToStartEvent. */
    public static synchronized void start() {
        // server is assigned only after the last event has been posted, so every later call
        // returns at once.
        if (server != null) {
            return;
        }
        FMLEnvironment.dist = Dist.CLIENT;
        Bootstrap.bootStrap();
        new DeguMod(new FMLJavaModLoadingContext(BusGroup.DEFAULT));
        ModList.get().add(DeguMod.MOD_ID);
        // All registries are collected before any RegisterEvent is posted, so no handler runs
        // while the root registry is being iterated.
        for (Registry<?> registry : List.copyOf(BuiltInRegistries.REGISTRY.keySet().stream()
                .map(id -> (Registry<?>) BuiltInRegistries.REGISTRY.getValue(id)).toList())) {
            RegisterEvent.BUS.post(new RegisterEvent(registry));
        }
        EntityAttributeCreationEvent.BUS.post(new EntityAttributeCreationEvent());
        SpawnPlacementRegisterEvent.BUS.post(new SpawnPlacementRegisterEvent());
        EntityRenderersEvent.RegisterLayerDefinitions.BUS.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        EntityRenderersEvent.RegisterRenderers.BUS.post(new EntityRenderersEvent.RegisterRenderers());
        spawnEggsTab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.SPAWN_EGGS);
        BuildCreativeModeTabContentsEvent.BUS.post(spawnEggsTab);
        FMLCommonSetupEvent.BUS.post(new FMLCommonSetupEvent());
        FMLClientSetupEvent.BUS.post(new FMLClientSetupEvent());
        MinecraftServer starting = new MinecraftServer();
        applyBiomeModifiers(starting);
        ServerAboutToStartEvent.BUS.post(new ServerAboutToStartEvent(starting));
        server = starting;
    }

    /** Decodes each biome modifier file through the codec registered under its type, then applies all of them to every biome. */
    public static void applyBiomeModifiers(MinecraftServer server) {
        List<BiomeModifier> modifiers = new ArrayList<>();
        for (Resource resource : server.getResourceManager().listResources("forge/biome_modifier", id -> id.getPath().endsWith(".json")).values()) {
            try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                MapCodec<? extends BiomeModifier> codec = ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(Identifier.parse(json.get("type").getAsString()));
                // An unknown modifier type stops start with an exception instead of skipping the
                // file.
                if (codec == null) {
                    throw new IllegalStateException("Unknown biome modifier type in " + resource);
                }
                modifiers.add(codec.decode(json));
            } catch (IOException exception) {
                throw new IllegalStateException("Could not read " + resource, exception);
            }
        }
        // Each biome receives the full list of decoded modifiers.
        for (Biome biome : BuiltInRegistries.BIOME) {
            biome.modifiableBiomeInfo().applyBiomeModifiers(BuiltInRegistries.BIOME.wrapAsHolder(biome), modifiers);
        }
    }

    public static void main(String[] args) {
        FMLPaths.loadAbsolutePaths(Path.of("run"));
        start();
        System.out.println("Registered by " + DeguMod.MOD_ID + ":");
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            registry.keySet().stream().filter(id -> id.getNamespace().equals(DeguMod.MOD_ID))
                    .forEach(id -> System.out.println("  " + registry.key().identifier() + " " + id));
        }
        System.out.println("  spawn eggs tab: " + spawnEggsTab.getEntries().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList());
        for (var biome : List.of(Biomes.DESERT, Biomes.SAVANNA_PLATEAU, Biomes.FOREST)) {
            System.out.println("  spawns in " + biome.identifier() + ": " + BuiltInRegistries.BIOME.getValueOrThrow(biome).getMobSettings()
                    .getMobs(net.minecraft.world.entity.MobCategory.CREATURE).unwrap());
        }

        ServerLevel level = new ServerLevel(server);
        BlockPos floor = new BlockPos(0, 64, 0);
        level.setBlock(floor, Blocks.STONE.defaultBlockState(), 3);
        Player player = new Player(level, new GameProfile(UUID.randomUUID(), "host")) {
            @Override
            protected GameType gameMode() {
                return GameType.SURVIVAL;
            }
        };
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DeguModItems.DEGU_SPAWN_EGG.get()));
        player.getItemInHand(InteractionHand.MAIN_HAND).useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(floor), Direction.UP, floor, false)));
        for (Entity entity : level.getEntitiesOfClass(Entity.class, new AABB(floor).inflate(2.0D))) {
            System.out.println("Spawned " + BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) + " at " + entity.position());
        }
        System.out.println("Egg left in hand: " + player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    }
}
