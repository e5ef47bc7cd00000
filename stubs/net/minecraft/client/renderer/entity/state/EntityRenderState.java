// Stand-in for the game's EntityRenderState: only the members this mod calls.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public float ageInTicks;
}
