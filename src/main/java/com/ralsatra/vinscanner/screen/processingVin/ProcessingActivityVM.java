/*
 * Hosts either a camera scan fragment or a manual entry fragment inside ProcessingVinActivity, and
 * turns the code that either one reports into the activity's result. The constructor reads the
 * launch intent extras, builds both fragments once and registers itself as the ResultCallback of
 * each. Each resume swaps in the fragment for the current state. result() packs the code with its
 * detect and enter types into a RESULT_OK intent and finishes the activity.
 */
package com.ralsatra.vinscanner.screen.processingVin;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.helper.vision.visionModules.modules.VisionModule;
import com.ralsatra.vinscanner.new_scanner.Utils;
import com.ralsatra.vinscanner.screen.base.activity.BaseActivityViewModel;
import com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragment;
import com.ralsatra.vinscanner.screen.scanVin.ScanVinFragment;

public class ProcessingActivityVM extends BaseActivityViewModel<ProcessingVinActivity> implements ResultCallback {

    /**
     * Keys under which result() stores its three values in the returned intent, so the launching
     * side must read them with these same strings.
     */
    public static final String VISION_DETECT_VIN_CODE_EXTRA = "vision_detect_vin_code_extra";
    public static final String VISION_DETECT_TYPE_DETECT_EXTRA = "vision_detect_type_detect_extra";
    public static final String VISION_DETECT_TYPE_ENTER_EXTRA = "vision_detect_type_enter_extra";
    private ScanVinFragment scanVinFragment;
    private ManualEnterFragment manualEnterFragment;
    private StateVinScreen mStateScreen;
    private boolean isManualEnterEnabled;
    private Menu menu;
    private int appType;
    private String inputType;
    private VisionModule module;

    public ProcessingActivityVM(ProcessingVinActivity activity, VisionModule module) {
        super(activity);
        this.module = module;
        // Defaults to 1 when the launcher omits application_type, and the value is handed to
        // ScanVinFragment.newInstance.
        appType = activity.getIntent().getIntExtra("application_type",1);
        inputType = activity.getIntent().getStringExtra("start_screen");
        isManualEnterEnabled = activity.getIntent().getBooleanExtra("is_manual_enter_enabled", false);
        // Both init calls rely on module and appType being assigned above, because the scan
        // fragment is built from them.
        scanVinFragment = initScanEnter();
        manualEnterFragment = initManualEnter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A state already chosen is kept across resumes. Only the first resume reads start_screen,
        // and any value other than "scan" (or none) selects manual entry.
        StateVinScreen state = mStateScreen;
        if (state == null) {
            if (inputType == null || inputType.equals("scan")) {
                state = StateVinScreen.SCAN;
            } else {
                state = StateVinScreen.MANUAL;
            }
        }
        changeScreenByState(state);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu) {
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    /**
     * Called by whichever fragment detects or receives a code; it sets RESULT_OK with the three
     * values and then closes the activity, so the caller gets the code through its activity
     * result.
     */
    @Override
    public void result(String vinCode, String detectType, String enterType) {
        Intent intent = new Intent();
        intent.putExtra(VISION_DETECT_VIN_CODE_EXTRA, vinCode);
        intent.putExtra(VISION_DETECT_TYPE_DETECT_EXTRA, detectType);
        intent.putExtra(VISION_DETECT_TYPE_ENTER_EXTRA, enterType);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Records the state before swapping, so a later onResume reuses it instead of rereading
     * start_screen; state must be non-null because equals is called on it.
     */
    private void changeScreenByState(StateVinScreen state) {
        mStateScreen = state;
        Utils.replaceFragment(getActivity().getSupportFragmentManager(),
                (mStateScreen.equals(StateVinScreen.SCAN))? scanVinFragment: manualEnterFragment);
    }

    /**
     * Returns a string resource id: the module's own title for SCAN, and the manual entry title
     * for any other state.
     */
    private int chooseTitle (StateVinScreen state) {
        if (state == StateVinScreen.SCAN) {
            return module.title();
        }
        return R.string.manual_enter_toolbar_title;
    }

    /**
     * A null menu is skipped; otherwise the change-screen item is shown only when the module
     * supports manual entry, and its label comes from the state.
     */
    private void changeMenuTitle(Menu menu, StateVinScreen state) {
        if (menu != null) {
            MenuItem change = menu.findItem(R.id.menu_item_change_screen);
            stateMenuByType(change);
            change.setTitle(state.getResTitleMenu());
        }
    }

    /**
     * Creates the fragment only while the field is still null, so repeated calls return the same
     * instance, already wired to this callback.
     */
    private ScanVinFragment initScanEnter() {
        if (scanVinFragment == null) {
            scanVinFragment = ScanVinFragment.newInstance(module, appType);
            scanVinFragment.setVinResultCallback(this);
        }
        return scanVinFragment;
    }

    private ManualEnterFragment initManualEnter() {
        if (manualEnterFragment == null) {
            manualEnterFragment = ManualEnterFragment.newInstance();
            manualEnterFragment.setVinResultCallback(this);
        }
        return manualEnterFragment;
    }

    private void stateMenuByType(MenuItem item) {
        item.setVisible(module.hasManual());
    }
}
