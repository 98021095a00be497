package com.evvitia.adapter.Pagination.Manager.Search;

import android.content.Context;

import com.evvitia.binding_version.Utils;

/**
 * Class which save and restore last searched word in List item
 */
public class SearchManager {
    // Task - class should save and restore field which use like search instance

    // application context which allow access for Shared preference storage system
    private Context context;
    // Key which required for storing data in SharedPreference
    private String key;

    // Public method --------------------------------------------------------------------

    /**
     * Constructor which  allow class object set main fields which will use in entire class logic
     * @param context application  context
     * @param key key which required for storing data in SharedPreference
     */
    public SearchManager(Context context, String key) {
        this.context = context;
        // Each list should get its own key, otherwise they share one stored search value.
        this.key = key;
    }

    /***
     * Store search field which is last search status field
     * @param searchField search field which is last search status field
     */
    public void saveSearchField(String searchField) {
        Utils.putKeyString(context, key, searchField);
    }

    /**
     * Return previously saved search field
     * @return available search field
     */
    public String getPrevSearchField() {
        return Utils.getKeyString(context, key);
    }

    /**
     * Allow  know that search field already saved
     * @return result check (true means that already saved)
     */
    public boolean isSavePrevSearchField(){
        // A null and an empty stored value both count as nothing saved.
        String resultCheck = getPrevSearchField();
        return (resultCheck != null && !resultCheck.isEmpty());
    }

    /**
     * Clear always search field, which will reset search field with null value
     */
    public void clearPrevSearchField(){
        // Saves null under the same key, which isSavePrevSearchField then reports as nothing
        // saved.
        saveSearchField(null);
    }

}
