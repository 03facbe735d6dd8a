package com.ixtevex.oper.util;

/**
 * This class is used to update the value of user's pay. The redeemable amount
 * is removed from the value, at most up to the value itself.
 */
public class PayCalculator {
	private float redeem;
	private float value;
	private float redemption;

	public void setRedeem(float redeem) {
		this.redeem = redeem;
	}

	public void setValue(float value) {
		this.value = value;

		// Call setRedeem first. E.g. value 20 with redeem 5 leaves 15; value 3 with redeem 5
		// leaves 0 and redeems 3.
		calculate();
	}

	public float getRedeem() {
		return redemption;
	}

	public float getValue() {
		return value;
	}

	private void calculate() {
		redemption = Math.min(value, redeem);
		value -= redemption;
	}
}
