/*
 * Until the question set arrives, only the toolbar, the progress bar and back handling exist.
 * loadInspection picks the local or remote repository, and showInspection then builds the view,
 * answer-data, delegate and capture managers and wires them to each other. Until then those fields
 * stay null, which is why every lifecycle, menu and result hook checks them first. Cancel, pause
 * and finish come back here through InspectionActionCallback, call their repository and end in
 * close, which sets the result and the Actions extra. Permission and activity results are
 * forwarded to the location, data and delegate managers in that order.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralsatra.api_client.data.Params;
import com.ralsatra.inspection.BuildConfig;
import com.ralsatra.inspection.Camera.MediaCaptureContract;
import com.ralsatra.inspection.Camera.MediaCaptureRequest;
import com.ralsatra.inspection.Camera.PhotoCaptureContract;
import com.ralsatra.inspection.Camera.PhotoCaptureRequest;
import com.ralsatra.inspection.Camera.VideoCaptureContract;
import com.ralsatra.inspection.Camera.VideoCaptureRequest;
import com.ralsatra.inspection.IssuesExplorer.IssuesExplorerView;
import com.ralsatra.inspection.Location.Manager.PermissionLocation;
import com.ralsatra.inspection.Location.Manager.RalsatraLocationManager;
import com.ralsatra.inspection.MediaCaptureManager.MediaManager;
import com.ralsatra.inspection.Repository.Answers.Local.AnswersLocalRepository;
import com.ralsatra.inspection.Repository.Answers.Remote.AnswersRetrofitRepository;
import com.ralsatra.inspection.Repository.Answers.Remote.AnswersUploadCallback;
import com.ralsatra.inspection.Repository.Cancellation.Remote.CancellationCallback;
import com.ralsatra.inspection.Repository.Cancellation.Remote.CancellationRetrofitRepository;
import com.ralsatra.inspection.Repository.Issues.InspectionCallback;
import com.ralsatra.inspection.Repository.Issues.Local.InspectionLocalRepository;
import com.ralsatra.inspection.Repository.Issues.Remote.InspectionRetrofitRepository;
import com.ralsatra.inspection.Repository.Pause.Remote.PauseCallback;
import com.ralsatra.inspection.Repository.Pause.Remote.PauseRetrofitRepository;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.TTS;
import com.ralsatra.inspection.UploadModal.UploadModalFragment;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionViewDelegateManager;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Screen.Scanner;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.InspectionPageView;
import com.ralsatra.inspection.ViewQuestion.Data.AnswerDataManager;
import com.ralsatra.inspection.ViewQuestion.Data.DataManagerCallback;
import com.ralsatra.inspection.ViewQuestion.Model.Actions;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Inspection;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions;
import com.ralsatra.inspection.ViewQuestion.View.ConfirmationDialog;
import com.ralsatra.inspection.ViewQuestion.View.ParentViewManager;
import com.ralsatra.inspection.databinding.ActivityInspectionBinding;
import com.ralsatra.nfc_scanner.NfcUtils.NfcUtils;

/**
 * The inspection screen. Started with the extra "inspection" (the InspectionOptions; the question
 * set itself does not travel), it loads the question set again from the server (or, offline,
 * from the saved files), then shows it page by page. Every answer is uploaded as it changes.
 * It closes with RESULT_OK once finished, RESULT_CANCELED once cancelled, 123 once paused, 121
 * when the set has no questions and 12401 when the token was refused; the "options" extra holds
 * the Actions the server asked for next.
 */
public class InspectionActivity extends AppCompatActivity implements InspectionActionCallback, DataManagerCallback {

    public static final String EXTRA_INSPECTION = "inspection";
    public static final String EXTRA_OPTIONS = "options";
    public static final int RESULT_NO_QUESTIONS = 121;
    public static final int RESULT_CLOSED_WITH_ACTION = 123;
    /**
     * Used whenever the load fails with code 401, or a cancel, pause or finish call fails with the
     * message "401".
     */
    public static final int RESULT_TOKEN_EXPIRED = 12401;

