/*
 * Shows a question's answer media as a five-column grid with an "add" tile first, and keeps the
 * answer's media list in step with the grid. bindView builds the adapter from the stored paths and
 * records the question id in preferences. Tapping the add tile asks the answer callback for the
 * camera, and the result comes back through mediaLoaded. Tapping another tile opens the photo
 * editor or the video player, or marks the tile, depending on the pressed menu mode. Pressing
 * "select" again removes the marked tiles from the grid and from the answer.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ApproveUtils.ApproveUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers.PhotoCameraManager;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Photo.Editor.PhotoEditorActivity;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Player.View.VideoPlayerActivity;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

import java.util.ArrayList;
import java.util.List;

public class GalleryView extends BaseDelegate<BaseElement> {

	private RecyclerView recyclerViewGallery;
	private MediaGalleryAdapter galleryAdapter;
	private String pressedMenuItem;

	private Question question;
	private int colorTGDialog;

	/**
	 * Blocks repeated camera requests while one is pending. It is set back to true in bindView and
	 * onResume.
	 */
	private boolean isOpenCamera;

	/**
	 * Preference key under which bindView stores the id of the question shown last.
	 */
	public static final String PREF_CURRENT_TG_QUESTION_ID_KEY = "current_tg_question_id_key";
	/**
	 * Ids given to the placeholder tile, so it never matches an id built from a media path.
	 */
	private static final String ADD_ITEM_ID = "add_item_id";
	private static final String ADD_ITEM_QUESTION_ID = "add_item_question_id";
	private static final int COUNT_COLUMN_PHOTO = 5;

	public GalleryView(Context context) {
		super(context);
	}

	public GalleryView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public GalleryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void initArguments(@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

	}

	@Override
	public String getTypeKey() {
		return "GALLERY";
	}

	@Override
	public int layoutId() {
		return R.layout.view_gallery;
	}

	@Override
	public void initView(Context context, View view) {
		recyclerViewGallery = view.findViewById(R.id.recycler_view_gallery);
		recyclerViewGallery.setLayoutManager(new GridLayoutManager(getContext(), COUNT_COLUMN_PHOTO));
	}

	@Override
	public void bindView(BaseElement element) {
		// Re-arms the add tile each time a question is bound.
		isOpenCamera = true;
		question = (Question) element;

		createGallery();
		// Stored after the grid is built, so the key always names the question now on screen.
		IssuesUtils.saveStringValue(getContext(), PREF_CURRENT_TG_QUESTION_ID_KEY, question.getId());
	}

	@Override
	public void mediaLoaded(MediaFile mediaFile) {
		if (galleryAdapter == null) return;

		// An order of -1 marks media from the add tile, so it is appended. Any other order
		// replaces the tile at that adapter position.
		if (mediaFile.getOrder() == -1) {
			galleryAdapter.addItem(new MediaItemModel(mediaFile));
		} else {
			galleryAdapter.editItem(mediaFile.getOrder(), new MediaItemModel(mediaFile));
		}
	}

	/**
	 * Remove mode is committed before the models change. Pressing "select" after marking tiles
	 * deletes them. Pressing "cancel" clears their edit ids.
	 */
	public void menuItemPress(String pressedMenuItem) {
		this.pressedMenuItem = pressedMenuItem;
		if (galleryAdapter != null) {
			removeCheckedItems();
			galleryAdapter.updateByMenuType(getPressedMenuItem());
		}
	}

	/**
	 * With no menu press yet, the gallery acts as in "select" mode.
	 */
	public String getPressedMenuItem() {
		return pressedMenuItem != null ? pressedMenuItem : "select";
	}

	private void removeCheckedItems() {
		if (getPressedMenuItem().equals("select")) {
			// Iterates a copy because removeItem changes the adapter's list during the loop.
			for (final MediaItemModel itemModel : new ArrayList<>(galleryAdapter.getData())) {
				if (itemModel.isRemove()) {
					galleryAdapter.removeItem(itemModel);

					// Removing media from an approved photo answer resets that answer first.
					if (ApproveUtils.isApprovedPhoto(question)) IssuesUtils.resetAnswer(question);
					// The answer keeps the https URL or the local path. Which one is removed
					// depends on which form is stored.
					if (itemModel.getMediaFile().getUrl() != null && question.getAnswer().getMedias().contains(itemModel.getMediaFile().getUrl())) {
						question.getAnswer().getMedias().remove(itemModel.getMediaFile().getUrl());
					} else {
						question.getAnswer().getMedias().remove(itemModel.getMediaFile().getFilePath());
					}
					// The answer is reported again after each single removal, not once at the end.
					getAnswerCallback().inspectionAnswer(question, question.getAnswer().getValue(), true, false);
				}
			}
		} else if (getPressedMenuItem().equals("cancel")) {
			for (final MediaItemModel mediaModel : new ArrayList<>(galleryAdapter.getData())) {
				mediaModel.getMediaFile().setEditedId(null);
			}
		}
	}

	private void setInspectionPhoto(int order, MediaFile mediaFile) {
		if (getFragmentManager() == null) return;

		// Any type other than "picture" opens the play-only video player. Photos open the editor
		// for a result, which needs the context to be an AppCompatActivity.
		if (mediaFile.getType().equals("picture")) {
			Intent intent = new Intent(getContext(), PhotoEditorActivity.class);
			intent.putExtra("photo_file", (Parcelable) mediaFile);
			intent.putExtra("request_id", getInspectionOption().getInspectionId());
			intent.putExtra("question_id", mediaFile.getQuestionId());
			intent.putExtra("order", order);
			((AppCompatActivity) getContext()).startActivityForResult(intent, PhotoCameraManager.PHOTO_REQUEST_CODE);
		} else {
			Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
			intent.putExtra("video_file", (Parcelable) mediaFile);
			intent.putExtra("auto_play", true);
			intent.putExtra("only_play_video", true);
			getContext().startActivity(intent);
		}
	}

	/**
	 * Position 0 always holds the placeholder, which the adapter draws as the add tile. If the
	 * answer has no media list, only the placeholder is returned.
	 */
	private List<MediaItemModel> createGalleryList() {
		List<MediaItemModel> galleryList = new ArrayList<>();
		MediaFile addPlaceHolderMediaFile = new MediaFile();
		addPlaceHolderMediaFile.setId(ADD_ITEM_ID);
		addPlaceHolderMediaFile.setQuestionId(ADD_ITEM_QUESTION_ID);
		galleryList.add(new MediaItemModel(addPlaceHolderMediaFile));

		List<String> mediaPaths = question.getAnswer().getMedias();
		if (mediaPaths == null) return galleryList;

		for (String mediaPath : mediaPaths) {
			MediaFile mediaFile = new MediaFile();
			// Each id is the index of the path's first occurrence. For ["a.jpg", "b.mp4", "a.jpg"]
			// the ids are "0", "1", "0".
			mediaFile.setId(String.valueOf(mediaPaths.indexOf(mediaPath)));
			mediaFile.setType(getFileType(mediaPath));
			mediaFile.setQuestionId(question.getId());

			// Only https paths become URLs. Every other path, including plain http, is stored as a
			// local file path.
			if (URLUtil.isHttpsUrl(mediaPath)) {
				mediaFile.setUrl(mediaPath);
			} else {
				mediaFile.setFilePath(mediaPath);
			}
			galleryList.add(new MediaItemModel(mediaFile));
		}

		return galleryList;
	}

	/**
	 * Names ending in jpg or jpeg, in any case, are pictures, and everything else is a video. For
	 * example, "IMG.JPEG" gives "picture" and "clip.png" gives "video". When the parsed Uri has no
	 * last segment, the whole string is tested instead.
	 */
	private String getFileType(String mediaPath) {
		Uri uri = Uri.parse(mediaPath);
		if (uri.getLastPathSegment() != null) {
			if (uri.getLastPathSegment().toLowerCase().endsWith("jpg") || uri.getLastPathSegment().toLowerCase().endsWith("jpeg")) {
				return "picture";
			}
			return "video";
		} else {
			if (mediaPath.toLowerCase().endsWith("jpg") || mediaPath.toLowerCase().endsWith("jpeg")) {
				return "picture";
			}
			return "video";
		}
	}

	private MediaFile searchParentMedia(MediaFile mediaFile) {
		return null;
	}

	private void createGallery() {
		galleryAdapter = new MediaGalleryAdapter(getContext(), createGalleryList());
		// Click type 1 comes from the add tile and type 2 from a media tile, matching the
		// adapter's view types.
		galleryAdapter.setExternalItemClickCallback((clickType, data, order) -> {
			switch (clickType) {
				case 1:
					actionWithAddPhoto();
					break;
				case 2:
					actionWithOtherPhoto(order, data);
					break;
			}
		});
		recyclerViewGallery.setAdapter(galleryAdapter);
	}

	private void actionWithAddPhoto() {
		// Needs a bound question and an answer callback, and fires once until isOpenCamera is
		// re-armed.
		if (getAnswerCallback() != null && question != null && isOpenCamera) {
			isOpenCamera = false;
			final MediaFile mediaFile = new MediaFile();
			mediaFile.setAdditional(true);
			mediaFile.setUploaded(false);
			mediaFile.setColorTGDialog(colorTGDialog);
			mediaFile.setQuestionId(question.getId());
			// An order of -1 tells mediaLoaded to append the captured media rather than replace a
			// tile.
			mediaFile.setOrder(-1);
			getAnswerCallback().inspectionCamera(mediaFile, 0);
		}
	}

	private void actionWithOtherPhoto(int order, MediaFile mediaFile) {
		switch (getPressedMenuItem()) {
			case "select":
				setInspectionPhoto(order, mediaFile);
				break;
			case "remove":
				// In remove mode a tap only records the media's id as its edit id. Nothing is
				// opened.
				mediaFile.setEditedId(mediaFile.getId());
				break;
			case "cancel":
				mediaFile.setEditedId(null);
				setInspectionPhoto(order, mediaFile);
				break;
		}
	}

	public void setCurrentDialogColor(int currentDialogColor) {
		this.colorTGDialog = currentDialogColor;
	}

	public int getCurrentDialogColor() {
		return colorTGDialog;
	}

	@Override
	public void onSaveInstance(Bundle state) {
		super.onSaveInstance(state);
	}

	@Override
	public void onResume() {
		super.onResume();
		isOpenCamera = true;
	}

	@Override
	public void onRestoreInstance(Bundle state) {
		super.onRestoreInstance(state);
	}

	@Override
	public void unbindView() {
		super.unbindView();
	}
}
