package com.evvitia.adapter.Pagination.Manager.Paging;

import android.content.Context;

import com.evvitia.api.AttributeDeserializer;
import com.ralsatra.api_client.data.Pagination;
import com.evvitia.attributes.model.Attribute;
import com.evvitia.binding_version.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic class which allow manage paging mechanism which need allow paging with dynamic data model
 * @param <T> data model which should fire pagination for list of this data model
 */
public class PaginationManager<T> {
    // Task - allow create paging mechanism reference object to <T>, class wrap all essential data to create
    // paging mechanism
    // also allow reference object to <T>, which class respect pagination to save big data

    // list cache loaded pages
    private List<T> cacheLoadedPagesList;

    // pagination save info keys are required for saving information on this model object in SharedPreferences,
    private String keyLoadedPages;
    private String keyCurrentPages;
    private String keyCurrentTotalPages;
    private String keySizeItemOfPage;

    // context object should use on every utils class method, to avoid pass context to every your function call
    private Context context;

    // class reference, which help on cast deserialize object to object reference in Gson library
    private Class<T> itemClass;

    // Public method -------------------------------------------------------------------------------------------------

    /**
     * Parameterize constructor which allow initialize reference class object
     * @param context only context should need for this manager objective to get stored data easier
     * @param itemClass class which hold initializing object
     */
    public PaginationManager(Context context, Class<T> itemClass){
        // Init properties
        this.context = context;
        this.itemClass = itemClass;
        // The list starts empty, so the first read reloads it from storage. It is also emptied
        // after every save, so later reads go back to storage too.
        this.cacheLoadedPagesList = new ArrayList<>();
    }

    /**
     * Set keys value, must call this method to initialize pagination manager data keys to save/restore values
     * use this values to manipulate cache, this value can contain any values because only unique values
     * @param keyLoadedPages key which using for save cache list of loaded data
     * @param keyCurrentPages Key which using for save current page
     * @param keyCurrentTotalPages key which using for save current total pages
     * @param keySizeItemOfPage key which using for save page size
     */
    public void setKeyValue(String keyLoadedPages, String keyCurrentPages, String keyCurrentTotalPages,
                            String keySizeItemOfPage){
        // This must run before any read or write, because every storage call uses these keys.
        // Using four distinct keys keeps the values from overwriting each other.
        this.keyLoadedPages = keyLoadedPages;
        this.keyCurrentPages = keyCurrentPages;
        this.keyCurrentTotalPages = keyCurrentTotalPages;
        this.keySizeItemOfPage = keySizeItemOfPage;
    }

    // Cache loaded page remember that this list will be saved only previous loaded data from server request,
    // also you cant change data size, use for this below methods

    /**
     * Return list of loaded data which was loaded from request at least one time
     * @return cache list
     */
    public List<T> getCacheLoadedPages(){
        // Restore pages list from storage when cache list is missing or empty
        if(this.cacheLoadedPagesList == null || this.cacheLoadedPagesList.isEmpty()){
            // An empty list counts as not loaded, so an empty cache is read from storage on every
            // call. restoreLoadedPages re-parses each element with itemClass because T is erased,
            // so Gson first yields generic maps.
            updateListPages(restoreLoadedPages());
        }
        // Return current cache list
        return this.cacheLoadedPagesList;
    }

    /**
     * Allow save list which this manager can serialize successfully and store as cache list
     * this list already contain <T> object which successfully load and available
     * @param list cache list which this manager can serialize successfully
     */
    public void setCacheLoadedPages(List<T> list){
        // A copy of the caller's list is serialized, because cacheLoadedPages clears the in-memory
        // list first and the caller may hand back that very list from getCacheLoadedPages. The next
        // read rebuilds the in-memory list from the stored JSON.
        cacheLoadedPages(list != null ? new ArrayList<T>(list) : null);
    }

    /**
     * Return current cache state which check that cache data is not empty to restore data successfully
     * @return current cache state which check not empty
     */
    public boolean isNotEmpty(){
        // Goes through getCacheLoadedPages, so an empty in-memory list triggers a storage restore
        // each time.
        return getCacheLoadedPages() != null && !getCacheLoadedPages().isEmpty();
    }

    /**
     * Add item to particular position in list of current cache items
     * @param position position which will be use to  add item to cache list
     * @param item item which will be add to cache list

     */
    public void addItem(int position, T item){
        // position must lie in 0..size, as List.add requires.
        getCacheLoadedPages().add(position, item);
        // The whole list is saved again after every change, not just the added item.
        updateCacheLoadedPages();
    }

