/*
 * Mixin invoker that exposes class_9959's methods method_62193 and method_62191, one taking a song
 * holder and a position and one taking only a position. Callers reach them by casting a class_9959
 * to this interface.
 */
package raltevex.vanilla_degus.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_6880;
import net.minecraft.class_9793;
import net.minecraft.class_9959;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_9959.class)
public interface WorldEventHandlerInvoker {
	@Invoker("method_62193")
	void vanillaDegus$playJukeboxSong(class_6880<class_9793> jukeboxSong, class_2338 pos);

	@Invoker("method_62191")
	void vanillaDegus$stopJukeboxSong(class_2338 pos);
}
