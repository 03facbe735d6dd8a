package com.ixtevex.oper.util;

import static org.junit.Assert.assertEquals;

import com.ixtevex.oper.service.AmountFormatter;

import org.junit.Test;

/**
 * The pay keypad's rules: AmountFormatter turns digits into an amount, PayCalculator takes the
 * redeem off it.
 */
public class PayCalculatorTest {

  @Test
  public void keypadEntryFormatsCentsAndGroupsThousands() {
    AmountFormatter formatter = new AmountFormatter();
    assertEquals("$0.00", formatter.getFormatedAmount());
    type(formatter, "005");
    assertEquals("$0.05", formatter.getFormatedAmount());
    type(formatter, "34567");
    assertEquals("$5,345.67", formatter.getFormatedAmount());
    assertEquals(5345.67f, formatter.getFloatAmount(), 0);
    formatter.removeDigit();
    formatter.removeDigit();
    assertEquals("$53.45", formatter.getFormatedAmount());

    // A stored amount comes back as the same keypad digits.
    formatter.setAmount(0.05f);
    assertEquals("$0.05", formatter.getFormatedAmount());
    formatter.setAmount(1234.5f);
    type(formatter, "6");
    assertEquals("$12,345.06", formatter.getFormatedAmount());
  }

  @Test
  public void redeemIsTakenOffAtMostUpToTheAmount() {
    PayCalculator calculator = new PayCalculator();
    calculator.setRedeem(5f);
    AmountFormatter formatter = new AmountFormatter();
    type(formatter, "2000");
    calculator.setValue(formatter.getFloatAmount());
    assertEquals(15f, calculator.getValue(), 0);
    assertEquals(5f, calculator.getRedeem(), 0);

    // Set again with a smaller amount: all of it is redeemed, nothing is left to pay.
    calculator.setValue(3f);
    assertEquals(0f, calculator.getValue(), 0);
    assertEquals(3f, calculator.getRedeem(), 0);

    calculator.setRedeem(0f);
    calculator.setValue(7.25f);
    assertEquals(7.25f, calculator.getValue(), 0);
    assertEquals(0f, calculator.getRedeem(), 0);
  }

  private static void type(AmountFormatter formatter, String digits) {
    for (char digit : digits.toCharArray()) {
      formatter.addDigit(String.valueOf(digit));
    }
  }
}
