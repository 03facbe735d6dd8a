/*
 * Persists MenuItem as one row of id, categoryId, name and description, keyed by id. The insert
 * query and both bind methods write the four columns in the same order, loadFromCursor reads them
 * back by name, and the where builders match on id alone, so the prices list stays out of this
 * table.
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
 * Maps MenuItem to its table; categoryId links each row to its category. The last flag is
 * not stored.
 */
public final class MenuItem$Adapter extends ModelAdapter<MenuItem> {
  public final Class<MenuItem> getModelClass() {
    return MenuItem.class;
  }

  public final String getTableName() {
    return MenuItem$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    // SQLite matches column names without regard to case, so the upper-case names here reach the
    // lower-case columns of getCreationQuery.
    return "INSERT INTO `MenuItem` (`ID`, `CATEGORYID`, `NAME`, `DESCRIPTION`) VALUES (?, ?, ?, ?)";
  }

  /**
   * Placeholders are 1-based and follow the insert order: 1 id, 2 categoryId, 3 name, 4
   * description; a null string is bound as SQL NULL instead of reaching bindString, which does not
   * accept null.
   */
  public final void bindToStatement(SQLiteStatement statement, MenuItem model) {
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.categoryId);
    if (model.name != null) {
      statement.bindString(3, model.name);
    } else {
      statement.bindNull(3);
    }
    if (model.description != null) {
      statement.bindString(4, model.description);
    } else {
      statement.bindNull(4);
    }
  }

  public final void bindToContentValues(ContentValues contentValues, MenuItem model) {
    contentValues.put(MenuItem$Table.ID, Integer.valueOf(model.id));
    contentValues.put(MenuItem$Table.CATEGORYID, Integer.valueOf(model.categoryId));
    if (model.name != null) {
      contentValues.put(MenuItem$Table.NAME, model.name);
    } else {
      contentValues.putNull(MenuItem$Table.NAME);
    }
    if (model.description != null) {
      contentValues.put(MenuItem$Table.DESCRIPTION, model.description);
    } else {
      contentValues.putNull(MenuItem$Table.DESCRIPTION);
    }
  }

  public final boolean exists(MenuItem model) {
    return new Select().from(MenuItem.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Each column is looked up by name, so the cursor may list them in any order or omit some; an
   * omitted column leaves its field as it was, while a NULL text column sets the field to null.
   */
  public final void loadFromCursor(Cursor cursor, MenuItem model) {
    int indexid = cursor.getColumnIndex(MenuItem$Table.ID);
    if (indexid != -1) {
      model.id = cursor.getInt(indexid);
    }
    int indexcategoryId = cursor.getColumnIndex(MenuItem$Table.CATEGORYID);
    if (indexcategoryId != -1) {
      model.categoryId = cursor.getInt(indexcategoryId);
    }
    int indexname = cursor.getColumnIndex(MenuItem$Table.NAME);
    if (indexname != -1) {
      if (cursor.isNull(indexname)) {
        model.name = null;
      } else {
        model.name = cursor.getString(indexname);
      }
    }
    int indexdescription = cursor.getColumnIndex(MenuItem$Table.DESCRIPTION);
    if (indexdescription != -1) {
      if (cursor.isNull(indexdescription)) {
        model.description = null;
      } else {
        model.description = cursor.getString(indexdescription);
      }
    }
  }

  public final ConditionQueryBuilder<MenuItem> getPrimaryModelWhere(MenuItem model) {
    return new ConditionQueryBuilder<MenuItem>(MenuItem.class, Condition.column(MenuItem$Table.ID).is(Integer.valueOf(model.id)));
  }

  /**
   * Template form of the id condition, with a "?" where getPrimaryModelWhere puts the value.
   */
  public final ConditionQueryBuilder<MenuItem> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<MenuItem>(MenuItem.class, Condition.column(MenuItem$Table.ID).is("?"));
  }

  /**
   * Only id is the primary key; categoryId is a plain INTEGER with no foreign key, so nothing here
   * stops a row from naming a missing category.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MenuItem`(`id` INTEGER, `categoryId` INTEGER, `name` TEXT, `description` TEXT, PRIMARY KEY(`id`));";
  }

  public final MenuItem newInstance() {
    return new MenuItem();
  }
}
