/*
 * Collects app-wide constants: intent extra and result keys, order-type names, payment keys and
 * the API base address.
 */
package com.ixtevex.oper.domain;

public class Constants {

    public static final String EMPTY = "";

    public static final String PACKAGE_NAME = "com.ixtevex.oper";

    /**
     * Read once when the class loads, from the oper.api.url system property, falling back to the
     * built-in default when that property is unset.
     */
    public static final String API_URL = System.getProperty("oper.api.url", "https://api.payments.example/");

    /**
     * Prefixing with the package name gives keys such as "com.ixtevex.oper.RECEIVER", so they
     * cannot clash with unprefixed keys.
     */
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
    public static final String ADDRESS_DATA_EXTRA = PACKAGE_NAME + ".ADDRESS_DATA_EXTRA";
    public static final String ADDRESS_ID_DATA_EXTRA = PACKAGE_NAME + ".ADDRESS_ID_DATA_EXTRA";

    /**
     * Result codes: zero marks success and one marks failure.
     */
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;

    /** Dolar sign */
    public static final String DOLAR = "$";

    public static final String RESTAURANT_ORDER = "restaurant_order";
    public static final String AD = "ad";

    public static final String SEARCH_TEXT = "search_text";

    public static final String PHOTO = "photo";
    public static final String EDIT = "edit";
    public static final String EMAIL = "email";

    public static final String RESTAURANT_ID = "restaurant_id";
    public static final String MENU_ID = "menu_id";
    public static final String ADDRESS_ID = "address_id";
    public static final String PRICE_ID = "price_id";

    public static final String MODIFIER_GROUP_IDS = "modifier_group_id";
    public static final String MODIFIER_IDS = "modifier_id";

    public static final String RESPONSE_MESSAGE_TYPE_OK = "good";

    public static final String TIP_REFERER = "TIP_REFERER";

    public static final String PHOTO_CHANGED = "photo_changed";
    public static final String DATA_SET_CHANGED = "data_set_changed";

    /**
     * These order-type names are upper case, so any code comparing against them must match that
     * exact case.
     */
    public static final String CURBSIDE = "CURBSIDE";
    public static final String DINEIN = "DINEIN";
    public static final String PICKUP = "PICKUP";
    public static final String DELIVERY = "DELIVERY";
    public static final String BUSINESS = "BUSINESS";

    /**
     * PAY_EXPIRES_IN is camel case, unlike the upper-case keys around it, so its value must be
     * copied exactly.
     */
    public static final String PAY_TOKEN = "PAY_TOKEN";
    public static final String PAY_AMOUNT = "PAY_AMOUNT";
    public static final String PAY_EXPIRES_IN = "expiresIn";
    public static final String ADD_AMOUNT = "ADD_AMOUNT";
    public static final String TIP_AMOUNT = "TIP_AMOUNT";
    public static final String ORDER_TYPE = "ORDER_TYPE";
}
