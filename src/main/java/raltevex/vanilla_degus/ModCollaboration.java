/*
 * Records once, at class load, whether the domesticationinnovation mod is present.
 */
package raltevex.vanilla_degus;

import net.minecraftforge.fml.ModList;

public class ModCollaboration {

    public static final boolean isDIInstalled = ModList.get().isLoaded("domesticationinnovation");

}
