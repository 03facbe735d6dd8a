package com.ixtevex.oper.domain;

/**
 * Column names of the Ad table.
 */
public final class Ad$Table {
  public static final String TABLE_NAME = "Ad";

  public static final String TOKEN = "token";
}
