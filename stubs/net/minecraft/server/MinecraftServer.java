// Stand-in for the game's MinecraftServer: only the members this mod calls.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.packs.resources.ResourceManager;

public class MinecraftServer {
    private final ResourceManager resourceManager = new ResourceManager();

    public RegistryAccess registryAccess() {
        return RegistryAccess.INSTANCE;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }
}
