// Stand-in for the game's Minecraft: only the members this mod calls.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
