/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.ixtevex.oper.presenter;

public class MenuPresenter {

}
