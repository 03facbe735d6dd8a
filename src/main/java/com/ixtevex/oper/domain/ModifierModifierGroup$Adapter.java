/*
 * Maps rows of the ModifierModifierGroup link table, each a pair of modifier id and modifier group
 * id, to and from ModifierModifierGroup objects for DBFlow. Both columns together form the primary
 * key, so the existence check and the primary where-clause match on the pair, and a given pair can
 * be stored once. The adapter reads and writes the model's package-private fields directly rather
 * than through its accessors.
 */
package com.ixtevex.oper.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class ModifierModifierGroup$Adapter extends ModelAdapter<ModifierModifierGroup> {
  public final Class<ModifierModifierGroup> getModelClass() {
    return ModifierModifierGroup.class;
  }

  public final String getTableName() {
    return ModifierModifierGroup$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    // Placeholder 1 takes the modifier id and 2 the group id, matching the bind order in
    // bindToStatement.
    return "INSERT INTO `ModifierModifierGroup` (`MODIFIER_ID`, `MODIFIER_GROUP_ID`) VALUES (?, ?)";
  }

  public final void bindToStatement(SQLiteStatement statement, ModifierModifierGroup model) {
    statement.bindLong(1, model.modifierId);
    statement.bindLong(2, model.modifierGroupId);
  }

  public final void bindToContentValues(ContentValues contentValues, ModifierModifierGroup model) {
    contentValues.put("modifier_id", Integer.valueOf(model.modifierId));
    contentValues.put("modifier_group_id", Integer.valueOf(model.modifierGroupId));
  }

  public final void bindToInsertValues(ContentValues contentValues, ModifierModifierGroup model) {
    contentValues.put("modifier_id", Integer.valueOf(model.modifierId));
    contentValues.put("modifier_group_id", Integer.valueOf(model.modifierGroupId));
  }

  /**
   * True only when a row has both the same modifier id and the same group id; for example a model
   * (3, 8) does not match a stored row (3, 9).
   */
  public final boolean exists(ModifierModifierGroup model) {
    return new Select().from(ModifierModifierGroup.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Each field is set only when its column is in the cursor, so a missing column leaves that field
   * at its current value.
   */
  public final void loadFromCursor(Cursor cursor, ModifierModifierGroup model) {
    int indexmodifier_id = cursor.getColumnIndex(ModifierModifierGroup$Table.MODIFIER_ID);
    if (indexmodifier_id != -1) {
      model.modifierId = cursor.getInt(indexmodifier_id);
    }
    int indexmodifier_group_id = cursor.getColumnIndex(ModifierModifierGroup$Table.MODIFIER_GROUP_ID);
    if (indexmodifier_group_id != -1) {
      model.modifierGroupId = cursor.getInt(indexmodifier_group_id);
    }
  }

  public final ConditionQueryBuilder<ModifierModifierGroup> getPrimaryModelWhere(ModifierModifierGroup model) {
    return new ConditionQueryBuilder<ModifierModifierGroup>(ModifierModifierGroup.class, Condition.column(ModifierModifierGroup$Table.MODIFIER_ID).is(Integer.valueOf(model.modifierId)), Condition.column(ModifierModifierGroup$Table.MODIFIER_GROUP_ID).is(Integer.valueOf(model.modifierGroupId)));
  }

  /**
   * Same two-column condition as getPrimaryModelWhere, with ? placeholders in place of the model's
   * values.
   */
  public final ConditionQueryBuilder<ModifierModifierGroup> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<ModifierModifierGroup>(ModifierModifierGroup.class, Condition.column(ModifierModifierGroup$Table.MODIFIER_ID).is("?"), Condition.column(ModifierModifierGroup$Table.MODIFIER_GROUP_ID).is("?"));
  }

  public final String getCreationQuery() {
    // The composite key lets one modifier link to many groups and one group to many modifiers,
    // which Modifier.getModifierGroups relies on in its join.
    return "CREATE TABLE IF NOT EXISTS `ModifierModifierGroup`(`modifier_id` INTEGER, `modifier_group_id` INTEGER, PRIMARY KEY(`modifier_id`, `modifier_group_id`));";
  }

  public final ModifierModifierGroup newInstance() {
    return new ModifierModifierGroup();
  }
}
