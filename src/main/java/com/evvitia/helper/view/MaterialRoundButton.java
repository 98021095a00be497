/*
 * Compound control that inflates a round button layout into itself and keeps its title text,
 * enable flag and a background drawable in fields. Every constructor runs init first to look up
 * the child views; the two constructors that take attributes then run initArgs, which reads the
 * text, src and enable attributes and pushes them to the children through update. setEnable
 * switches an overlay view and the inner layout's shape drawable, and click listeners are
 * registered on both this view and the inner layout.
 */
package com.evvitia.helper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evvitia.R;

public class MaterialRoundButton extends ConstraintLayout {

    /**
     * Used as the default style resource, so no fallback style resource supplies values; only the
     * theme attribute passed to the three-argument constructor can add defaults.
     */
    private static final int DEF_STYLE_RES = 0;
    private View enableView;
    private TextView textViewTitle;
    private ConstraintLayout constraintLayout;
    private String text;
    private Drawable background;
    private boolean enable;

    public MaterialRoundButton(Context context) {
        super(context);
        // Without attributes, update is never called, so the title and overlay keep whatever state
        // the inflated layout declares until a setter runs.
        init();
    }

    public MaterialRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initArgs(attrs, DEF_STYLE_RES);
    }

    public MaterialRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initArgs(attrs, defStyleAttr);
    }

    private void init() {
        // Inflating with this as the root attaches the layout to this control, so the id lookups
        // find its children; later setters use these fields, so init must run before initArgs.
        View view = inflate(getContext(), R.layout.view_material_round_button, this);
        enableView = view.findViewById(R.id.enableView);
        textViewTitle = view.findViewById(R.id.textViewTitle);
        constraintLayout = view.findViewById(R.id.constraintLayoutBackground);
    }

    private void initArgs(AttributeSet attrs, int defStyle) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.MaterialRoundButton,
                defStyle, DEF_STYLE_RES);
        text = attributes.getString(R.styleable.MaterialRoundButton_text);
        background = attributes.getDrawable(R.styleable.MaterialRoundButton_src);
        // A missing enable attribute defaults to false, which makes setEnable show the overlay and
        // apply the blue shape.
        enable = attributes.getBoolean(R.styleable.MaterialRoundButton_enable, false);
        update();
        // Recycled only after update has used the values already copied into fields; the
        // TypedArray must not be read after this.
        attributes.recycle();
    }

    private void update() {
        textViewTitle.setText(text);
        setEnable(enable);
    }

    public String getText() {
        return text;
    }

    /**
     * Stores the value and shows it in the title view.
     */
    public void setText(String text) {
        this.text = text;
        textViewTitle.setText(text);
    }

    @Override
    public Drawable getBackground() {
        return background;
    }

    @Override
    public void setBackground(Drawable background) {
        // Only stores the drawable that getBackground returns; neither this view nor the inner
        // layout is repainted by it.
        this.background = background;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        // True hides the overlay and applies the grey shape, and false shows the overlay and
        // applies the blue shape; a drawable is fetched on each call.
        enableView.setVisibility(enable ? View.GONE : View.VISIBLE);
        constraintLayout.setBackground(ContextCompat.getDrawable(getContext(), enable ? R.drawable.shape_round_button_grey : R.drawable.shape_round_button_blue));
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The same listener also goes on the inner background layout, so its taps reach the
        // caller; passing null clears both.
        super.setOnClickListener(l);
        constraintLayout.setOnClickListener(l);
    }
}
