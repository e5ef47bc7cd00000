// Stand-in for the game's CameraRenderState: only the members this mod calls.
package net.minecraft.client.renderer.state;

public class CameraRenderState {
}
