/*
 * Feeds the gallery grid: position 0 uses the add-tile holder and every other position uses the
 * media holder. It also rebuilds every item model when the menu mode changes.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Gallery;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseAdapter;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.InitViewHolderCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Gallery.AddMedia.AddMediaInitViewHolder;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Gallery.OtherMedia.OtherMediaInitViewHolder;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

import java.util.ArrayList;
import java.util.List;

public class MediaGalleryAdapter extends BaseAdapter<MediaItemModel, MediaFile> {
	private static final int FIRST_ITEM = 0;

	public MediaGalleryAdapter(Context context, List<MediaItemModel> baseData) {
		super(context, baseData);
	}

	@Override
	public void initViewHolder(SparseArray<InitViewHolderCallback<MediaItemModel, MediaFile>> viewHolders) {
		// These keys match the types returned by getItemViewType, so each type gets its holder
		// factory.
		viewHolders.put(1, new AddMediaInitViewHolder());
		viewHolders.put(2, new OtherMediaInitViewHolder());
	}

	@Override
	public View inflate(Context context, @LayoutRes int layoutId, ViewGroup viewGroup) {
		LayoutInflater inflater;

		inflater = LayoutInflater.from(context);
		// Inflates without a parent. Attaching the view is left to the RecyclerView.
		return inflater.inflate(layoutId, null);
	}

	@Override
	public int getItemViewType(int position) {
		return position == FIRST_ITEM ? 1 : 2;
	}

	/**
	 * Keeps each MediaFile but wraps it in a new model carrying the mode. "cancel" is stored as
	 * "select", so holders never see a "cancel" type. MediaDiffCallback compares the old and new
	 * lists to work out the updates.
	 */
	public void updateByMenuType(String pressedMenuItem) {
		List<MediaItemModel> swappedList = new ArrayList<>();
		for (MediaItemModel media : getData()) {
			swappedList.add(new MediaItemModel(media.getMediaFile(), pressedMenuItem.equals("cancel") ? "select" : pressedMenuItem));
		}
		updateData(swappedList, new MediaDiffCallback(getData(), swappedList));
	}
}
