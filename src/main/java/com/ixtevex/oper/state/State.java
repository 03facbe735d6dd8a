package com.ixtevex.oper.state;

/**
 * Base on the state of the modifier type. There are four different types of
 * state, they are CheckBox State, Radio State, Quantity State and Half Topping.
 * <p>
 * <b>RadioButton modifier groups</b>:<br>
 * A RadioButton modifier contains a modifier IDs and a reference of RadioView.
 * </p>
 * <p>
 * <b>CheckBox modifier groups</b>:<br>
 * A CheckBox modifier contains a list of modifier IDs of selected modifiers
 * </p>
 * <p>
 * <b>Quantity modifier groups</b>:<br>
 * A Quantity modifier contains a map keeps modifier IDs as map's keys and
 * selected quantity of these modifiers as values.
 * </p>
 * <p>
 * <b>Half Topping modifier groups</b>:<br>
 * A half topping modifier contains a list of modifier IDs of modifiers which
 * have their half topping types
 * </p>
 */
public class State {

}
