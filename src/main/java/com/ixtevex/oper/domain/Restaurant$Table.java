/*
 * String constants naming the Restaurant table and its twelve columns, one per stored field of
 * Restaurant. The five hour lists and distance have no column here, since they are not stored in
 * this table.
 */
package com.ixtevex.oper.domain;

/**
 * Column names of the Restaurant table; they must match getCreationQuery.
 */
public final class Restaurant$Table {
  public static final String ADDRESS = "address";

  public static final String CITY = "city";

  public static final String DELIVERY = "delivery";

  public static final String DINEIN = "dineIn";

  public static final String ID = "id";

  public static final String LATITUDE = "latitude";

  public static final String LONGTITUDE = "longtitude";

  public static final String NAME = "name";

  public static final String PICKUP = "pickup";

  public static final String SEARCHDESCRIPTION = "searchDescription";

  public static final String STATE = "state";

  public static final String STREET = "street";

  public static final String TABLE_NAME = "Restaurant";
}
