/*
 * Base for scanner configurations that travel between screens as Parcelables. Subclasses name the
 * use case types to run and the overlay class to draw, while this class carries an optional
 * Validator. The Parcel constructor must read fields in the order writeToParcel writes them.
 */
package com.ralsatra.vinscanner.new_scanner.base.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsatra.vinscanner.new_scanner.base.view.Overlay;

public abstract class ScannerFeature implements Parcelable {

    private Validator validator;

    public ScannerFeature() { }

    protected ScannerFeature(Parcel in) {
        this.validator = in.readParcelable(Validator.class.getClassLoader());
    }

    public abstract String[] getTypes();
    public abstract Class<? extends Overlay> getOverlay();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.validator, flags);
    }

    public Validator getValidator() {
        return validator;
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    /**
     * A null validator is written and read back as null, so this check survives parcelling.
     */
    public boolean hasValidator() {
        return validator != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
