/*
 * Converts between User objects and rows of the User table for DBFlow. bindToStatement fills the
 * prepared INSERT, bindToContentValues fills a ContentValues keyed by column name, and
 * loadFromCursor copies a query row back into the fields. The insert's placeholders, the bind
 * indices and getCreationQuery's columns follow one order, userId first and redeem last, so a new
 * field must be added at the same position in all three. Rows are matched on userId alone through
 * getPrimaryModelWhere, which exists also uses.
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
 * Maps User to its table. The fields are read and written directly, so they must stay
 * package-visible.
 */
public final class User$Adapter extends ModelAdapter<User> {
  public final Class<User> getModelClass() {
    return User.class;
  }

  public final String getTableName() {
    return User$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    // The column names are upper case here and camel case in the table. SQLite compares
    // identifiers without regard to case, so both name the same columns.
    return "INSERT INTO `User` (`USERID`, `ACCESSTOKEN`, `FIRSTNAME`, `LASTNAME`, `EMAIL`, `PHONE`, `BIRTHDATE`, `GENDER`, `BALANCE`, `REWARDS`, `REDEEM`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  public final void bindToStatement(SQLiteStatement statement, User model) {
    // bindLong widens the int, so every int id is stored unchanged.
    statement.bindLong(1, model.userId);
    // Each null String is bound as SQL NULL rather than skipped. This way a reused statement
    // cannot keep the value bound for an earlier model.
    if (model.accessToken != null) {
      statement.bindString(2, model.accessToken);
    } else {
      statement.bindNull(2);
    }
    if (model.firstName != null) {
      statement.bindString(3, model.firstName);
    } else {
      statement.bindNull(3);
    }
    if (model.lastName != null) {
      statement.bindString(4, model.lastName);
    } else {
      statement.bindNull(4);
    }
    if (model.email != null) {
      statement.bindString(5, model.email);
    } else {
      statement.bindNull(5);
    }
    if (model.phone != null) {
      statement.bindString(6, model.phone);
    } else {
      statement.bindNull(6);
    }
    if (model.birthDate != null) {
      statement.bindString(7, model.birthDate);
    } else {
      statement.bindNull(7);
    }
    if (model.gender != null) {
      statement.bindString(8, model.gender);
    } else {
      statement.bindNull(8);
    }
    // The three floats are widened to doubles for REAL columns. For example, 5.1f is stored as
    // 5.099999904632568, and getFloat in loadFromCursor narrows it back to exactly 5.1f.
    statement.bindDouble(9, model.balance);
    statement.bindDouble(10, model.rewards);
    statement.bindDouble(11, model.redeem);
  }

  public final void bindToContentValues(ContentValues contentValues, User model) {
    // The numbers are boxed because ContentValues takes Integer and Float objects.
    contentValues.put(User$Table.USERID, Integer.valueOf(model.userId));
    if (model.accessToken != null) {
      contentValues.put(User$Table.ACCESSTOKEN, model.accessToken);
    } else {
      contentValues.putNull(User$Table.ACCESSTOKEN);
    }
    if (model.firstName != null) {
      contentValues.put(User$Table.FIRSTNAME, model.firstName);
    } else {
      contentValues.putNull(User$Table.FIRSTNAME);
    }
    if (model.lastName != null) {
      contentValues.put(User$Table.LASTNAME, model.lastName);
    } else {
      contentValues.putNull(User$Table.LASTNAME);
    }
    if (model.email != null) {
      contentValues.put(User$Table.EMAIL, model.email);
    } else {
      contentValues.putNull(User$Table.EMAIL);
    }
    if (model.phone != null) {
      contentValues.put(User$Table.PHONE, model.phone);
    } else {
      contentValues.putNull(User$Table.PHONE);
    }
    if (model.birthDate != null) {
      contentValues.put(User$Table.BIRTHDATE, model.birthDate);
    } else {
      contentValues.putNull(User$Table.BIRTHDATE);
    }
    if (model.gender != null) {
      contentValues.put(User$Table.GENDER, model.gender);
    } else {
      contentValues.putNull(User$Table.GENDER);
    }
    contentValues.put(User$Table.BALANCE, Float.valueOf(model.balance));
    contentValues.put(User$Table.REWARDS, Float.valueOf(model.rewards));
    contentValues.put(User$Table.REDEEM, Float.valueOf(model.redeem));
  }