    /**
     * Remove item with pointed position index from cache list
     * @param position index position which remove item from
     */
    public void removeItem(int position){
        // position must also be below the list size, as List.remove requires.
        if(position >= 0 && isNotEmpty()){
            getCacheLoadedPages().remove(position);
            updateCacheLoadedPages();
        }
    }

    /**
     * Remove object which should be used to display load item in list and if this object is exist
     */
    public void removePagingItem(){
        // The paging item is a null placed last. Only that trailing null is removed, so a real
        // last item is never dropped here.
        if(isNotEmpty() && hasPagingItem()){
            removeItem(getCacheLoadedPages().size() -1);
        }
    }

    /**
     * Allow edit item in particular position in list cache
     * @param index index which should edit to pointed position
     * @param item item which should be save to pointed index
     */
    public void editItem(int index, T item){
        // index must be below the list size. set replaces one item without shifting the others.
        if(index >= 0 && isNotEmpty()){
            getCacheLoadedPages().set(index, item);
            updateCacheLoadedPages();
        }
    }

    /**
     * Returns the first index whose item matches, or -1 when nothing matches, the list is empty or
     * the callback is null.
     */
    public int searchItemIndex(SearchConditionCallback<T> itemSearchCallback){
        List<T> cachedItems = getCacheLoadedPages();
        for(int i = 0; i < cachedItems.size(); i ++){
            if(itemSearchCallback != null && itemSearchCallback.searchCondition(cachedItems.get(i))){
                return i;
            }
        }
        return -1;
    }

    /**
     * Reset all pagination data info to default values, also not remove loaded cache list
     */
    public void clearPageInfo(){
        // Writes zero under the three page keys and leaves the cached item list untouched.
        setCurrentPage(0);
        setCurrentTotalPage(0);
        setSizeItemOfPage(0);
    }

    /**
     * Reset cache loaded data list, also pagination data information will not reset
     */
    public void clearCacheLoadedPages(){
        // Clears the list and stores the empty list under keyLoadedPages.
        getCacheLoadedPages().clear();
        updateCacheLoadedPages();
    }

    /**
     * Reset pagination data manager object to default state which will be if  do all cache reset and pagination
     * data information reset
     */
    public void clearPagingManagerData(){
        // Page info is reset first, then the item list is cleared and saved empty.
        clearPageInfo();
        clearCacheLoadedPages();
    }

    // Current page 0 means that from this page will start load new data also if you have loaded cache to reset current
    // page data information
    // Check current page is exist, then return default value if not exist --------------------------------------------

    /**
     * Return current page information
     * @return current page
     */
    public int  getCurrentPage(){
        // Read from storage on each call. This object keeps no copy of the page values.
        return restorePageInfo(keyCurrentPages);
    }

    /**
     * Set current page data info, this kay will respect value from first request which allow retrieve data important
     * pagination info
     * @param currentPage page value which will be use like current page in callback loaded data
     */
    public void setCurrentPage(int currentPage){
        savePageInfo(keyCurrentPages, currentPage);
    }

    // Current total page -------------------------------------------------------------------------------------------

    /**
     * Return current total page which should be immutable value after load first page information from server
     * @return current total page, if this key not exist return default page
     */
    public int getCurrentTotalPage(){
        return restorePageInfo(keyCurrentTotalPages);
    }

    /**
     * Set current total page data info, this kay will respect value from first request which allow retrieve data or
     * pagination info
     * @param totalPage page value which will be use like current total page in callback loaded data
     */
    public void setCurrentTotalPage(int totalPage){
        savePageInfo(keyCurrentTotalPages, totalPage);
    }

    // Size item in page -------------------------------------------------------------------------------------------

    /**
     * Return size item in page value, which should be immutable value after load first page information from server
     * @return size item in page, if this key not exist return default page
     */
    public int getSizeItemOfPage(){
        return restorePageInfo(keySizeItemOfPage);
    }

    /**
     * Set size item in page data info, this kay will respect value from first request which allow retrieve data or
     * important pagination info
     * @param size page value which will be use like page size in callback loaded data
     */
    public void setSizeItemOfPage(int size){
        savePageInfo(keySizeItemOfPage, size);
    }

    /**
     * Allow save pagination meta data which base on PaginationModel data model object, this method will save
     * sizePage and CurrentTotalPage which respect next load page methods
     * @param paginationModel pagination model info
     */
    public void setMetaDataPages(Pagination paginationModel){
        // Only page size and total pages are taken from the model. The current page stays as last
        // set.
        setSizeItemOfPage(paginationModel.getPerPage());
        setCurrentTotalPage(paginationModel.getTotalPages());
    }

