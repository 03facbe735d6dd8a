/*
 * Stores one menu whose single item has eight prices, each holding one kind of group. Each test
 * then fills the shared MenuItemStateService with checkbox, radio or quantity states keyed by
 * group id and asks MenuItemValidator whether a price id is valid. Nested groups are keyed by a
 * path of group, modifier and nested group. The last test opens MenuItemActivity on price 8 and
 * checks that only the row still missing a nested choice is animated.
 */
package com.ixtevex.oper.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtevex.oper.JobTest;
import com.ixtevex.oper.MenuItemActivity;
import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.Menu;
import com.ixtevex.oper.repository.MenuService;
import com.ixtevex.oper.state.CheckBoxState;
import com.ixtevex.oper.state.MenuItemStateService;
import com.ixtevex.oper.state.QuantityState;
import com.ixtevex.oper.state.RadioState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The group rules of MenuItemValidator, on a menu stored the way a fetched menu is: one price per
 * case, each with its own groups.
 */
public class MenuItemValidatorTest extends JobTest {

  /**
   * Price ids 1 to 8 hold, in turn: an unlimited checkbox group, a checkbox group of 1 to 2, a
   * radio with a nested radio, a select with a nested checkbox, quantity groups of 0-0 and 1-2, a
   * half_topping group, a combo group, and a checkbox with a nested radio. Nested groups use the
   * key modifier_groups, top-level ones modifierGroups.
   */
  private static final String MENU = "{id: 1, categories: [{id: 1, name: 'All', items: [{id: 1, name: 'Item', prices: ["
      + "{id: 1, price: 5, modifierGroups: [{id: 10, type: 'checkbox', min: 0, max: 0, modifiers: [{id: 100}, {id: 101}]}]},"
      + "{id: 2, price: 5, modifierGroups: [{id: 20, type: 'checkbox', min: 1, max: 2, modifiers: [{id: 200}, {id: 201}, {id: 202}]}]},"
      + "{id: 3, price: 5, modifierGroups: [{id: 30, type: 'radio', min: 1, max: 1, modifiers: [{id: 300},"
      + "  {id: 301, modifier_groups: [{id: 31, type: 'radio', min: 1, max: 1, modifiers: [{id: 310}]}]}]}]},"
      + "{id: 4, price: 5, modifierGroups: [{id: 40, type: 'select', min: 1, max: 1, modifiers: [{id: 400},"
      + "  {id: 401, modifier_groups: [{id: 41, type: 'checkbox', min: 1, max: 1, modifiers: [{id: 410}]}]}]}]},"
      + "{id: 5, price: 5, modifierGroups: [{id: 50, type: 'quantity', min: 0, max: 0, modifiers: [{id: 500}]},"
      + "  {id: 51, type: 'quantity', min: 1, max: 2, modifiers: [{id: 510}]}]},"
      + "{id: 6, price: 5, modifierGroups: [{id: 60, type: 'half_topping', min: 0, max: 0, modifiers: [{id: 600}]}]},"
      + "{id: 7, price: 5, modifierGroups: [{id: 70, type: 'combo', min: 0, max: 0, modifiers: [{id: 700}]}]},"
      + "{id: 8, price: 5, modifierGroups: [{id: 80, type: 'checkbox', min: 0, max: 2, modifiers: [{id: 801, name: 'Plain'},"
      + "  {id: 800, name: 'Sauced', modifier_groups: [{id: 81, type: 'radio', min: 1, max: 1, modifiers: [{id: 810}]}]}]}]}"
      + "]}]}]}";

  /**
   * A shared instance, so it is cleared before each test to drop choices left by earlier ones.
   */
  private final MenuItemStateService state = MenuItemStateService.getInstance();
  private final MenuItemValidator validator = new MenuItemValidator();

  @Before
  public void storeMenu() {
    state.clear();
    new MenuService("1.0").saveToDatabase(new Gson().fromJson(MENU, Menu.class));
    // Waits until the menu is stored, so the validator reads all of it.
    waitUntilMenuStored();
  }

