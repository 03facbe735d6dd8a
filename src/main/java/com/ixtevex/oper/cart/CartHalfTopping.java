/*
 * Holds an integer id and a HalfToppingState.HalfToppingType, with no accessors or logic.
 */
package com.ixtevex.oper.cart;

import com.ixtevex.oper.state.HalfToppingState;

public class CartHalfTopping {

    private int id;
    private HalfToppingState.HalfToppingType type;

}