    // Private method -------------------------------------------------------------------------------------------------

    /**
     * Allow check that list is available and has loading item which should be use just like indicator that loading
     * stated, this object should save in that situation in last position in list and crating this object in adapter
     * also necessary
     * @return has paging item in current state
     */
    private boolean hasPagingItem(){
        // A null last element marks the loading row, so any trailing null is taken for it.
        return isNotEmpty() && getCacheLoadedPages().get(getCacheLoadedPages().size() -1) == null;
    }

    // below method are involved with saving actual list cache in to key after changing it data, like insert
    // remove or replace item , you can also call method below to have valid cache list data available
    private void updateCacheLoadedPages(){
        // Passes a copy because cacheLoadedPages clears cacheLoadedPagesList before serializing.
        // Handing over the field itself would store an empty list.
        cacheLoadedPages(new ArrayList<T>(cacheLoadedPagesList));
    }

    /**
     * Save list of paging loaded item in key which data won't be changed with next requests, this list already
     * contain <T> object which mostly successfully load and available
     * @param itemsList items which are will save to keyLoadedPages key
     */
    private void cacheLoadedPages(List<T> itemsList) {
        // Check items list is not null
        if(itemsList != null) {
            // Clear list during remove extra value
            cacheLoadedPagesList.clear();
            // List will be wrapper with IntermediateCacheModel which main responsibility wrap list and serialize
            // list with model from IntermediateCacheModel data model
            IntermediateCacheModel intermediateCacheModel = new IntermediateCacheModel(itemsList);
            // Create Gson instance
            Gson gson = new Gson();
            // Create serialize data string
            String dataToStore = gson.toJson(intermediateCacheModel);
            // The wrapped list is stored as one JSON string. A null list leaves both storage and
            // the in-memory list unchanged.
            Utils.putKeyString(context, keyLoadedPages, dataToStore);
        }
    }

    /**
     * Allow load paging items from SharedPreference which already cached and retrieve to this manager pagination
     * list, this list will be empty if nothing was cached
     * @return list of cached loaded pages, or empty list if nothing to load
     */
    private List<T> restoreLoadedPages() {
        // List which contain loaded  <T> data object
        List<T> pagesItems = new ArrayList<>();
        // string which contain data model with list object inside, model required for keep cached list integrity
        // and stable
        String serializeDataModel = Utils.getKeyString(context, keyLoadedPages);
        // Check that serialized data model is available
        if(serializeDataModel != null && !serializeDataModel.isEmpty()) {
            // Variable which keep intermediate model to handle all data include wrapped list <T>
            IntermediateCacheModel intermediateCacheModel;
            // Gson object which allow deserialize intermediate model with list <T> object from string,
            // Attribute objects need their own deserializer
            Gson gson = new GsonBuilder().registerTypeAdapter(Attribute.class, new AttributeDeserializer()).create();

            // Type of data model, read without T: a type token cannot name the type variable, so the
            // items come out as generic objects and are re-parsed below
            final Type modelType = IntermediateCacheModel.class;

            // Deserialize process and get list where located raw objects
            intermediateCacheModel = gson.fromJson(serializeDataModel, modelType);

            // initialize list
            for (Object rawItem : intermediateCacheModel.getCacheLoadedPage()) {
                // Create correct <T> object from json representation of raw object
                pagesItems.add(gson.fromJson(gson.toJson(rawItem), itemClass));
            }
            // Return list of objects which are already load previously and cached into SharedPreference
            return pagesItems;
        } else {
            // A missing or empty stored string gives a new empty list, never null.
            return new ArrayList<>();
        }
    }

    /**
     * Update variable that respect list of objects which are already load previously and cached into SharedPreference
     * @param list variable that respect list will updated with value
     */
    private void updateListPages(List<T> list){
        // Fills the existing list instead of replacing the field, so a list reference returned
        // earlier stays the live cache.
        cacheLoadedPagesList.clear();
        cacheLoadedPagesList.addAll(list);
    }

    /**
     * Save pagination information value with key aria
     * @param key key to save
     * @param value page value to save
     */
    private void savePageInfo(String key, int value) {
        Utils.putKeyInt(context, key, value);
    }

    /**
     * Return pagination information value from key aria
     * @param key key to check saved value
     * @return value saved in key
     */
    private int restorePageInfo(String key){
        // For a key never saved, the result is whatever default Utils.getKeyInt returns.
        return Utils.getKeyInt(context, key);
    }
}
