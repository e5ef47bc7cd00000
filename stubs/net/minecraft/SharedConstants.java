// Stand-in for the game's SharedConstants: only the members this mod calls.
package net.minecraft;

public final class SharedConstants {
    /** The stand-in is one version only, so there is nothing to detect. */
    public static void tryDetectVersion() {
    }
}
