/*
 * Persists Restaurant as one row of twelve columns keyed by id: the id, five text fields, two
 * coordinates, a search description and three Boolean flags. The two bind methods and
 * loadFromCursor handle the columns in the same order; strings map null to SQL NULL, coordinates
 * pass as doubles, and the flags go through DBFlow's registered Boolean type converter, which
 * turns them into Integer values on write and back into Boolean on read. The where builders match
 * on id only.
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

/**
 * Maps Restaurant to its table. The hour lists are rows of the Hours table, saved by
 * Restaurant.save.
 */
public final class Restaurant$Adapter extends ModelAdapter<Restaurant> {
  public final Class<Restaurant> getModelClass() {
    return Restaurant.class;
  }

  public final String getTableName() {
    return Restaurant$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    // Twelve placeholders, one per column; the upper-case names reach the lower-case columns since
    // SQLite matches column names without case.
    return "INSERT INTO `Restaurant` (`ID`, `NAME`, `STREET`, `ADDRESS`, `CITY`, `STATE`, `LATITUDE`, `LONGTITUDE`, `SEARCHDESCRIPTION`, `PICKUP`, `DELIVERY`, `DINEIN`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Placeholder numbers follow the insert list: 1 id, 2 to 6 the text fields, 7 latitude, 8
   * longtitude, 9 searchDescription, 10 to 12 pickup, delivery and dineIn. Reordering the columns
   * in the insert query means renumbering every bind here.
   */
  public final void bindToStatement(SQLiteStatement statement, Restaurant model) {
    statement.bindLong(1, model.id);
    // Each text field is checked before binding because bindString does not accept null; a null
    // name is stored as SQL NULL.
    if (model.name != null) {
      statement.bindString(2, model.name);
    } else {
      statement.bindNull(2);
    }
    if (model.street != null) {
      statement.bindString(3, model.street);
    } else {
      statement.bindNull(3);
    }
    if (model.address != null) {
      statement.bindString(4, model.address);
    } else {
      statement.bindNull(4);
    }
    if (model.city != null) {
      statement.bindString(5, model.city);
    } else {
      statement.bindNull(5);
    }
    if (model.state != null) {
      statement.bindString(6, model.state);
    } else {
      statement.bindNull(6);
    }
    // Latitude is bound at 7 and longtitude at 8, the reverse of Location's constructor, which
    // takes longitude first.
    statement.bindDouble(7, model.latitude);
    statement.bindDouble(8, model.longtitude);
    if (model.searchDescription != null) {
      statement.bindString(9, model.searchDescription);
    } else {
      statement.bindNull(9);
    }
    // The converter result is cast to Integer for bindLong; a null converter result binds SQL NULL
    // instead.
    Object modelpickup = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.pickup);
    if (modelpickup != null) {
      statement.bindLong(10, ((Integer) modelpickup).intValue());
    } else {
      statement.bindNull(10);
    }
    Object modeldelivery = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.delivery);
    if (modeldelivery != null) {
      statement.bindLong(11, ((Integer) modeldelivery).intValue());
    } else {
      statement.bindNull(11);
    }
    Object modeldineIn = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.dineIn);
    if (modeldineIn != null) {
      statement.bindLong(12, ((Integer) modeldineIn).intValue());
    } else {
      statement.bindNull(12);
    }
  }

  /**
   * Mirrors bindToStatement with column-name keys in place of positions, so both write paths must
   * stay in step when a column is added.
   */
  public final void bindToContentValues(ContentValues contentValues, Restaurant model) {
    contentValues.put(Restaurant$Table.ID, Integer.valueOf(model.id));
    if (model.name != null) {
      contentValues.put(Restaurant$Table.NAME, model.name);
    } else {
      contentValues.putNull(Restaurant$Table.NAME);
    }
    if (model.street != null) {
      contentValues.put(Restaurant$Table.STREET, model.street);
    } else {
      contentValues.putNull(Restaurant$Table.STREET);
    }
    if (model.address != null) {
      contentValues.put(Restaurant$Table.ADDRESS, model.address);
    } else {
      contentValues.putNull(Restaurant$Table.ADDRESS);
    }
    if (model.city != null) {
      contentValues.put(Restaurant$Table.CITY, model.city);
    } else {
      contentValues.putNull(Restaurant$Table.CITY);
    }
    if (model.state != null) {
      contentValues.put(Restaurant$Table.STATE, model.state);
    } else {
      contentValues.putNull(Restaurant$Table.STATE);
    }
    // Doubles are boxed for ContentValues; the column is REAL on both paths, so a latitude written
    // either way reads back unchanged through getDouble.
    contentValues.put(Restaurant$Table.LATITUDE, Double.valueOf(model.latitude));
    contentValues.put(Restaurant$Table.LONGTITUDE, Double.valueOf(model.longtitude));
    if (model.searchDescription != null) {
      contentValues.put(Restaurant$Table.SEARCHDESCRIPTION, model.searchDescription);
    } else {
      contentValues.putNull(Restaurant$Table.SEARCHDESCRIPTION);
    }
    // Uses the same Boolean converter as the statement path, so a flag stored through either path
    // has the same integer form.
    Object modelpickup = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.pickup);
    if (modelpickup != null) {
      contentValues.put(Restaurant$Table.PICKUP, (Integer) modelpickup);
    } else {
      contentValues.putNull(Restaurant$Table.PICKUP);
    }
    Object modeldelivery = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.delivery);
    if (modeldelivery != null) {
      contentValues.put(Restaurant$Table.DELIVERY, (Integer) modeldelivery);
    } else {
      contentValues.putNull(Restaurant$Table.DELIVERY);
    }
    Object modeldineIn = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.dineIn);
    if (modeldineIn != null) {
      contentValues.put(Restaurant$Table.DINEIN, (Integer) modeldineIn);
    } else {
      contentValues.putNull(Restaurant$Table.DINEIN);
    }
  }

  public final boolean exists(Restaurant model) {
    return new Select().from(Restaurant.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Each column is found by name and skipped when absent, leaving that field as it was; text
   * columns that hold NULL become null.
   */
  public final void loadFromCursor(Cursor cursor, Restaurant model) {
    int indexid = cursor.getColumnIndex(Restaurant$Table.ID);
    if (indexid != -1) {
      model.id = cursor.getInt(indexid);
    }
    int indexname = cursor.getColumnIndex(Restaurant$Table.NAME);
    if (indexname != -1) {
      if (cursor.isNull(indexname)) {
        model.name = null;
      } else {
        model.name = cursor.getString(indexname);
      }
    }
    int indexstreet = cursor.getColumnIndex(Restaurant$Table.STREET);
    if (indexstreet != -1) {
      if (cursor.isNull(indexstreet)) {
        model.street = null;
      } else {
        model.street = cursor.getString(indexstreet);
      }
    }
    int indexaddress = cursor.getColumnIndex(Restaurant$Table.ADDRESS);
    if (indexaddress != -1) {
      if (cursor.isNull(indexaddress)) {
        model.address = null;
      } else {
        model.address = cursor.getString(indexaddress);
      }
    }
    int indexcity = cursor.getColumnIndex(Restaurant$Table.CITY);
    if (indexcity != -1) {
      if (cursor.isNull(indexcity)) {
        model.city = null;
      } else {
        model.city = cursor.getString(indexcity);
      }
    }
    int indexstate = cursor.getColumnIndex(Restaurant$Table.STATE);
    if (indexstate != -1) {
      if (cursor.isNull(indexstate)) {
        model.state = null;
      } else {
        model.state = cursor.getString(indexstate);
      }
    }
    // Coordinates are read as doubles into the same fields that were bound at positions 7 and 8.
    int indexlatitude = cursor.getColumnIndex(Restaurant$Table.LATITUDE);
    if (indexlatitude != -1) {
      model.latitude = cursor.getDouble(indexlatitude);
    }
    int indexlongtitude = cursor.getColumnIndex(Restaurant$Table.LONGTITUDE);
    if (indexlongtitude != -1) {
      model.longtitude = cursor.getDouble(indexlongtitude);
    }
    int indexsearchDescription = cursor.getColumnIndex(Restaurant$Table.SEARCHDESCRIPTION);
    if (indexsearchDescription != -1) {
      if (cursor.isNull(indexsearchDescription)) {
        model.searchDescription = null;
      } else {
        model.searchDescription = cursor.getString(indexsearchDescription);
      }
    }
    // The stored integer goes through the converter's getModelValue and is cast back to Boolean,
    // so a row written with pickup true reads back true.
    int indexpickup = cursor.getColumnIndex(Restaurant$Table.PICKUP);
    if (indexpickup != -1) {
      model.pickup = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexpickup));
    }
    int indexdelivery = cursor.getColumnIndex(Restaurant$Table.DELIVERY);
    if (indexdelivery != -1) {
      model.delivery = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexdelivery));
    }
    int indexdineIn = cursor.getColumnIndex(Restaurant$Table.DINEIN);
    if (indexdineIn != -1) {
      model.dineIn = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexdineIn));
    }
  }

  /**
   * Only id takes part in the key, so two restaurants with the same name and address but different
   * ids are separate rows.
   */
  public final ConditionQueryBuilder<Restaurant> getPrimaryModelWhere(Restaurant model) {
    return new ConditionQueryBuilder<Restaurant>(Restaurant.class, Condition.column(Restaurant$Table.ID).is(Integer.valueOf(model.id)));
  }

  /**
   * Template form of the id condition; the "?" is filled with an id later.
   */
  public final ConditionQueryBuilder<Restaurant> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Restaurant>(Restaurant.class, Condition.column(Restaurant$Table.ID).is("?"));
  }

  public final String getCreationQuery() {
    // The flag columns are plain INTEGER without NOT NULL, so they accept the NULL written for a
    // null flag.
    return "CREATE TABLE IF NOT EXISTS `Restaurant`(`id` INTEGER, `name` TEXT, `street` TEXT, `address` TEXT, `city` TEXT, `state` TEXT, `latitude` REAL, `longtitude` REAL, `searchDescription` TEXT, `pickup` INTEGER, `delivery` INTEGER, `dineIn` INTEGER, PRIMARY KEY(`id`));";
  }

  /**
   * A fresh Restaurant with default field values; fields missing from a cursor keep these defaults
   * after loadFromCursor.
   */
  public final Restaurant newInstance() {
    return new Restaurant();
  }
}
