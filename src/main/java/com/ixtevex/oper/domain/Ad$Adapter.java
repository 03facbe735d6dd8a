/*
 * Maps Ad objects to rows of a one-column SQLite table for DBFlow. Rows are written through the
 * insert statement or ContentValues, read back from cursors, and found by token, which is the
 * primary key.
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
 * Maps Ad to its table. Only the token is stored: width and height are set by the app for
 * display.
 */
public final class Ad$Adapter extends ModelAdapter<Ad> {
  public final Class<Ad> getModelClass() {
    return Ad.class;
  }

  public final String getTableName() {
    return Ad$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    // SQLite matches column names without regard to case, so `TOKEN` here names the `token` column
    // created below.
    return "INSERT INTO `Ad` (`TOKEN`) VALUES (?)";
  }

  public final void bindToStatement(SQLiteStatement statement, Ad model) {
    if (model.token != null) {
      // Parameter indexes start at 1 and follow the placeholder order of the insert statement.
      statement.bindString(1, model.token);
    } else {
      statement.bindNull(1);
    }
  }

  public final void bindToContentValues(ContentValues contentValues, Ad model) {
    if (model.token != null) {
      contentValues.put(Ad$Table.TOKEN, model.token);
    } else {
      contentValues.putNull(Ad$Table.TOKEN);
    }
  }

  public final boolean exists(Ad model) {
    // Runs a SELECT keyed on the token and reports whether any row matched.
    return new Select().from(Ad.class).where(getPrimaryModelWhere(model)).hasData();
  }

  public final void loadFromCursor(Cursor cursor, Ad model) {
    int indextoken = cursor.getColumnIndex(Ad$Table.TOKEN);
    // A column missing from the cursor (index -1) leaves the field unchanged, so a narrower query
    // keeps the model's earlier value.
    if (indextoken != -1) {
      if (cursor.isNull(indextoken)) {
        model.token = null;
      } else {
        model.token = cursor.getString(indextoken);
      }
    }
  }

  public final ConditionQueryBuilder<Ad> getPrimaryModelWhere(Ad model) {
    return new ConditionQueryBuilder<Ad>(Ad.class, Condition.column(Ad$Table.TOKEN).is(model.token));
  }

  public final ConditionQueryBuilder<Ad> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Ad>(Ad.class, Condition.column(Ad$Table.TOKEN).is("?"));
  }

  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Ad`(`token` TEXT, PRIMARY KEY(`token`));";
  }

  public final Ad newInstance() {
    return new Ad();
  }
}
