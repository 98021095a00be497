/*
 * Asked by PaginationAdapter to load the next page while more pages remain.
 */
package com.evvitia.adapter.Pagination;

public interface PaginationUpdateCallback {

	void paginationUpdate();
}
