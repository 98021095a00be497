/*
 * Invoked by the scroll listener when the last row becomes fully visible.
 */
package com.evvitia.adapter.Pagination;

public interface PaginationActionCallback {

	void paginationAction();
}
