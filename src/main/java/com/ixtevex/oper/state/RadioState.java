package com.ixtevex.oper.state;

import com.ixtevex.oper.view.RadioView;

/**
 * A RadioButton modifier contains a modifier IDs and a reference of RadioView.
 */
public class RadioState extends State {
	/**
	 * Stays 0 until setModifierId is called.
	 */
	private int modifierId;
	/**
	 * May be null; state built from a cart item never sets it.
	 */
	private RadioView radioView;

	public int getModifierId() {
		return modifierId;
	}

	public void setModifierId(int modifierId) {
		this.modifierId = modifierId;
	}

	public RadioView getRadioView() {
		return radioView;
	}

	public void setRadioView(RadioView radioView) {
		this.radioView = radioView;
	}
}
