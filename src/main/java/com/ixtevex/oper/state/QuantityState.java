package com.ixtevex.oper.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Quantity modifier contains a map keeps modifier IDs as map's keys and
 * selected quantity of these modifiers as values.
 * <p>
 * Example:<br>
 * {@code { <1, 1>, <2, 0>, <3, 2>, <4, 3>, <5, 0> }}
 * <table border="1">
 * <tr>
 * <td>Mods_ID</td>
 * <td>Count</td>
 * </tr>
 * <tr>
 * <td>1</td>
 * <td>1</td>
 * </tr>
 * <tr>
 * <td>2</td>
 * <td>0</td>
 * </tr>
 * <tr>
 * <td>3</td>
 * <td>2</td>
 * </tr>
 * <tr>
 * <td>4</td>
 * <td>3</td>
 * </tr>
 * <tr>
 * <td>5</td>
 * <td>0</td>
 * </tr>
 * </table>
 * </p>
 */
public class QuantityState extends State {
	private Map<Integer, Integer> modifiersQuantity;

	public QuantityState() {
		modifiersQuantity = new HashMap<Integer, Integer>();
	}

	/**
	 * Replaces any earlier quantity for the ID; a quantity of 0 still keeps the ID as a key.
	 */
	public void putQuantity(int modifierId, int quantity) {
		modifiersQuantity.put(modifierId, quantity);
	}

	public int getQuantity(int modifierId) {
		Integer quantity = modifiersQuantity.get(modifierId);

		// Unknown IDs read as 0.
		return quantity == null ? 0 : quantity;
	}

	/**
	 * Returns the total quantity of selected modifiers
	 * 
	 * @return the total quantity of selected modifiers
	 */
	public int size() {
		int sum = 0;

		for (Map.Entry<Integer, Integer> entry : modifiersQuantity.entrySet()) {
			// Sums quantities, not entries: for the example above, 1 + 0 + 2 + 3 + 0 = 6.
			sum += entry.getValue();
		}

		return sum;
	}

	/**
	 * Returns a list of selected modifiers
	 * 
	 * @return a list of selected modifiers
	 */
	public List<Integer> getSelectedModifiers() {
		// Includes IDs whose quantity is 0.
		return new ArrayList<Integer>(modifiersQuantity.keySet());
	}
}
