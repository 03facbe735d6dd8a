/*
 * Fetches menus from the REST API and flattens a received menu tree into per-table lists that are
 * saved through DBFlow. saveToDatabase walks menu, categories, items, prices, modifier groups and
 * modifiers, copying each parent's id into its children and creating link rows for price-to-group
 * and modifier-to-group pairs. saveModifier and saveModifierGroup call each other to follow
 * modifier groups nested under modifiers to any depth. The eight lists are saved as eight
 * transactions chained by progress listeners, so each table is queued only after the one before it
 * reports completion. getMenu(int) reads one saved menu back by id.
 */
package com.ixtevex.oper.repository;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixtevex.oper.api.MenuApi;
import com.ixtevex.oper.domain.Category;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.Menu;
import com.ixtevex.oper.domain.MenuItem;
import com.ixtevex.oper.domain.Modifier;
import com.ixtevex.oper.domain.ModifierGroup;
import com.ixtevex.oper.domain.ModifierModifierGroup;
import com.ixtevex.oper.domain.Price;
import com.ixtevex.oper.domain.PriceModifierGroup;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class MenuService {

    /**
     * Per-table buffers that saveToDatabase fills during its walk; each list later becomes one
     * SaveModelTransaction, and the lists are instance fields, so the recursive helpers add to the
     * same buffers.
     */
    private List<Menu> menuList = new ArrayList<>();
    private List<Category> categoryList = new ArrayList<>();
    private List<MenuItem> menuItemList = new ArrayList<>();
    private List<Price> priceList = new ArrayList<>();
    private List<PriceModifierGroup> priceModifierGroupList = new ArrayList<>();
    private List<ModifierGroup> modifierGroupList = new ArrayList<>();
    /**
     * Link rows pairing a modifier with a modifier group nested under it; they are filled only by
     * saveModifierGroup, and they are the last table in the save chain.
     */
    private List<ModifierModifierGroup> modifierModifierGroupList = new ArrayList<>();
    private List<Modifier> modifierList = new ArrayList<>();
    private MenuApi menuApi;
    /**
     * Sent along with every remote call made through menuApi.
     */
    private String appVersion;

    public MenuService(String appVersion) {
        // Dates in responses are parsed and written as "yyyy-MM-dd HH:mm:ss", and fields whose
        // declared type is ModelAdapter are left out of JSON in both directions, so DBFlow adapter
        // fields on the models are never filled from or written to the API.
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
        // NONE: the access token travels in the URL, so no request line, header or body is logged.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // Retrofit builds the MenuApi implementation at runtime from the interface, so every
        // remote call goes through this proxy.
        menuApi = restAdapter.create(MenuApi.class);
        this.appVersion  = appVersion;
    }

    /**
     * Asynchronous: the result or error arrives through the callback, not as a return value.
     */
    public void getMenu(int restaurantId, String accessToken, Callback<List<Menu>> callback){
        menuApi.getMenus(restaurantId, accessToken, appVersion, callback);
    }

    /**
     * Runs in two phases: a synchronous walk that fills the buffers and sets foreign keys, then
     * the queuing of the first save transaction. The walk requires each level's getter to return a
     * list, because the for-each loops iterate it directly.
     */
    public void saveToDatabase(Menu menu){
        System.out.println("Modifying menu");
        long startTime = System.currentTimeMillis();
        menuList.add(menu);
        for(Category category : menu.getCategories()){
            // Children take their foreign key from the parent object's id as received, so ids must
            // already be set in the parsed data; for example, categories under menu 3 get menuId
            // 3.
            category.setMenuId(menu.getId());
            categoryList.add(category);
            for(MenuItem menuItem : category.getItems()){
                menuItem.setCategoryId(category.getId());
                menuItemList.add(menuItem);
                for(Price price : menuItem.getPrices()){
                    price.setMenuItemId(menuItem.getId());
                    priceList.add(price);
                    for(ModifierGroup modifierGroup : price.getModifierGroups()){
                        // One link row per price and group pair: a price 10 with groups 4 and 5
                        // yields rows (10, 4) and (10, 5).
                        PriceModifierGroup priceModifierGroup = new PriceModifierGroup();
                        priceModifierGroup.setPriceId(price.getId());
                        priceModifierGroup.setModifierGroupId(modifierGroup.getId());
                        priceModifierGroupList.add(priceModifierGroup);
                        // A group listed under two prices is added once for each price, so the
                        // same model is saved more than once.
                        modifierGroupList.add(modifierGroup);
                        for(Modifier modifier : modifierGroup.getModifiers()){
                            modifier.setModifierGroupId(modifierGroup.getId());
                            // saveModifier also follows any modifier groups nested under this
                            // modifier.
                            saveModifier(modifier);
                        }
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        // Elapsed milliseconds are divided by 1000 as a double, so 1530 ms prints as 1.53 seconds.
        System.out.println("Menu modified in " + ((double) (endTime-startTime)/1000) + " seconds");
        System.out.println("Saving menu to database");
        final long saveStartTime = System.currentTimeMillis();
        System.out.println("menuList size: " + menuList.size());
        System.out.println("categoryList size: " + categoryList.size());
        System.out.println("menuItemList size: " + menuItemList.size());
        System.out.println("priceList size: " + priceList.size());
        System.out.println("priceModifierGroupList size: " + priceModifierGroupList.size());
        System.out.println("modifierGroupList size: " + modifierGroupList.size());
        System.out.println("modifierList size: " + modifierList.size());
        System.out.println("modifierModifierGroupList size: " + modifierModifierGroupList.size());
        // All eight transactions are built before any is queued, because each listener below must
        // refer to the next transaction in the chain.
        SaveModelTransaction menuTransaction = new SaveModelTransaction<Menu>(ProcessModelInfo.withModels(menuList));
        SaveModelTransaction categoryTransaction = new SaveModelTransaction<Category>(ProcessModelInfo.withModels(categoryList));
        SaveModelTransaction menuItemTransaction = new SaveModelTransaction<MenuItem>(ProcessModelInfo.withModels(menuItemList));
        SaveModelTransaction priceTransaction = new SaveModelTransaction<Price>(ProcessModelInfo.withModels(priceList));
        SaveModelTransaction priceModifierGroupTransaction = new SaveModelTransaction<PriceModifierGroup>(ProcessModelInfo.withModels(priceModifierGroupList));
        SaveModelTransaction modifierGroupTransaction = new SaveModelTransaction<ModifierGroup>(ProcessModelInfo.withModels(modifierGroupList));
        SaveModelTransaction modifierTransaction = new SaveModelTransaction<Modifier>(ProcessModelInfo.withModels(modifierList));
        SaveModelTransaction modifierModifierGroupTransaction = new SaveModelTransaction<ModifierModifierGroup>(ProcessModelInfo.withModels(modifierModifierGroupList));
        // Each listener queues the next table only when current equals total, so the save order is
        // menus, categories, items, prices, price-group links, groups, modifiers, then
        // modifier-group links. If a transaction's progress never reports current == total, none
        // of the later tables are queued.
        menuTransaction.setChangeListener(new ProcessModelTransaction.OnProcessProgressChangeListener() {
            @Override
            public void onProcessProgressChange(long current, long total, Object tag) {
                if(current == total){
                    long end = System.currentTimeMillis();
                    // The time is counted from saveStartTime, so each print is cumulative since
                    // queuing began, not the time for this table alone.
                    System.out.println("menuTransaction saved in " + (end-saveStartTime) + "milis");
                    TransactionManager.getInstance().addTransaction(categoryTransaction);
                }
            }
        });

        categoryTransaction.setChangeListener(new ProcessModelTransaction.OnProcessProgressChangeListener() {
            @Override
            public void onProcessProgressChange(long current, long total, Object tag) {
                if(current == total){
                    long end = System.currentTimeMillis();
                    System.out.println("categoryTransaction saved in " + (end-saveStartTime) + "milis");
                    TransactionManager.getInstance().addTransaction(menuItemTransaction);
                }
            }
        });

        menuItemTransaction.setChangeListener(new ProcessModelTransaction.OnProcessProgressChangeListener() {
            @Override
            public void onProcessProgressChange(long current, long total, Object tag) {
                if(current == total){
                    long end = System.currentTimeMillis();
                    System.out.println("menuItemTransaction saved in " + (end-saveStartTime) + "milis");
                    TransactionManager.getInstance().addTransaction(priceTransaction);
                }
            }
        });

        priceTransaction.setChangeListener(new ProcessModelTransaction.OnProcessProgressChangeListener() {
            @Override
            public void onProcessProgressChange(long current, long total, Object tag) {
                if(current == total){
                    long end = System.currentTimeMillis();
                    System.out.println("priceTransaction saved in " + (end-saveStartTime) + "milis");
                    TransactionManager.getInstance().addTransaction(priceModifierGroupTransaction);
                }
            }
        });

        priceModifierGroupTransaction.setChangeListener(new ProcessModelTransaction.OnProcessProgressChangeListener() {
            @Override
            public void onProcessProgressChange(long current, long total, Object tag) {
                if(current == total){
                    long end = System.currentTimeMillis();
                    System.out.println("priceModifierGroupTransaction saved in " + (end-saveStartTime) + "milis");
                    TransactionManager.getInstance().addTransaction(modifierGroupTransaction);
                }
            }
        });

        modifierGroupTransaction.setChangeListener(new ProcessModelTransaction.OnProcessProgressChangeListener() {
            @Override
            public void onProcessProgressChange(long current, long total, Object tag) {
                if(current == total){
                    long end = System.currentTimeMillis();
                    System.out.println("modifierGroupTransaction saved in " + (end-saveStartTime) + "milis");
                    TransactionManager.getInstance().addTransaction(modifierTransaction);
                }
            }
        });

        modifierTransaction.setChangeListener(new ProcessModelTransaction.OnProcessProgressChangeListener() {
            @Override
            public void onProcessProgressChange(long current, long total, Object tag) {
                if(current == total){
                    long end = System.currentTimeMillis();
                    System.out.println("modifierTransaction saved in " + (end-saveStartTime) + "milis");
                    TransactionManager.getInstance().addTransaction(modifierModifierGroupTransaction);
                }
            }
        });

        // End of the chain: this listener only logs and queues nothing.
        modifierModifierGroupTransaction.setChangeListener(new ProcessModelTransaction.OnProcessProgressChangeListener() {
            @Override
            public void onProcessProgressChange(long current, long total, Object tag) {
                if(current == total){
                    long end = System.currentTimeMillis();
                    System.out.println("modifierModifierGroupTransaction saved in " + (end-saveStartTime) + "milis");
                }
            }
        });
        // Only the menu transaction is queued here; the other seven are started one by one from
        // the listeners above.
        TransactionManager.getInstance().addTransaction(menuTransaction);
        // This time covers the walk and the queuing of the first transaction only; the chained
        // saves go on after the method returns.
        endTime = System.currentTimeMillis();
        System.out.println("Menu saved to database in " + ((double) (endTime-startTime)/1000) + " seconds");
    }

    /**
     * Synchronous local read by primary key; querySingle gives null when no saved menu has this
     * id.
     */
    public Menu getMenu(int menuId){
        return new Select().from(Menu.class).byIds(menuId).querySingle();
    }

    /**
     * Records one nested group under the modifier identified by modifierId: a
     * ModifierModifierGroup link row, the group itself, and then each of its modifiers through
     * saveModifier.
     */
    private void saveModifierGroup(int modifierId, ModifierGroup modifierGroup){
        ModifierModifierGroup modifierModifierGroup = new ModifierModifierGroup();
        modifierModifierGroup.setModifierId(modifierId);
        modifierModifierGroup.setModifierGroupId(modifierGroup.getId());
        modifierGroupList.add(modifierGroup);
        modifierModifierGroupList.add(modifierModifierGroup);
        for(Modifier modifier : modifierGroup.getModifiers()){
            // Sets the foreign key to the enclosing group, just as the top-level loop does for
            // groups attached to prices.
            modifier.setModifierGroupId(modifierGroup.getId());
            saveModifier(modifier);
        }
    }

    /**
     * Adds the modifier before following its nested groups, so a modifier appears in modifierList
     * ahead of the modifiers nested inside it.
     */
    private void saveModifier(Modifier modifier){
        modifierList.add(modifier);
        // A null or empty group list ends the recursion for this modifier.
        if(modifier.getModifierGroups() != null && modifier.getModifierGroups().size() > 0){
            for(ModifierGroup mg : modifier.getModifierGroups()){
                saveModifierGroup(modifier.getId(), mg);
            }
        }
    }

}
