/*
 * Shows a popup against a table cell, holding a list of answer values plus optional photo and
 * comment buttons. The constructor inflates the layout against the anchor and keeps references to
 * the list and both buttons, which the setters then configure. An adapter must be set before show,
 * since show reads its item count to estimate the popup height. show sizes the popup to the
 * anchor's measured width and flips it upward when the estimated height would pass the screen
 * bottom; hide removes a layout listener from the anchor and dismisses the popup.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableDropdownView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.R;
import com.google.android.material.button.MaterialButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableDropdownView extends PopupWindow {

    private static final Logger log = LoggerFactory.getLogger(TableDropdownView.class);

    private boolean isAutocomplete;
    /**
     * Cell the popup is positioned against and sized to; it is also the parent whose layout params
     * are used when the content is inflated.
     */
    private ViewGroup anchorView;
    private MaterialButton photoButton, commentButton;
    private RecyclerView contentRecyclerView;

    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
    };

    public TableDropdownView(Context context, ViewGroup anchorView) {
        super(context);
        // Must be assigned before inflating, because inflateContentView passes the anchor as the
        // parent for layout params.
        this.anchorView = anchorView;
        setContentView(inflateContentView(context));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAttachedInDecor(true);
        setOverlapAnchor(false);
        setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
        setOutsideTouchable(true);
        // With both focusable and outside-touchable set, the popup takes input focus while shown
        // and a tap outside it dismisses it.
        setFocusable(true);
        // Twelve dp converted to pixels with the screen density, e.g. 36px at density 3.
        setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics()));
    }

    public void setPhotoButtonVisible(boolean visible) {
        photoButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPhotoButtonIcon(int icon) {
        photoButton.setIconResource(icon);
    }

    public void setPhotoButtonOnClickListener(View.OnClickListener clickListener) {
        photoButton.setOnClickListener(clickListener);
    }

    public void setCommentButtonVisible(boolean visible) {
        commentButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCommentButtonIcon(int icon) {
        commentButton.setIconResource(icon);
    }

    public void setCommentButtonOnClickListener(View.OnClickListener clickListener) {
        commentButton.setOnClickListener(clickListener);
    }

    public void setContentRecyclerViewAdapter(RecyclerView.Adapter<?> adapter) {
        contentRecyclerView.setAdapter(adapter);
    }

    public void setIsAutocomplete(boolean isAutocomplete) {
        this.isAutocomplete = isAutocomplete;
    }

    public void show() {
        DisplayMetrics displayMetrics = anchorView.getContext().getResources().getDisplayMetrics();
        // Width follows the anchor's measured width, so the anchor must already be measured or the
        // popup gets width 0.
        setWidth(anchorView.getMeasuredWidth());
        contentRecyclerView.setHasFixedSize(true);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        final int[] screenPos = new int[2];
        anchorView.getLocationOnScreen(screenPos);
        // Requires an adapter set through setContentRecyclerViewAdapter first.
        int itemCount = contentRecyclerView.getAdapter().getItemCount();
        int screenHeight = displayMetrics.heightPixels;
        // estimated dropdown height: one 54dp row per item plus one extra row
        int dropdownHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, displayMetrics) * (itemCount + 1);
        Log.e("TAG", "show: " + dropdownHeight + " " + screenHeight);
        int offsetY, gravity;
        // Example at density 2 with 3 items: a row is 108px and the estimate is 432px; an anchor
        // at y=1600 on a 1920px screen gives 2032 > 1920, so the popup is shifted up by 432,
        // otherwise it drops below with offset 0. Each row height is truncated to int before
        // multiplying, so at density 2.75 a row counts as 148px rather than 148.5.
        if (screenPos[1] + dropdownHeight > screenHeight) {
            offsetY = -dropdownHeight;
            gravity = Gravity.TOP | Gravity.START;
        } else {
            offsetY = 0;
            gravity = Gravity.BOTTOM | Gravity.START;
        }
        showAsDropDown(anchorView, 0, offsetY, gravity);
    }

    public void hide() {
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        dismiss();
    }

    private View inflateContentView(Context context) {
        // Inflated with attachToRoot false: the anchor only supplies layout params, and the
        // returned view goes to setContentView instead.
        View root = LayoutInflater.from(context).inflate(R.layout.view_table_dropdown, anchorView, false);
        contentRecyclerView = root.findViewById(R.id.answer_values_recycler_view);
        photoButton = root.findViewById(R.id.photo_attach_btn);
        commentButton = root.findViewById(R.id.comment_attach_btn);
        return root;
    }
}
