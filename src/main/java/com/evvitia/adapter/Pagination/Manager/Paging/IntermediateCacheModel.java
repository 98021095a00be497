package com.evvitia.adapter.Pagination.Manager.Paging;

import java.util.List;

/**
 * Class is used like a data model which wrap all cache list data which will be serialized .
 */
class IntermediateCacheModel <T> {

    // Cache list data which allow retrieve data list successfully
    private List<T> cacheLoadedPage;

    /**
     * Parameterize constructor which initialize class
     * @param cacheLoadedPage list which initialize field "cacheLoadedPage"
     */
    public IntermediateCacheModel(List<T> cacheLoadedPage) {
        // Keeps the given list as is. Gson writes it as {"cacheLoadedPage":[...]}, so renaming the
        // field makes lists saved earlier unreadable.
        this.cacheLoadedPage = cacheLoadedPage;
    }

    /**
     * Return cache list
     * @return cache list
     */
    public List<T> getCacheLoadedPage(){
        // Returns the deserialized list, whose elements are generic Gson objects until they are
        // re-parsed with a concrete class.
        return cacheLoadedPage;
    }
}
