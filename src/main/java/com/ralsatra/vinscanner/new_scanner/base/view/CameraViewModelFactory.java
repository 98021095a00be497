/*
 * Creates a CameraViewModel with the feature stored beforehand. setScannerFeature must run before
 * the provider asks for a model. create ignores the requested class and always builds a
 * CameraViewModel.
 */
package com.ralsatra.vinscanner.new_scanner.base.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralsatra.vinscanner.new_scanner.base.data.ScannerFeature;

public class CameraViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private ScannerFeature scannerFeature;

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return (T) new CameraViewModel(this.scannerFeature);
    }

    public void setScannerFeature(ScannerFeature scannerFeature) {
        this.scannerFeature = scannerFeature;
    }
}
