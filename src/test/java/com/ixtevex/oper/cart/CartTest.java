/*
 * Builds a cart by hand from items, choice groups and modifiers and checks the prices worked out
 * from them, with no screen or server involved.
 */
package com.ixtevex.oper.cart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Cart pricing: each line with its choices, nested choices and quantities; the cart's total. */
public class CartTest {

  @Test
  public void linesAddTheirChoicesTimesTheQuantitiesAndTheCartAddsItsLines() {
    CartModifier stuffed = modifier(2f, 1, group(modifier(0.5f, 1)));
    CartModifier dips = modifier(0.75f, 2);
    CartItem pizza = item(2111, 11f, 3, group(stuffed), group(dips));
    // 11 base + 2 stuffed + 0.5 nested + 2 x 0.75 dips = 15 for one pizza, times quantity 3 = 45.
    assertEquals((11f + 2f + 0.5f + 2 * 0.75f) * 3, pizza.getItemPrice(), 0.001f);

    Cart cart = new Cart();
    cart.getCartItems().add(pizza);
    cart.getCartItems().add(item(2211, 2f, 1));
    // The pizza's 45 plus 2 for the other item at quantity 1.
    assertEquals(45f + 2f, cart.getPrice(), 0.001f);
    // Removal goes by price id, leaving only the 2211 item.
    cart.removeCartItem(2111);
    assertEquals(2f, cart.getPrice(), 0.001f);
  }

  private static CartItem item(int priceId, float price, int quantity, CartModifierGroup... groups) {
    CartItem item = new CartItem();
    item.setPriceId(priceId);
    item.setItemPrice(price);
    item.setQuantity(quantity);
    for (CartModifierGroup group : groups) {
      item.getModifierGroups().add(group);
    }
    return item;
  }

  private static CartModifierGroup group(CartModifier... modifiers) {
    CartModifierGroup group = new CartModifierGroup();
    for (CartModifier modifier : modifiers) {
      group.getCartModifiers().add(modifier);
    }
    return group;
  }

  /**
   * Nested groups hang under the modifier; in the example their 0.5 counts inside the pizza's
   * price.
   */
  private static CartModifier modifier(float price, int quantity, CartModifierGroup... nested) {
    CartModifier modifier = new CartModifier();
    modifier.setPrice(price);
    modifier.setQuantity(quantity);
    for (CartModifierGroup group : nested) {
      modifier.getCartModifierGroupList().add(group);
    }
    return modifier;
  }
}
