/*
 * Text field for odometer-style numbers. It sets a digital-looking font, installs a
 * DecimalDigitsInputFilter limited by the digits allowed before and after the point, and blocks
 * the selection and copy-paste menus. The limits come from XML attributes when present, otherwise
 * 6 and 1. They are read before the filter is built, so the steps in init must keep that order.
 * The view acts as its own selection action-mode callback, and that callback refuses to open any
 * menu.
 */
package com.evvitia.binding_version.odometer_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.res.ResourcesCompat;

import com.evvitia.R;
import com.google.android.material.textfield.TextInputEditText;

public class OdometerEntryView extends TextInputEditText implements ActionMode.Callback {
    private static final int DEF_STYLE_RES = 0;
    private static final int DEFAULT_DIGITS_BEFORE_POINT = 6;
    private static final int DEFAULT_DIGITS_AFTER_POINT = 1;

    private DecimalDigitsInputFilter filter;
    private int digitsBeforePoint = DEFAULT_DIGITS_BEFORE_POINT;
    private int digitsAfterPoint = DEFAULT_DIGITS_AFTER_POINT;

    public OdometerEntryView(Context context) {
        super(context);
        init(null, 0);
    }

    public OdometerEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public OdometerEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            // No default style resource is passed, so a missing attribute falls back to the
            // defaults given in the next two lines.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OdometerEntryView, defStyle, DEF_STYLE_RES);
            digitsBeforePoint = a.getInt(R.styleable.OdometerEntryView_digitsBeforePoint, DEFAULT_DIGITS_BEFORE_POINT);
            digitsAfterPoint = a.getInt(R.styleable.OdometerEntryView_digitsAfterPoint, DEFAULT_DIGITS_AFTER_POINT);
            // The TypedArray must be recycled once its values are read.
            a.recycle();
        }
        setDigitalFont();
        setDecimalFilter();
        disableCopyPaste();
    }

    private void disableCopyPaste() {
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(this);
    }

    private void setDigitalFont() {
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.crystal_revived), Typeface.NORMAL);
    }

    private void setDecimalFilter() {
        filter = new DecimalDigitsInputFilter(digitsBeforePoint, digitsAfterPoint);
        // setFilters replaces every earlier filter, including any length filter set from XML, so
        // the decimal filter becomes the only one.
        setFilters(new InputFilter[]{filter});
    }

    /**
     * The null check skips the update if the filter has not been built yet.
     */
    private void updateDecimalFilter(int digitsBeforePoint) {
        if (filter != null) filter.setDigitsBeforePoint(digitsBeforePoint);
    }

    // ActionMode.Callback methods
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false cancels the action mode, so no cut, copy or paste toolbar is created.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu is cleared before returning false, so it has no items even if preparation is
        // reached.
        menu.clear();
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    /**
     * Updates only the filter's limit before the point; the digitsBeforePoint field and the limit
     * after the point keep their values, and text already entered is not checked again.
     */
    public void setDigitsBeforePoint(int digitsBeforePoint) {
        updateDecimalFilter(digitsBeforePoint);
    }
}
