/*
 * Watches a RecyclerView's scrolling and fires the pagination action whenever the last adapter row
 * is fully visible. The layout manager must be a LinearLayoutManager or a subclass, or the cast
 * fails. The action runs on every scroll event while that condition holds, so it has to tolerate
 * repeated calls.
 */
package com.evvitia.adapter.Pagination;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PaginationScrollListener extends RecyclerView.OnScrollListener {

	private PaginationActionCallback paginationCallback;
	
	public void setPaginationCallback(PaginationActionCallback paginationCallback) {
		this.paginationCallback = paginationCallback;
	}

	@Override
	public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}

	/* The monitoring hit the bottom of the list */
	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

		// onScrolled also runs with dx and dy of 0 after a layout pass. With no rows, both sides
		// are -1, so the action fires then too. With 21 rows, it fires once position 20 is fully
		// visible.
		if (paginationCallback != null && layoutManager != null
				&& layoutManager.getItemCount() - 1 == layoutManager.findLastCompletelyVisibleItemPosition()) {
			paginationCallback.paginationAction();
		}
	}
}
