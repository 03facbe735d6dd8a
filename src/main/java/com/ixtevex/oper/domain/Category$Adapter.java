/*
 * Converts Category objects to and from rows of the Category table for DBFlow. The write paths
 * bind id, menuId and name, loadFromCursor reads them back, and lookups go by id alone.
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
 * Maps Category to its table; menuId links each row to its menu.
 */
public final class Category$Adapter extends ModelAdapter<Category> {
  public final Class<Category> getModelClass() {
    return Category.class;
  }

  public final String getTableName() {
    return Category$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    // There are only three columns: the category's items list has no column and is never written
    // by this adapter.
    return "INSERT INTO `Category` (`ID`, `MENUID`, `NAME`) VALUES (?, ?, ?)";
  }

  public final void bindToStatement(SQLiteStatement statement, Category model) {
    // id and menuId are ints widened to long for binding. An unset menuId is stored as 0, so
    // setMenuId has to run before saving for the row to point at its menu.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.menuId);
    // A null name is stored as SQL NULL rather than as an empty string.
    if (model.name != null) {
      statement.bindString(3, model.name);
    } else {
      statement.bindNull(3);
    }
  }

  public final void bindToContentValues(ContentValues contentValues, Category model) {
    contentValues.put(Category$Table.ID, Integer.valueOf(model.id));
    contentValues.put(Category$Table.MENUID, Integer.valueOf(model.menuId));
    if (model.name != null) {
      contentValues.put(Category$Table.NAME, model.name);
    } else {
      contentValues.putNull(Category$Table.NAME);
    }
  }

  public final boolean exists(Category model) {
    return new Select().from(Category.class).where(getPrimaryModelWhere(model)).hasData();
  }

  public final void loadFromCursor(Cursor cursor, Category model) {
    int indexid = cursor.getColumnIndex(Category$Table.ID);
    // Columns missing from the cursor are skipped, so a query selecting only some columns leaves
    // the rest of the model untouched.
    if (indexid != -1) {
      model.id = cursor.getInt(indexid);
    }
    int indexmenuId = cursor.getColumnIndex(Category$Table.MENUID);
    if (indexmenuId != -1) {
      model.menuId = cursor.getInt(indexmenuId);
    }
    int indexname = cursor.getColumnIndex(Category$Table.NAME);
    if (indexname != -1) {
      if (cursor.isNull(indexname)) {
        model.name = null;
      } else {
        model.name = cursor.getString(indexname);
      }
    }
  }

  public final ConditionQueryBuilder<Category> getPrimaryModelWhere(Category model) {
    // Rows are keyed by id alone, not by menuId. For id 5 the condition matches the single row
    // with id 5, whatever its menu.
    return new ConditionQueryBuilder<Category>(Category.class, Condition.column(Category$Table.ID).is(Integer.valueOf(model.id)));
  }

  public final ConditionQueryBuilder<Category> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Category>(Category.class, Condition.column(Category$Table.ID).is("?"));
  }

  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Category`(`id` INTEGER, `menuId` INTEGER, `name` TEXT, PRIMARY KEY(`id`));";
  }

  public final Category newInstance() {
    return new Category();
  }
}
