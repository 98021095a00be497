/*
 * Shows a small popup tip anchored to another view, built from an inflated layout with a title, an
 * optional message and an optional action button. The constructor inflates the content and wraps
 * it in a focusable PopupWindow. Callers then chain setTitle, setMessage and setActionListener
 * before calling show. The TipView itself only supplies a Context; what appears on screen is the
 * inflated view held in the popup.
 */
package com.evvitia.helper.tip;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.R;

@SuppressWarnings("ALL")
public class TipView extends ConstraintLayout {

    private TextView title;
    private TextView message;
    private Button actionButton;
    private PopupWindow tipWindow;
    private View view;
    private OnClickListener onClickListener;

    public TipView(Context context, ViewGroup viewGroup) {
        super(context);
        initView(viewGroup);
    }

    public void initView(ViewGroup viewGroup) {
        this.view = getView(viewGroup);
        // Must follow the view assignment: without a view initPopupWindow creates no popup, and
        // show and close then do nothing.
        initPopupWindow();
        this.title = view.findViewById(R.id.textViewTitle);
        this.message = view.findViewById(R.id.textViewMessage);
        this.message.setVisibility(GONE);
        this.actionButton = view.findViewById(R.id.actionButton);
        this.actionButton.setVisibility(GONE);
        // The listener runs before the popup is dismissed, so a tap on the button closes the tip
        // even when no listener is set.
        this.actionButton.setOnClickListener(btn -> {
            if (this.onClickListener != null) {
                this.onClickListener.onClick(btn);
            }
            this.tipWindow.dismiss();
        });
    }

    public TipView setTitle(@StringRes int title) {
        this.title.setText(title);
        this.title.setVisibility(VISIBLE);
        return this;
    }

    public TipView setMessage(@StringRes int message) {
        this.message.setText(message);
        this.message.setVisibility(VISIBLE);
        return this;
    }

    public void visibleActionButton(boolean show) {
        if (this.actionButton != null) {
            this.actionButton.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public TipView show(View anchor) {
        // Skips the call when the popup is already showing; the popup drops below the anchor,
        // aligned to its end edge.
        if (this.tipWindow != null && !this.tipWindow.isShowing()) {
            this.tipWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
        }
        return this;
    }

    public void close() {
        if (this.tipWindow != null && this.tipWindow.isShowing()) {
            this.tipWindow.dismiss();
        }
    }

    public TipView setActionListener(int name, OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        // A null listener clears the stored one but leaves the button's text and visibility
        // unchanged.
        if (onClickListener != null && this.actionButton != null) {
            this.actionButton.setText(name);
            visibleActionButton(true);
        }
        return this;
    }

    private View getView(ViewGroup viewGroup) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_tip_vin, viewGroup, false);
        // Measured with unspecified specs so the content reports its natural size before the popup
        // wraps it.
        root.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        root.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void initPopupWindow() {
        if (this.view != null) {
            this.tipWindow = new PopupWindow(this.view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            this.tipWindow.setElevation(12);
            this.tipWindow.setOutsideTouchable(true);
            this.tipWindow.setTouchable(true);
        }
    }
}
