/*
 * Converts Address objects to and from rows of the Address table for DBFlow. Saving goes through
 * bindToStatement or bindToContentValues, which must cover the nine columns in the same order as
 * the insert statement. Loading goes through loadFromCursor, while exists and getPrimaryModelWhere
 * look a row up by id. The boolean default flag passes through DBFlow's Boolean type converter in
 * both directions and is stored as an integer.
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
 * Maps Address to its table, keyed by the server's id. The fields are read and written
 * directly, so they must stay package-visible.
 */
public final class Address$Adapter extends ModelAdapter<Address> {
  public final Class<Address> getModelClass() {
    return Address.class;
  }

  public final String getTableName() {
    return Address$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    // The nine placeholders are in the order in which bindToStatement fills positions 1 to 9.
    return "INSERT INTO `Address` (`ID`, `STREET0`, `STREET1`, `CITY`, `STATE`, `ZIPCODE`, `LATITUDE`, `LONGITUDE`, `DEFAULTADDRESS`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  public final void bindToStatement(SQLiteStatement statement, Address model) {
    // id, latitude and longitude are primitives, so they are bound directly with no null branch;
    // an unset id binds as 0.
    statement.bindLong(1, model.id);
    // Each string is bound as text when present and as SQL NULL otherwise, for street0 through
    // zipCode at positions 2 to 6.
    if (model.street0 != null) {
      statement.bindString(2, model.street0);
    } else {
      statement.bindNull(2);
    }
    if (model.street1 != null) {
      statement.bindString(3, model.street1);
    } else {
      statement.bindNull(3);
    }
    if (model.city != null) {
      statement.bindString(4, model.city);
    } else {
      statement.bindNull(4);
    }
    if (model.state != null) {
      statement.bindString(5, model.state);
    } else {
      statement.bindNull(5);
    }
    if (model.zipCode != null) {
      statement.bindString(6, model.zipCode);
    } else {
      statement.bindNull(6);
    }
    // The coordinates go in as REAL values at positions 7 and 8.
    statement.bindDouble(7, model.latitude);
    statement.bindDouble(8, model.longitude);
    // The converter's result is cast to Integer for binding, so the converter must return an
    // Integer or null. A null is written as SQL NULL.
    Object modeldefaultAddress = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.defaultAddress);
    if (modeldefaultAddress != null) {
      statement.bindLong(9, ((Integer) modeldefaultAddress).intValue());
    } else {
      statement.bindNull(9);
    }
  }

  public final void bindToContentValues(ContentValues contentValues, Address model) {
    // ContentValues are keyed by the column names from Address$Table, while the statement path
    // binds by position.
    contentValues.put(Address$Table.ID, Integer.valueOf(model.id));
    if (model.street0 != null) {
      contentValues.put(Address$Table.STREET0, model.street0);
    } else {
      contentValues.putNull(Address$Table.STREET0);
    }
    if (model.street1 != null) {
      contentValues.put(Address$Table.STREET1, model.street1);
    } else {
      contentValues.putNull(Address$Table.STREET1);
    }
    if (model.city != null) {
      contentValues.put(Address$Table.CITY, model.city);
    } else {
      contentValues.putNull(Address$Table.CITY);
    }
    if (model.state != null) {
      contentValues.put(Address$Table.STATE, model.state);
    } else {
      contentValues.putNull(Address$Table.STATE);
    }
    if (model.zipCode != null) {
      contentValues.put(Address$Table.ZIPCODE, model.zipCode);
    } else {
      contentValues.putNull(Address$Table.ZIPCODE);
    }
    contentValues.put(Address$Table.LATITUDE, Double.valueOf(model.latitude));
    contentValues.put(Address$Table.LONGITUDE, Double.valueOf(model.longitude));
    // This is the same conversion as in bindToStatement, so both write paths store the flag
    // identically.
    Object modeldefaultAddress = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.defaultAddress);
    if (modeldefaultAddress != null) {
      contentValues.put(Address$Table.DEFAULTADDRESS, (Integer) modeldefaultAddress);
    } else {
      contentValues.putNull(Address$Table.DEFAULTADDRESS);
    }
  }

  public final boolean exists(Address model) {
    return new Select().from(Address.class).where(getPrimaryModelWhere(model)).hasData();
  }

  public final void loadFromCursor(Cursor cursor, Address model) {
    // Any column absent from the cursor is skipped, leaving that field as it was; columns that are
    // present overwrite it.
    int indexid = cursor.getColumnIndex(Address$Table.ID);
    if (indexid != -1) {
      model.id = cursor.getInt(indexid);
    }
    int indexstreet0 = cursor.getColumnIndex(Address$Table.STREET0);
    if (indexstreet0 != -1) {
      // Strings check isNull first so that a stored NULL stays null on the model.
      if (cursor.isNull(indexstreet0)) {
        model.street0 = null;
      } else {
        model.street0 = cursor.getString(indexstreet0);
      }
    }
    int indexstreet1 = cursor.getColumnIndex(Address$Table.STREET1);
    if (indexstreet1 != -1) {
      if (cursor.isNull(indexstreet1)) {
        model.street1 = null;
      } else {
        model.street1 = cursor.getString(indexstreet1);
      }
    }
    int indexcity = cursor.getColumnIndex(Address$Table.CITY);
    if (indexcity != -1) {
      if (cursor.isNull(indexcity)) {
        model.city = null;
      } else {
        model.city = cursor.getString(indexcity);
      }
    }
    int indexstate = cursor.getColumnIndex(Address$Table.STATE);
    if (indexstate != -1) {
      if (cursor.isNull(indexstate)) {
        model.state = null;
      } else {
        model.state = cursor.getString(indexstate);
      }
    }
    int indexzipCode = cursor.getColumnIndex(Address$Table.ZIPCODE);
    if (indexzipCode != -1) {
      if (cursor.isNull(indexzipCode)) {
        model.zipCode = null;
      } else {
        model.zipCode = cursor.getString(indexzipCode);
      }
    }
    int indexlatitude = cursor.getColumnIndex(Address$Table.LATITUDE);
    if (indexlatitude != -1) {
      model.latitude = cursor.getDouble(indexlatitude);
    }
    int indexlongitude = cursor.getColumnIndex(Address$Table.LONGITUDE);
    if (indexlongitude != -1) {
      model.longitude = cursor.getDouble(indexlongitude);
    }
    int indexdefaultAddress = cursor.getColumnIndex(Address$Table.DEFAULTADDRESS);
    if (indexdefaultAddress != -1) {
      // This reverses the write-side conversion: the stored integer goes through the Boolean
      // converter, and the result is unboxed into the primitive field.
      model.defaultAddress = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexdefaultAddress));
    }
  }

  public final ConditionQueryBuilder<Address> getPrimaryModelWhere(Address model) {
    // The key condition uses id alone. For id 42 it compares the id column to 42, which is the
    // test exists uses to look for the row.
    return new ConditionQueryBuilder<Address>(Address.class, Condition.column(Address$Table.ID).is(Integer.valueOf(model.id)));
  }

  public final ConditionQueryBuilder<Address> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Address>(Address.class, Condition.column(Address$Table.ID).is("?"));
  }

  public final String getCreationQuery() {
    // IF NOT EXISTS makes the statement harmless on a database that already has the table. id is
    // the primary key, and defaultAddress is kept as an INTEGER column.
    return "CREATE TABLE IF NOT EXISTS `Address`(`id` INTEGER, `street0` TEXT, `street1` TEXT, `city` TEXT, `state` TEXT, `zipCode` TEXT, `latitude` REAL, `longitude` REAL, `defaultAddress` INTEGER, PRIMARY KEY(`id`));";
  }

  public final Address newInstance() {
    return new Address();
  }
}
