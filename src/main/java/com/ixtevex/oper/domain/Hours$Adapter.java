/*
 * Converts Hours objects to and from rows of the Hours table for DBFlow. bindToStatement and
 * bindToContentValues write the eight columns, loadFromCursor reads them back, and
 * getPrimaryModelWhere builds the three-part condition used by exists. Restaurant id and position
 * are ints; the list type, weekday and the four opening and closing times are all stored as text.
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
 * Maps Hours to its table. A row is keyed by restaurant, list type and position in the list,
 * so saving a restaurant again replaces its rows in place.
 */
public final class Hours$Adapter extends ModelAdapter<Hours> {
  public final Class<Hours> getModelClass() {
    return Hours.class;
  }

  public final String getTableName() {
    return Hours$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    // Placeholders 1 to 8 follow this column order, which bindToStatement must match one for one.
    return "INSERT INTO `Hours` (`RESTAURANTID`, `TYPE`, `POSITION`, `DAY`, `OPENTIME1`, `CLOSETIME1`, `OPENTIME2`, `CLOSETIME2`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
  }

  public final void bindToStatement(SQLiteStatement statement, Hours model) {
    // restaurantId and position are primitives and are always bound; if no setter was called they
    // are 0.
    statement.bindLong(1, model.restaurantId);
    // type is part of the key but is still bound as NULL when unset. Every other string column
    // follows the same text-or-NULL rule.
    if (model.type != null) {
      statement.bindString(2, model.type);
    } else {
      statement.bindNull(2);
    }
    statement.bindLong(3, model.position);
    if (model.day != null) {
      statement.bindString(4, model.day);
    } else {
      statement.bindNull(4);
    }
    if (model.openTime1 != null) {
      statement.bindString(5, model.openTime1);
    } else {
      statement.bindNull(5);
    }
    if (model.closeTime1 != null) {
      statement.bindString(6, model.closeTime1);
    } else {
      statement.bindNull(6);
    }
    if (model.openTime2 != null) {
      statement.bindString(7, model.openTime2);
    } else {
      statement.bindNull(7);
    }
    if (model.closeTime2 != null) {
      statement.bindString(8, model.closeTime2);
    } else {
      statement.bindNull(8);
    }
  }

  public final void bindToContentValues(ContentValues contentValues, Hours model) {
    // These are the same values as in bindToStatement, keyed by column name instead of position.
    contentValues.put(Hours$Table.RESTAURANTID, Integer.valueOf(model.restaurantId));
    if (model.type != null) {
      contentValues.put(Hours$Table.TYPE, model.type);
    } else {
      contentValues.putNull(Hours$Table.TYPE);
    }
    contentValues.put(Hours$Table.POSITION, Integer.valueOf(model.position));
    if (model.day != null) {
      contentValues.put(Hours$Table.DAY, model.day);
    } else {
      contentValues.putNull(Hours$Table.DAY);
    }
    if (model.openTime1 != null) {
      contentValues.put(Hours$Table.OPENTIME1, model.openTime1);
    } else {
      contentValues.putNull(Hours$Table.OPENTIME1);
    }
    if (model.closeTime1 != null) {
      contentValues.put(Hours$Table.CLOSETIME1, model.closeTime1);
    } else {
      contentValues.putNull(Hours$Table.CLOSETIME1);
    }
    if (model.openTime2 != null) {
      contentValues.put(Hours$Table.OPENTIME2, model.openTime2);
    } else {
      contentValues.putNull(Hours$Table.OPENTIME2);
    }
    if (model.closeTime2 != null) {
      contentValues.put(Hours$Table.CLOSETIME2, model.closeTime2);
    } else {
      contentValues.putNull(Hours$Table.CLOSETIME2);
    }
  }

  public final boolean exists(Hours model) {
    // exists issues a SELECT with the three-part condition, so a row counts as present only when
    // all three values match.
    return new Select().from(Hours.class).where(getPrimaryModelWhere(model)).hasData();
  }

