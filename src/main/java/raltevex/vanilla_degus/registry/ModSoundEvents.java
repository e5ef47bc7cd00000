/*
 * Creates three degu sound events when the class loads, and register() adds each one under the id
 * it was created with. They are variable-range events, so how far they can be heard follows the
 * volume they are played at rather than a fixed range.
 */
package raltevex.vanilla_degus.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

import raltevex.vanilla_degus.DeguMod;

public final class ModSoundEvents {
	private static final Identifier DEGU_SOUND_AMBIENT_ID = DeguMod.id("degu_ambient");
	/**
	 * The hurt sound is registered under the id "degu_angry", so sound resources must use that
	 * name for the hurt sound to play.
	 */
	private static final Identifier DEGU_SOUND_HURT_ID = DeguMod.id("degu_angry");
	private static final Identifier DEGU_SOUND_DEATH_ID = DeguMod.id("degu_death");

	public static final SoundEvent DEGU_SOUND_AMBIENT = SoundEvent.createVariableRangeEvent(DEGU_SOUND_AMBIENT_ID);
	public static final SoundEvent DEGU_SOUND_HURT = SoundEvent.createVariableRangeEvent(DEGU_SOUND_HURT_ID);
	public static final SoundEvent DEGU_SOUND_DEATH = SoundEvent.createVariableRangeEvent(DEGU_SOUND_DEATH_ID);

	private ModSoundEvents() {
	}

	public static void register() {
		Registry.register(BuiltInRegistries.SOUND_EVENT, DEGU_SOUND_AMBIENT_ID, DEGU_SOUND_AMBIENT);
		Registry.register(BuiltInRegistries.SOUND_EVENT, DEGU_SOUND_HURT_ID, DEGU_SOUND_HURT);
		Registry.register(BuiltInRegistries.SOUND_EVENT, DEGU_SOUND_DEATH_ID, DEGU_SOUND_DEATH);
	}
}
