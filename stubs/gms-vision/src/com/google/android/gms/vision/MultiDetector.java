// Stand-in for Play Services Vision's MultiDetector (not served): runs each added detector on
// every frame.
package com.google.android.gms.vision;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs every added detector on each frame. detect merges all their results in detector order and
 * numbers them 0, 1, 2 and on, so each detector's own item keys are dropped.
 */
public class MultiDetector extends Detector<Object> {
    private final List<Detector<?>> detectors = new ArrayList<>();

    private MultiDetector() {
    }

    @Override
    public SparseArray<Object> detect(Frame frame) {
        SparseArray<Object> all = new SparseArray<>();
        for (Detector<?> d : detectors) {
            SparseArray<?> items = d.detect(frame);
            for (int i = 0; i < items.size(); i++) all.append(all.size(), items.valueAt(i));
        }
        return all;
    }

    @Override
    public void receiveFrame(Frame frame) {
        for (Detector<?> d : detectors) d.receiveFrame(frame);
    }

    @Override
    public boolean isOperational() {
        for (Detector<?> d : detectors) if (!d.isOperational()) return false;
        return true;
    }

    @Override
    public void release() {
        for (Detector<?> d : detectors) d.release();
        detectors.clear();
    }

    public static class Builder {
        private final MultiDetector detector = new MultiDetector();

        public Builder add(Detector<?> detector) {
            this.detector.detectors.add(detector);
            return this;
        }

        public MultiDetector build() {
            if (detector.detectors.isEmpty()) throw new RuntimeException("No underlying detectors added to MultiDetector.");
            return detector;
        }
    }
}