  public final void loadFromCursor(Cursor cursor, Hours model) {
    // Each column is read only when the cursor has it. An index of -1 leaves the field's current
    // value, which matters when a query selects a subset of columns.
    int indexrestaurantId = cursor.getColumnIndex(Hours$Table.RESTAURANTID);
    if (indexrestaurantId != -1) {
      model.restaurantId = cursor.getInt(indexrestaurantId);
    }
    int indextype = cursor.getColumnIndex(Hours$Table.TYPE);
    if (indextype != -1) {
      // Strings check isNull first so that a stored NULL comes back as null on the model.
      if (cursor.isNull(indextype)) {
        model.type = null;
      } else {
        model.type = cursor.getString(indextype);
      }
    }
    int indexposition = cursor.getColumnIndex(Hours$Table.POSITION);
    // Reading position restores the entry's place in its list, which together with restaurantId
    // and type rebuilds the row's key.
    if (indexposition != -1) {
      model.position = cursor.getInt(indexposition);
    }
    int indexday = cursor.getColumnIndex(Hours$Table.DAY);
    if (indexday != -1) {
      if (cursor.isNull(indexday)) {
        model.day = null;
      } else {
        model.day = cursor.getString(indexday);
      }
    }
    int indexopenTime1 = cursor.getColumnIndex(Hours$Table.OPENTIME1);
    if (indexopenTime1 != -1) {
      if (cursor.isNull(indexopenTime1)) {
        model.openTime1 = null;
      } else {
        model.openTime1 = cursor.getString(indexopenTime1);
      }
    }
    int indexcloseTime1 = cursor.getColumnIndex(Hours$Table.CLOSETIME1);
    if (indexcloseTime1 != -1) {
      if (cursor.isNull(indexcloseTime1)) {
        model.closeTime1 = null;
      } else {
        model.closeTime1 = cursor.getString(indexcloseTime1);
      }
    }
    int indexopenTime2 = cursor.getColumnIndex(Hours$Table.OPENTIME2);
    if (indexopenTime2 != -1) {
      if (cursor.isNull(indexopenTime2)) {
        model.openTime2 = null;
      } else {
        model.openTime2 = cursor.getString(indexopenTime2);
      }
    }
    int indexcloseTime2 = cursor.getColumnIndex(Hours$Table.CLOSETIME2);
    if (indexcloseTime2 != -1) {
      if (cursor.isNull(indexcloseTime2)) {
        model.closeTime2 = null;
      } else {
        model.closeTime2 = cursor.getString(indexcloseTime2);
      }
    }
  }

  public final ConditionQueryBuilder<Hours> getPrimaryModelWhere(Hours model) {
    // All three conditions must hold. For restaurant 7, type "PICKUP" and position 2, it matches
    // only the row with restaurantId 7, type "PICKUP" and position 2, so each list of a restaurant
    // holds one row per position.
    return new ConditionQueryBuilder<Hours>(Hours.class, Condition.column(Hours$Table.RESTAURANTID).is(Integer.valueOf(model.restaurantId)), Condition.column(Hours$Table.TYPE).is(model.type), Condition.column(Hours$Table.POSITION).is(Integer.valueOf(model.position)));
  }

  public final ConditionQueryBuilder<Hours> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Hours>(Hours.class, Condition.column(Hours$Table.RESTAURANTID).is("?"), Condition.column(Hours$Table.TYPE).is("?"), Condition.column(Hours$Table.POSITION).is("?"));
  }

  public final String getCreationQuery() {
    // IF NOT EXISTS keeps this from failing when the table is already there. The composite key
    // declared here is the one that getPrimaryModelWhere mirrors.
    return "CREATE TABLE IF NOT EXISTS `Hours`(`restaurantId` INTEGER, `type` TEXT, `position` INTEGER, `day` TEXT, `openTime1` TEXT, `closeTime1` TEXT, `openTime2` TEXT, `closeTime2` TEXT, PRIMARY KEY(`restaurantId`, `type`, `position`));";
  }

  public final Hours newInstance() {
    return new Hours();
  }
}
