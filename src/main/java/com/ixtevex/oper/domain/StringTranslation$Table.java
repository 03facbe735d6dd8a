package com.ixtevex.oper.domain;

/**
 * Column names of the StringTranslation table.
 */
public final class StringTranslation$Table {
  public static final String NAME = "name";

  public static final String TABLE_NAME = "StringTranslation";

  public static final String TRANSLATION = "translation";
}
