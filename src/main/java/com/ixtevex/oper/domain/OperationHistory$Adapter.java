/*
 * Maps OperationHistory objects to and from the OperationHistory SQLite table for DBFlow: it
 * supplies the create and insert SQL, binds model fields into a compiled insert statement or a
 * ContentValues, and fills a model back from a query Cursor. The auto-incrementing id column is
 * left out of inserts, written back to the model through updateAutoIncrement, and used both for
 * the existence check and for the primary-key WHERE clause. Enum fields travel as their constant
 * names in TEXT columns, and null String or enum fields become SQL NULL. Column names for the id
 * and table come from OperationHistory$Table.
 */
package com.ixtevex.oper.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class OperationHistory$Adapter extends ModelAdapter<OperationHistory> {
  public OperationHistory$Adapter() {
  }

  @Override
  public Class<OperationHistory> getModelClass() {
    return OperationHistory.class;
  }

  @Override
  public String getTableName() {
    return OperationHistory$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Lists the fifteen data columns in the order bindToStatement fills the placeholders; id is
    // left out so AUTOINCREMENT picks it. SQLite matches column names case-insensitively, so these
    // upper-case names reach the camelCase columns made by getCreationQuery.
    return "INSERT INTO `OperationHistory` (`BALANCEBEFORE`, `BALANCEAFTER`, `CREATEDAT`, `KIND`, `LOCATIONNAME`, `REDEEM`, `REDEEMAFTER`, `REDEEMBEFORE`, `REWARD`, `REWARDBEFORE`, `REWARDAFTER`, `OPERATIONSTATUS`, `TIP`, `VALUE`, `TOTAL`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement, OperationHistory model) {
    // Placeholder indexes are 1-based and must follow the column order of getInsertStatementQuery;
    // for example 9 is REWARD and 10 is REWARDBEFORE, so reordering either side stores values in
    // the wrong columns. Float getters are widened to double for bindDouble.
    statement.bindDouble(1, model.getBalanceBefore());
    statement.bindDouble(2, model.getBalanceAfter());
    // bindString rejects null, so each nullable String or enum takes bindNull instead.
    if(model.getCreatedAt() != null) {
      statement.bindString(3, model.getCreatedAt());
    } else {
      statement.bindNull(3);
    }

    OperationHistory.OperationType modelKind = model.getKind();
    if(modelKind != null) {
      // Stored as the constant name, such as Recharge, which loadFromCursor turns back into the
      // enum with valueOf.
      statement.bindString(4, modelKind.name());
    } else {
      statement.bindNull(4);
    }

    if(model.getLocationName() != null) {
      statement.bindString(5, model.getLocationName());
    } else {
      statement.bindNull(5);
    }

    statement.bindDouble(6, model.getRedeem());
    statement.bindDouble(7, model.getRedeemAfter());
    statement.bindDouble(8, model.getRedeemBefore());
    statement.bindDouble(9, model.getReward());
    statement.bindDouble(10, model.getRewardBefore());
    statement.bindDouble(11, model.getRewardAfter());
    OperationHistory.OperationStatus modelOperationStatus = model.getOperationStatus();
    if(modelOperationStatus != null) {
      statement.bindString(12, modelOperationStatus.name());
    } else {
      statement.bindNull(12);
    }

    statement.bindDouble(13, model.getTip());
    statement.bindDouble(14, model.getValue());
    statement.bindDouble(15, model.getTotal());
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, OperationHistory model) {
    // Carries the same fields as bindToInsertValues plus id, under the camelCase column names.
    contentValues.put("id", Integer.valueOf(model.getId()));
    contentValues.put("balanceBefore", Float.valueOf(model.getBalanceBefore()));
    contentValues.put("balanceAfter", Float.valueOf(model.getBalanceAfter()));
    if(model.getCreatedAt() != null) {
      contentValues.put("createdAt", model.getCreatedAt());
    } else {
      contentValues.putNull("createdAt");
    }

    OperationHistory.OperationType modelKind = model.getKind();
    if(modelKind != null) {
      contentValues.put("kind", modelKind.name());
    } else {
      contentValues.putNull("kind");
    }

    if(model.getLocationName() != null) {
      contentValues.put("locationName", model.getLocationName());
    } else {
      contentValues.putNull("locationName");
    }

    contentValues.put("redeem", Float.valueOf(model.getRedeem()));
    contentValues.put("redeemAfter", Float.valueOf(model.getRedeemAfter()));
    contentValues.put("redeemBefore", Float.valueOf(model.getRedeemBefore()));
    contentValues.put("reward", Float.valueOf(model.getReward()));
    contentValues.put("rewardBefore", Float.valueOf(model.getRewardBefore()));
    contentValues.put("rewardAfter", Float.valueOf(model.getRewardAfter()));
    OperationHistory.OperationStatus modelOperationStatus = model.getOperationStatus();
    if(modelOperationStatus != null) {
      contentValues.put("operationStatus", modelOperationStatus.name());
    } else {
      contentValues.putNull("operationStatus");
    }

    contentValues.put("tip", Float.valueOf(model.getTip()));
    contentValues.put("value", Float.valueOf(model.getValue()));
    contentValues.put("total", Float.valueOf(model.getTotal()));
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, OperationHistory model) {
    // Leaves out id so an insert through these values lets AUTOINCREMENT assign the key.
    contentValues.put("balanceBefore", Float.valueOf(model.getBalanceBefore()));
    contentValues.put("balanceAfter", Float.valueOf(model.getBalanceAfter()));
    if(model.getCreatedAt() != null) {
      contentValues.put("createdAt", model.getCreatedAt());
    } else {
      contentValues.putNull("createdAt");
    }

    OperationHistory.OperationType modelKind = model.getKind();
    if(modelKind != null) {
      contentValues.put("kind", modelKind.name());
    } else {
      contentValues.putNull("kind");
    }

    if(model.getLocationName() != null) {
      contentValues.put("locationName", model.getLocationName());
    } else {
      contentValues.putNull("locationName");
    }

    contentValues.put("redeem", Float.valueOf(model.getRedeem()));
    contentValues.put("redeemAfter", Float.valueOf(model.getRedeemAfter()));
    contentValues.put("redeemBefore", Float.valueOf(model.getRedeemBefore()));
    contentValues.put("reward", Float.valueOf(model.getReward()));
    contentValues.put("rewardBefore", Float.valueOf(model.getRewardBefore()));
    contentValues.put("rewardAfter", Float.valueOf(model.getRewardAfter()));
    OperationHistory.OperationStatus modelOperationStatus = model.getOperationStatus();
    if(modelOperationStatus != null) {
      contentValues.put("operationStatus", modelOperationStatus.name());
    } else {
      contentValues.putNull("operationStatus");
    }

    contentValues.put("tip", Float.valueOf(model.getTip()));
    contentValues.put("value", Float.valueOf(model.getValue()));
    contentValues.put("total", Float.valueOf(model.getTotal()));
  }

  @Override
  public boolean exists(OperationHistory model) {
    // A new model keeps the int default 0 and AUTOINCREMENT keys start at 1, so any positive id
    // counts as already stored; no query is run, unlike Redeem$Adapter.exists.
    return model.getId() > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, OperationHistory model) {
    // Each column is looked up by name and skipped when getColumnIndex returns -1, so a cursor
    // holding only some columns leaves the other fields as they were.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      model.setId(cursor.getInt(index_id));
    }

    int index_balanceBefore = cursor.getColumnIndex("balanceBefore");
    if(index_balanceBefore != -1) {
      model.setBalanceBefore(cursor.getFloat(index_balanceBefore));
    }

    int index_balanceAfter = cursor.getColumnIndex("balanceAfter");
    if(index_balanceAfter != -1) {
      model.setBalanceAfter(cursor.getFloat(index_balanceAfter));
    }

    int index_createdAt = cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1) {
      // A NULL column sets the field to null instead of reading it as a string.
      if(cursor.isNull(index_createdAt)) {
        model.setCreatedAt(null);
      } else {
        model.setCreatedAt(cursor.getString(index_createdAt));
      }
    }

    int index_kind = cursor.getColumnIndex("kind");
    if(index_kind != -1) {
      if(cursor.isNull(index_kind)) {
        model.setKind(null);
      } else {
        // valueOf throws IllegalArgumentException when the stored text matches no constant, so
        // renaming or removing an OperationType constant makes rows saved under the old name
        // unreadable.
        model.setKind(OperationHistory.OperationType.valueOf(cursor.getString(index_kind)));
      }
    }

    int index_locationName = cursor.getColumnIndex("locationName");
    if(index_locationName != -1) {
      if(cursor.isNull(index_locationName)) {
        model.setLocationName(null);
      } else {
        model.setLocationName(cursor.getString(index_locationName));
      }
    }

    int index_redeem = cursor.getColumnIndex("redeem");
    if(index_redeem != -1) {
      model.setRedeem(cursor.getFloat(index_redeem));
    }

    int index_redeemAfter = cursor.getColumnIndex("redeemAfter");
    if(index_redeemAfter != -1) {
      model.setRedeemAfter(cursor.getFloat(index_redeemAfter));
    }

    int index_redeemBefore = cursor.getColumnIndex("redeemBefore");
    if(index_redeemBefore != -1) {
      model.setRedeemBefore(cursor.getFloat(index_redeemBefore));
    }

    int index_reward = cursor.getColumnIndex("reward");
    if(index_reward != -1) {
      model.setReward(cursor.getFloat(index_reward));
    }

    int index_rewardBefore = cursor.getColumnIndex("rewardBefore");
    if(index_rewardBefore != -1) {
      model.setRewardBefore(cursor.getFloat(index_rewardBefore));
    }

    int index_rewardAfter = cursor.getColumnIndex("rewardAfter");
    if(index_rewardAfter != -1) {
      model.setRewardAfter(cursor.getFloat(index_rewardAfter));
    }

    int index_operationStatus = cursor.getColumnIndex("operationStatus");
    if(index_operationStatus != -1) {
      if(cursor.isNull(index_operationStatus)) {
        model.setOperationStatus(null);
      } else {
        // Same by-name lookup as kind, so OperationStatus constant names must match what rows
        // hold.
        model.setOperationStatus(OperationHistory.OperationStatus.valueOf(cursor.getString(index_operationStatus)));
      }
    }

    int index_tip = cursor.getColumnIndex("tip");
    if(index_tip != -1) {
      model.setTip(cursor.getFloat(index_tip));
    }

    int index_value = cursor.getColumnIndex("value");
    if(index_value != -1) {
      model.setValue(cursor.getFloat(index_value));
    }

    int index_total = cursor.getColumnIndex("total");
    if(index_total != -1) {
      model.setTotal(cursor.getFloat(index_total));
    }

  }

  @Override
  public void updateAutoIncrement(OperationHistory model, long id) {
    // Receives the new row id after an insert and narrows it to int to fit the field, keeping only
    // the low 32 bits past Integer.MAX_VALUE.
    model.setId((int)id);
  }

  @Override
  public long getAutoIncrementingId(OperationHistory model) {
    return model.getId();
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return OperationHistory$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<OperationHistory> getPrimaryModelWhere(OperationHistory model) {
    // Builds WHERE id equals this model's id, selecting its single row.
    return new ConditionQueryBuilder<>(OperationHistory.class, Condition.column(OperationHistory$Table.ID).is(model.getId()));
  }

  @Override
  public ConditionQueryBuilder<OperationHistory> createPrimaryModelWhere() {
    // Leaves the id as a ? placeholder to be bound later, so one clause can serve any row.
    return new ConditionQueryBuilder<>(OperationHistory.class, Condition.column(OperationHistory$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // id is INTEGER PRIMARY KEY AUTOINCREMENT, floats are REAL, and strings and enum names are
    // TEXT; IF NOT EXISTS lets this run against a database that already has the table.
    return "CREATE TABLE IF NOT EXISTS `OperationHistory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `balanceBefore` REAL, `balanceAfter` REAL, `createdAt` TEXT, `kind` TEXT, `locationName` TEXT, `redeem` REAL, `redeemAfter` REAL, `redeemBefore` REAL, `reward` REAL, `rewardBefore` REAL, `rewardAfter` REAL, `operationStatus` TEXT, `tip` REAL, `value` REAL, `total` REAL);";
  }

  @Override
  public final OperationHistory newInstance() {
    return new OperationHistory();
  }
}
