/*
 * Holds the database name and the schema version number as public constants.
 */
package com.ixtevex.oper.database;

public class OperDatabase {
  public static final String NAME = "OPER";
  public static final int VERSION = 1;

}
