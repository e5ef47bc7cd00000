/*
 * Turns a uniform value in [0, 1) into an index, with each index's chance proportional to its
 * positive weight. The value is scaled to the weight total, then weights are subtracted in order
 * until the remainder falls to zero or below.
 */
package raltevex.vanilla_degus.common.util;

public final class WeightedRandomIndexSelector {
	private WeightedRandomIndexSelector() {
	}

	public static int pickIndex(int[] weights, double randomUnitValue) {
		if (weights.length == 0) {
			throw new IllegalArgumentException("weights must not be empty");
		}

		if (randomUnitValue < 0.0 || randomUnitValue >= 1.0) {
			throw new IllegalArgumentException("randomUnitValue must be in [0, 1)");
		}

		int totalWeight = 0;
		for (int weight : weights) {
			if (weight <= 0) {
				throw new IllegalArgumentException("weights must be positive");
			}
			totalWeight += weight;
		}

		int index = 0;
		double remaining = randomUnitValue * totalWeight;
		// The last index is never subtracted and is the fallback. For weights {5, 1} and value
		// 0.9, remaining is 5.4, then 0.4 after index 0, so 1 is returned; value 0.5 gives 3 − 5 =
		// −2, so 0.
		for (; index < weights.length - 1; index++) {
			remaining -= weights[index];
			if (remaining <= 0.0) {
				break;
			}
		}

		return index;
	}
}
