/*
 * Wraps the account REST endpoints and keeps a local copy of the operation history in DBFlow. Each
 * remote method passes its arguments and the appVersion given to the constructor to the Retrofit
 * proxy, which reports back through the callback. saveOperationToDb replaces the whole history
 * table, and the three read methods filter that table by kind, by status, or by approved status
 * with a positive reward.
 */
package com.ixtevex.oper.service;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixtevex.oper.api.AccountApi;
import com.ixtevex.oper.api.response.AccountResponse;
import com.ixtevex.oper.domain.BeginTransactionInfo;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.OperationHistory$Table;
import com.ixtevex.oper.domain.OperationHistory;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class AccountService {

    private AccountApi accountApi;
    private String appVersion;

    public AccountService(String appVersion){
        // Same setup as the other services: dates use "yyyy-MM-dd HH:mm:ss", and
        // ModelAdapter-typed fields are excluded from JSON.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaredClass().equals(ModelAdapter.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        // Request and response logging is turned off for every call made through this adapter.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        accountApi = restAdapter.create(AccountApi.class);
        this.appVersion = appVersion;
    }

    public void getAccountInfo(String accessToken, Callback<AccountResponse> callback){
        accountApi.getAccountInfo(accessToken, appVersion, callback);
    }

    public void beginTransaction(String accessToken, float value, float redeem,
                                 Callback<BeginTransactionInfo> callback){
        // The API method takes the amounts before the token, unlike this wrapper's own parameter
        // order.
        accountApi.beginTransaction(value, redeem, accessToken, appVersion, callback);
    }

    public void getOperationHistory(String accessToken, Callback<List<OperationHistory>> callback){
        accountApi.getOperationsHistory(accessToken, appVersion, callback);
    }

    public void giveTip(String token, float tip, String accessToken,
                        Callback<BeginTransactionInfo> callback){
        accountApi.giveTip(token, tip, accessToken, appVersion, callback);
    }

    /**
     * The drop and recreate run at once on the writable database, so every earlier row is gone
     * before the new rows are saved. The save itself is only queued, which means a read right
     * after this call can find the table empty or partly filled. An empty list leaves the table
     * empty.
     */
    public void saveOperationToDb(List<OperationHistory> operationHistoryList){
        SQLiteDatabase database = FlowManager.getDatabaseForTable(OperationHistory.class).getWritableDatabase();
        ModelAdapter myAdapter = FlowManager.getModelAdapter(OperationHistory.class);
        database.execSQL("DROP TABLE IF EXISTS " + myAdapter.getTableName());
        // Recreates the table from the adapter's own creation query, so the schema matches the
        // current model.
        database.execSQL(myAdapter.getCreationQuery());
        SaveModelTransaction<OperationHistory> transaction = new SaveModelTransaction<OperationHistory>(ProcessModelInfo.withModels(operationHistoryList));
        TransactionManager.getInstance().addTransaction(transaction);
    }

    public List<OperationHistory> getOperationHistoryFromDb(OperationHistory.OperationType operationType){
        // Matches rows whose KIND column equals the given type.
        return new Select().from(OperationHistory.class).where(Condition.column(OperationHistory$Table.KIND).is(operationType)).queryList();
    }

    public List<OperationHistory> getOperationHistoryFromDb(OperationHistory.OperationStatus operationStatus){
        // Overload that filters on OPERATIONSTATUS instead of kind.
        return new Select().from(OperationHistory.class).where(Condition.column(OperationHistory$Table.OPERATIONSTATUS).is(operationStatus)).queryList();
    }

    public List<OperationHistory> getRewardsHistoryFromDb(){
        // Both conditions must hold: status Approved and reward strictly greater than 0, so
        // approved rows with a zero reward are left out.
        ConditionQueryBuilder<OperationHistory> conditionQueryBuilder = new ConditionQueryBuilder<OperationHistory>(OperationHistory.class, Condition.column(OperationHistory$Table.OPERATIONSTATUS).is(OperationHistory.OperationStatus.Approved)).and(Condition.column(OperationHistory$Table.REWARD).greaterThan(0));
        return new Select().from(OperationHistory.class).where(conditionQueryBuilder).queryList();
    }


}
