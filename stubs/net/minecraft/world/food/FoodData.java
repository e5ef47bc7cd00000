// Stand-in for the game's FoodData: only the members this mod calls.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void eat(FoodProperties food) {
        this.foodLevel = Math.max(0, Math.min(food.nutrition() + this.foodLevel, 20));
        this.saturationLevel = Math.max(0.0F, Math.min(food.saturation() + this.saturationLevel, this.foodLevel));
    }

    public int getFoodLevel() {
        return this.foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }
}
