/*
 * Combines a MaterialBetterSpinner dropdown, a progress bar and an arrow image into one
 * ConstraintLayout widget. Callers fill it with setData, switch to the loading look with loadState
 * and get picks through an OnItemClickListener. The click, touch and item listeners wired in init
 * share the openList flag with openSpinnerControl, so the arrow's rotation follows whether the
 * dropdown is showing.
 */
package com.evvitia.binding_version.vehicles.loadSpinnner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.List;

public class LoadSpinner extends ConstraintLayout {

    private MaterialBetterSpinner spinner;
    private ProgressBar progressBar;
    private ImageView imageArrow;

    /**
     * True while the dropdown shows. Read when a touch starts, toggled on each accepted click and
     * cleared when an item is picked.
     */
    private boolean openList;

    private OnItemClickListener itemClickListener;

    public LoadSpinner(Context context) {
        super(context);
        init(context);
    }

    public LoadSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflates the layout into this view, then wires the listeners. progressBar and imageArrow are
     * looked up last, but the listeners only fire on later events, so imageArrow is set by the
     * time they use it.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_load_spinner, this);

        spinner = view.findViewById(R.id.spinner);
        spinner.setOnClickListener(v -> {
            // Taps are ignored when there is no adapter or it has no items, for example after
            // clearData, so the flag and arrow stay unchanged.
            if (spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0) {
                // The rotation is picked before openSpinnerControl flips the flag: a closed list
                // (false) turns the arrow to 90, and an open one turns it back to 0.
                imageArrow.setRotation(!openList ? 90 : 0);
                openSpinnerControl();
            }
        });

        // A tap's touch already shows or hides the list inside MaterialBetterSpinner before the
        // click runs, so whether the list shows is read when the touch starts. A list closed by an
        // outside touch or back then opens again on the next tap.
        spinner.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) openList = spinner.isPopupShowing();
            return false;
        });

        // The item is cast to String, which holds for the ArrayAdapter of strings that setData
        // installs.
        spinner.setOnItemClickListener((adapterView, itemView, position, id) -> {
            openList = false;
            imageArrow.setRotation(0);
            // Null-checked because setOnItemClickListener may never be called.
            if (itemClickListener != null)
                itemClickListener.itemClickListener((String) adapterView.getAdapter().getItem(position), position);
        });

        progressBar = view.findViewById(R.id.progressBaLoad);
        imageArrow = view.findViewById(R.id.imageViewArrow);
    }

    /**
     * Shows or hides the dropdown based on the flag, then inverts it to match.
     */
    private void openSpinnerControl() {
        if (!openList) spinner.showDropDown();
        else spinner.dismissDropDown();
        openList = !openList;
    }

    public void setHint(String hint) {
        spinner.setHint(hint);
    }

    public void setData(Context context, List<String> data) {
        // Null data leaves the previous adapter and its items in place.
        if (data != null)
            spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, data));
    }

    public void loadState(boolean state) {
        // The bar uses GONE, but the arrow uses INVISIBLE, so the arrow keeps its space in the
        // layout while loading.
        progressBar.setVisibility(state ? VISIBLE : GONE);
        imageArrow.setVisibility(state ? INVISIBLE : VISIBLE);
    }

    /**
     * Empties the text and drops the adapter, so taps do nothing until setData runs again.
     */
    public void clearData() {
        spinner.setText("");
        spinner.setAdapter(null);
    }

    public void setText(String text) {
        spinner.setText(text);
    }

    public String getText() {
        return spinner.getText().toString();
    }

    /**
     * Blocking only clears focusability. The click listener set in init stays attached.
     */
    public void setBlock(boolean block) {
        spinner.setFocusable(!block);
    }

    /**
     * The listener is read at each pick, so it can be replaced at any time. Passing null stops the
     * callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