  public final boolean exists(User model) {
    return new Select().from(User.class).where(getPrimaryModelWhere(model)).hasData();
  }

  public final void loadFromCursor(Cursor cursor, User model) {
    int indexuserId = cursor.getColumnIndex(User$Table.USERID);
    // An index of -1 means the cursor lacks that column, for example when a query selects only
    // some columns. The field then keeps its current value.
    if (indexuserId != -1) {
      // The numeric columns are read without an isNull check, since the int and float fields
      // cannot hold null.
      model.userId = cursor.getInt(indexuserId);
    }
    int indexaccessToken = cursor.getColumnIndex(User$Table.ACCESSTOKEN);
    if (indexaccessToken != -1) {
      if (cursor.isNull(indexaccessToken)) {
        model.accessToken = null;
      } else {
        model.accessToken = cursor.getString(indexaccessToken);
      }
    }
    int indexfirstName = cursor.getColumnIndex(User$Table.FIRSTNAME);
    if (indexfirstName != -1) {
      if (cursor.isNull(indexfirstName)) {
        model.firstName = null;
      } else {
        model.firstName = cursor.getString(indexfirstName);
      }
    }
    int indexlastName = cursor.getColumnIndex(User$Table.LASTNAME);
    if (indexlastName != -1) {
      if (cursor.isNull(indexlastName)) {
        model.lastName = null;
      } else {
        model.lastName = cursor.getString(indexlastName);
      }
    }
    int indexemail = cursor.getColumnIndex(User$Table.EMAIL);
    if (indexemail != -1) {
      if (cursor.isNull(indexemail)) {
        model.email = null;
      } else {
        model.email = cursor.getString(indexemail);
      }
    }
    int indexphone = cursor.getColumnIndex(User$Table.PHONE);
    if (indexphone != -1) {
      if (cursor.isNull(indexphone)) {
        model.phone = null;
      } else {
        model.phone = cursor.getString(indexphone);
      }
    }
    int indexbirthDate = cursor.getColumnIndex(User$Table.BIRTHDATE);
    if (indexbirthDate != -1) {
      if (cursor.isNull(indexbirthDate)) {
        model.birthDate = null;
      } else {
        model.birthDate = cursor.getString(indexbirthDate);
      }
    }
    int indexgender = cursor.getColumnIndex(User$Table.GENDER);
    if (indexgender != -1) {
      if (cursor.isNull(indexgender)) {
        model.gender = null;
      } else {
        model.gender = cursor.getString(indexgender);
      }
    }
    int indexbalance = cursor.getColumnIndex(User$Table.BALANCE);
    if (indexbalance != -1) {
      model.balance = cursor.getFloat(indexbalance);
    }
    int indexrewards = cursor.getColumnIndex(User$Table.REWARDS);
    if (indexrewards != -1) {
      model.rewards = cursor.getFloat(indexrewards);
    }
    int indexredeem = cursor.getColumnIndex(User$Table.REDEEM);
    if (indexredeem != -1) {
      model.redeem = cursor.getFloat(indexredeem);
    }
  }

  public final ConditionQueryBuilder<User> getPrimaryModelWhere(User model) {
    // Selects the single row whose userId equals this model's. The other fields play no part in
    // the match.
    return new ConditionQueryBuilder<User>(User.class, Condition.column(User$Table.USERID).is(Integer.valueOf(model.userId)));
  }

  public final ConditionQueryBuilder<User> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<User>(User.class, Condition.column(User$Table.USERID).is("?"));
  }

  public final String getCreationQuery() {
    // The primary key allows one row per userId. IF NOT EXISTS keeps an existing table and its
    // data when this runs again.
    return "CREATE TABLE IF NOT EXISTS `User`(`userId` INTEGER, `accessToken` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `phone` TEXT, `birthDate` TEXT, `gender` TEXT, `balance` REAL, `rewards` REAL, `redeem` REAL, PRIMARY KEY(`userId`));";
  }

  public final User newInstance() {
    return new User();
  }
}
