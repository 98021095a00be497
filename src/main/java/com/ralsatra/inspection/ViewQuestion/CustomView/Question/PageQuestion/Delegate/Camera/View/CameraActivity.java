/*
 * Runs a full-screen capture screen that takes a photo or video, or lets the user pick a file from
 * the gallery, and returns the media path to the caller as an activity result. The extras read in
 * onCreate pick the mode: 0 allows photo and video, 1 photo only, 2 video only. An "is camera
 * disabled" extra skips the camera and opens the gallery at once. All camera work goes through a
 * CameraPresenter, which exists only when the camera is enabled, so each lifecycle call into it is
 * guarded by isCameraDisabled. Gallery picks are size-checked, copied, and passed back through
 * finishByResultOK; cancels go through closeCamera.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.View;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.FileUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers.PhotoCameraManager;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers.VideoCameraManager;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils.AutoFitTextureView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils.TimerUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.Tip.TipMessageView;

import java.io.File;

public class CameraActivity extends AppCompatActivity {
    public static final String TAG = "Camera";

    private AutoFitTextureView textureView;
    private View recordDotView;
    private TextView timerText;
    private ImageView flashImage;
    private ImageView closeImage;
    private ImageView galleryImage;
    private ImageView changeCameraImage;
    private ImageView photoImage;
    private ImageView videoImage;
    private ImageView actionImage;
    private TipMessageView tipMessageView;
    private PreviewView previewView;
    private String message;

    private String videoQuality;
    /**
     * Set in onActivityResult when a picked file is empty or too large; onResume, which runs after
     * the result is delivered, shows the error dialog.
     */
    private boolean needToShowErrorDialog = false;

    public static final String EXTRA_CAMERA_TEXT = "camera_text";
    public static final String EXTRA_CAMERA_TYPE = "camera_type";
    public static final String EXTRA_CAMERA_QUALITY = "camera_quality";

    public static final String EXTRA_MEDIA_FILE_PATH = "media_file_path";
    public static final String EXTRA_MEDIA_TYPE = "media_type";
    public static final String EXTRA_RESULT_TYPE = "result_type";
    public static final String EXTRA_IS_APPROVE = "is_approve";

    public static final String EXTRA_PARENT_URL = "parent_url";
    public static final String EXTRA_IS_CAMERA_DISABLED = "is_camera_disabled";
    public static final String EXTRA_IS_GALLERY_DISABLED = "is_gallery_disabled";

    public static final String MIME_TYPE_IMAGE = "image/*";
    public static final String MIME_TYPE_VIDEO = "video/*";
    public static final int GALLERY_IMAGE_REQUEST = 9;
    /**
     * Upper bound on the size reported by FileUtils.getExternalFileSize; a pick of 100,000,001 is
     * rejected, while 100,000,000 is accepted.
     */
    public static final long MEDIA_FILE_LIMIT = 100000000L;

    /**
     * Static and set only from onCreate or changeViewByType; pickImageFromGallery reads it to
     * build the picker filter.
     */
    public static String[] MIME_TYPES;
    private CameraPresenter presenter;

    private String requestId;
    private String questionId;
    private String requestedCamera;
    private boolean isCameraDisabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__inspection_camera);
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // False gives light system bar icons against the dark camera screen.
        windowInsetsController.setAppearanceLightNavigationBars(false);
        windowInsetsController.setAppearanceLightStatusBars(false);

        ConstraintLayout constraintLayout = findViewById(R.id.constraint_layout_camera);
        // Pads only the top and bottom by the system bar insets and keeps the horizontal padding,
        // so the controls stay clear of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(constraintLayout, (v, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), systemBarsInsets.top,
                    v.getPaddingRight(), systemBarsInsets.bottom);
            return insets;
        });

        textureView = findViewById(R.id.texture);
        recordDotView = findViewById(R.id.view_record_dot);
        timerText = findViewById(R.id.timer_text);
        flashImage = findViewById(R.id.image_view_flash);
        closeImage = findViewById(R.id.image_view_close);
        galleryImage = findViewById(R.id.image_view_gallery);
        changeCameraImage = findViewById(R.id.image_view_change_camera);
        photoImage = findViewById(R.id.image_view_photo_type);
        videoImage = findViewById(R.id.image_view_video_type);
        actionImage = findViewById(R.id.image_view_record);
        tipMessageView = findViewById(R.id.tipMessageView);
        previewView = findViewById(R.id.preview);

        // Pinch zoom is forwarded to the presenter, whose return value decides whether the touch
        // is consumed.
        textureView.setOnTouchListener((v, event) -> presenter.processPinchZoom(event));

        // Camera type values: 0 - photo and video, 1 - photo, 2 - video
        photoImage.setOnClickListener(v -> {
            // Going back to photo mode shows the switch-camera icon again, unless the requested
            // camera type is locked.
            changeCameraImage.setVisibility(presenter.isCameraCanBeChanged(requestedCamera) ?
                    View.VISIBLE : View.GONE);
            changeViewByPressState(1);
        });

        videoImage.setOnClickListener(v -> {
            // The camera can't be switched in video mode, so the icon is always hidden here.
            changeCameraImage.setVisibility(View.GONE);
            changeViewByPressState(2);
        });

        closeImage.setOnClickListener(v -> closeCamera());
        galleryImage.setOnClickListener(v -> pickImageFromGallery());
        changeCameraImage.setOnClickListener(v -> presenter.changeCamera());

        // The press icon and 1.1 scale appear only in photo mode, because changePressIcon checks
        // isPhoto. Capture fires on release, not on press. Any other action returns false so the
        // event is not consumed.
        actionImage.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    changePressIcon(R.drawable.ic_capture_photo_press, 1.1F);
                    break;
                case MotionEvent.ACTION_UP:
                    changePressIcon(R.drawable.ic_capture_photo, 1.00F);
                    presenter.pressActionImage();
                    break;
                default:
                    return false;
            }
            return true;
        });

        Intent intent = getIntent();
        // With no extra, the mode defaults to 0, which allows both photo and video.
        int type = intent.getIntExtra(EXTRA_CAMERA_TYPE, 0);
        boolean isGalleryDisabled = intent.getBooleanExtra(EXTRA_IS_GALLERY_DISABLED, false);
        isCameraDisabled = intent.getBooleanExtra(EXTRA_IS_CAMERA_DISABLED, false);
        message = intent.getStringExtra(EXTRA_CAMERA_TEXT);
        videoQuality = intent.getStringExtra(EXTRA_CAMERA_QUALITY);
        requestId = intent.getStringExtra("request_id");
        questionId = intent.getStringExtra("question_id");
        requestedCamera = intent.getStringExtra("requested_camera_type");

        if (isGalleryDisabled) {
            galleryImage.setClickable(false);
            galleryImage.setVisibility(View.GONE);
        }

        // The presenter, flash, timer and mode views are set up only when the camera is in use.
        // With the camera disabled, only the MIME filter is built, and the gallery opens at once.
        if (!isCameraDisabled) {
            tipMessageView.setVisible(message != null && !message.isEmpty());
            tipMessageView.setMessage(message);
            initPresenter(type);
            initFlash();
            initTimer();
            resetTimerText();
            // This runs after initPresenter and initTimer, so its setState call is the one that
            // gives a video manager the view callback and the timer listener.
            changeViewByType(type);
        } else {
            if (type == 2) {
                MIME_TYPES = new String[]{MIME_TYPE_VIDEO};
            } else if (type == 1) {
                MIME_TYPES = new String[]{MIME_TYPE_IMAGE};
            } else if (type == 0) {
                MIME_TYPES = new String[]{MIME_TYPE_IMAGE, MIME_TYPE_VIDEO};
            }
            pickImageFromGallery();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isCameraDisabled) {
            presenter.prepareCamera();
        }
        // Shows the dialog deferred from handleFileFromGallery, because the result arrives while
        // the activity is not yet resumed.
        if (needToShowErrorDialog) displayFileSizeError();
    }

    @Override
    public void onPause() {
        if (!isCameraDisabled) {
            presenter.pauseCamera();
            Log.e(TAG, "onPause: ");
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (!isCameraDisabled) {
            // Only acts in video mode; the presenter ignores it when taking photos.
            presenter.setResetVideoRecord(true);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (!isCameraDisabled) {
            presenter.clearPlayer();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Results from the photo and video managers' own requests already carry the media
            // extras, so they are returned unchanged with the question id added.
            if (requestCode == PhotoCameraManager.PHOTO_REQUEST_CODE || requestCode == VideoCameraManager.VIDEO_REQUEST_CODE) {
                finishByResultOK(data);
            } else if (requestCode == GALLERY_IMAGE_REQUEST) {
                Log.e("CameraActivity", "onActivityResult: " + data.getDataString());
                handleFileFromGallery(data.getData());
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST && resultCode == RESULT_CANCELED) {
            // Cancelling the picker only closes the screen when there is no camera to fall back
            // to.
            if (isCameraDisabled) {
                closeCamera();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sets the starting mode without the one-second debounce or pausing the current manager. Mode
     * 0 starts in photo mode and also shows both mode icons, so the user can switch.
     */
    private void changeViewByType(int type) {
        switch (type) {
            case 2:
                changeViewByChooseState(2);
                changeCameraImage.setVisibility(View.GONE);
                MIME_TYPES = new String[]{MIME_TYPE_VIDEO};
                break;
            case 1:
                changeViewByChooseState(1);
                changeCameraImage.setVisibility(presenter.isCameraCanBeChanged(requestedCamera) ?
                        View.VISIBLE : View.GONE);
                MIME_TYPES = new String[]{MIME_TYPE_IMAGE};
                break;
            case 0:
                changeViewByChooseState(1);
                showChangeTypeIcon();
                changeCameraImage.setVisibility(presenter.isCameraCanBeChanged(requestedCamera) ?
                        View.VISIBLE : View.GONE);
                MIME_TYPES = new String[]{MIME_TYPE_IMAGE, MIME_TYPE_VIDEO};
                break;
        }
    }

    private void showChangeTypeIcon() {
        photoImage.setVisibility(View.VISIBLE);
        videoImage.setVisibility(View.VISIBLE);
    }

    private void changeViewByPressState(int videoOrPhoto) {
        // Ignores a tap on the mode that is already active.
        if (presenter.canChangeState(videoOrPhoto)) {
            presenter.pressTypeImage(videoOrPhoto);
            changeViewByState();
            // When flash is reported on, it is toggled once through changeStateFlash. The flash
            // icon then follows the value turnFlash returns for the new manager.
            if (presenter.isTurnFlash()) {
                changeStateFlash();
            }
        }
    }

    private void changeViewByChooseState(int videoOrPhoto) {
        // Unlike changeViewByPressState, this neither pauses the old manager nor reopens the
        // camera.
        presenter.setState(videoOrPhoto);
        changeViewByState();
    }

    private void changePressIcon(int drawable, float changeSize) {
        if (presenter.isPhoto()) {
            actionImage.setImageDrawable(ContextCompat.getDrawable(this, drawable));
            actionImage.animate().scaleX(changeSize).scaleY(changeSize).start();
        }
    }

    private void changeViewByState() {
        // Clones the current constraints so only the timer's visibility changes.
        // beginDelayedTransition must run before applyTo for that change to animate.
        ConstraintLayout layout = findViewById(R.id.constraint_layout_camera);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        photoImage.setImageDrawable(presenter.changeTypeIconPhoto());
        videoImage.setImageDrawable(presenter.changeTypeIconVideo());
        actionImage.setImageDrawable(presenter.defaultActionIcon());
        constraintSet.setVisibility(timerText.getId(), presenter.getVisibleRecordView());
        TransitionManager.beginDelayedTransition(layout);
        constraintSet.applyTo(layout);
    }

    private void initPresenter(int type) {
        // Views, quality and requested camera are set before setState, which reads them to build
        // the manager and set view visibility. The view callback and timer listener are not yet
        // set at that point, so the later setState in changeViewByType is what wires them into a
        // video manager.
        presenter = new CameraPresenter(requestId, this);
        presenter.setCameraViews(previewView, textureView);
        presenter.setQuality(videoQuality == null ? "default" : videoQuality);
        presenter.setRequestedCamera(requestedCamera);
        presenter.setState(type);
        presenter.setChangeViewCallback(new VideoCameraManager.ChangeViewCallback() {
            @Override
            public void playAnimation() {
                recordAnimation();
            }

            @Override
            public void resetTimerAndDot() {
                resetTimerText();
                recordDotView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void changeRecordIcon() {
                actionImage.setImageDrawable(ContextCompat.getDrawable(CameraActivity.this,
                        R.drawable.anim_start_record));
            }
        });
    }

    private void initFlash() {
        // The flash button is hidden on devices the camera manager reports as having no flash.
        flashImage.setVisibility(presenter.hasFlash() ? View.VISIBLE : View.GONE);
        flashImage.setOnClickListener(v -> changeStateFlash());
    }

    private void changeStateFlash() {
        // turnFlash toggles the flash and returns the resulting state, which picks the on or off
        // icon.
        flashImage.setImageDrawable(ContextCompat.getDrawable(this,
                presenter.turnFlash() ? R.drawable.ic_flash_on_white : R.drawable.ic_flash_off_white));
    }

    private void initTimer() {
        presenter.setVideoTimerListener(new TimerUtils.TimerStateListener() {
            @Override
            public void textUpdate(long mills) {
                timerText(mills);
            }

            @Override
            public void dotUpdate(long mills) {
                recordDotView.setVisibility(presenter.visibleRecord(mills));
            }

            // When the timer finishes, the stop animation plays before recording is stopped.
            @Override
            public void onFinish() {
                recordAnimation();
                presenter.stopRecordingVideo();
            }
        });
    }

    private void resetTimerText() {
        timerText(0);
    }

    private void timerText(long time) {
        timerText.setText(presenter.formatTimerText(time));
    }

    private void recordAnimation() {
        // While recording, this plays the stop animation, otherwise the start animation. When it
        // ends, the presenter's handleAnimation runs.
        AnimatedVectorDrawableCompat drawableCompat =
                AnimatedVectorDrawableCompat.create(this,
                        presenter.isRecordingVideo() ?
                                R.drawable.anim_end_record : R.drawable.anim_start_record);
        if (drawableCompat != null) {
            actionImage.setImageDrawable(drawableCompat);
            drawableCompat.start();
            drawableCompat.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    super.onAnimationEnd(drawable);
                    presenter.handleAnimation();
                }
            });
        }
    }

    private void displayFileSizeError() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage("Media file should be less than 100Mb.")
                .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> needToShowErrorDialog = false)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        // With the camera disabled, the gallery is the only way to pick media, so it reopens after
        // any dismissal.
        dialog.setOnDismissListener(d -> {
            if (isCameraDisabled) {
                pickImageFromGallery();
            }
        });
        dialog.show();
    }

    private void handleFileFromGallery(Uri uri) {
        File inputFile;
        long fileSize = FileUtils.getExternalFileSize(this, uri);
        Log.e("CameraActivity", "handleFileFromGallery: " + fileSize);
        // A size of 0 is rejected as well as one above the limit. The error itself waits until
        // onResume.
        if (fileSize == 0 || fileSize > MEDIA_FILE_LIMIT) {
            needToShowErrorDialog = true;
        } else {
            needToShowErrorDialog = false;
            inputFile = FileUtils.copyExternalFile(this, requestId, uri);
            // A file that could not be copied counts as no pick.
            if (inputFile == null) {
                if (isCameraDisabled) closeCamera();
                return;
            }
            String path = inputFile.getAbsolutePath();
            String type;
            // The media type comes only from the copied file's extension. "clip.mp4" becomes
            // "video", while "clip.mov" or "photo.jpg" become "picture".
            if (FileUtils.getFileExtension(path).equals(".mp4")) {
                type = "video";
            } else {
                type = "picture";
            }
            Intent intent = new Intent();
            intent.putExtra(EXTRA_MEDIA_FILE_PATH, path);
            intent.putExtra(EXTRA_MEDIA_TYPE, type);
            finishByResultOK(intent);
        }
    }

    public void pickImageFromGallery() {
        if (!isCameraDisabled) {
            // Turns a lit flash off before leaving for the picker. This is skipped when there is
            // no presenter.
            if (presenter.hasFlash() && presenter.isTurnFlash()) {
                changeStateFlash();
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(MIME_TYPES.length == 1 ? MIME_TYPES[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, MIME_TYPES);
        startActivityForResult(intent, GALLERY_IMAGE_REQUEST);
    }

    public void closeCamera() {
        Intent intent = new Intent();
        intent.putExtra("question_id", questionId);
        intent.putExtra(EXTRA_RESULT_TYPE, 1);
        // The approve flag is true exactly when a non-empty camera text was passed in.
        intent.putExtra(EXTRA_IS_APPROVE, message != null && !message.isEmpty());
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public void finishByResultOK(Intent data) {
        // Adds the question id to whatever extras the result already carries.
        data.putExtra("question_id", questionId);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Returns null when the camera was disabled, because initPresenter never ran.
     */
    public CameraPresenter getPresenter() {
        return presenter;
    }
}
