/*
 * Persists Price as one row of id, menuItemId, price and size, keyed by id. The two bind paths
 * write the same four values, loadFromCursor restores them by column name, and the where builders
 * match on id; the modifierGroups list is left out of the row.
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
 * Maps Price to its table. MenuItem.getPrices selects the rows by menuItemId.
 */
public final class Price$Adapter extends ModelAdapter<Price> {
  public final Class<Price> getModelClass() {
    return Price.class;
  }

  public final String getTableName() {
    return Price$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Price` (`ID`, `MENUITEMID`, `PRICE`, `SIZE`) VALUES (?, ?, ?, ?)";
  }

  public final void bindToStatement(SQLiteStatement statement, Price model) {
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.menuItemId);
    // The float price is widened to double for the REAL column: 9.99f is bound as
    // 9.989999771118164, and getFloat in loadFromCursor narrows it back to 9.99f.
    statement.bindDouble(3, model.price);
    if (model.size != null) {
      statement.bindString(4, model.size);
    } else {
      statement.bindNull(4);
    }
  }

  public final void bindToContentValues(ContentValues contentValues, Price model) {
    contentValues.put(Price$Table.ID, Integer.valueOf(model.id));
    contentValues.put(Price$Table.MENUITEMID, Integer.valueOf(model.menuItemId));
    // Boxed as a Float here but bound as a double in bindToStatement; both land in the same REAL
    // column.
    contentValues.put(Price$Table.PRICE, Float.valueOf(model.price));
    if (model.size != null) {
      contentValues.put(Price$Table.SIZE, model.size);
    } else {
      contentValues.putNull(Price$Table.SIZE);
    }
  }

  public final boolean exists(Price model) {
    return new Select().from(Price.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * An absent column leaves its field unchanged; a NULL size becomes null, and the other three
   * columns are read as numbers.
   */
  public final void loadFromCursor(Cursor cursor, Price model) {
    int indexid = cursor.getColumnIndex(Price$Table.ID);
    if (indexid != -1) {
      model.id = cursor.getInt(indexid);
    }
    int indexmenuItemId = cursor.getColumnIndex(Price$Table.MENUITEMID);
    if (indexmenuItemId != -1) {
      model.menuItemId = cursor.getInt(indexmenuItemId);
    }
    int indexprice = cursor.getColumnIndex(Price$Table.PRICE);
    if (indexprice != -1) {
      model.price = cursor.getFloat(indexprice);
    }
    int indexsize = cursor.getColumnIndex(Price$Table.SIZE);
    if (indexsize != -1) {
      if (cursor.isNull(indexsize)) {
        model.size = null;
      } else {
        model.size = cursor.getString(indexsize);
      }
    }
  }

  public final ConditionQueryBuilder<Price> getPrimaryModelWhere(Price model) {
    return new ConditionQueryBuilder<Price>(Price.class, Condition.column(Price$Table.ID).is(Integer.valueOf(model.id)));
  }

  /**
   * Id condition with a "?" placeholder instead of a concrete value.
   */
  public final ConditionQueryBuilder<Price> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Price>(Price.class, Condition.column(Price$Table.ID).is("?"));
  }

  /**
   * menuItemId is a plain INTEGER with no index or foreign key; MenuItem.getPrices filters on it
   * by value.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Price`(`id` INTEGER, `menuItemId` INTEGER, `price` REAL, `size` TEXT, PRIMARY KEY(`id`));";
  }

  public final Price newInstance() {
    return new Price();
  }
}
