/*
 * Base analyzer for the camera pipeline. Subclasses receive frames as an ImageAnalysis.Analyzer
 * and report recognized strings to the listener given at construction.
 */
package com.ralsatra.vinscanner.new_scanner.base.useCases;

import androidx.camera.core.ImageAnalysis;

import java.util.List;

public abstract class CameraUseCase implements ImageAnalysis.Analyzer {

    private OnUseCaseResultListener listener;

    public CameraUseCase(OnUseCaseResultListener listener) {
        this.listener = listener;
    }

    public OnUseCaseResultListener getListener() {
        return listener;
    }

    public interface OnUseCaseResultListener {
        void onUseCaseResult(List<String> results);
    }

}
