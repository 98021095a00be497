package com.ralsatra.vinscanner.helper.vision.visionModules.modules;

import android.content.Context;
import android.os.Parcelable;

import com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer;

import java.util.List;

/**
 * What the legacy scan screen looks for: parser, detectors, focus frame, title and orientation.
 */
public abstract class VisionModule implements Parcelable {

    private final Context context;

    public VisionModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract VisionParser initParser();

    /** String resource of the toolbar title. */
    public abstract int title();

    /** One of ScannerType. */
    public abstract String type();

    public abstract Drawer drawer();

    /** "barcode" and/or "text". */
    public abstract List<String> detectTypes();

    public abstract float percentHeight();

    public abstract float percentWidth();

    public abstract boolean hasManual();

    /** An ActivityInfo screen orientation. */
    public abstract int orientation();
}
