/*
 * Drives the camera scanning screen. It sets up a VisionHelper with the module's parser, detect
 * types and camera source, and exposes observable fields for the preview, focus frame, darkened
 * overlay, flash button and tip. The constructor finishes flash detection, the detection pipeline,
 * the drawer and the overlay type before it wires the view callbacks. Detected codes go to the
 * ResultCallback that the fragment sets later, and onDestroy releases the media player and the
 * vision helper.
 */
package com.ralsatra.vinscanner.screen.scanVin;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.helper.vision.CameraSource;
import com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback;
import com.ralsatra.vinscanner.helper.vision.VisionHelper;
import com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer;
import com.ralsatra.vinscanner.helper.vision.tip.TouchableListener;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.VisionModule;
import com.ralsatra.vinscanner.new_scanner.Utils;
import com.ralsatra.vinscanner.screen.base.fragment.BaseFragmentViewModel;
import com.ralsatra.vinscanner.screen.processingVin.ResultCallback;

public class ScanVinFragmentVM extends BaseFragmentViewModel<ScanVinFragment> {

    public final ObservableField<CameraSource> cameraSource = new ObservableField<>();
    public final ObservableField<Rect> rectFocus = new ObservableField<>();
    public final ObservableBoolean stateFlash = new ObservableBoolean(false);
    public final ObservableBoolean visibleFlash = new ObservableBoolean(false);
    public final ObservableField<String> typeDarkView = new ObservableField<>();
    public final ObservableField<Drawer> drawer = new ObservableField<>();
    public final ObservableFloat percentWidth = new ObservableFloat();
    public final ObservableFloat percentHeight = new ObservableFloat();
    public final ObservableField<String> aspectRatio = new ObservableField<>();
    public final ObservableBoolean visibleTip = new ObservableBoolean(false);
    public final ObservableField<DetectViewBuildedCallback> realViewCallback;
    public final ObservableField<DetectViewBuildedCallback> detectViewCallback;
    public final ObservableField<TouchableListener> onTouchListener;
    private MediaPlayer mMediaPlayer;
    private int type;
    private VisionModule module;
    private VisionHelper mVisionHelper;
    private ResultCallback mResultCallback;
    private Rect realRect;
    private Handler timeHandler;
    private boolean isFirstSongPlay = true;


    public static final int TIP_MESSAGE = 1;
    /**
     * Delay in milliseconds before the tip handler fires; 5e3 cast to long is 5000.
     */
    public static final long TIP_DELAY = (long) 5e3;

    public ScanVinFragmentVM(ScanVinFragment fragment, VisionModule module, int type) {
        super(fragment);
        this.module = module;
        this.type = type;
        updateVisibleFlash();
        prepareDetectionWork();
        drawer.set(module.drawer());
        typeDarkView.set(module.type());
        // The lambda parameter shadows the field, hence the explicit ScanVinFragmentVM.this; the
        // field stays null until this callback runs.
        realViewCallback = new ObservableField<>((realRect) -> ScanVinFragmentVM.this.realRect = realRect);
        detectViewCallback = new ObservableField<>((detectRect) -> {
            // Shifts the detected rect up by the toolbar height before passing it to the helper.
            // For example, top 200 and bottom 400 with a 56 px toolbar become 144 and 344, while
            // rectFocus keeps the unshifted rect.
            int toolbarHeight = Utils.getHeightToolbar(getActivity());
            Rect rect = new Rect(detectRect.left, detectRect.top - toolbarHeight, detectRect.right,
                    detectRect.bottom - toolbarHeight);
            mVisionHelper.setRect(rect, realRect);
            rectFocus.set(detectRect);
        });
        onTouchListener = new ObservableField<>(event -> visibleTip.set(false));

        // Handler() with no Looper argument binds to the constructing thread's looper; whatever
        // message arrives, the tip is shown only for a module whose type is "vin".
        timeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (module.type().equals("vin")) {
                    visibleTip.set(true);
                }
            }
        };
    }

    public void onNavigationIconClicked(View view) {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Schedules the tip only when the fragment was created with type 2; touching the view
        // hides it again through onTouchListener.
        if (type == 2) {
            timeHandler.sendEmptyMessageDelayed(TIP_MESSAGE, TIP_DELAY);
        }
    }

    @Override
    public void onDestroy() {
        timeHandler = null;
        mMediaPlayer.release();
        // Releases the media player and the vision helper created in prepareDetectionWork, which
        // the constructor always runs, so both are non-null here.
        mVisionHelper.release();
        super.onDestroy();
    }

    private void updateVisibleFlash() {
        // The flash toggle is offered only when the device reports the camera flash feature.
        visibleFlash.set(getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH));
    }

    public void changeStateFlash() {
        // Flips the observable first and then sends its new value to the helper, so the shown
        // state and the torch stay in step.
        stateFlash.set(!stateFlash.get());
        mVisionHelper.turnFlash(stateFlash.get());
    }

    public void setVinResultCallback(ResultCallback callback) {
        mResultCallback = callback;
    }

    private void changeSizeDetection() {
        percentWidth.set(module.percentWidth());
        percentHeight.set(module.percentHeight());
    }

    /**
     * The parser and detect types are set on the helper before createCameraSource is called, and
     * cameraSource is published only after that call.
     */
    private void prepareDetectionWork() {
        changeSizeDetection();
        mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.ring_scan);
        mVisionHelper = new VisionHelper(getActivity(), getActivity().getWindowManager());
        mVisionHelper.setParser(module.initParser());
        mVisionHelper.setDetectTypes(module.detectTypes());
        mVisionHelper.createCameraSource();
        cameraSource.set(mVisionHelper.getCameraSource());
        mVisionHelper.setVisionDetectedCallback((code, detectType, enterType) -> {
            // The check runs on each detection, so a callback set through setVinResultCallback
            // after construction still receives codes; null codes, and results that arrive before
            // a callback exists, are dropped. The scan sound plays only on the first code
            // delivered by this instance.
            if (code != null && mResultCallback != null) {
                if (isFirstSongPlay) {
                    mMediaPlayer.start();
                    isFirstSongPlay = false;
                }
                mResultCallback.result(code, detectType, enterType);
            }
        });

    }
}
