/*
 * Sorts an obesity value into one of three body shapes, each giving per-axis scale factors.
 */
package raltevex.vanilla_degus.common.entity;

public enum DeguBodyState {
    HEALTHY(5.0f, 1.0f, 1.0f, 1.0f),
    FAT(8.0f, 1.1f, 1.0f, 1.0f),
    OBESE(Float.POSITIVE_INFINITY, 1.2f, 1.0f, 1.10f);

    private final float maxObesity;
    private final float scaleX;
    private final float scaleY;
    private final float scaleZ;

    DeguBodyState(float maxObesity, float scaleX, float scaleY, float scaleZ) {
        this.maxObesity = maxObesity;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
    }

    public float scaleX() {
        return this.scaleX;
    }

    public float scaleY() {
        return this.scaleY;
    }

    public float scaleZ() {
        return this.scaleZ;
    }

    /**
     * Returns the first state, in declaration order, whose ceiling is at or above the value: 5
     * gives HEALTHY, 6.5 gives FAT, and 9 gives OBESE.
     */
    public static DeguBodyState fromObesity(float obesity) {
        for (DeguBodyState state : DeguBodyState.values()) {
            if (obesity <= state.maxObesity) return state;
        }
        // Only reached for NaN, which fails every comparison.
        return DeguBodyState.OBESE;
    }
}
