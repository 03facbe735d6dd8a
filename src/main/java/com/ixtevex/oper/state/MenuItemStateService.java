/*
 * Holds the selection states of the menu item being edited in one shared instance, with one map
 * per modifier-group type keyed by a string path. createStateFromCartItem walks a cart item's
 * modifier groups recursively and builds a RadioState, CheckBoxState, QuantityState or
 * HalfToppingState for each group type it recognizes. Nested groups get longer keys. Loading does
 * not clear existing entries, so callers use clear() before loading a different item to avoid
 * leftover keys.
 */
package com.ixtevex.oper.state;

import com.ixtevex.oper.cart.CartItem;
import com.ixtevex.oper.cart.CartModifier;
import com.ixtevex.oper.cart.CartModifierGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Used to keep track of states for each menu item shown on the screen. Two
 * menu items may have the same modifiers but different settings.
 * <p>
 * States are keyed by modifier group ID. States of nested modifier groups are
 * keyed as {@code parentKey:modifierId:groupId}, for example
 * {@code "Group 1:Modifier 1:Group 2"}.
 * </p>
 */
public class MenuItemStateService {
	/**
	 * Created on the first getInstance() call and held in this static field, so every caller sees
	 * the same maps until clear() empties them.
	 */
	private static MenuItemStateService instance;

	private Map<String, RadioState> radioStateMap;
	private Map<String, CheckBoxState> checkBoxStateMap;
	private Map<String, QuantityState> quantityStateMap;
	private Map<String, HalfToppingState> halfToppingStateMap;

	/**
	 * Item count: 1 by default and after clear(), replaced by the cart item's quantity when
	 * loading.
	 */
	private int quantity;

	private MenuItemStateService() {
		this.quantity = 1;

		this.radioStateMap = new HashMap<String, RadioState>();
		this.checkBoxStateMap = new HashMap<String, CheckBoxState>();
		this.quantityStateMap = new HashMap<String, QuantityState>();
		this.halfToppingStateMap = new HashMap<String, HalfToppingState>();
	}

	public static MenuItemStateService getInstance() {
		if (instance == null) {
			instance = new MenuItemStateService();
		}

		return instance;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void putRadioState(String modifierGroupId, RadioState radioState) {
		radioStateMap.put(modifierGroupId, radioState);
	}

	public void putCheckBoxState(String modifierGroupId,
			CheckBoxState checkBoxState) {
		checkBoxStateMap.put(modifierGroupId, checkBoxState);
	}

	public void putQuantityState(String modifierGroupId,
			QuantityState quantityState) {
		quantityStateMap.put(modifierGroupId, quantityState);
	}

	public void putHalfToppingState(String modifierGroupId,
			HalfToppingState halfToppingState) {
		halfToppingStateMap.put(modifierGroupId, halfToppingState);
	}

	/**
	 * Each getter returns null when no state was stored under the key, such as for a group type
	 * the loader skips.
	 */
	public RadioState getRadioState(String modifierGroupId) {
		return radioStateMap.get(modifierGroupId);
	}

	public CheckBoxState getCheckBoxState(String modifierGroupId) {
		return checkBoxStateMap.get(modifierGroupId);
	}

	public QuantityState getQuantityState(String modifierGroupId) {
		return quantityStateMap.get(modifierGroupId);
	}

	public HalfToppingState getHalfToppingState(String modifierGroupId) {
		return halfToppingStateMap.get(modifierGroupId);
	}

	/**
	 * Create the states from an instance of CartItem
	 * 
	 * @param cartItem
	 *            an instance of CartItem
	 */
	public void createStateFromCartItem(CartItem cartItem) {
		// A null item leaves every map and the quantity unchanged.
		if (cartItem != null) {
			quantity = cartItem.getQuantity();
			for (CartModifierGroup cartModifierGroup : cartItem
					.getModifierGroups()) {
				// Top-level groups start with an empty prefix, so group 5 is keyed "5".
				createStateFormCartModifierGroup(cartModifierGroup, "");
			}
		}
	}

	private void createStateFormCartModifierGroup(
			CartModifierGroup cartModifierGroup, String state) {
		// The prefix plus the group ID: group 7 nested under modifier 12 of group 5 arrives with
		// prefix "5:12:" and gets the key "5:12:7".
		String stateKey = state + cartModifierGroup.getModifierGroupId();

		// Select groups are stored as radio states. Only the first cart modifier is recorded, and
		// get(0) throws on an empty modifier list.
		if ("radio".equals(cartModifierGroup.getType()) || "select".equals(cartModifierGroup.getType())) {
			RadioState radioState = new RadioState();
			CartModifier cartModifier = cartModifierGroup.getCartModifiers()
					.get(0);

			radioState.setModifierId(cartModifier.getModifierId());

			if (cartModifier.getCartModifierGroupList() != null) {
				// Nested groups are recorded before this state is put. The order does not matter
				// because their keys differ from stateKey.
				createStateFormCartModifier(cartModifier, stateKey);
			}

			radioStateMap.put(stateKey, radioState);
		} else if ("checkbox".equals(cartModifierGroup.getType())) {
			CheckBoxState checkBoxState = new CheckBoxState();

			for (CartModifier cartModifier : cartModifierGroup
					.getCartModifiers()) {
				checkBoxState.addModifier(cartModifier.getModifierId());

				if (cartModifier.getCartModifierGroupList() != null) {
					createStateFormCartModifier(cartModifier, stateKey);
				}
			}

			checkBoxStateMap.put(stateKey, checkBoxState);
		} else if ("quantity".equals(cartModifierGroup.getType())) {
			QuantityState quantityState = new QuantityState();

			for (CartModifier cartModifier : cartModifierGroup
					.getCartModifiers()) {
				quantityState.putQuantity(cartModifier.getModifierId(),
						cartModifier.getQuantity());

				if (cartModifier.getCartModifierGroupList() != null) {
					createStateFormCartModifier(cartModifier, stateKey);
				}
			}

			quantityStateMap.put(stateKey, quantityState);
		} else if ("half_topping".equals(cartModifierGroup.getType())) {
			HalfToppingState halfToppingState = new HalfToppingState();

			for (CartModifier cartModifier : cartModifierGroup
					.getCartModifiers()) {
				halfToppingState.putHalfToppingType(
						cartModifier.getModifierId(),
						cartModifier.getHalfToppingType());

				if (cartModifier.getCartModifierGroupList() != null) {
					createStateFormCartModifier(cartModifier, stateKey);
				}
			}

			halfToppingStateMap.put(stateKey, halfToppingState);
		}
	}

	private void createStateFormCartModifier(CartModifier cartModifier,
			String state) {

		for (CartModifierGroup cartModifierGroup : cartModifier
				.getCartModifierGroupList()) {
			// Each nesting level adds two segments, the modifier ID and the child group ID, so a
			// deeper key reads like "5:12:7:30:9".
			String groupState = state + ":" + cartModifier.getModifierId()
					+ ":";

			createStateFormCartModifierGroup(cartModifierGroup, groupState);
		}
	}

	/**
	 * Clear all current chosen states
	 */
	public void clear() {
		// Resets to the same defaults the constructor sets.
		quantity = 1;

		radioStateMap.clear();
		checkBoxStateMap.clear();
		quantityStateMap.clear();
		halfToppingStateMap.clear();
	}
}
