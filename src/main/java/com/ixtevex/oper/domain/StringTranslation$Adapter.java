/*
 * Converts between StringTranslation objects and rows of the StringTranslation table for DBFlow,
 * with the name column as the key. Both fields are strings, so each bind and each read handles
 * null explicitly: a null field is bound as SQL NULL, and a NULL cell is read back as null. The
 * insert's placeholders, the bind indices and getCreationQuery's columns share one order, name
 * first, so a new column must go in at the same place in all three.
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
 * Maps StringTranslation to its table, keyed by the string resource's entry name.
 */
public final class StringTranslation$Adapter extends ModelAdapter<StringTranslation> {
  public final Class<StringTranslation> getModelClass() {
    return StringTranslation.class;
  }

  public final String getTableName() {
    return StringTranslation$Table.TABLE_NAME;
  }

  protected final String getInsertStatementQuery() {
    // The column names are upper case here and lower case in the table. SQLite compares
    // identifiers without regard to case, so both refer to the same columns.
    return "INSERT INTO `StringTranslation` (`NAME`, `TRANSLATION`) VALUES (?, ?)";
  }

  public final void bindToStatement(SQLiteStatement statement, StringTranslation model) {
    if (model.name != null) {
      statement.bindString(1, model.name);
    } else {
      statement.bindNull(1);
    }
    if (model.translation != null) {
      statement.bindString(2, model.translation);
    } else {
      statement.bindNull(2);
    }
  }

  public final void bindToContentValues(ContentValues contentValues, StringTranslation model) {
    if (model.name != null) {
      contentValues.put(StringTranslation$Table.NAME, model.name);
    } else {
      contentValues.putNull(StringTranslation$Table.NAME);
    }
    if (model.translation != null) {
      contentValues.put(StringTranslation$Table.TRANSLATION, model.translation);
    } else {
      contentValues.putNull(StringTranslation$Table.TRANSLATION);
    }
  }

  public final boolean exists(StringTranslation model) {
    // True when a row with this name is already stored. The translation text plays no part in the
    // check.
    return new Select().from(StringTranslation.class).where(getPrimaryModelWhere(model)).hasData();
  }

  public final void loadFromCursor(Cursor cursor, StringTranslation model) {
    int indexname = cursor.getColumnIndex(StringTranslation$Table.NAME);
    // An index of -1 means the cursor has no such column. The field is then left as it was.
    if (indexname != -1) {
      if (cursor.isNull(indexname)) {
        model.name = null;
      } else {
        model.name = cursor.getString(indexname);
      }
    }
    int indextranslation = cursor.getColumnIndex(StringTranslation$Table.TRANSLATION);
    if (indextranslation != -1) {
      if (cursor.isNull(indextranslation)) {
        model.translation = null;
      } else {
        model.translation = cursor.getString(indextranslation);
      }
    }
  }

  public final ConditionQueryBuilder<StringTranslation> getPrimaryModelWhere(StringTranslation model) {
    // Rows are matched on name alone. Every translation stored for the same resource entry
    // therefore targets the same row.
    return new ConditionQueryBuilder<StringTranslation>(StringTranslation.class, Condition.column(StringTranslation$Table.NAME).is(model.name));
  }

  public final ConditionQueryBuilder<StringTranslation> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<StringTranslation>(StringTranslation.class, Condition.column(StringTranslation$Table.NAME).is("?"));
  }

  public final String getCreationQuery() {
    // The primary key allows one row per name. IF NOT EXISTS keeps the stored translations when
    // this runs again.
    return "CREATE TABLE IF NOT EXISTS `StringTranslation`(`name` TEXT, `translation` TEXT, PRIMARY KEY(`name`));";
  }

  public final StringTranslation newInstance() {
    return new StringTranslation();
  }
}
