/*
 * Hosts the camera screen. It reads a ScannerFeature from the launching Intent, builds a
 * CameraViewModel for it, binds a preview plus one image analyzer per feature type, and finishes
 * with the first result the view model posts. onResume starts the camera when permission is held,
 * or asks for it once; a refusal shows permission views whose button asks again. Each analyzer
 * runs on its own single-thread executor, tracked so that rebinding and onDestroy can shut them
 * down. The user can also toggle the torch, type a value when the Intent allows it, or cancel.
 */
package com.ralsatra.vinscanner.new_scanner.base.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.databinding.ActivityCameraBinding;
import com.ralsatra.vinscanner.new_scanner.Utils;
import com.ralsatra.vinscanner.new_scanner.base.data.ScannerFeature;
import com.ralsatra.vinscanner.new_scanner.base.data.UseCaseType;
import com.ralsatra.vinscanner.new_scanner.base.useCases.BarcodeUseCase;
import com.ralsatra.vinscanner.new_scanner.base.useCases.CameraUseCase;
import com.ralsatra.vinscanner.new_scanner.base.useCases.QRUseCase;
import com.ralsatra.vinscanner.new_scanner.base.useCases.TextUseCase;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraActivity extends AppCompatActivity {

    public static final String SCANNER_FEATURE = "scanner_feature";
    public static final String SCANNER_RESULT = "scanner_result";
    private CameraViewModel viewModel;
    private CameraViewModelFactory viewModelFactory;
    private ActivityResultLauncher<String[]> permissionsContract;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private Camera camera;
    private ActivityCameraBinding binding;
    /**
     * Kept across rebinds so that bindPreview can turn the torch back on for the newly bound
     * Camera.
     */
    private boolean isFlashEnabled = false;
    /**
     * Makes onResume launch the automatic permission request only once per activity instance. The
     * activity resumes again after the dialog closes, so without this flag a denial would reopen
     * the request every time.
     */
    private boolean isPermissionRequested = false;
    /**
     * Executors that getImageAnalysis created for the analyzers currently bound; bindPreview
     * replaces them on every bind.
     */
    private final List<ExecutorService> analyzerExecutors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The feature is dereferenced below when the overlay is set, so the launching Intent must
        // supply it.
        ScannerFeature feature = getIntent().getParcelableExtra(SCANNER_FEATURE);
        boolean isManualEnterEnabled = getIntent().getBooleanExtra("is_manual_enter_enabled", false);

        permissionsContract = getCameraPermissionsContract();
        viewModelFactory = new CameraViewModelFactory();
        // The feature must be set before ViewModelProvider.get, because the factory is used only
        // when no CameraViewModel exists yet for this activity. After a configuration change, the
        // retained model keeps its original feature.
        viewModelFactory.setScannerFeature(feature);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CameraViewModel.class);

        // The first posted value finishes the activity through returnResult.
        viewModel.getResult().observe(this, this::returnResult);

        // The feature's overlay class goes to Overlay.getInstance, and the preview overlay view
        // draws what it returns.
        binding.previewOverlay.setOverlay(Overlay.getInstance(viewModel.getScannerFeature().getOverlay()));

        binding.closeButton.setOnClickListener(view -> cancelScan());
        binding.grantPermissionsButton.setOnClickListener(view -> {
            permissionsContract.launch(Utils.getCameraPermission());
        });
        binding.manualEnterButton.setVisibility(isManualEnterEnabled ? View.VISIBLE : View.GONE);
        binding.manualEnterButton.setOnClickListener(view -> showManualEnterDialog());
        // Stays hidden until bindPreview knows whether the chosen camera has a flash unit.
        binding.flashButton.setVisibility(View.GONE);
        binding.flashButton.setOnClickListener(view -> changeFlashState());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after returning from the permission dialog or from the background, so
        // the camera is bound again each time the screen comes back with permission.
        if (Utils.checkCameraPermissions(this)) {
            launchCamera();
        } else if (!isPermissionRequested) {
            isPermissionRequested = true;
            permissionsContract.launch(Utils.getCameraPermission());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the analyzer threads; shutdown lets a queued frame task finish instead of
        // interrupting it.
        for (ExecutorService executor : analyzerExecutors) {
            executor.shutdown();
        }
        viewModelFactory = null;
        binding = null;
        super.onDestroy();
    }

    private void launchCamera() {
        binding.permissionViewsGroup.setVisibility(View.GONE);
        binding.previewOverlay.setVisibility(View.VISIBLE);

        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, where CameraX binding calls must be made.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                bindPreview(cameraProvider);
            } catch (ExecutionException | InterruptedException ignored) {
                Toast.makeText(this, "Camera is unavailable", Toast.LENGTH_SHORT).show();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void bindPreview(@NonNull ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();

        binding.previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE); // TextureView
        preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());

        CameraSelector.Builder cameraSelectorBuilder = new CameraSelector.Builder();
        try {
            // Prefers the back camera and falls back to the front. With neither, nothing is bound
            // and the flash button stays hidden.
            if (cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                cameraSelectorBuilder.requireLensFacing(CameraSelector.LENS_FACING_BACK);
            } else if (cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
                cameraSelectorBuilder.requireLensFacing(CameraSelector.LENS_FACING_FRONT);
            } else {
                return;
            }
        } catch (CameraInfoUnavailableException e) {
            e.printStackTrace();
        }
        CameraSelector cameraSelector = cameraSelectorBuilder.build();

        // The old executors are set aside and the list is cleared first, because
        // getUseCasesForFeature adds the new analyzers' executors to this same list.
        List<ExecutorService> previousExecutors = new ArrayList<>(analyzerExecutors);
        analyzerExecutors.clear();
        List<UseCase> useCases = getUseCasesForFeature(viewModel.getScannerFeature().getTypes());
        // The preview goes first in the bound set; for example, a barcode feature binds preview
        // then barcode analysis.
        useCases.add(0, preview);
        cameraProvider.unbindAll();
        // Old executors are shut down only after unbindAll has detached their analyzers.
        for (ExecutorService executor : previousExecutors) {
            executor.shutdown();
        }
        // Binding to this activity's lifecycle lets CameraX open and close the camera as the
        // activity starts and stops.
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, useCases.toArray(new UseCase[0]));
        if (isFlashEnabled) {
            camera.getCameraControl().enableTorch(true);
        }
        binding.flashButton.setVisibility(camera.getCameraInfo().hasFlashUnit() ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps each type key to an ImageAnalysis. Unknown keys are skipped, and a repeated key adds a
     * second analyzer. The view model is the listener of every analyzer, so all of them feed one
     * result stream.
     */
    private List<UseCase> getUseCasesForFeature(String[] types) {
        List<UseCase> result = new ArrayList<>();

        for (String type : types) {
            switch (type) {
                case UseCaseType.TEXT:
                    result.add(getImageAnalysis(new TextUseCase(viewModel)));
                    break;
                case UseCaseType.BARCODE:
                    result.add(getImageAnalysis(new BarcodeUseCase(viewModel)));
                    break;
                case UseCaseType.QR:
                    result.add(getImageAnalysis(new QRUseCase(viewModel)));
                    break;
            }
        }

        return result;
    }

    private ImageAnalysis getImageAnalysis(CameraUseCase useCase) {
        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        // A separate thread per analyzer keeps detection off the main thread; the executor is
        // recorded so it can be shut down later.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        analyzerExecutors.add(executor);
        imageAnalysis.setAnalyzer(executor, useCase);
        return imageAnalysis;
    }

    private void checkPermissionsResult(Map<String, Boolean> permissions) {
        if (Utils.checkPermissionsGranted(permissions)) {
            launchCamera();
            return;
        }

        // When permission is not granted, the camera overlay is hidden and the permission views
        // are shown; their button launches the request again.
        binding.previewOverlay.setVisibility(View.GONE);
        binding.permissionViewsGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onCreate, so the launcher is registered before the activity starts, as the
     * Activity Result API requires.
     */
    private ActivityResultLauncher<String[]> getCameraPermissionsContract() {
        return registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                this::checkPermissionsResult
        );
    }

    /**
     * Sends the string back as RESULT_OK with fixed detect-type and enter-type extras, then closes
     * the screen.
     */
    private void returnResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("vision_detect_vin_code_extra", result);
        intent.putExtra("vision_detect_type_detect_extra", UseCaseType.BARCODE);
        intent.putExtra("vision_detect_type_enter_extra", "scan");
        setResult(RESULT_OK, intent);
        finish();
    }

    private void cancelScan() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Does nothing until a camera is bound. The icon shows the action the next tap will take, so
     * turning the torch on switches it to the flash-off icon.
     */
    private void changeFlashState() {
        if (camera != null) {
            if (isFlashEnabled) {
                camera.getCameraControl().enableTorch(false);
                binding.flashButton.setIcon(getDrawable(R.drawable.ic_flash_on));
            } else {
                camera.getCameraControl().enableTorch(true);
                binding.flashButton.setIcon(getDrawable(R.drawable.ic_flash_off));
            }

            isFlashEnabled = !isFlashEnabled;
        }
    }

    @SuppressLint("PrivateResource")
    private void showManualEnterDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.manual_enter_layout, null, false);
        EditText input = dialogView.findViewById(R.id.textInputEditText);

        AlertDialog dialog = new MaterialAlertDialogBuilder(this, R.style.DialogTheme)
                .setTitle("Enter VIN code")
                .setView(dialogView)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Ok", (dialogInterface, which) -> {
                    String text = input.getText().toString();
                    // Blank or whitespace-only input just closes the dialog without a result;
                    // other input is returned untrimmed.
                    if (text.trim().isEmpty()) return;
                    returnResult(text);
                })
                .create();

        dialog.show();
        // The dialog buttons exist only after show(), so their colors are set afterwards.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getColor(R.color.blue));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.blue));
    }

}
