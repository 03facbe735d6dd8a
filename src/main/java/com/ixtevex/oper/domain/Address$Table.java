/*
 * Each constant must match the column spelled in Address$Adapter's CREATE TABLE statement, since
 * the adapter uses these names to read cursors and to fill ContentValues.
 */
package com.ixtevex.oper.domain;

/**
 * Column names of the Address table. AddressesService queries "defaultAddress" by name.
 */
public final class Address$Table {
  public static final String CITY = "city";

  public static final String DEFAULTADDRESS = "defaultAddress";

  public static final String ID = "id";

  public static final String LATITUDE = "latitude";

  public static final String LONGITUDE = "longitude";

  public static final String STATE = "state";

  public static final String STREET0 = "street0";

  public static final String STREET1 = "street1";

  public static final String TABLE_NAME = "Address";

  public static final String ZIPCODE = "zipCode";
}
