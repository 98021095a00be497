/*
 * Draws one media tile in the gallery grid: a thumbnail with a spinner until Glide finishes, a
 * video badge for videos, and a check mark with dimming for tiles marked for removal. Taps are
 * forwarded to the gallery's external click callback in "select" mode. In "remove" mode a tap
 * first toggles the tile's mark and then forwards.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Gallery.OtherMedia;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseViewHolder;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Gallery.MediaItemModel;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

public class OtherPhotoViewHolder extends BaseViewHolder<MediaItemModel, MediaFile> {

	private ConstraintLayout layoutPhotoGallery;
	private ImageView imageViewPhoto;
	private ImageView imageViewCheck;
	private ImageView imageViewVideo;
	private ProgressBar progressBar;

	public OtherPhotoViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void initView(View itemView) {
		layoutPhotoGallery = itemView.findViewById(R.id.constraint_layout_item_photo);
		imageViewPhoto = itemView.findViewById(R.id.image_view_photo);
		imageViewCheck = itemView.findViewById(R.id.image_view_check);
		imageViewVideo = itemView.findViewById(R.id.image_view_video);
		progressBar = itemView.findViewById(R.id.progress_bar);
	}

	@Override
	public void bindView(final MediaItemModel data, int position) {
		// Restores the mark state on rebinding, since holders are reused across positions.
		actionByRemoveMenu(!data.isRemove());

		progressBar.setVisibility(View.VISIBLE);
		// A remote URL wins over a local file path when both are set.
		final String path = data.getMediaFile().getUrl() == null ? data.getMediaFile().getFilePath() : data.getMediaFile().getUrl();
		RequestBuilder<Drawable> glideBuilder;
		RequestManager requestManager = Glide.with(getContext());

		if (isVideoType(data)) {
			// Videos show a fixed drawable rather than a frame from the file.
			glideBuilder = requestManager.load(R.drawable.ic_default_video);
		} else {
			// Photos skip the memory cache but keep the source data on disk.
			glideBuilder = requestManager.load(path)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.DATA);
		}

		glideBuilder.listener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
				// The spinner hides on failure as on success, so it never stays up. Returning
				// false lets Glide go on to set the image or its error result.
				processingLoadedMedia(data);
				return false;
			}

			@Override
			public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
				processingLoadedMedia(data);
				return false;
			}
		}).into(imageViewPhoto);
	}

	private boolean isVideoType(MediaItemModel data) {
		return data.getMediaFile().getType() != null && data.getMediaFile().getType().equals("video");
	}

	private void processingLoadedMedia(MediaItemModel data) {
		progressBar.setVisibility(View.GONE);
		imageViewVideo.setVisibility(isVideoType(data) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(int clickType, MediaItemModel data, int order) {
		super.onItemClick(clickType, data, order);

		// Only "select" and "remove" models forward taps. Any other type is ignored.
		switch (data.getType()) {
			case "select":
				sendExternalCallback(clickType, data.getMediaFile(), order);
				break;
			case "remove":
				data.setRemove(!data.isRemove());
				// Once the mark is toggled, a visible check means the tile was marked and is now
				// cleared. Passing true hides the check and restores full opacity.
				actionByRemoveMenu(imageViewCheck.getVisibility() == View.VISIBLE);
				sendExternalCallback(clickType, data.getMediaFile(), order);
				break;
		}
	}

	/**
	 * An argument of true shows the unmarked look: the check is hidden and the alpha is 1. An
	 * argument of false shows the check and dims the photo to 0.6.
	 */
	private void actionByRemoveMenu(boolean isVisibilityCheckView) {
		imageViewCheck.setVisibility(isVisibilityCheckView ? View.GONE : View.VISIBLE);
		imageViewPhoto.setAlpha(isVisibilityCheckView ? 1f : 0.6f);
	}

	private void sendExternalCallback(int clickType, MediaFile data, int order) {
		if (getExternalItemClickCallback() != null) {
			getExternalItemClickCallback().externalItemClick(clickType, data, order);
		}
	}
}
