// Stand-in for Forge's BusGroup: only the members this mod calls. Each event class keeps its own bus.
package net.minecraftforge.eventbus.api.bus;

public final class BusGroup {
    public static final BusGroup DEFAULT = new BusGroup();
}
