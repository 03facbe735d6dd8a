/*
 * Persists Menu through the DBFlow ModelAdapter contract as one row per menu that holds only its
 * integer id, which is also the primary key. Writes bind the id, reads copy it back from a cursor,
 * and the lookups by id build a where clause on that same column.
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
 * Maps Menu to its table. Its categories are saved as rows of the Category table.
 */
public final class Menu$Adapter extends ModelAdapter<Menu> {
  public final Class<Menu> getModelClass() {
    return Menu.class;
  }

  public final String getTableName() {
    return Menu$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Menu` (`ID`) VALUES (?)";
  }

  /**
   * Index 1 is the only placeholder of the insert query; the categories list is not bound here.
   */
  public final void bindToStatement(SQLiteStatement statement, Menu model) {
    statement.bindLong(1, model.id);
  }

  public final void bindToContentValues(ContentValues contentValues, Menu model) {
    contentValues.put(Menu$Table.ID, Integer.valueOf(model.id));
  }

  public final boolean exists(Menu model) {
    return new Select().from(Menu.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * A cursor without an id column leaves model.id untouched, so an instance from newInstance keeps
   * 0.
   */
  public final void loadFromCursor(Cursor cursor, Menu model) {
    int indexid = cursor.getColumnIndex(Menu$Table.ID);
    if (indexid != -1) {
      model.id = cursor.getInt(indexid);
    }
  }

  public final ConditionQueryBuilder<Menu> getPrimaryModelWhere(Menu model) {
    return new ConditionQueryBuilder<Menu>(Menu.class, Condition.column(Menu$Table.ID).is(Integer.valueOf(model.id)));
  }

  public final ConditionQueryBuilder<Menu> createPrimaryModelWhere() {
    // Same where clause as getPrimaryModelWhere, but with a "?" placeholder so the value can be
    // bound later.
    return new ConditionQueryBuilder<Menu>(Menu.class, Condition.column(Menu$Table.ID).is("?"));
  }

  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Menu`(`id` INTEGER, PRIMARY KEY(`id`));";
  }

  public final Menu newInstance() {
    return new Menu();
  }
}
