package com.evvitia.adapter.Pagination.Manager.Paging;

/**
 * Allow implement search condition, when list item are finding indexOn condition
 * @param <T> data model should do condition return vale
 */
public interface SearchConditionCallback<T> {
    /**
     * Return true for the item wanted. searchItemIndex stops at the first true.
     */
    boolean searchCondition(T compareObject);
}
