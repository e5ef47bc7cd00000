/*
 * Maps a value in [0, 1) to an index of a positive-weight array, with each index chosen in
 * proportion to its weight. Empty arrays, non-positive weights or an out-of-range value throw.
 */
package raltevex.vanilla_degus.common;

final class WeightedRandomIndexSelector {
	private WeightedRandomIndexSelector() {
	}

	static int pickIndex(int[] weights, double randomUnitValue) {
		if (weights.length == 0) {
			throw new IllegalArgumentException("weights must not be empty");
		}

		if (randomUnitValue < 0.0D || randomUnitValue >= 1.0D) {
			throw new IllegalArgumentException("randomUnitValue must be in [0, 1)");
		}

		int totalWeight = 0;
		for (int weight : weights) {
			if (weight <= 0) {
				throw new IllegalArgumentException("weights must be positive");
			}
			totalWeight += weight;
		}

		// Weights {3, 1, 2} with value 0.6 give 3.6. Subtracting 3 leaves 0.6 and subtracting 1
		// leaves -0.4, so index 1 is returned.
		double remaining = randomUnitValue * totalWeight;
		int index = 0;
		for (; index < weights.length - 1; index++) {
			remaining -= weights[index];
			if (remaining <= 0.0D) {
				break;
			}
		}

		return index;
	}
}
