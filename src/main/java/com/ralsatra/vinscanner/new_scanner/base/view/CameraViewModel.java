/*
 * Collects recognized strings from every analyzer and reduces each batch to at most one result,
 * which it posts to LiveData for the activity. With a validator, the first string it accepts wins.
 * Without one, the first string of a non-empty batch wins.
 */
package com.ralsatra.vinscanner.new_scanner.base.view;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralsatra.vinscanner.new_scanner.base.data.ScannerFeature;
import com.ralsatra.vinscanner.new_scanner.base.data.Validator;
import com.ralsatra.vinscanner.new_scanner.base.useCases.CameraUseCase;

import java.util.List;

public class CameraViewModel extends ViewModel implements CameraUseCase.OnUseCaseResultListener {

    private final ScannerFeature scannerFeature;
    private final MutableLiveData<String> result;

    public CameraViewModel(ScannerFeature scannerFeature) {
        this.scannerFeature = scannerFeature;
        this.result = new MutableLiveData<>();
    }

    @Override
    public void onUseCaseResult(List<String> results) {
        if (scannerFeature.hasValidator()) {
            Validator validator = scannerFeature.getValidator();

            int validResultIndex = 0;
            // Finds the first accepted entry. For example, with three strings where only the
            // second is valid, the index stops at 1. If none is valid, the index ends at the list
            // size and nothing is posted.
            while (validResultIndex < results.size() && !validator.isValid(results.get(validResultIndex))) {
                Log.e("TAG", "onUseCaseResult: " + results.get(validResultIndex) + " " + validator.isValid(results.get(validResultIndex)));
                validResultIndex++;
            }

            if (validResultIndex < results.size() && validator.isValid(results.get(validResultIndex))) {
                setResult(results.get(validResultIndex));
            }
        } else if (!results.isEmpty()) {
            Log.e("TAG", "onUseCaseResult: " + results.get(0));
            setResult(results.get(0));
        }

    }

    public MutableLiveData<String> getResult() {
        return result;
    }

    public ScannerFeature getScannerFeature() {
        return scannerFeature;
    }

    /**
     * postValue hands the value to the main thread; several posts made before it runs collapse
     * into the last one.
     */
    private void setResult(String result) {
        this.result.postValue(result);
    }
}
