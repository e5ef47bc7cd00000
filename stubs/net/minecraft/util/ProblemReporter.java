// Stand-in for the game's ProblemReporter: only the members this mod calls.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {
    };
}
