/*
 * JUnit check that TestGame.start brings up the registrations the degu needs. After one start it
 * reads back the entity type with its attributes and ground spawn placement, the spawn egg and its
 * creative-tab entry, the three sounds, the grace effect, the variant registry with its holder
 * serializer, and the biome modifier serializer. Most checks use assertSame between the mod's own
 * handle and the game registry's entry under the mod id, so an object registered under the wrong
 * id fails.
 */
package raltevex.vanilla_degus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import host.ExampleHost;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import raltevex.vanilla_degus.common.grace.DegusGraceStatusEffect;
import raltevex.vanilla_degus.registry.DeguBiomeModifiers;
import raltevex.vanilla_degus.registry.DeguModEntities;
import raltevex.vanilla_degus.registry.DeguModVariants;

class StartTest {
    @Test
    void startRegistersEverythingTheModNeeds() {
        // Everything below reads state that this call sets up, so it comes first.
        TestGame.start();

        var degu = DeguModEntities.DEGU.get();
        assertSame(degu, BuiltInRegistries.ENTITY_TYPE.getValue(DeguMod.id("degu")));
        assertTrue(DefaultAttributes.hasSupplier(degu), "degu attributes");
        assertSame(SpawnPlacementTypes.ON_GROUND, SpawnPlacements.getPlacementType(degu));

        var egg = assertInstanceOf(SpawnEggItem.class, ForgeRegistries.ITEMS.getValue(DeguMod.id("degu_spawn_egg")));
        assertSame(degu, egg.getType(new ItemStack(egg)));
        // The creative tab must hold exactly the degu egg, with no other item and no duplicate.
        assertEquals(List.of(egg), ExampleHost.spawnEggsTab.getEntries().stream().map(ItemStack::getItem).toList());

        assertSame(DeguModEntities.DEGU_SOUND_AMBIENT.get(), ForgeRegistries.SOUND_EVENTS.getValue(DeguMod.id("degu_ambient")));
        assertSame(DeguModEntities.DEGU_SOUND_HURT.get(), ForgeRegistries.SOUND_EVENTS.getValue(DeguMod.id("degu_angry")));
        assertSame(DeguModEntities.DEGU_SOUND_DEATH.get(), ForgeRegistries.SOUND_EVENTS.getValue(DeguMod.id("degu_death")));
        // The hurt sound lives under degu_angry, and its own location must say so too.
        assertEquals(DeguMod.id("degu_angry"), DeguModEntities.DEGU_SOUND_HURT.get().location());

        assertInstanceOf(DegusGraceStatusEffect.class, ForgeRegistries.MOB_EFFECTS.getValue(DeguMod.id("degus_grace")));

        Registry<?> variants = BuiltInRegistries.REGISTRY.getValue(DeguModVariants.DEGU_VARIANT_ID);
        assertNotNull(variants, "variant registry");
        // Comparing List.copyOf over keySet with assertEquals checks order as well as names: the
        // six coats must appear in this order.
        assertEquals(Stream.of("agouti", "sand", "blue", "agoutipied", "white", "black").map(DeguMod::id).toList(),
                List.copyOf(variants.keySet()));
        assertSame(DeguModVariants.HOLDER_SERIALIZER,
                ForgeRegistries.ENTITY_DATA_SERIALIZERS.getValue(DeguMod.id("degu_variant")));

        assertSame(DeguBiomeModifiers.DEGU_SPAWN_MODIFIER.get(),
                ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(DeguMod.id("degu_spawn")));
    }
}
