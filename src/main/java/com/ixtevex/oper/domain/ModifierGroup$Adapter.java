/*
 * Persists ModifierGroup as one row of id, name, type, min and max, keyed by id. Both bind methods
 * write these five values in insert order, loadFromCursor reads them back by column name, and the
 * where builders compare the id column only; the modifiers list stays out of the row.
 */
package com.ixtevex.oper.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps ModifierGroup to its table. Its modifiers are rows of the Modifier table, found by
 * their modifierGroupId.
 */
public final class ModifierGroup$Adapter extends ModelAdapter<ModifierGroup> {
  public final Class<ModifierGroup> getModelClass() {
    return ModifierGroup.class;
  }

  public final String getTableName() {
    return ModifierGroup$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    return "INSERT INTO `ModifierGroup` (`ID`, `NAME`, `TYPE`, `MIN`, `MAX`) VALUES (?, ?, ?, ?, ?)";
  }

  /**
   * Positions 1 to 5 match the column list of the insert query; name and type are bound as NULL
   * when absent, while min and max go in as plain integers.
   */
  public final void bindToStatement(SQLiteStatement statement, ModifierGroup model) {
    statement.bindLong(1, model.id);
    if (model.name != null) {
      statement.bindString(2, model.name);
    } else {
      statement.bindNull(2);
    }
    if (model.type != null) {
      statement.bindString(3, model.type);
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4, model.min);
    statement.bindLong(5, model.max);
  }

  /**
   * Keys come from ModifierGroup$Table, so the ContentValues path names the same columns as the
   * creation query.
   */
  public final void bindToContentValues(ContentValues contentValues, ModifierGroup model) {
    contentValues.put(ModifierGroup$Table.ID, Integer.valueOf(model.id));
    if (model.name != null) {
      contentValues.put(ModifierGroup$Table.NAME, model.name);
    } else {
      contentValues.putNull(ModifierGroup$Table.NAME);
    }
    if (model.type != null) {
      contentValues.put(ModifierGroup$Table.TYPE, model.type);
    } else {
      contentValues.putNull(ModifierGroup$Table.TYPE);
    }
    contentValues.put(ModifierGroup$Table.MIN, Integer.valueOf(model.min));
    contentValues.put(ModifierGroup$Table.MAX, Integer.valueOf(model.max));
  }

  public final boolean exists(ModifierGroup model) {
    return new Select().from(ModifierGroup.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * A missing column (index -1) keeps the field's current value; a NULL name or type sets that
   * field to null.
   */
  public final void loadFromCursor(Cursor cursor, ModifierGroup model) {
    int indexid = cursor.getColumnIndex(ModifierGroup$Table.ID);
    if (indexid != -1) {
      model.id = cursor.getInt(indexid);
    }
    int indexname = cursor.getColumnIndex(ModifierGroup$Table.NAME);
    if (indexname != -1) {
      if (cursor.isNull(indexname)) {
        model.name = null;
      } else {
        model.name = cursor.getString(indexname);
      }
    }
    int indextype = cursor.getColumnIndex(ModifierGroup$Table.TYPE);
    if (indextype != -1) {
      if (cursor.isNull(indextype)) {
        model.type = null;
      } else {
        model.type = cursor.getString(indextype);
      }
    }
    // Integers round-trip exactly: a group saved with min 1 and max 3 reads back as 1 and 3.
    int indexmin = cursor.getColumnIndex(ModifierGroup$Table.MIN);
    if (indexmin != -1) {
      model.min = cursor.getInt(indexmin);
    }
    int indexmax = cursor.getColumnIndex(ModifierGroup$Table.MAX);
    if (indexmax != -1) {
      model.max = cursor.getInt(indexmax);
    }
  }

  public final ConditionQueryBuilder<ModifierGroup> getPrimaryModelWhere(ModifierGroup model) {
    return new ConditionQueryBuilder<ModifierGroup>(ModifierGroup.class, Condition.column(ModifierGroup$Table.ID).is(Integer.valueOf(model.id)));
  }

  /**
   * Placeholder version of the id condition, for a value bound after the clause is built.
   */
  public final ConditionQueryBuilder<ModifierGroup> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<ModifierGroup>(ModifierGroup.class, Condition.column(ModifierGroup$Table.ID).is("?"));
  }

  /**
   * IF NOT EXISTS leaves an existing ModifierGroup table as it is, so a changed column list here
   * does not alter a table already on the device.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ModifierGroup`(`id` INTEGER, `name` TEXT, `type` TEXT, `min` INTEGER, `max` INTEGER, PRIMARY KEY(`id`));";
  }

  public final ModifierGroup newInstance() {
    return new ModifierGroup();
  }
}