  /** Max 0 means no limit, and a required group is required even while untouched. */
  @Test
  public void checkboxGroupsCountTheTicksAgainstMinAndMax() {
    // Group 10 has min 0 and max 0, so it is valid untouched and with both boxes ticked.
    assertTrue(validator.isValid(1));
    state.putCheckBoxState("10", ticked(100, 101));
    assertTrue(validator.isValid(1));

    // Group 20 needs 1 to 2 ticks: untouched and empty fail, two pass, and three exceed the max.
    assertFalse(validator.isValid(2));
    state.putCheckBoxState("20", ticked());
    assertFalse(validator.isValid(2));
    state.putCheckBoxState("20", ticked(200, 201));
    assertTrue(validator.isValid(2));
    state.putCheckBoxState("20", ticked(200, 201, 202));
    assertFalse(validator.isValid(2));
  }

  /** A chosen "select" modifier's nested groups count, as a radio one's do. */
  @Test
  public void radioAndSelectGroupsNeedAChoiceAndItsNestedGroups() {
    // Radio group 30 needs a choice. 300 has no nested group and passes alone; 301 brings in group
    // 31, which must be chosen too.
    assertFalse(validator.isValid(3));
    state.putRadioState("30", chosen(300));
    assertTrue(validator.isValid(3));
    state.putRadioState("30", chosen(301));
    assertFalse(validator.isValid(3));
    // The key means group 30, modifier 301, nested group 31.
    state.putRadioState("30:301:31", chosen(310));
    assertTrue(validator.isValid(3));

    // Choosing 401 in select group 40 requires its nested checkbox group 41, which has min 1.
    state.putRadioState("40", chosen(401));
    assertFalse(validator.isValid(4));
    state.putCheckBoxState("40:401:41", ticked(410));
    assertTrue(validator.isValid(4));
  }

  @Test
  public void quantityGroupsKeepTheirBoundsAndOtherTypesNeverPass() {
    // Group 51 has min 1, so it fails untouched and passes with a quantity of 1.
    assertFalse(validator.isValid(5));
    QuantityState one = new QuantityState();
    one.putQuantity(510, 1);
    state.putQuantityState("51", one);
    assertTrue(validator.isValid(5));
    QuantityState many = new QuantityState();
    // Group 50 has max 0, so even a quantity of 9 stays valid.
    many.putQuantity(500, 9);
    state.putQuantityState("50", many);
    assertTrue(validator.isValid(5));
    // Raising 510 to 3 puts group 51 over its max of 2.
    one.putQuantity(510, 3);
    assertFalse(validator.isValid(5));

    // Prices 6 and 7 have only min-0 groups of types half_topping and combo, yet both fail.
    assertFalse(validator.isValid(6));
    assertFalse(validator.isValid(7));
  }

  /** On the item's screen a ticked box whose nested group still lacks a choice is marked. */
  @Test
  public void aTickedBoxMissingANestedChoiceIsMarkedOnTheScreen() {
    // Both boxes are ticked, but Sauced's nested radio group 81 has no choice, so the item is not
    // valid.
    state.putCheckBoxState("80", ticked(800, 801));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuItemActivity.class);
    MenuItemActivity item = start(MenuItemActivity.class, intent.putExtra("menu_id", 1).putExtra("price_id", 8));
    RecyclerView rows = item.findViewById(R.id.modifier_list);
    click(rows.getChildAt(0));
    for (int i = 1; i < rows.getChildCount(); i++) {
      TextView name = rows.getChildAt(i).findViewById(R.id.modifier_name);
      // After the click on row 0, each later row's name must be animated exactly when it is
      // Sauced; the name text doubles as the failure message.
      assertEquals(name.getText().toString(), "Sauced".equals(name.getText().toString()), name.getAnimation() != null);
    }
    // Three rows in all, so the loop checked two.
    assertEquals(3, rows.getChildCount());
  }

  /**
   * With no ids, this gives an empty state, which is not the same as storing no state for the
   * group.
   */
  private static CheckBoxState ticked(int... modifierIds) {
    CheckBoxState checkBoxState = new CheckBoxState();
    for (int modifierId : modifierIds) {
      checkBoxState.addModifier(modifierId);
    }
    return checkBoxState;
  }

  private static RadioState chosen(int modifierId) {
    RadioState radioState = new RadioState();
    radioState.setModifierId(modifierId);
    return radioState;
  }
}
