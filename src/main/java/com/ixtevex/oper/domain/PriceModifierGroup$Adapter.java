/*
 * Persists the price to modifier group link as a two-column row whose primary key is the pair.
 * Both bind methods write priceId then modifierGroupId, loadFromCursor reads both back, and both
 * where builders combine the two columns, so a link is found only when both ids match.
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
 * Maps the price to modifier group link table. The pair of ids is the key, so each link is
 * stored once.
 */
public final class PriceModifierGroup$Adapter extends ModelAdapter<PriceModifierGroup> {
  public final Class<PriceModifierGroup> getModelClass() {
    return PriceModifierGroup.class;
  }

  public final String getTableName() {
    return PriceModifierGroup$Table.TABLE_NAME;
  }

  /**
   * Upper-case names reach the lower-case columns because SQLite compares column names without
   * case.
   */
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `PriceModifierGroup` (`PRICE_ID`, `MODIFIER_GROUP_ID`) VALUES (?, ?)";
  }

  /**
   * Position 1 is the price id and 2 the group id; swapping them would store a link under the
   * wrong price.
   */
  public final void bindToStatement(SQLiteStatement statement, PriceModifierGroup model) {
    statement.bindLong(1, model.priceId);
    statement.bindLong(2, model.modifierGroupId);
  }

  public final void bindToContentValues(ContentValues contentValues, PriceModifierGroup model) {
    contentValues.put(PriceModifierGroup$Table.PRICE_ID, Integer.valueOf(model.priceId));
    contentValues.put(PriceModifierGroup$Table.MODIFIER_GROUP_ID, Integer.valueOf(model.modifierGroupId));
  }

  public final boolean exists(PriceModifierGroup model) {
    return new Select().from(PriceModifierGroup.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Fields keep their values when the cursor lacks a column, as with a projection that selects
   * only price_id.
   */
  public final void loadFromCursor(Cursor cursor, PriceModifierGroup model) {
    int indexpriceId = cursor.getColumnIndex(PriceModifierGroup$Table.PRICE_ID);
    if (indexpriceId != -1) {
      model.priceId = cursor.getInt(indexpriceId);
    }
    int indexmodifierGroupId = cursor.getColumnIndex(PriceModifierGroup$Table.MODIFIER_GROUP_ID);
    if (indexmodifierGroupId != -1) {
      model.modifierGroupId = cursor.getInt(indexmodifierGroupId);
    }
  }

  public final ConditionQueryBuilder<PriceModifierGroup> getPrimaryModelWhere(PriceModifierGroup model) {
    // Both key columns go into one builder: for priceId 5 and modifierGroupId 2 this matches the
    // row (5, 2) and not (5, 3).
    return new ConditionQueryBuilder<PriceModifierGroup>(PriceModifierGroup.class, Condition.column(PriceModifierGroup$Table.PRICE_ID).is(Integer.valueOf(model.priceId)), Condition.column(PriceModifierGroup$Table.MODIFIER_GROUP_ID).is(Integer.valueOf(model.modifierGroupId)));
  }

  public final ConditionQueryBuilder<PriceModifierGroup> createPrimaryModelWhere() {
    // Two placeholders in key order, price_id first and modifier_group_id second.
    return new ConditionQueryBuilder<PriceModifierGroup>(PriceModifierGroup.class, Condition.column(PriceModifierGroup$Table.PRICE_ID).is("?"), Condition.column(PriceModifierGroup$Table.MODIFIER_GROUP_ID).is("?"));
  }

  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PriceModifierGroup`(`price_id` INTEGER, `modifier_group_id` INTEGER, PRIMARY KEY(`price_id`, `modifier_group_id`));";
  }

  public final PriceModifierGroup newInstance() {
    return new PriceModifierGroup();
  }
}
