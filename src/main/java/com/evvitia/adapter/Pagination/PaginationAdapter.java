/*
 * Extends BaseAdapter for paged lists and keeps a null row at the end as a progress row, drawn by
 * PaginationViewHolderFactory. After each batch, a progress row is appended only when the batch
 * fills exactly one page, so the page size must be set first. With a page size of 0, no progress
 * row is ever added. The action from getPaginationCallback, fired by the scroll listener, asks
 * paginationUpdateCallback for more data while page does not exceed totalPages. The loader then
 * calls pagingData with the results, or pagingError on failure, which removes the progress row.
 */
package com.evvitia.adapter.Pagination;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evvitia.adapter.Base.BaseAdapter;
import com.evvitia.adapter.Base.BaseDiffUtilCallback;
import com.evvitia.adapter.Base.BaseViewHolderFactory;
import com.evvitia.adapter.Pagination.Manager.Paging.PaginationManager;
import com.ralsatra.api_client.data.Pagination;

import java.util.ArrayList;
import java.util.List;

public class PaginationAdapter<T> extends BaseAdapter<T> {
    
	private int page = 1;
    private int totalPages;
    private int sizeItemOfPage;
    private boolean isHideProgress;
    private PaginationUpdateCallback paginationUpdateCallback;

    public PaginationAdapter(@NonNull Context context) {
        super(context, new ArrayList<>());
        addFactory(new PaginationViewHolderFactory());
    }

    @Override
    public int getItemViewType(int position) {
        if (getData() != null && !getData().isEmpty()) {
            // A null row selects the progress layout, and every other row uses the base layout.
            return getData().get(position) != null
                    ? BaseViewHolderFactory.BASE_VIEW_HOLDER_KEY
                    : PaginationViewHolderFactory.PAGINATION_VIEW_HOLDER_KEY;
        } else {
            return BaseViewHolderFactory.BASE_VIEW_HOLDER_KEY;
        }
    }

    @Override
    public void setData(List<T> newData) {
        super.setData(newData);
        // The first notify reports the new rows, and addPagingItem then notifies again if it
        // appends a progress row.
        notifyDataSetChanged();
        addPagingItem(newData);
    }

    @Override
    public void updateData(List<T> newData, BaseDiffUtilCallback.CheckDataSameCallback<T> checkDataSameCallback) {
        // The one-argument updateData in BaseAdapter also routes here, so both forms append the
        // progress row.
        super.updateData(newData, checkDataSameCallback);
        addPagingItem(newData);
    }

    private void addPagingItem(List<T> newData) {
    	if (sizeItemOfPage > 0) {
            final int size = newData.size();
            // Example with a page size of 20: 20 items give countItem 20 and a progress row. 10
            // items give 10, and 45 items give remainder 5, so neither gets one. 40 items give
            // countItem 40 and no row either, so in effect only a list of exactly one page gets
            // the row.
            final int integerDivision = size / sizeItemOfPage;
            final int remainder = size - integerDivision * sizeItemOfPage;
            final int countItem = size > sizeItemOfPage && remainder != 0 ? remainder : size;
            if (countItem == sizeItemOfPage) {
                addItemLast(null);
            }
        }
    }

    public void pagingData(List<T> newData) {
        // Example: 20 rows plus progress make 21, so position is 21 and lastIndex is 20. A batch
        // of 20 fills indices 21 to 40 and adds progress at 41, then the old row at 20 is removed.
        final int position = getData().size();
        final int lastIndex = position - 1;

        if (!newData.isEmpty()) {
            // The batch and any new progress row are appended first. Only then is the old progress
            // row, still at lastIndex ahead of them, removed. Each step is reported as it is made.
            getData().addAll(newData);
            notifyItemRangeInserted(position, newData.size());
            addPagingItem(newData);
            if (checkIsProgressItem(position, lastIndex)) {
                getData().remove(lastIndex);
                notifyItemRemoved(lastIndex);
            }
            // page advances only for non-empty batches.
            page++;
        } else {
            if (checkIsProgressItem(position, lastIndex)) {
                getData().remove(lastIndex);
                notifyItemRemoved(lastIndex);
                // Set only when a progress row was actually removed. It makes the next pagination
                // action skip loading once.
                isHideProgress = true;
            }
        }
    }

    public void pagingError() {
        addEmptyPaging();
    }

    private boolean checkIsProgressItem(int position, int lastIndex) {
        // position > 0 guards the empty list, where lastIndex would be -1.
        return position > 0 && getData().get(lastIndex) == null;
    }

    private void addEmptyPaging() {
        pagingData(new ArrayList<>());
    }

    public void addPage() {
        page++;
    }

    public void setFirstPage() {
        page = 1;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setSizeItemOfPage(int sizeItemOfPage) {
        this.sizeItemOfPage = sizeItemOfPage;
    }

    public void setMetaDataPages(@NonNull Pagination pagination) {
        setSizeItemOfPage(pagination.getPerPage());
        setTotalPages(pagination.getTotalPages());
    }

    public void restorePagingDataList(PaginationManager<T> manager) {
        setPage(manager.getCurrentPage());
        setTotalPages(manager.getCurrentTotalPage());
        setSizeItemOfPage(manager.getSizeItemOfPage());
        // Counters are restored before updateData so that addPagingItem uses the restored page
        // size. The list is applied only if a diff callback has been set.
        updateData(manager.getCacheLoadedPages());
    }

    public void setPaginationUpdateCallback(PaginationUpdateCallback paginationUpdateCallback) {
        this.paginationUpdateCallback = paginationUpdateCallback;
    }

    public PaginationActionCallback getPaginationCallback() {
        return () -> {
            // Lists shorter than one page never request more. For example, with a page size of 20,
            // a list of 12 rows stops here.
            if (paginationUpdateCallback != null && !isHideProgress && getData().size() >= sizeItemOfPage) {
                if (page <= totalPages) {
                    paginationUpdateCallback.paginationUpdate();
                } else {
                    // Once page passes totalPages, the progress row is removed instead of
                    // requesting another page.
                    addEmptyPaging();
                }
            }
            // Cleared on every call, so after an empty or failed page exactly one trigger is
            // skipped.
            isHideProgress = false;
        };
    }
}
