// Stand-in for the game's Bootstrap: only the members this mod calls. Fills the game's registries.
package net.minecraft.server;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) {
            return;
        }
        done = true;
        // Only loads these classes to fill the registries; the game also freezes them afterwards.
        for (Class<?> type : new Class<?>[]{Blocks.class, Items.class, SoundEvents.class, MobEffects.class, Biomes.class, Enchantments.class}) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }
}
