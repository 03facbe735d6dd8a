package com.ixtevex.oper.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A half topping modifier contains a list of modifier IDs of modifiers which
 * have their half topping types
 */
public class HalfToppingState extends State {
	private static final int LEFT_SIDE = 1;
	private static final int NONE = 0;
	private static final int RIGHT_SIDE = 2;
	private static final int WHOLE_SIDE = 3;

	public enum HalfToppingType {
		NONE, LEFT_SIDE, RIGHT_SIDE, WHOLE_SIDE;
	};

	private Map<Integer, HalfToppingType> modifiersHalfTopping;

	public HalfToppingState() {
		modifiersHalfTopping = new HashMap<Integer, HalfToppingType>();
	}

	/**
	 * Replaces any earlier type stored for the same modifier ID.
	 */
	public void putHalfToppingType(int modifierId, HalfToppingType type) {
		modifiersHalfTopping.put(modifierId, type);
	}

	public HalfToppingType getHalfToppingType(int modifierId) {
		HalfToppingType type = modifiersHalfTopping.get(modifierId);

		// An ID never put here reads as NONE instead of null, so callers can compare without a
		// null check.
		return type == null ? HalfToppingType.NONE : type;
	}

	/**
	 * Returns the number of selected modifiers
	 * 
	 * @return the number of selected modifiers
	 */
	public int size() {
		int sum = 0;

		for (Map.Entry<Integer, HalfToppingType> entry : modifiersHalfTopping
				.entrySet()) {
			// Entries set to NONE stay in the map but are not counted; e.g. {1: LEFT_SIDE, 2:
			// NONE, 3: WHOLE_SIDE} gives 2.
			if (entry.getValue() != HalfToppingType.NONE) {
				sum++;
			}
		}

		return sum;
	}

	/**
	 * Returns a list of selected modifiers
	 * 
	 * @return a list of selected modifiers
	 */
	public List<Integer> getSelectedModifiers() {
		return new ArrayList<Integer>(modifiersHalfTopping.keySet());
	}

}