    private ActivityInspectionBinding binding;
    private InspectionOptions options;
    /**
     * Null until the load succeeds; showInspection sets it together with the managers below.
     */
    private Inspection inspection;
    private ParentViewManager viewManager;
    private AnswerDataManager dataManager;
    private InspectionViewDelegateManager delegateManager;
    private RalsatraLocationManager locationManager;
    private NfcUtils nfcUtils;
    private MediaManager captureManager;
    private ActivityResultLauncher<PhotoCaptureRequest> photoLauncher;
    private ActivityResultLauncher<VideoCaptureRequest> videoLauncher;
    private ActivityResultLauncher<MediaCaptureRequest> mediaLauncher;
    /**
     * Holds state handed to onRestoreInstanceState before the view manager existed. showInspection
     * applies it once and then clears it.
     */
    private Bundle pendingRestoreState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInspectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        options = (InspectionOptions) getIntent().getSerializableExtra(EXTRA_INSPECTION);
        // Without options there is nothing to load. Finishing without setResult returns
        // RESULT_CANCELED with no data to the caller.
        if (options == null) {
            finish();
            return;
        }
        // The capture launchers must be registered before the activity starts.
        photoLauncher = registerForActivityResult(new PhotoCaptureContract(), this::onCaptureResult);
        // All three launchers report to onCaptureResult, which ignores results while no capture
        // manager exists yet.
        videoLauncher = registerForActivityResult(new VideoCaptureContract(), this::onCaptureResult);
        mediaLauncher = registerForActivityResult(new MediaCaptureContract(), this::onCaptureResult);

        // Scanner and TTS are set up statically here and torn down in onDestroy, whether or not
        // the question set ever loaded.
        Scanner.init(this);
        TTS.init(this);
        locationManager = new RalsatraLocationManager(this);
        nfcUtils = new NfcUtils();
        nfcUtils.init(this);

