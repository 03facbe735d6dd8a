package com.ixtevex.oper.domain;

/**
 * Column names of the Hours table. Restaurant selects its lists by these names.
 */
public final class Hours$Table {
  public static final String CLOSETIME1 = "closeTime1";

  public static final String CLOSETIME2 = "closeTime2";

  public static final String DAY = "day";

  public static final String OPENTIME1 = "openTime1";

  public static final String OPENTIME2 = "openTime2";

  public static final String POSITION = "position";

  public static final String RESTAURANTID = "restaurantId";

  public static final String TABLE_NAME = "Hours";

  public static final String TYPE = "type";
}
