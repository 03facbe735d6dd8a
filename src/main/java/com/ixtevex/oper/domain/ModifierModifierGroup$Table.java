package com.ixtevex.oper.domain;

/**
 * Modifier.getModifierGroups uses these names as literal strings, so a rename must change both
 * places.
 */
public final class ModifierModifierGroup$Table {
  public static final String MODIFIER_GROUP_ID = "modifier_group_id";

  public static final String MODIFIER_ID = "modifier_id";

  public static final String TABLE_NAME = "ModifierModifierGroup";
}
