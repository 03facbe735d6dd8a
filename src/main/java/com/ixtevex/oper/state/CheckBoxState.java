package com.ixtevex.oper.state;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A CheckBox modifier contains a list of modifier IDs of selected modifiers
 */
public class CheckBoxState extends State {
	/**
	 * A set, so adding an ID twice keeps one entry and removing an absent ID does nothing.
	 */
	private Set<Integer> modifierIds;

	public CheckBoxState() {
		modifierIds = new HashSet<Integer>();
	}

	public void addModifier(int modifierId) {
		modifierIds.add(modifierId);
	}

	public void removeModifier(int modifierId) {
		modifierIds.remove(modifierId);
	}

	/**
	 * Returns whether this set contains the specified modifier ID
	 * 
	 * @param modifierId
	 *            specify the modifier ID
	 * @return {@code true} if this set contains the specified modifier ID,
	 *         {@code false} otherwise
	 */
	public boolean exist(int modifierId) {
		return modifierIds.contains(modifierId);
	}

	/**
	 * Returns the number of selected modifiers
	 * 
	 * @return the number of selected modifiers
	 */
	public int size() {
		return modifierIds.size();
	}

	/**
	 * Returns a list of selected modifiers
	 * 
	 * @return a list of selected modifiers
	 */
	public List<Integer> getSelectedModifiers() {
		// Returns a new list, so callers may change it freely; its order is not defined.
		return new ArrayList<Integer>(modifierIds);
	}
}