        // The callback is always enabled, so back never closes the activity by itself. A fragment
        // on the back stack is popped first, then the view manager decides, and before the set has
        // loaded back does nothing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0)
                    getSupportFragmentManager().popBackStack();
                else if (viewManager != null)
                    viewManager.onBackPressed();
            }
        });

        // Stays visible until showInspection or the error callback hides it.
        binding.progressBarInspection.setVisibility(View.VISIBLE);
        loadInspection();
    }

    /** Loads the question set again: online from the server, offline from the saved files. */
    private void loadInspection() {
        InspectionCallback callback = new InspectionCallback() {
            @Override
            public void onIssuesReady(Inspection loaded) {
                showInspection(loaded);
            }

            @Override
            public void onError(int errorCode, String message) {
                binding.progressBarInspection.setVisibility(View.GONE);
                // A refused token closes the screen at once. Any other error shows a dialog that
                // cannot be dismissed, so its OK button always closes with RESULT_CANCELED.
                if (errorCode == 401) {
                    close(RESULT_TOKEN_EXPIRED);
                } else {
                    showError(message, (dialog, which) -> close(RESULT_CANCELED));
                }
            }
        };
        // The saved files are used only when there is no connection and the options allow offline
        // mode. Being offline without that permission still goes to the server.
        if (!com.ralsatra.inspection.Utils.Utils.checkInternetConnection(this) && options.isInOfflineMode()) {
            new InspectionLocalRepository(this, options).resumeInspection(callback);
        } else {
            RetrofitClient.destroyInstance();
            InspectionRetrofitRepository repository = new InspectionRetrofitRepository(this, options);
            // The repository gets the device location through requestLocation.
            repository.setLocationRequestCallback(this::requestLocation);
            repository.resumeInspection(callback);
        }
    }

    private void requestLocation(com.ralsatra.inspection.Location.Communication.LocationResponseCallback callback) {
        // Without permission, the callback fails at once with a SecurityException, and no
        // permission prompt is shown from here.
        if (!PermissionLocation.checkLocationPermissions(this)) {
            callback.onFailure(new SecurityException("No location permission"));
            return;
        }
        locationManager.setLocationResponseCallback(callback);
        locationManager.getCurrentLocation();
    }

    private void showInspection(Inspection loaded) {
        binding.progressBarInspection.setVisibility(View.GONE);
        inspection = loaded;
        // From here on, cancel, pause, finish and close use the options that came back with the
        // set, including its Actions.
        options = loaded.getOptions();
        // Checked before any manager is built, so a set with no elements leaves them all null and
        // closes with RESULT_NO_QUESTIONS.
        if (loaded.getIssuesSet() == null || loaded.getIssuesSet().getElements().isEmpty()) {
            close(RESULT_NO_QUESTIONS);
            return;
        }
        viewManager = new ParentViewManager(this, options, chatNetworkOptions(options.getNetworkOptions()));
        viewManager.setActionBar(getSupportActionBar());
        viewManager.setToolbar(binding.toolbar);
        viewManager.setFragmentManager(getSupportFragmentManager());
        viewManager.prepareToolbar();
        // Only a confirmed dialog cancels; declining or the neutral choice keeps the inspection
        // open.
        viewManager.setCancelInspectionCallback(new ConfirmationDialog.ConfirmationCallback() {
            @Override
            public void onConfirm() {
                cancelInspection();
            }

            @Override
            public void onDecline() {
            }

            @Override
            public void onNeutral() {
            }
        });
        // Hiding the inspection pauses it on the server.
        viewManager.setHideInspectionCallback(this::pauseInspection);
        viewManager.setInspectionFinishCallback(this::finishInspection);
        // The explorer reports a question id, and the matching element is looked up in the full
        // set and opened.
        viewManager.setIssuesExplorerCallback(() -> {
            IssuesExplorerView explorer = IssuesExplorerView.newInstance(inspection);
            explorer.setOnTargetQuestionSelectedListener(id -> viewManager.openTargetElement(
                    com.ralsatra.inspection.Utils.IssuesUtils.findElementById(id, inspection.getIssuesSet().getElements())));
            explorer.show(getSupportFragmentManager(), IssuesExplorerView.TAG);
        });

        dataManager = new AnswerDataManager(this, FirebaseAnalytics.getInstance(this), inspection);
        dataManager.setDataManagerCallback(this);
        dataManager.setLocationCallback(this::requestLocation);
        dataManager.setCurrentNfcStateCallback(state -> nfcUtils.setState(state));
        dataManager.setWriteNfcTextCallback(text -> nfcUtils.setTextFotTag(text));
        // Paired with unsubscribePhotoManager in onDestroy.
        dataManager.subscribePhotoManager();
        // The launchers registered in onCreate are handed to the capture manager only now, once it
        // exists.
        captureManager = MediaManager.registerCaptureManager();
        captureManager.setPhotoCaptureContractLauncher(photoLauncher);
        captureManager.setVideoCaptureContractLauncher(videoLauncher);
        captureManager.setMediaCaptureContractLauncher(mediaLauncher);

        delegateManager = new InspectionViewDelegateManager();
        delegateManager.setFragmentManager(getSupportFragmentManager());
        delegateManager.setInspectionActionCallback(this);
        delegateManager.setViewManager(viewManager);
        delegateManager.setDataManager(dataManager);
        delegateManager.setContainer(binding.inspectionContainerView);
        // Both callbacks come from managers built above, so these two lines must follow their
        // creation.
        nfcUtils.setNfcResultCallback(dataManager.getNfcResultCallback());
        captureManager.setLifecycleCallback(delegateManager.getLifecycleCallback());
        // The page opens at the last answered element of a resumed run, else at the first element.
        BaseElement start = options.getLastAnswerId() == null ? null
                : com.ralsatra.inspection.Utils.IssuesUtils.findElementById(options.getLastAnswerId(), inspection.getIssuesSet().getElements());
        // When lastAnswerId is null or matches no element, start stays null and the element
        // returned by getFirstNotSetInSetByIndex is used instead.
        viewManager.setRestoreElement(start != null ? start
                : com.ralsatra.inspection.Utils.IssuesUtils.getFirstNotSetInSetByIndex(inspection.getIssuesSet()));
        delegateManager.addDelegate(new InspectionPageView(this)).show(inspection.getIssuesSet(), "page");
        // State restored before the set loaded is applied now that the view manager can take it.
        // It is then dropped so that it is used only once.
        if (pendingRestoreState != null) {
            viewManager.onRestoreInstanceState(pendingRestoreState);
            pendingRestoreState = null;
        }
        // onCreateOptionsMenu returned false while the view manager was null, so the menu is built
        // again now.
        invalidateOptionsMenu();
    }

    /** The chat's network options (roo.ai chat) from the inspection's own. */
    private com.ralsatra.api_client.data.NetworkOptions chatNetworkOptions(NetworkOptions networkOptions) {
        // Params take the inspection version, the app label (the system's unknown-name string when
        // the label is not a resource) and the device's ANDROID_ID. String.valueOf turns a null id
        // into "null".
        Params params = new Params(BuildConfig.INSPECTION_VERSION, getString(getApplicationInfo().labelRes == 0 ? android.R.string.unknownName : getApplicationInfo().labelRes),
                String.valueOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
        String port = networkOptions.getPort() == null ? "" : ":" + networkOptions.getPort();
        return new com.ralsatra.api_client.data.NetworkOptions(params, "https://" + networkOptions.getHost() + port + "/",
                networkOptions.getApiToken(), false);
    }

    private void onCaptureResult(com.ralsatra.inspection.Camera.CaptureResult result) {
        if (captureManager != null) captureManager.onActivityResult(result);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no menu until the question set has loaded.
        if (viewManager == null) return false;
        viewManager.createOptionsMenu(getMenuInflater(), menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (viewManager != null) viewManager.prepareOptionsMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If the view manager is null or does not handle the item, the item goes to the default
        // handling.
        return (viewManager != null && viewManager.optionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (delegateManager != null) delegateManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcUtils != null) nfcUtils.enableNfc();
        if (delegateManager != null) delegateManager.onResume();
    }

    @Override
    protected void onPause() {
        // NFC and the delegates stop before super.onPause, mirroring onResume, where they start
        // after super.onResume.
        if (nfcUtils != null) nfcUtils.disableNfc();
        if (delegateManager != null) delegateManager.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (delegateManager != null) delegateManager.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Each manager is released only if showInspection created it, while Scanner and TTS are
        // stopped in every case.
        if (dataManager != null) dataManager.unsubscribePhotoManager();
        if (locationManager != null) locationManager.stopCheckChangeLocation();
        Scanner.destroy();
        TTS.stop();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewManager != null) viewManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the set has not loaded yet, the state waits in pendingRestoreState until
        // showInspection applies it.
        if (viewManager != null) viewManager.onRestoreInstanceState(savedInstanceState);
        else pendingRestoreState = savedInstanceState;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three managers in this order; the activity itself does not
        // filter by request code.
        if (locationManager != null) locationManager.onActivityResult(requestCode, resultCode, data);
        if (dataManager != null) dataManager.onActivityResult(requestCode, resultCode, data);
        if (delegateManager != null) delegateManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (locationManager != null) locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The data manager receives only the request code and the grant results, not the
        // permission names.
        if (dataManager != null) dataManager.onRequestPermissionsResult(requestCode, grantResults);
        if (delegateManager != null) delegateManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // DataManagerCallback

    @Override
    public void requestPermission(int requestCode, String[] permissions) {
        // The answer comes back through onRequestPermissionsResult, which forwards it to the
        // managers.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void startPhoto(int requestCode, Intent intent) {
        // The result comes back through onActivityResult and is forwarded from there.
        startActivityForResult(intent, requestCode);
    }

    // InspectionActionCallback

    @Override
    public void cancelInspection() {
        // With offline mode on and no connection, the run is closed as cancelled without telling
        // the server.
        if (options.isInOfflineMode() && !com.ralsatra.inspection.Utils.Utils.checkInternetConnection(this)) {
            close(RESULT_CANCELED);
            return;
        }
        // All running uploads are stopped before the cancel request is sent.
        if (dataManager != null) dataManager.cancelAllUploads(this);
        new CancellationRetrofitRepository(this, options).cancelInspection(new CancellationCallback() {
            @Override
            public void onInspectionCanceled() {
                close(RESULT_CANCELED);
            }

            @Override
            public void onFailure(String message) {
                onRequestFailure(message);
            }
        });
    }

    @Override
    public void pauseInspection() {
        // Unlike cancel and finish, there is no offline branch, so pausing always needs the
        // server. Success closes with RESULT_CLOSED_WITH_ACTION.
        new PauseRetrofitRepository(this, options).pauseInspection(new PauseCallback() {
            @Override
            public void onInspectionPaused() {
                close(RESULT_CLOSED_WITH_ACTION);
            }

            @Override
            public void onFailure(String message) {
                onRequestFailure(message);
            }
        });
    }

    /**
     * Sends the final answers (offline: saves them) and closes with RESULT_OK once the server took
     * them. Online, media still uploading or failed first goes through the upload modal, which
     * finishes once every file is up.
     */
    @Override
    public void finishInspection() {
        // There is nothing to send before the question set has loaded.
        if (dataManager == null) return;
        if (options.isInOfflineMode() && !com.ralsatra.inspection.Utils.Utils.checkInternetConnection(this)) {
            new AnswersLocalRepository(this, options).saveAnswers(dataManager.getFinalAnswers());
            close(RESULT_OK);
            return;
        }
        // For example, two photos still uploading open the modal. When the modal completes, it is
        // dismissed and this method runs again, now finding no pending or failed files, so the
        // answers go up.
        if (dataManager.hasLoadingFile() || dataManager.hasFailedFiles()) {
            UploadModalFragment modal = UploadModalFragment.newInstance();
            modal.setDataManager(dataManager);
            modal.setOnCompleteListener(() -> { modal.dismiss(); finishInspection(); });
            modal.show(getSupportFragmentManager(), null);
            return;
        }
        // The progress bar stays until close finishes the activity or a failure hides it.
        binding.progressBarInspection.setVisibility(View.VISIBLE);
        AnswersUploadCallback callback = new AnswersUploadCallback() {
            @Override
            public void onAnswersUploaded() {
                close(RESULT_OK);
            }

            @Override
            public void onFailure(String message) {
                binding.progressBarInspection.setVisibility(View.GONE);
                onRequestFailure(message);
            }
        };
        AnswersRetrofitRepository repository = new AnswersRetrofitRepository(this, options);
        // A reinspection ends through its own call; both calls take the same final answers and
        // callback.
        if (options.isReinspection())
            repository.finishReinspection(dataManager.getFinalAnswers(), callback);
        else
            repository.finishInspection(dataManager.getFinalAnswers(), callback);
    }

    private void onRequestFailure(String message) {
        // Only the exact string "401" counts as a refused token. Any other message is shown in a
        // dismissible dialog.
        if ("401".equals(message))
            close(RESULT_TOKEN_EXPIRED);
        else
            showError(message, null);
    }

    private void showError(String message, android.content.DialogInterface.OnClickListener onOk) {
        // The dialog is cancelable only when there is no OK action, so an action passed in cannot
        // be skipped by pressing back or tapping outside.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(com.ralsatra.inspection.R.string.error)
                .setMessage(message)
                .setCancelable(onOk == null)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }

    private void close(int resultCode) {
        Intent data = new Intent();
        Actions actions = options.getActions();
        // The caller always gets an Actions extra, an empty one when the options hold none. The
        // cast selects the Parcelable overload of putExtra, so Actions must be Parcelable or the
        // cast throws ClassCastException.
        data.putExtra(EXTRA_OPTIONS, (android.os.Parcelable) (actions != null ? actions : new Actions()));
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void fullscreenAction(boolean onFullscreen) {
        // Fullscreen and toolbar requests made before the set has loaded are ignored.
        if (viewManager != null) viewManager.createFullScreen(onFullscreen);
    }

    @Override
    public void itemToolbar(boolean onItemToolbar) {
        if (viewManager != null) viewManager.changeToolbar(onItemToolbar);
    }

    @Override
    public void callDeeplink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The link is tried in this app first. If nothing here resolves it, the package is cleared
        // so that any installed app may open it.
        intent.setPackage(getPackageName());
        if (intent.resolveActivity(getPackageManager()) == null) intent.setPackage(null);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link.
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
