// Stand-in for the game's SubmitNodeCollector: only the members this mod calls.
package net.minecraft.client.renderer;

public interface SubmitNodeCollector {
}
