/*
 * Maps Redeem objects to the Redeem table for DBFlow, keyed by userId rather than a generated id.
 * Inserts bind both userId and redeem; existence is checked by querying for the userId, and userId
 * also serves as the model cache key.
 */
package com.ixtevex.oper.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Redeem$Adapter extends ModelAdapter<Redeem> {
  public Redeem$Adapter() {
  }

  @Override
  public Class<Redeem> getModelClass() {
    return Redeem.class;
  }

  @Override
  public String getTableName() {
    return Redeem$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // userId is supplied by the model, since the table has no auto-increment; inserting a userId
    // already present violates the primary key.
    return "INSERT INTO `Redeem` (`USERID`, `REDEEM`) VALUES (?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement, Redeem model) {
    statement.bindLong(1, model.getUserId());
    statement.bindDouble(2, model.getRedeem());
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, Redeem model) {
    contentValues.put("userId", Integer.valueOf(model.getUserId()));
    contentValues.put("redeem", Float.valueOf(model.getRedeem()));
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, Redeem model) {
    contentValues.put("userId", Integer.valueOf(model.getUserId()));
    contentValues.put("redeem", Float.valueOf(model.getRedeem()));
  }

  @Override
  public boolean exists(Redeem model) {
    // Runs a SELECT for a row with this userId, so each call costs a database query, unlike
    // OperationHistory's id check.
    return new Select().from(Redeem.class).where(this.getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, Redeem model) {
    int index_userId = cursor.getColumnIndex("userId");
    if(index_userId != -1) {
      model.setUserId(cursor.getInt(index_userId));
    }

    int index_redeem = cursor.getColumnIndex("redeem");
    if(index_redeem != -1) {
      model.setRedeem(cursor.getFloat(index_redeem));
    }

  }

  @Override
  public boolean hasCachingId() {
    return true;
  }

  @Override
  public Object getCachingId(Redeem model) {
    return Integer.valueOf(model.getUserId());
  }

  @Override
  public String getCachingColumnName() {
    return Redeem$Table.USERID;
  }

  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    // Both cache-key methods return an Integer, so a key taken from a model equals one read from a
    // cursor column.
    return Integer.valueOf(cursor.getInt(index));
  }

  @Override
  public ConditionQueryBuilder<Redeem> getPrimaryModelWhere(Redeem model) {
    // WHERE userId equals the model's userId; matches at most one row because userId is the
    // primary key.
    return new ConditionQueryBuilder<>(Redeem.class, Condition.column(Redeem$Table.USERID).is(model.getUserId()));
  }

  @Override
  public ConditionQueryBuilder<Redeem> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<>(Redeem.class, Condition.column(Redeem$Table.USERID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // userId is the declared primary key, so the table holds one redeem figure per user.
    return "CREATE TABLE IF NOT EXISTS `Redeem`(`userId` INTEGER, `redeem` REAL, PRIMARY KEY(`userId`));";
  }

  @Override
  public final Redeem newInstance() {
    return new Redeem();
  }
}
