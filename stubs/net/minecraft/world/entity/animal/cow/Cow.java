// Stand-in for the game's Cow: only the members this mod calls.
package net.minecraft.world.entity.animal.cow;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Cow extends Animal {
    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.2F);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // The game tests the cow_food item tag instead, which data packs can extend; this stub
        // takes wheat alone.
        return stack.is(Items.WHEAT);
    }

    @Override
    @Nullable
    public Cow getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.COW.create(level, EntitySpawnReason.BREEDING);
    }
}
