/*
 * Shows a live camera preview, using the back camera or the front one if there is no back camera,
 * and feeds frames to barcode detection. The first value of each result is forwarded through a
 * settable callback. Each resume fetches the camera provider asynchronously, then on the main
 * thread unbinds everything and binds a fresh preview and analysis use case to this fragment's
 * lifecycle. Analysis runs on one background executor that is created once, reused across resumes
 * and shut down in onDestroy.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Screen.ScanVin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Vision.BarcodeUseCase;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Screen.ProcessingVin.ScanResultCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScanFragment extends Fragment {
  private PreviewView previewView;
  private Camera camera;
  /**
   * Torch state as last requested; it starts off and is flipped on each tap.
   */
  private boolean                 stateFlash;
  private ImageView               imageViewFlash;
  private ImageView               imageViewClose;
  private ScanResultCallback mScanResultCallback;
  private ExecutorService analysisExecutor;

  public static ScanFragment newInstance() {
    return new ScanFragment();
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view =
        LayoutInflater.from(getActivity()).inflate(R.layout.fragment_scanner, container, false);

    previewView = view.findViewById(R.id.preview_view_camera);
    imageViewFlash = view.findViewById(R.id.image_view_flash);
    imageViewClose = view.findViewById(R.id.image_view_cross);
    imageViewFlash.setOnClickListener(v -> changeStateFlash());
    imageViewClose.setOnClickListener(v -> closeScanner());
    return view;
  }

  @Override
  public void onResume() {
     super.onResume();
    launchCamera();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (analysisExecutor != null) {
      analysisExecutor.shutdown();
    }
  }

  /**
   * Goes through the host activity's back handling; when hosted by ProcessingActivity, that
   * finishes it with an empty result.
   */
  public void closeScanner() {
    getActivity().onBackPressed();
  }

  private void isVisibleFlash() {
    imageViewFlash.setVisibility(camera.getCameraInfo().hasFlashUnit() ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Requires bindPreview to have assigned camera first.
   */
  public void changeStateFlash() {
    stateFlash = !stateFlash;
    camera.getCameraControl().enableTorch(stateFlash);
    int resource = stateFlash ? R.drawable.ic_flash_on_white : R.drawable.ic_flash_off_white;
    imageViewFlash.setImageResource(resource);
  }

  /**
   * The future's listener runs on the main executor, so bindPreview and its view and camera calls
   * happen on the main thread.
   */
  private void launchCamera() {
    ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
        ProcessCameraProvider.getInstance(getContext());

    cameraProviderFuture.addListener(
        () -> {
          try {
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
            bindPreview(cameraProvider);
          } catch (ExecutionException | InterruptedException e) {
          }
        },
        ContextCompat.getMainExecutor(getActivity()));
  }

  private void bindPreview(ProcessCameraProvider cameraProvider) {
    Preview preview = new Preview.Builder().build();
    previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
    preview.setSurfaceProvider(previewView.getSurfaceProvider());

    CameraSelector.Builder cameraSelector = new CameraSelector.Builder();
    try {
      // The back camera is preferred. With neither lens present the method returns before anything
      // is bound, leaving camera unset. If camera info is unavailable, the selector is built with
      // no lens requirement.
      if (cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
        cameraSelector.requireLensFacing(CameraSelector.LENS_FACING_BACK);
      } else if (cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
        cameraSelector.requireLensFacing(CameraSelector.LENS_FACING_FRONT);
      } else {
        return;
      }
    } catch (CameraInfoUnavailableException e) {
      e.printStackTrace();
    }

    CameraSelector selector = cameraSelector.build();
    // Clears use cases bound on an earlier resume, so only this call's preview and analysis stay
    // bound.
    cameraProvider.unbindAll();
    camera = cameraProvider.bindToLifecycle(this, selector, preview, getImageAnalysis());
    isVisibleFlash();
  }

  private ImageAnalysis getImageAnalysis() {
    ImageAnalysis imageAnalysis =
        new ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build();
    // Created on the first bind only; later resumes reuse it until onDestroy shuts it down.
    if (analysisExecutor == null) {
      analysisExecutor = Executors.newSingleThreadExecutor();
    }
    imageAnalysis.setAnalyzer(
        analysisExecutor,
        new BarcodeUseCase(
                list -> {
                  // Only the first detected value is used. The callback field is read on each
                  // result, so a callback set after binding still takes effect.
                  if (!list.isEmpty()) {
                    String vin = list.get(0);
                    if(mScanResultCallback != null){
                      mScanResultCallback.scanResult(vin);
                    }
                  }
                }));
    return imageAnalysis;
  }

  public void setVinResultCallback(ScanResultCallback mScanResultCallback){
    this.mScanResultCallback = mScanResultCallback;
  }

}
