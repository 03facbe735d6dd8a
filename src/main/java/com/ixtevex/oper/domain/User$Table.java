/*
 * Names the User table and its eleven columns, each spelled exactly as the User field it holds.
 * User$Adapter passes these names to getColumnIndex and ContentValues, so renaming a field means
 * changing the field, this constant and the creation query together.
 */
package com.ixtevex.oper.domain;

/**
 * Column names of the User table; they must match getCreationQuery.
 */
public final class User$Table {
  public static final String ACCESSTOKEN = "accessToken";

  public static final String BALANCE = "balance";

  public static final String BIRTHDATE = "birthDate";

  public static final String EMAIL = "email";

  public static final String FIRSTNAME = "firstName";

  public static final String GENDER = "gender";

  public static final String LASTNAME = "lastName";

  public static final String PHONE = "phone";

  public static final String REDEEM = "redeem";

  public static final String REWARDS = "rewards";

  public static final String TABLE_NAME = "User";

  public static final String USERID = "userId";
}
