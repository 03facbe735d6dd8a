/*
 * Maps Modifier objects to and from the SQLite table named Modifier for DBFlow. It supplies the
 * create and insert SQL, binds a model's ten stored columns to a prepared statement or to
 * ContentValues, and fills a model back from a cursor. Column names come from Modifier$Table. The
 * id column alone serves as primary key, cache key and existence match. Both boolean fields pass
 * through DBFlow's Boolean type converter in each direction, while modifierGroups and type on
 * Modifier are never written or read here.
 */
package com.ixtevex.oper.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Modifier$Adapter extends ModelAdapter<Modifier> {
  public final Class<Modifier> getModelClass() {
    return Modifier.class;
  }

  public final String getTableName() {
    return Modifier$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    // The ten placeholders are bound by position in bindToStatement, so a column added or
    // reordered here must be moved there in the same place.
    return "INSERT INTO `Modifier` (`ID`, `MODIFIERGROUPID`, `NAME`, `PRESELECTED`, `MAINPRICE`, `LEFTPRICE`, `RIGHTPRICE`, `WHOLEPRICE`, `ALLOWEXTRA`, `EXTRAMULTIPLYBY`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds in the exact column order of getInsertStatementQuery; the model's float prices are
   * widened to doubles for bindDouble.
   */
  public final void bindToStatement(SQLiteStatement statement, Modifier model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getModifierGroupId());
    // A null name is bound as SQL NULL, since bindString does not accept null.
    if (model.getName() != null) {
      statement.bindString(3, model.getName());
    } else {
      statement.bindNull(3);
    }
    // The converter turns the boolean into the integer DBFlow stores for it, which is cast to
    // Integer and bound as a long in column 4.
    Object modelpreSelected = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.getPreSelected());
    if (modelpreSelected != null) {
      statement.bindLong(4, ((Integer) modelpreSelected).intValue());
    } else {
      statement.bindNull(4);
    }
    statement.bindDouble(5, model.getMainPrice());
    statement.bindDouble(6, model.getLeftPrice());
    statement.bindDouble(7, model.getRightPrice());
    statement.bindDouble(8, model.getWholePrice());
    Object modelallowExtra = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.getAllowExtra());
    if (modelallowExtra != null) {
      statement.bindLong(9, ((Integer) modelallowExtra).intValue());
    } else {
      statement.bindNull(9);
    }
    statement.bindLong(10, model.getExtraMultiplyBy());
  }

  /**
   * Fills ContentValues under keys equal to the Modifier$Table constants, with the same null
   * handling and boolean conversion as bindToStatement but keeping prices as Float.
   */
  public final void bindToContentValues(ContentValues contentValues, Modifier model) {
    contentValues.put("id", Integer.valueOf(model.getId()));
    contentValues.put("modifierGroupId", Integer.valueOf(model.getModifierGroupId()));
    if (model.getName() != null) {
      contentValues.put("name", model.getName());
    } else {
      contentValues.putNull("name");
    }
    Object modelpreSelected = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.getPreSelected());
    if (modelpreSelected != null) {
      contentValues.put("preSelected", (Integer) modelpreSelected);
    } else {
      contentValues.putNull("preSelected");
    }
    contentValues.put("mainPrice", Float.valueOf(model.getMainPrice()));
    contentValues.put("leftPrice", Float.valueOf(model.getLeftPrice()));
    contentValues.put("rightPrice", Float.valueOf(model.getRightPrice()));
    contentValues.put("wholePrice", Float.valueOf(model.getWholePrice()));
    Object modelallowExtra = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.getAllowExtra());
    if (modelallowExtra != null) {
      contentValues.put("allowExtra", (Integer) modelallowExtra);
    } else {
      contentValues.putNull("allowExtra");
    }
    contentValues.put("extraMultiplyBy", Integer.valueOf(model.getExtraMultiplyBy()));
  }

  /**
   * Writes the same ten keys and values as bindToContentValues, so a column change in one method
   * must be repeated in the other.
   */
  public final void bindToInsertValues(ContentValues contentValues, Modifier model) {
    contentValues.put("id", Integer.valueOf(model.getId()));
    contentValues.put("modifierGroupId", Integer.valueOf(model.getModifierGroupId()));
    if (model.getName() != null) {
      contentValues.put("name", model.getName());
    } else {
      contentValues.putNull("name");
    }
    Object modelpreSelected = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.getPreSelected());
    if (modelpreSelected != null) {
      contentValues.put("preSelected", (Integer) modelpreSelected);
    } else {
      contentValues.putNull("preSelected");
    }
    contentValues.put("mainPrice", Float.valueOf(model.getMainPrice()));
    contentValues.put("leftPrice", Float.valueOf(model.getLeftPrice()));
    contentValues.put("rightPrice", Float.valueOf(model.getRightPrice()));
    contentValues.put("wholePrice", Float.valueOf(model.getWholePrice()));
    Object modelallowExtra = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.getAllowExtra());
    if (modelallowExtra != null) {
      contentValues.put("allowExtra", (Integer) modelallowExtra);
    } else {
      contentValues.putNull("allowExtra");
    }
    contentValues.put("extraMultiplyBy", Integer.valueOf(model.getExtraMultiplyBy()));
  }

  /**
   * Runs a select on the id condition from getPrimaryModelWhere and reports whether any row came
   * back; for example a model with id 12 is found only if a row with id 12 is stored.
   */
  public final boolean exists(Modifier model) {
    return new Select().from(Modifier.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Looks up each column by name and sets a field only when the cursor has that column, so a
   * cursor with fewer columns leaves the other fields as they were.
   */
  public final void loadFromCursor(Cursor cursor, Modifier model) {
    int indexid = cursor.getColumnIndex(Modifier$Table.ID);
    if (indexid != -1) {
      model.setId(cursor.getInt(indexid));
    }
    int indexmodifierGroupId = cursor.getColumnIndex(Modifier$Table.MODIFIERGROUPID);
    if (indexmodifierGroupId != -1) {
      model.setModifierGroupId(cursor.getInt(indexmodifierGroupId));
    }
    int indexname = cursor.getColumnIndex(Modifier$Table.NAME);
    if (indexname != -1) {
      // A NULL name is copied as null rather than read with getString.
      if (cursor.isNull(indexname)) {
        model.setName(null);
      } else {
        model.setName(cursor.getString(indexname));
      }
    }
    int indexpreSelected = cursor.getColumnIndex(Modifier$Table.PRESELECTED);
    if (indexpreSelected != -1) {
      // The stored integer is read with getInt and turned back into a Boolean by the same
      // converter that wrote it.
      model.setPreSelected((Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexpreSelected)));
    }
    int indexmainPrice = cursor.getColumnIndex(Modifier$Table.MAINPRICE);
    if (indexmainPrice != -1) {
      model.setMainPrice(cursor.getFloat(indexmainPrice));
    }
    int indexleftPrice = cursor.getColumnIndex(Modifier$Table.LEFTPRICE);
    if (indexleftPrice != -1) {
      model.setLeftPrice(cursor.getFloat(indexleftPrice));
    }
    int indexrightPrice = cursor.getColumnIndex(Modifier$Table.RIGHTPRICE);
    if (indexrightPrice != -1) {
      model.setRightPrice(cursor.getFloat(indexrightPrice));
    }
    int indexwholePrice = cursor.getColumnIndex(Modifier$Table.WHOLEPRICE);
    if (indexwholePrice != -1) {
      model.setWholePrice(cursor.getFloat(indexwholePrice));
    }
    int indexallowExtra = cursor.getColumnIndex(Modifier$Table.ALLOWEXTRA);
    if (indexallowExtra != -1) {
      model.setAllowExtra((Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexallowExtra)));
    }
    int indexextraMultiplyBy = cursor.getColumnIndex(Modifier$Table.EXTRAMULTIPLYBY);
    if (indexextraMultiplyBy != -1) {
      model.setExtraMultiplyBy(cursor.getInt(indexextraMultiplyBy));
    }
  }

  /**
   * Turns on DBFlow's model cache for this table; getCachingId, getCachingColumnName and
   * getCachingIdFromCursorIndex all key entries by the integer id.
   */
  public final boolean hasCachingId() {
    return true;
  }

  public final Object getCachingId(Modifier model) {
    return Integer.valueOf(model.getId());
  }

  public final String getCachingColumnName() {
    return Modifier$Table.ID;
  }

  /**
   * Reads the key as an int at the given index and boxes it, matching the Integer that
   * getCachingId builds from a model, so a row and its model give equal keys.
   */
  public final Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return Integer.valueOf(cursor.getInt(index));
  }

  public final ConditionQueryBuilder<Modifier> getPrimaryModelWhere(Modifier model) {
    return new ConditionQueryBuilder<Modifier>(Modifier.class, Condition.column(Modifier$Table.ID).is(Integer.valueOf(model.getId())));
  }

  /**
   * Same id condition as getPrimaryModelWhere, but with a ? placeholder in place of a model's
   * value.
   */
  public final ConditionQueryBuilder<Modifier> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Modifier>(Modifier.class, Condition.column(Modifier$Table.ID).is("?"));
  }

  public final String getCreationQuery() {
    // id is the sole primary key and the other nine columns carry no constraints; IF NOT EXISTS
    // makes the statement do nothing when the table is already there.
    return "CREATE TABLE IF NOT EXISTS `Modifier`(`id` INTEGER, `modifierGroupId` INTEGER, `name` TEXT, `preSelected` INTEGER, `mainPrice` REAL, `leftPrice` REAL, `rightPrice` REAL, `wholePrice` REAL, `allowExtra` INTEGER, `extraMultiplyBy` INTEGER, PRIMARY KEY(`id`));";
  }

  public final Modifier newInstance() {
    return new Modifier();
  }
}
