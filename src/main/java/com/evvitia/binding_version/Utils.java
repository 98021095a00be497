/*
 * Static helpers for an Android app, all kept in one class: fragment transactions on a single
 * content container, runtime permission checks and requests, themed dialogs, date parsing and
 * formatting, and many setters and getters over one SharedPreferences file named after the
 * package. Preference keys join the constants below with a stored user id, an asset id or a
 * company id, so the same setting is kept apart per user, asset or company. Whole objects are
 * stored as Gson JSON strings and read back with their class or a TypeToken. The getKey* readers
 * move a key found only in a legacy unnamed preferences file into the package file on first read.
 */
package com.evvitia.binding_version;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.ArraySet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evvitia.R;
import com.evvitia.api.models.Message;
import com.evvitia.api.models.OfflineService;
import com.evvitia.api.models.ServerDateFormat;
import com.evvitia.assets_list.filter.FilterDataAssets;
import com.evvitia.base.BaseActivity;
import com.evvitia.base.BaseFragment;
import com.evvitia.helper.SharedHelper;
import com.evvitia.helper.VinCodeValidator;
import com.evvitia.helper.ZipCodeValidator;
import com.evvitia.history.HistoryFiltersData;
import com.evvitia.models.Car;
import com.evvitia.models.CarCategory;
import com.evvitia.models.CarGroup;
import com.evvitia.models.CarStatus;
import com.evvitia.models.Currency;
import com.evvitia.models.Provider;
import com.evvitia.models.Service;
import com.evvitia.models.Settings;
import com.evvitia.models.TaskCategory;
import com.evvitia.models.TaskStatus;
import com.evvitia.models.ValidVinCodeModel;
import com.evvitia.models.ValidZipCodeModel;
import com.evvitia.models.VehicleType;
import com.evvitia.more_tab.issueManagement.FiltersData;
import com.evvitia.more_tab.issueManagement.filter.FilterModel;
import com.evvitia.workflows.workflowsList.WorkflowStatus;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

/**
 * Every member is static and the class keeps no fields that change, so callers pass a Context and
 * all lasting state lives in SharedPreferences.
 */
public class Utils {

    /**
     * Request code passed to the Play Services error dialog, so the activity can recognise the
     * resolution result when it comes back.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Passed as the mode argument by removeFragment(FragmentManager, Fragment); removeAllFragment
     * passes 1 in its place.
     */
    private static final int FIRST_ITEM = 0;

    /**
     * Preference key names. Some are used as they are, which makes them global to the package
     * file. Others get a user id, an asset id or a company id appended by the methods that use
     * them.
     */
    private static final String SERVER_KEY = "server_key";
    private static final String PORT_KEY = "port_key";
    private static final String TOKEN_KEY = "token_key";
    private static final String TOKEN_EXPIRY_KEY = "token_expiry_key";
    private static final String ASSIGNED_ASSET_ID_KEY = "assigned_asset_id_key";
    private static final String ASSIGNED_ASSET_NAME_KEY = "assigned_asset_name_key";
    private static final String LOGGED_KEY = "is_logged_key";
    private static final String PREF_NOT_SHOW_CONFIRMATION_SCREEN = "not_show_confirmation_screen";
    private static final String SHOW_COMPANY_TASKS = "is_show_company_tasks";
    private static final String SHOW_COMPANY_DAILY_LOG = "is_show_company_daily_log";
    private static final String USER_TRACKING = "is_user_tracking";
    private static final String USER_TRACKING_INTERVAL = "user_tracking_interval";
    private static final String INSIGHTS_KEY = "insights";
    private static final String VENDORS_KEY = "vendors";
    private static final String VENDORS_IN_LABOR_KEY = "vendors_in_labor";
    private static final String ISSUE_FILTER_WAS_CHANGED = "issue_filter_was_changed";
    private static final String OFFLINE_MODE_ENABLED = "is_offline_mode_enabled";
    private static final String PAUSE_ENABLED = "is_pause_enabled";
    private static final String CUSTOM_ATTRIBUTES_ENABLED = "is_custom_attributes_enabled";
    private static final String REINSPECTION_ENABLED = "is_reinspcetion_enabled";
    private static final String ISSUE_QA_FLOW_ENABLED = "is_issue_qa_flow_enabled";
    private static final String MAINTENANCE_ENABLED = "is_maintenance_enabled";
    private static final String SCAN_TO_START_ENABLED = "is_scan_to_start_enabled";
    private static final String RELATIONAL_RESOLVE_ENABLED = "is_relational_resolve_enabled";
    private static final String LOCATIONS_ENABLED = "is_locations_enabled";
    private static final String IS_PDF_IN_WORK_ORDERS_ENABLED = "is_pdf_in_work_orders_enabled";
    private static final String IS_MENTIONS_ENABLED = "is_mentions_enabled";
    private static final String USER_SETTINGS_KEY = "settings";
    private static final String OFFLINE_MODE_UPDATE_DATE = "update_date";
    private static final String OFFLINE_MODE_UPLOAD_DATE = "upload_date";
    private static final String NONE_VALUE_DATE = "none_value_date";
    private static final String OFFLINE_IN_PROGRESS_SERVICE = "has_in_progress_offline_service";
    /**
     * Public so other classes can use the same key text. These two booleans are stored without the
     * user-id suffix that COMPANY_WARRANTY and the other company flags below receive.
     */
    public static final String COMPANY_LABOR_RATE = "company-labor-rate";
    public static final String COMPANY_WAREHOUSE = "company-warehouse";
    private static final String COMPANY_VEHICLE_CATEGORY_REQUIRED = "company_vehicle_category_required";
    private static final String COMPANY_WORK_ORDER_BACKDATE = "company_work_order_backdate";
    private static final String COMPANY_WORK_ORDER_TIMERS = "company_work_order_timers";
    private static final String COMPANY_WARRANTY = "company-warranty";

    /**
     * Task filter keys are used with no suffix, so a single task filter is shared by every user
     * and company on the device.
     */
    private static final String TASK_FILTER_STATUS_KEY = "task_filter_status_key";
    private static final String TASK_FILTER_PRIORITY_KEY = "task_filter_priority_key";
    private static final String TASK_FILTER_CATEGORIES_KEY = "task_filter_categories_key";
    private static final String TASK_FILTER_ASSET_KEY = "task_filter_asset_key";

    private static final String WORKFLOWS_FILTER_STATUS_KEY = "workflows_filter_status_key";
    private static final String WORKFLOWS_FILTER_CATEGORIES_KEY = "workflows_filter_categories_key";

    /**
     * Work-order filter keys get the asset id appended with no separator when a filter belongs to
     * one asset. For example, asset 42 stores its priority under work_order_filter_priority_key42,
     * and -1 selects the bare key.
     */
    private static final String WORK_ORDER_FILTER_PRIORITY_KEY = "work_order_filter_priority_key";
    private static final String WORK_ORDER_FILTER_STATUS_KEY = "work_order_filter_status_key";
    private static final String WORK_ORDER_FILTER_DATE_FROM_KEY = "work_order_filter_date_from_key";
    private static final String WORK_ORDER_FILTER_DATE_TO_KEY = "work_order_filter_date_to_key";
    private static final String WORK_ORDER_FILTER_CATEGORIES_KEY = "work_order_filter_categories_key";
    private static final String WORK_ORDER_FILTER_CREATED_BY_KEY = "work_order_filter_created_by_key";
    private static final String WORK_ORDER_FILTER_ASSET_KEY = "work_order_filter_asset_key";
    private static final String WORK_ORDER_FILTER_ASSIGNEE_KEY = "work_order_filter_assignee_key";
    private static final String WORK_ORDER_FILTER_WORKFLOW_KEY = "work_order_filter_workflow_key";
    private static final String WORK_ORDER_FILTER_VENDOR_KEY = "work_order_filter_vendor_key";

    private static final String EMAIL_KEY = "email_key";

    private static final String APP_UUID_KEY = "app_uuid";
    private static final String TIMEZONE = "timezone";

    /**
     * Asset list keys get the user id appended directly. The issue keys get "_" + assetId + "_" +
     * userId, for example issue_status_filters_7_15 for asset 7 and user 15.
     */
    private static final String ASSET_STATUS_FILTERS = "asset_status_filters";
    private static final String ASSET_TYPES_FILTERS = "asset_type_filters";
    private static final String ASSET_TEAMS_FILTERS = "asset_teams_filters";
    private static final String ASSET_CATEGORY_FILTERS = "asset_category_filters";
    private static final String ASSET_SORT = "asset_sort";
    private static final String ISSUE_MANAGEMENT_FILTERS = "issue_management_filters";
    private static final String ISSUE_STATUS_FILTERS = "issue_status_filters";
    private static final String ISSUE_SEVERITY_FILTERS = "issue_severity_filters";
    private static final String ISSUE_WORKFLOW_FILTERS = "issue_workflow_filters";
    private static final String ISSUE_CATEGORY_FILTERS = "issue_category_filters";
    private static final String ISSUE_ASSIGNEE_FILTERS = "issue_assignee_filters";
    private static final String ISSUE_SORT_BY_FILTERS = "issue_sort_by_filters";
    private static final String ISSUE_ORDER_BY_FILTERS = "issue_order_by_filters";
    private static final String ISSUE_DATE_FROM_FILTERS = "issue_date_from_filters";
    private static final String ISSUE_DATE_TO_FILTERS = "issue_date_to_filters";

    private static final String SCANNER_LEGACY_MODE_KEY = "scanner_legacy_mode";
    private static final String DEFAULT_SCREEN_KEY = "default_screen";
    private static final String HISTORY_FILTERS = "history_filters";
    private static final String ASSET_LIST_FILTERS = "asset_list_filters";

    private static final String WO_RESOLVER_SELECTION_KEY = "wo_resolver_selection";
    private static final String CURRENCY_SYMBOL = "currency_symbol";


    /**
     * US month/day/year pattern, the same output pattern that formatDate(String, String) uses by
     * default.
     */
    public static final String DATE_PATTERN_US = "MM/dd/yyyy";
    /**
     * Size of both stream buffers and of the chunk array in copyExternalFile, so each read fills
     * at most one buffer's worth.
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * Request code that callToUser uses when it asks for CALL_PHONE, so the fragment's
     * onRequestPermissionsResult can tell this request apart.
     */
    public static final int CALL_PERMISSIONS_REQUEST_CODE = 22221;
    public static final String PREF_NEED_USER_GUIDE = "pref_need_user_guide";

    /**
     * Returns true only when Play Services reports SUCCESS. For an error the user can fix, it
     * shows the Play Services dialog; for any other error it logs and finishes the activity. Both
     * failure paths return false, so the caller should not go on with setup that needs Play
     * Services.
     */
    public static boolean checkPlayServices(AppCompatActivity activity) {
        boolean isAvailable = true;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int resultPlayServicesConnection = googleAPI.isGooglePlayServicesAvailable(activity);
        if (resultPlayServicesConnection != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(resultPlayServicesConnection)) {
                googleAPI.getErrorDialog(activity, resultPlayServicesConnection, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(activity.getLocalClassName(), "This device is not supported.");
                activity.finish();
            }
            isAvailable = false;
        }

        return isAvailable;
    }

    /**
     * A null active network means no default network and gives false. A network that is still
     * connecting already counts as connected here.
     */
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());

    }

    /**
     * Returns the fragment now in R.id.content_view, or null when the container is empty.
     */
    public static Fragment getFragment(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentById(R.id.content_view);
    }

    /**
     * The keyboard check runs only when the fragment already has an activity; getActivity() is
     * null for a fragment that has not been added yet. The fragment is tagged with its simple
     * class name, so findFragmentByTag can find it later.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragment.getActivity() != null && KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(fragment.getActivity())) {
            UIUtil.hideKeyboard(fragment.getActivity());
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_view, fragment, fragment.getClass().getSimpleName());
        // commitAllowingStateLoss does not throw when called after onSaveInstanceState, but the
        // transaction is not kept if the activity is later recreated from saved state.
        ft.commitAllowingStateLoss();
    }

    /**
     * With withBackStack true, the back-stack entry name and the fragment tag are both the simple
     * class name; removeFragmentFromBackStack depends on that match. With false, no tag is set, so
     * a lookup by tag will not find this fragment.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, boolean withBackStack) {
        if (fragment.getActivity() != null && KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(fragment.getActivity())) {
            UIUtil.hideKeyboard(fragment.getActivity());
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (withBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
            ft.replace(R.id.content_view, fragment, fragment.getClass().getSimpleName());
        } else {
            ft.replace(R.id.content_view, fragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Always adds a back-stack entry. add, unlike replace, leaves the fragment underneath in the
     * container, so Back pops this one and shows the earlier one again.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragment.getActivity() != null && KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(fragment.getActivity())) {
            UIUtil.hideKeyboard(fragment.getActivity());
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.addToBackStack(fragment.getClass().getSimpleName());
        ft.add(R.id.content_view, fragment, fragment.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    /**
     * The tag is always set to the simple class name. Only the back-stack entry depends on
     * addToBackStack, so without it Back does not undo this add.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack) {
        if (fragment.getActivity() != null && KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(fragment.getActivity())) {
            UIUtil.hideKeyboard(fragment.getActivity());
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        ft.add(R.id.content_view, fragment, fragment.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    /**
     * Removes one fragment in its own transaction after hiding the keyboard. The removal itself
     * does not pop any back-stack entry.
     */
    private static void removeFragment(FragmentManager fragmentManager, Fragment fragment, int removeMode) {
        if (fragment.getActivity() != null && KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(fragment.getActivity())) {
            UIUtil.hideKeyboard(fragment.getActivity());
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        removeFragment(fragmentManager, fragment, FIRST_ITEM);
    }

    /**
     * removeFragmentFromBackStack calls this once for each back-stack fragment whose class name
     * matches.
     */
    public static void removeAllFragment(FragmentManager fragmentManager, Fragment fragment) {
        removeFragment(fragmentManager, fragment, 1);
    }

    /**
     * Both fine and coarse location must be granted; a grant of coarse location alone gives false.
     */
    public static boolean checkLocationPermissions(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkCallPermissions(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkCameraPermissions(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Needs both write and read external storage; either one missing gives false.
     */
    public static boolean checkStoragePermissions(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result arrives in the activity's onRequestPermissionsResult with requestCode, where
     * checkPermissionsGranted can read grantResults.
     */
    public static void requestLocationPermissions(AppCompatActivity appCompatActivity, int requestCode) {
        ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }

    public static void requestStoragePermissions(AppCompatActivity appCompatActivity, int requestCode) {
        ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * Fragment.requestPermissions sends the result to this fragment's own
     * onRequestPermissionsResult, not to the activity.
     */
    public static void requestStoragePermissions(Fragment fragment, int requestCode) {
        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * True only when the system says to show a rationale for both location permissions. That
     * happens after an earlier denial in which the user did not choose never to be asked again.
     */
    public static boolean shouldShowExplainDialog(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestLocationPermissions(Fragment fragment, int requestCode) {
        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }

    /**
     * Asks for the camera permission together with both storage permissions, using the set from
     * getCameraPermission.
     */
    public static void requestCameraPermissions(Activity activity, int requestCode) {
        activity.requestPermissions(getCameraPermission(), requestCode);
    }

    public static void requestCameraPermissions(Fragment fragment, int requestCode) {
        fragment.requestPermissions(getCameraPermission(), requestCode);
    }

    /**
     * Builds a new array on each call, so a caller that changes it cannot affect later requests.
     */
    public static String[] getCameraPermission() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * An empty result array returns false. Android passes an empty array when a permission request
     * is interrupted, so callers receive false in that case.
     */
    public static boolean checkPermissionsGranted(int[] grantResults) {
        // One denied entry is enough to end the loop with false; for example, {GRANTED, DENIED}
        // gives false and {GRANTED, GRANTED} gives true.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        return granted;
    }

    /**
     * Not cancelable, so Back does not close it; the single button opens the store listing in a
     * viewer. The dialog is shown at once and returned, so the caller can dismiss it.
     */
    public static AlertDialog showUpdateVersionDialog(Context context) {
        return new AlertDialog.Builder(context, R.style.FleetDialogTheme)
                .setTitle(R.string.update_version_dialog_title)
                .setMessage(R.string.update_version_dialog_text)
                .setPositiveButton(R.string.update_version_dialog_btn_text, (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evvitia"))))
                .setCancelable(false).show();
    }

    /**
     * Cancelable, and OK passes a null listener, so every way of closing it just dismisses it.
     */
    public static void showTitleDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context, R.style.FleetDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show();
    }

    public static void showTitleDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(context, R.style.FleetDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setCancelable(true)
                .show();
    }

    /**
     * Title comes from the error_label string. Back or a touch outside closes it, the same as OK.
     */
    public static void showErrorDialog(Context context, String message) {
        new AlertDialog.Builder(context, R.style.FleetDialogTheme)
                .setTitle(context.getResources().getString(R.string.error_label))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show();
    }

    /**
     * Neither Back nor a touch outside closes this dialog, so OK is the only way the user can
     * close it and okClickListener runs each time the user does.
     */
    public static void showErrorDialog(Context context, String message, DialogInterface.OnClickListener okClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.FleetDialogTheme)
                .setTitle(context.getResources().getString(R.string.error_label))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okClickListener)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Built but not shown; the caller must call show(). The positive button reads retry_label, and
     * the dialog cannot be cancelled by Back or an outside touch, so the listener decides what
     * happens next.
     */
    public static AlertDialog getErrorDialog(Context context, String message, DialogInterface.OnClickListener okClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.FleetDialogTheme)
                .setTitle(context.getResources().getString(R.string.error_label))
                .setMessage(message)
                .setPositiveButton(R.string.retry_label, okClickListener)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Same as the Retry form, but the button text comes from resStringId, so the caller picks the
     * label.
     */
    public static AlertDialog getErrorDialog(Context context, String message, int resStringId, DialogInterface.OnClickListener okClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.FleetDialogTheme)
                .setTitle(context.getResources().getString(R.string.error_label))
                .setMessage(message)
                .setPositiveButton(resStringId, okClickListener)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showInfoDialog(Context context, String message) {
        new AlertDialog.Builder(context, R.style.FleetDialogTheme)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show();
    }

    /**
     * Turns the message resource into text with getString and hands it to the String form.
     */
    public static void showActionDialog(Context context, int message, DialogAction dialogAction) {
        showActionDialog(context, getString(context, message), dialogAction);
    }

    /**
     * A button is added only when DialogAction returns a label for it. With both labels null, the
     * dialog shows only the message and is closed by Back or an outside touch, since it is
     * cancelable.
     */
    public static void showActionDialog(Context context, String message, DialogAction dialogAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.FleetDialogTheme);
        builder.setMessage(message);
        if (dialogAction.getAcceptAction() != null) {
            builder.setPositiveButton(dialogAction.getAcceptAction(), (dialogInterface, i) -> dialogAction.onAccept());
        }
        if (dialogAction.getDeclineAction() != null) {
            builder.setNegativeButton(dialogAction.getDeclineAction(), (dialogInterface, i) -> dialogAction.onDecline());
        }
        builder.setCancelable(true).show();
    }

    /**
     * Same as showErrorDialog(Context, String), but the message is given as a string resource id.
     */
    public static void showErrorDialog(Context context, int resId) {
        new AlertDialog.Builder(context, R.style.FleetDialogTheme)
                .setTitle(context.getString(R.string.error_label))
                .setMessage(resId)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show();
    }

    /**
     * An info dialog with no title whose message comes from a resource id; OK only dismisses it.
     */
    public static void showInfoDialog(Context context, int resId) {
        new AlertDialog.Builder(context, R.style.FleetDialogTheme)
                .setMessage(resId)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show();
    }

    /**
     * Scans the entries in the map's iteration order and returns the key of the first value that
     * is equal; with several matching values, which key wins depends on that order. Returns null
     * when nothing matches. Map values must be non-null, because equals is called on each of them.
     */
    public static <K, V> K getKeyByValue(V value, Map<K, V> map) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }

        return null;
    }

    /**
     * Makes one Pair per key, in the map's keySet order. A key mapped to null gives a Pair whose
     * second part is null.
     */
    public static <K, V> List<Pair<K, V>> convertMapToList(Map<K, V> map) {
        List<Pair<K, V>> pairs = new ArrayList<>();
        for (K key : map.keySet()) {
            pairs.add(new Pair<>(key, map.get(key)));
        }
        return pairs;
    }

    /**
     * Returns the first index whose element equals the given element, or -1. Array slots must be
     * non-null, because equals is called on each one.
     */
    public static <T> int indexOf(T[] array, T element) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(element)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The latest date that can be picked is now, so future days are disabled. A non-null minDate
     * is parsed as a year, and the earliest date is one year before it on today's month and day;
     * for example, "2015" allows dates back to today's month and day in 2014. A null minDate
     * allows dates back to one year ago.
     */
    public static void showDatePickerDialog(Context context, final String minDate, final ObservableField<String> field) {
        Calendar c = Calendar.getInstance();
        long maxDate = c.getTimeInMillis();
        Calendar minCalendar = Calendar.getInstance();
        if (minDate != null) {
            minCalendar.set(Calendar.YEAR, Integer.parseInt(minDate) - 1);
        } else {
            minCalendar.set(Calendar.YEAR, minCalendar.get(Calendar.YEAR) - 1);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                R.style.DatePickerStyle,
                (view, year, month, dayOfMonth) -> {
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, month);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // The chosen day is dropped: formatDate(Date) writes "MMMM, yyyy", so picking
                    // 4 July 2021 sets the field to "July, 2021".
                    field.set(Utils.formatDate(c.getTime()));
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
    }

    /**
     * Reverses formatDate(Date): "March, 2020" parses to the first of March at midnight and is
     * printed as "2020-03-01 12:00:00", because hh is a 12-hour field and shows hour 0 as 12.
     * Returns "" when the text does not parse.
     */
    public static String unformatDate(String date) {
        SimpleDateFormat fromSdf = new SimpleDateFormat("MMMM, yyyy", Locale.US);
        SimpleDateFormat toSdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
        try {
            return toSdf.format(fromSdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatTime(String date) {
        // Turns "yyyy-MM-dd HH:mm:ss" into a 12-hour time such as "3:05 PM". Returns "" on null,
        // empty or unparseable input.
        return formatDate(date, "yyyy-MM-dd HH:mm:ss", "h:mm a");
    }

    /**
     * "yyyy-MM-dd" to US order; for example, "2021-07-04" becomes "07/04/2021".
     */
    public static String formatDate(String date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    public static String formatDate(String date, String fromFormat) {
        return formatDate(date, fromFormat, "MM/dd/yyyy");
    }

    /**
     * Null or empty input gives "" without parsing. SimpleDateFormat is lenient by default and
     * parse(String) may stop before the end of the text, so "2021-13-01" rolls over to January
     * 2022, and "2021-07-04 10:00" read as "yyyy-MM-dd" keeps only the date. A parse failure
     * prints the stack trace and gives "".
     */
    public static String formatDate(String date, String fromFormat, String toFormat) {
        if (date == null || date.isEmpty()) {
            return "";
        }
        // Both formatters are created on each call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat fromSdf = new SimpleDateFormat(fromFormat, Locale.US);
        SimpleDateFormat toSdf = new SimpleDateFormat(toFormat, Locale.US);
        try {
            return toSdf.format(fromSdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formats the current moment in the device's default time zone with US month and day names.
     */
    public static String formatToday(String format) {
        SimpleDateFormat toSdf = new SimpleDateFormat(format, Locale.US);
        return toSdf.format(new Date());
    }

    /**
     * unixDate is epoch milliseconds, printed in the device's default time zone.
     */
    public static String formatDate(long unixDate, String format) {
        SimpleDateFormat toSdf = new SimpleDateFormat(format, Locale.US);
        Date date = new Date();
        date.setTime(unixDate);
        return toSdf.format(date);
    }

    /**
     * US month names, for example "July, 2021"; the date picker uses this text and unformatDate
     * reads it back.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat toSdf = new SimpleDateFormat("MMMM, yyyy", Locale.US);
        return toSdf.format(date);
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        return pattern.matcher(email).matches();
    }

    /**
     * Null value or pattern gives false. matches() needs the whole value to fit; for example, with
     * "\\d{5}", "12345" passes and "123456" fails. A pattern that does not compile throws
     * PatternSyntaxException.
     */
    public static boolean isValidValue(String value, String patternValue) {
        if (value == null || patternValue == null) {
            return false;
        }
        Pattern pattern = Pattern.compile(patternValue);
        return pattern.matcher(value).matches();
    }

    /**
     * The date is read in the given zone, and TimeZone.getTimeZone falls back to GMT for an
     * unknown id. For example, "2021-01-01" with "yyyy-MM-dd" and "UTC" gives 1609459200000. Null
     * input or a parse failure gives 0, which cannot be told apart from the epoch.
     */
    public static long getTimeFromDate(String date, String pattern, String timeZoneId) {
        if (date == null) {
            return 0L;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        try {
            Date parsedDate = sdf.parse(date);
            return parsedDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Always reads in UTC. The Calendar round trip returns the same instant as the parsed Date, so
     * "2021-01-01" with "yyyy-MM-dd" gives 1609459200000 on any device. Null input or a parse
     * failure gives 0.
     */
    public static long getDateMilliseconds(String dateTime, String pattern) {
        if (dateTime == null) {
            return 0L;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            calendar.setTime(sdf.parse(dateTime));

            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Input must follow "yyyy-MM-dd hh:mm:ss"; for example, "2021-07-04 09:30:00" with pattern
     * "MM/dd" gives "07/04". A parse failure gives "".
     */
    public static String getDateFromFullDate(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
        Date fullDate;
        try {
            fullDate = format.parse(date);
            SimpleDateFormat toSdf = new SimpleDateFormat(pattern, Locale.US);
            return toSdf.format(fullDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The offset is added, so a positive value moves forward and a
     * negative one goes back. For example, -7 gives the date a week ago in the given pattern.
     */
    public static String getNDaysFromToday(int dayOffset, String pattern) {
        // Calendar.add carries across month and year ends; for example, +1 on 31 December gives 1
        // January of the next year. Uses the device zone.
        Calendar myCal = Calendar.getInstance();
        Date today = new Date();
        myCal.setTime(today);
        myCal.add(Calendar.DAY_OF_MONTH, dayOffset);

        Date nDaysFromToday = myCal.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);

        return sdf.format(nDaysFromToday);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatData(long unixDate) {
        if (unixDate == 0) {
            return Utils.NONE_VALUE_DATE;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            return sdf.format(new Date(unixDate));
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatData(String format, long unixDate, String anyData) {
        if (unixDate == 0) {
            return anyData;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            return sdf.format(new Date(unixDate));
        }
    }

    /**
     * Null or empty input gives Date(0), and a parse failure gives null. After parsing, the input
     * is split on ":" and the check assumes hours:minutes text. If the hours equal the formatter's
     * zone offset in hours and the minutes are 0, the result is set to 1 ms. For example, in a
     * UTC+2 zone, "2:00" would otherwise parse to exactly 0 ms, the same value that empty input
     * returns.
     */
    public static Date parseDataFromInput(String format, String input) {
        if (input == null || input.isEmpty()) {
            return new Date(0);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        try {
            Date date = sdf.parse(input);
            String[] timeParts = input.split(":");
            if (TimeUnit.MILLISECONDS.toHours(sdf.getCalendar().get(Calendar.ZONE_OFFSET)) == Long.parseLong(timeParts[0])
                    && Long.parseLong(timeParts[1]) == 0) {
                date.setTime(1);
            }
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the other parsers here, the formatter uses the device's default locale. Empty input
     * gives Date(0) and a parse failure gives null.
     */
    public static Date parseData(String format, String input) {
        if (input == null || input.isEmpty()) {
            return new Date(0);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Starts from the current time and overwrites it only when parseData returns a date. So a
     * parse failure returns now, while empty input returns the epoch, because parseData turns it
     * into Date(0).
     */
    public static Calendar parseDate(String format, String input) {
        Calendar calendar = Calendar.getInstance();
        Date date = Utils.parseData(format, input);
        if (date != null) {
            calendar.setTime(date);
        }

        return calendar;
    }

    /**
     * Expiry is in epoch milliseconds. A negative value is invalid, and otherwise the token counts
     * as valid up to and including the expiry instant; 0 counts as long expired.
     */
    public static boolean isValidToken(long tokenExpiry) {
        if (tokenExpiry < 0) {
            return false;
        }
        Date expirationDate = new Date(tokenExpiry);
        Date currentDate = new Date();
        return !currentDate.after(expirationDate);
    }

    /**
     * Opens the same package-named file as getSharedPreferences further down, so both groups of
     * helpers read and write one store.
     */
    private static SharedPreferences getSharedPref(Context context) {
        String packageName = context.getPackageName();
        return context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        return sharedPref.edit();
    }

    public static void saveEmail(Context context, String email) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(EMAIL_KEY, email);
        editor.apply();
    }

    /**
     * Returns null when no email has been saved.
     */
    public static String getEmail(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        return sharedPref.getString(EMAIL_KEY, null);
    }

    /**
     * -1 removes the key rather than storing it, so getAssignedAssetId's default of -1 reads back
     * the same value.
     */
    public static void saveAssignedAssetId(Context context, long assetId) {
        SharedPreferences.Editor editor = getEditor(context);
        if (assetId == -1) {
            editor.remove(ASSIGNED_ASSET_ID_KEY);
        } else {
            editor.putLong(ASSIGNED_ASSET_ID_KEY, assetId);
        }
        editor.apply();
    }

    public static long getAssignedAssetId(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        return sharedPref.getLong(ASSIGNED_ASSET_ID_KEY, -1);
    }

    /**
     * A null name removes the key, which matches the getter's null default.
     */
    public static void saveAssignedAssetName(Context context, String assignedAssetName) {
        SharedPreferences.Editor editor = getEditor(context);
        if (assignedAssetName == null) {
            editor.remove(ASSIGNED_ASSET_NAME_KEY);
        } else {
            editor.putString(ASSIGNED_ASSET_NAME_KEY, assignedAssetName);
        }
        editor.apply();
    }

    public static String getAssignedAssetName(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        return sharedPref.getString(ASSIGNED_ASSET_NAME_KEY, null);
    }

    public static String getUserName(Context context) {
        return SharedHelper.getKey(context, "user_name");
    }

    public static void saveUserName(Context context, String userName) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString("user_name", userName);
        editor.apply();
    }

    public static void setTimezone(Context context, String timezone) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(TIMEZONE, timezone);
        editor.apply();
    }

    /**
     * Falls back to the device's current default zone id when no zone has been stored.
     */
    public static String getTimezone(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        return sharedPref.getString(TIMEZONE, TimeZone.getDefault().getID());
    }

    /**
     * Kept per company under user_teams_<companyId>. Gson writes the Long keys as JSON object
     * names, and the TypeToken in getUserTeams turns them back into Long.
     */
    public static void setUserTeams(Context context, Map<Long, String> teams, long companyId) {
        SharedPreferences.Editor editor = getEditor(context);
        String value = new Gson().toJson(teams);
        editor.putString("user_teams_" + companyId, value);
        editor.apply();
    }

    /**
     * Gson returns null for the empty default, so this gives null when no teams were stored for
     * the company.
     */
    public static Map<Long, String> getUserTeams(Context context, long companyId) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        String teams = sharedPref.getString("user_teams_" + companyId, "");
        return gson.fromJson(teams, new TypeToken<Map<Long, String>>() {
        }.getType());
    }

    public static void setUserRoles(Context context, Map<Long, String> roles, long companyId) {
        SharedPreferences.Editor editor = getEditor(context);
        String value = new Gson().toJson(roles);
        editor.putString("user_roles_" + companyId, value);
        editor.apply();
    }

    /**
     * Returns null when no roles were stored for this company, for the same Gson reason as
     * getUserTeams.
     */
    public static Map<Long, String> getUserRoles(Context context, long companyId) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        String roles = sharedPref.getString("user_roles_" + companyId, "");
        return gson.fromJson(roles, new TypeToken<Map<Long, String>>() {
        }.getType());
    }

    public static String getCompanyName(Context context) {
        return SharedHelper.getKey(context, "company_name");
    }

    public static void saveCompanyName(Context context, String companyName) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString("company_name", companyName);
        editor.apply();
    }

    /**
     * Read through getKeyString, so a legacy value is migrated on first use, and the result is
     * null when none is stored. Many keys below append this id; a null id makes such keys end in
     * the text "null".
     */
    public static String getUserId(Context context) {
        return getKeyString(context, "user_id");
    }

    public static void setServer(Context context, String server) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(SERVER_KEY, server);
        editor.apply();
    }

    /**
     * Falls back to the release_server string resource until setServer stores a value.
     */
    public static String getServer(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        return sharedPref.getString(SERVER_KEY, context.getResources().getString(R.string.release_server));
    }

    public static void setPort(Context context, String port) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PORT_KEY, port);
        editor.apply();
    }

    /**
     * Returns "" when no port is stored; removePort clears the stored value so this default comes
     * back.
     */
    public static String getPort(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        return sharedPref.getString(PORT_KEY, "");
    }

    public static void removePort(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.remove(PORT_KEY);
        editor.apply();
    }

    /**
     * The token is stored with the HTTP Bearer prefix, so getToken returns text ready for an
     * authorization header. The token and its expiry go into one apply, so both are written
     * together.
     */
    public static void setToken(Context context, String token, long tokenExpiry) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(TOKEN_KEY, "Bearer " + token);
        editor.putLong(TOKEN_EXPIRY_KEY, tokenExpiry);
        editor.apply();
    }

    public static String getToken(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        return sharedPref.getString(TOKEN_KEY, "");
    }

    public static void setAppUuid(Context context, String uuid) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(APP_UUID_KEY, uuid);
        editor.apply();
    }

    /**
     * Returns "" until setAppUuid has stored a value.
     */
    public static String getAppUuid(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        return sharedPref.getString(APP_UUID_KEY, "");
    }

    public static void setIsLogged(Context context, boolean isLogged) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(LOGGED_KEY, isLogged);
        editor.apply();
    }

    public static boolean isLogged(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        return sharedPref.getBoolean(LOGGED_KEY, false);
    }

    /**
     * A null currency leaves the stored symbol as it was.
     */
    public static void saveCurrencySymbol(Context context, Currency currency) {
        if (currency == null) {
            return;
        }

        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(CURRENCY_SYMBOL, currency.getSymbol());
        editor.apply();
    }

    /**
     * Returns "$" when nothing is stored, including after resetCurrencySymbol removes the key.
     */
    public static String getCurrencySymbol(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        return sharedPref.getString(CURRENCY_SYMBOL, "$");
    }

    public static void resetCurrencySymbol(Context context) {
        Utils.removeKey(context, CURRENCY_SYMBOL);
    }

    /**
     * Goes through SharedHelper, not this class's package-file helpers; resetConfirmationShow
     * writes false under the same key.
     */
    public static void saveConfirmationHide(Context context, boolean notShow) {
        SharedHelper.putKey(context, PREF_NOT_SHOW_CONFIRMATION_SCREEN, notShow);
    }

    public static boolean getConfirmationHide(Context context) {
        return SharedHelper.getBoolKey(context, PREF_NOT_SHOW_CONFIRMATION_SCREEN);
    }

    public static void resetConfirmationShow(Context context) {
        SharedHelper.putKey(context, PREF_NOT_SHOW_CONFIRMATION_SCREEN, false);
    }

    /**
     * Stored under a bare key, so the setting is shared by all users on the device; it reads false
     * until set.
     */
    public static void setShowCompanyTasks(Context context, boolean isShow) {
        putKeyBoolean(context, SHOW_COMPANY_TASKS, isShow);
    }

    public static boolean getShowCompanyTasks(Context context) {
        return getKeyBoolean(context, SHOW_COMPANY_TASKS);
    }

    public static void setShowCompanyDailyLog(Context context, boolean isShow) {
        putKeyBoolean(context, SHOW_COMPANY_DAILY_LOG, isShow);
    }

    /**
     * Background location tracking of the user, and its interval as the server gives it.
     */
    public static void setUserTracking(Context context, boolean isTracking, int interval) {
        setUserTrackingEnabled(context, isTracking);
        putKeyInt(context, USER_TRACKING_INTERVAL, interval);
    }

    public static void setUserTrackingEnabled(Context context, boolean isTracking) {
        putKeyBoolean(context, USER_TRACKING, isTracking);
    }

    public static boolean isUserTrackingEnabled(Context context) {
        return getKeyBoolean(context, USER_TRACKING);
    }

    /**
     * Returns 0 when no interval was ever stored, since getKeyInt defaults to 0.
     */
    public static int getUserTrackingInterval(Context context) {
        return getKeyInt(context, USER_TRACKING_INTERVAL);
    }

    /**
     * The key is per asset and per user, for example issue_filter_was_changed_7_15 for asset 7 and
     * user 15.
     */
    public static boolean getIssuesFilterWasChanged(Context context, long assetId) {
        return getKeyBoolean(context, ISSUE_FILTER_WAS_CHANGED + "_" + assetId + "_" + getKeyString(context, "user_id"));
    }

    public static void setIssuesFilterWasChanged(Context context, boolean wasChanged, long assetId) {
        putKeyBoolean(context, ISSUE_FILTER_WAS_CHANGED + "_" + assetId + "_" + getKeyString(context, "user_id"), wasChanged);
    }

    /**
     * Values are joined with commas, so a value must not contain a comma of its own. An empty set
     * removes the key instead of storing "".
     */
    public static void setIssueStatusFilters(Context context, Set<String> filters, long assetId) {
        String filter = String.join(",", filters);
        if (!filter.isEmpty()) {
            putKeyString(context, ISSUE_STATUS_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"), filter);
        } else {
            removeKey(context, ISSUE_STATUS_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
        }
    }

    /**
     * "open,closed" reads back as {"open", "closed"}; a missing key gives an empty set. ArraySet
     * does not keep insertion order.
     */
    public static Set<String> getIssueStatusFilters(Context context, long assetId) {
        Set<String> filterStatusSet = new ArraySet<>();
        if (containsKey(context, ISSUE_STATUS_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"))) {
            filterStatusSet.addAll(Arrays.asList(getKeyString(context, ISSUE_STATUS_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id")).split(",")));
        }

        return filterStatusSet;
    }

    /**
     * -1 selects the general key with no suffix, and any other id adds "_" + assetId. These keys
     * carry no user id, unlike the single issue filter values below.
     */
    public static void setIssueManagementFilters(Context context, FiltersData filtersData, long assetId) {
        SharedPreferences.Editor editor = getEditor(context);
        String value = new Gson().toJson(filtersData);

        if (assetId == -1) {
            editor.putString(ISSUE_MANAGEMENT_FILTERS, value);
        } else {
            editor.putString(ISSUE_MANAGEMENT_FILTERS + "_" + assetId, value);
        }
        editor.apply();
    }

    /**
     * Returns null when nothing is stored under the chosen key, because Gson gives null for the
     * empty default.
     */
    public static FiltersData getIssueManagementFilters(Context context, long assetId) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        String settings;
        if (assetId == -1) {
            settings = sharedPref.getString(ISSUE_MANAGEMENT_FILTERS, "");
        } else {
            settings = sharedPref.getString(ISSUE_MANAGEMENT_FILTERS + "_" + assetId, "");
        }
        return gson.fromJson(settings, FiltersData.class);
    }

    public static void removeIssueManagementFilters(Context context, long assetId) {
        if (assetId == -1) {
            removeKey(context, ISSUE_MANAGEMENT_FILTERS);
        } else {
            removeKey(context, ISSUE_MANAGEMENT_FILTERS + "_" + assetId);
        }
    }

    /**
     * Kept per user under history_filters_<userId> as Gson JSON.
     */
    public static void setHistoryFilters(Context context, HistoryFiltersData filters) {
        SharedPreferences.Editor editor = getEditor(context);
        String filtersString = new Gson().toJson(filters);
        editor.putString(HISTORY_FILTERS + "_" + getUserId(context), filtersString);
        editor.apply();
    }

    public static HistoryFiltersData getHistoryFilters(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        String filters = sharedPref.getString(HISTORY_FILTERS + "_" + getUserId(context), "");
        // Null when this user has no saved history filters.
        return gson.fromJson(filters, HistoryFiltersData.class);
    }

    public static void removeHistoryFilters(Context context) {
        removeKey(context, HISTORY_FILTERS + "_" + getUserId(context));
    }

    public static void setAssetListFilters(Context context, FilterDataAssets filters) {
        SharedPreferences.Editor editor = getEditor(context);
        String filtersString = new Gson().toJson(filters);
        editor.putString(ASSET_LIST_FILTERS + "_" + getUserId(context), filtersString);
        editor.apply();
    }

    /**
     * Null when this user has no saved asset list filters.
     */
    public static FilterDataAssets getAssetListFilters(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        String filters = sharedPref.getString(ASSET_LIST_FILTERS + "_" + getUserId(context), "");
        return gson.fromJson(filters, FilterDataAssets.class);
    }

    /**
     * Null or empty text removes the key, so the getter then returns null.
     */
    public static void setIssueSeverityFilters(Context context, String severityFilter, long assetId) {
        if (severityFilter != null && !severityFilter.isEmpty()) {
            putKeyString(context, ISSUE_SEVERITY_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"), severityFilter);
        } else {
            removeKey(context, ISSUE_SEVERITY_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
        }
    }

    /**
     * Null when no severity filter is stored for this asset and user.
     */
    public static String getIssueSeverityFilters(Context context, long assetId) {
        return getKeyString(context, ISSUE_SEVERITY_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
    }

    /**
     * Same per-asset, per-user pattern as the severity filter: empty or null text removes the key.
     */
    public static void setIssueWorkflowFilters(Context context, String workflowFilter, long assetId) {
        if (workflowFilter != null && !workflowFilter.isEmpty()) {
            putKeyString(context, ISSUE_WORKFLOW_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"), workflowFilter);
        } else {
            removeKey(context, ISSUE_WORKFLOW_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
        }
    }

    public static String getIssueWorkflowFilters(Context context, long assetId) {
        return getKeyString(context, ISSUE_WORKFLOW_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
    }

    /**
     * Same store-or-remove rule as the severity filter, for the category value.
     */
    public static void setIssueCategoryFilters(Context context, String categoryFilter, long assetId) {
        if (categoryFilter != null && !categoryFilter.isEmpty()) {
            putKeyString(context, ISSUE_CATEGORY_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"), categoryFilter);
        } else {
            removeKey(context, ISSUE_CATEGORY_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
        }
    }

    public static String getIssueCategoryFilters(Context context, long assetId) {
        return getKeyString(context, ISSUE_CATEGORY_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
    }

    /**
     * Same store-or-remove rule, for the assignee value.
     */
    public static void setIssueAssigneeFilters(Context context, String assigneeFilter, long assetId) {
        if (assigneeFilter != null && !assigneeFilter.isEmpty()) {
            putKeyString(context, ISSUE_ASSIGNEE_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"), assigneeFilter);
        } else {
            removeKey(context, ISSUE_ASSIGNEE_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
        }
    }

    public static String getIssueAssigneeFilters(Context context, long assetId) {
        return getKeyString(context, ISSUE_ASSIGNEE_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
    }

    /**
     * Same store-or-remove rule, for the sort field.
     */
    public static void setIssueSortBy(Context context, String sortByFilter, long assetId) {
        if (sortByFilter != null && !sortByFilter.isEmpty()) {
            putKeyString(context, ISSUE_SORT_BY_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"), sortByFilter);
        } else {
            removeKey(context, ISSUE_SORT_BY_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
        }
    }

    public static String getIssueSortBy(Context context, long assetId) {
        return getKeyString(context, ISSUE_SORT_BY_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
    }

    /**
     * Same store-or-remove rule, for the sort direction.
     */
    public static void setIssueOrderBy(Context context, String orderByFilter, long assetId) {
        if (orderByFilter != null && !orderByFilter.isEmpty()) {
            putKeyString(context, ISSUE_ORDER_BY_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"), orderByFilter);
        } else {
            removeKey(context, ISSUE_ORDER_BY_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
        }
    }

    public static String getIssueOrderBy(Context context, long assetId) {
        return getKeyString(context, ISSUE_ORDER_BY_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
    }

    /**
     * The from date is stored as given text; this method does not parse or check it.
     */
    public static void setIssueDateFromFilters(Context context, String dateFrom, long assetId) {
        if (dateFrom != null && !dateFrom.isEmpty()) {
            putKeyString(context, ISSUE_DATE_FROM_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"), dateFrom);
        } else {
            removeKey(context, ISSUE_DATE_FROM_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
        }
    }

    public static String getIssueDateFromFilters(Context context, long assetId) {
        return getKeyString(context, ISSUE_DATE_FROM_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
    }

    /**
     * The to date is stored separately from the from date, so either one can be cleared alone.
     */
    public static void setIssueDateToFilters(Context context, String dateTo, long assetId) {
        if (dateTo != null && !dateTo.isEmpty()) {
            putKeyString(context, ISSUE_DATE_TO_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"), dateTo);
        } else {
            removeKey(context, ISSUE_DATE_TO_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
        }
    }

    public static String getIssueDateToFilters(Context context, long assetId) {
        return getKeyString(context, ISSUE_DATE_TO_FILTERS + "_" + assetId + "_" + getKeyString(context, "user_id"));
    }

    /**
     * Joins the status ids with commas; for example, ids 3 and 5 become "3,5". An empty list
     * removes the key. The user id is appended to the key with no separator.
     */
    public static void setAssetStatusFilters(Context context, List<CarStatus> carStatuses) {
        String key = ASSET_STATUS_FILTERS + getKeyString(context, "user_id");
        String newFilters = "";
        for (CarStatus filter : carStatuses) {
            newFilters += String.valueOf(filter.getId());
            if (carStatuses.indexOf(filter) != carStatuses.size() - 1) {
                newFilters += ",";
            }
        }
        if (!newFilters.isEmpty()) {
            putKeyString(context, key, newFilters);
        } else {
            removeKey(context, key);
        }
    }

    /**
     * Splits the stored text and parses each id, so "3,5" gives [3, 5]. A missing key gives an
     * empty array. Stored text must hold only comma-separated numbers, or Long.parseLong throws.
     */
    public static Long[] getAssetStatusFilters(Context context) {
        String key = ASSET_STATUS_FILTERS + getKeyString(context, "user_id");
        if (containsKey(context, key)) {
            String idsString = getKeyString(context, key);
            String[] ids = idsString.split(",");
            Long[] statuses = new Long[ids.length];
            for (int i = 0; i < ids.length; i++) {
                statuses[i] = Long.parseLong(ids[i]);
            }
            return statuses;
        } else {
            return new Long[0];
        }
    }

    /**
     * Same comma encoding as the asset status filter, for team ids.
     */
    public static void setAssetTeamFilters(Context context, List<CarGroup> carTeams) {
        String key = ASSET_TEAMS_FILTERS + getKeyString(context, "user_id");
        String newFilters = "";
        for (CarGroup filter : carTeams) {
            newFilters += String.valueOf(filter.getId());
            if (carTeams.indexOf(filter) != carTeams.size() - 1) {
                newFilters += ",";
            }
        }
        if (!newFilters.isEmpty()) {
            putKeyString(context, key, newFilters);
        } else {
            removeKey(context, key);
        }
    }

    /**
     * Same decoding as getAssetStatusFilters.
     */
    public static Long[] getAssetTeamFilters(Context context) {
        String key = ASSET_TEAMS_FILTERS + getKeyString(context, "user_id");
        if (containsKey(context, key)) {
            String idsString = getKeyString(context, key);
            String[] ids = idsString.split(",");
            Long[] teams = new Long[ids.length];
            for (int i = 0; i < ids.length; i++) {
                teams[i] = Long.parseLong(ids[i]);
            }
            return teams;
        } else {
            return new Long[0];
        }
    }

    /**
     * Same comma encoding, for category ids.
     */
    public static void setAssetCategoryFilters(Context context, List<CarCategory> carCategories) {
        String key = ASSET_CATEGORY_FILTERS + getKeyString(context, "user_id");
        String newFilters = "";
        for (CarCategory filter : carCategories) {
            newFilters += String.valueOf(filter.getId());
            if (carCategories.indexOf(filter) != carCategories.size() - 1) {
                newFilters += ",";
            }
        }
        if (!newFilters.isEmpty()) {
            putKeyString(context, key, newFilters);
        } else {
            removeKey(context, key);
        }
    }

    /**
     * Same decoding as getAssetStatusFilters, for category ids.
     */
    public static Long[] getAssetCategoryFilters(Context context) {
        String key = ASSET_CATEGORY_FILTERS + getKeyString(context, "user_id");
        if (containsKey(context, key)) {
            String idsString = getKeyString(context, key);
            String[] ids = idsString.split(",");
            Long[] categories = new Long[ids.length];
            for (int i = 0; i < ids.length; i++) {
                categories[i] = Long.parseLong(ids[i]);
            }
            return categories;
        } else {
            return new Long[0];
        }
    }

    /**
     * Same comma encoding, for vehicle type ids.
     */
    public static void setAssetTypesFilters(Context context, List<VehicleType> vehicleTypes) {
        String key = ASSET_TYPES_FILTERS + getKeyString(context, "user_id");
        String newFilters = "";
        for (VehicleType filter : vehicleTypes) {
            newFilters += String.valueOf(filter.getId());
            if (vehicleTypes.indexOf(filter) != vehicleTypes.size() - 1) {
                newFilters += ",";
            }
        }
        if (!newFilters.isEmpty()) {
            putKeyString(context, key, newFilters);
        } else {
            removeKey(context, key);
        }
    }

    /**
     * Same decoding as getAssetStatusFilters, for vehicle type ids.
     */
    public static Long[] getAssetTypeFilters(Context context) {
        String key = ASSET_TYPES_FILTERS + getKeyString(context, "user_id");
        if (containsKey(context, key)) {
            String idsString = getKeyString(context, key);
            String[] ids = idsString.split(",");
            Long[] vTypes = new Long[ids.length];
            for (int i = 0; i < ids.length; i++) {
                vTypes[i] = Long.parseLong(ids[i]);
            }
            return vTypes;
        } else {
            return new Long[0];
        }
    }

    /**
     * Null or empty removes the per-user sort key, and getAssetSort then returns null.
     */
    public static void setAssetSort(Context context, String filter) {
        String key = ASSET_SORT + getKeyString(context, "user_id");
        if (filter != null && !filter.isEmpty()) {
            putKeyString(context, key, filter);
        } else {
            removeKey(context, key);
        }

    }

    public static String getAssetSort(Context context) {
        String key = ASSET_SORT + getKeyString(context, "user_id");
        return getKeyString(context, key);
    }

    /**
     * The feature flags from here to isMentionsEnabled use bare keys, so they are shared by all
     * users, and each reads false until set.
     */
    public static void setOfflineModeEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, OFFLINE_MODE_ENABLED, isEnabled);
    }

    public static boolean isOfflineModeEnabled(Context context) {
        return getKeyBoolean(context, OFFLINE_MODE_ENABLED);
    }

    public static void setPauseEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, PAUSE_ENABLED, isEnabled);
    }

    public static boolean isPauseEnabled(Context context) {
        return getKeyBoolean(context, PAUSE_ENABLED);
    }

    public static void setCustomAttributesEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, CUSTOM_ATTRIBUTES_ENABLED, isEnabled);
    }

    public static boolean isCustomAttributesEnabled(Context context) {
        return getKeyBoolean(context, CUSTOM_ATTRIBUTES_ENABLED);
    }

    public static void setReinspectionEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, REINSPECTION_ENABLED, isEnabled);
    }

    public static boolean isReinspectionEnabled(Context context) {
        return getKeyBoolean(context, REINSPECTION_ENABLED);
    }

    public static void setQAFlowEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, ISSUE_QA_FLOW_ENABLED, isEnabled);
    }

    public static boolean isQAFlowEnabled(Context context) {
        return getKeyBoolean(context, ISSUE_QA_FLOW_ENABLED);
    }

    public static void setMaintenanceEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, MAINTENANCE_ENABLED, isEnabled);
    }

    public static boolean isMaintenanceEnabled(Context context) {
        return getKeyBoolean(context, MAINTENANCE_ENABLED);
    }

    public static void setScanToStartEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, SCAN_TO_START_ENABLED, isEnabled);
    }

    public static boolean isScanToStartEnabled(Context context) {
        return getKeyBoolean(context, SCAN_TO_START_ENABLED);
    }

    public static void setRelationalResolveEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, RELATIONAL_RESOLVE_ENABLED, isEnabled);
    }

    public static boolean isRelationalResolveEnabled(Context context) {
        return getKeyBoolean(context, RELATIONAL_RESOLVE_ENABLED);
    }

    public static void setLocationsEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, LOCATIONS_ENABLED, isEnabled);
    }

    public static boolean isLocationsEnabled(Context context) {
        return getKeyBoolean(context, LOCATIONS_ENABLED);
    }

    public static void setPdfInWorkOrdersEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, IS_PDF_IN_WORK_ORDERS_ENABLED, isEnabled);
    }

    public static boolean isPdfInWorkOrdersEnabled(Context context) {
        return getKeyBoolean(context, IS_PDF_IN_WORK_ORDERS_ENABLED);
    }

    public static void setMentionsEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, IS_MENTIONS_ENABLED, isEnabled);
    }

    public static boolean isMentionsEnabled(Context context) {
        return getKeyBoolean(context, IS_MENTIONS_ENABLED);
    }

    /**
     * Per user; null when no default screen is stored for the current user id.
     */
    public static void setDefaultScreen(Context context, String defaultScreen) {
        putKeyString(context, DEFAULT_SCREEN_KEY + getKeyString(context, "user_id"), defaultScreen);
    }

    public static String getDefaultScreen(Context context) {
        return getKeyString(context, DEFAULT_SCREEN_KEY + getKeyString(context, "user_id"));
    }

    /**
     * The flags from here to getWOResolverSelectionEnabled append the user id to the key, so each
     * user keeps a separate value that reads false until set.
     */
    public static void setUseScannerLegacyMode(Context context, boolean useScannerLegacyMode) {
        putKeyBoolean(context, SCANNER_LEGACY_MODE_KEY + getKeyString(context, "user_id"), useScannerLegacyMode);
    }

    public static boolean getUseScannerLegacyMode(Context context) {
        return getKeyBoolean(context, SCANNER_LEGACY_MODE_KEY + getKeyString(context, "user_id"));
    }

    public static void setInsightsEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, INSIGHTS_KEY + getKeyString(context, "user_id"), isEnabled);
    }

    public static boolean getInsightsEnabled(Context context) {
        return getKeyBoolean(context, INSIGHTS_KEY + getKeyString(context, "user_id"));
    }

    public static void setVendorsEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, VENDORS_KEY + getKeyString(context, "user_id"), isEnabled);
    }

    public static boolean getVendorsEnabled(Context context) {
        return getKeyBoolean(context, VENDORS_KEY + getKeyString(context, "user_id"));
    }

    public static void setVendorsInLaborEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, VENDORS_IN_LABOR_KEY + getKeyString(context, "user_id"), isEnabled);
    }

    public static boolean getVendorsInLaborEnabled(Context context) {
        return getKeyBoolean(context, VENDORS_IN_LABOR_KEY + getKeyString(context, "user_id"));
    }

    public static void setCompanyWarrantyPermission(Context context, boolean hasPermission) {
        putKeyBoolean(context, COMPANY_WARRANTY + getKeyString(context, "user_id"), hasPermission);
    }

    public static boolean getCompanyWarrantyPermission(Context context) {
        return getKeyBoolean(context, COMPANY_WARRANTY + getKeyString(context, "user_id"));
    }

    public static void setCompanyVehicleCategoryRequired(Context context, boolean hasPermission) {
        putKeyBoolean(context, COMPANY_VEHICLE_CATEGORY_REQUIRED + getKeyString(context, "user_id"), hasPermission);
    }

    public static boolean getCompanyVehicleCategoryRequired(Context context) {
        return getKeyBoolean(context, COMPANY_VEHICLE_CATEGORY_REQUIRED + getKeyString(context, "user_id"));
    }

    public static void setCompanyWorkOrderBackdate(Context context, boolean isEnabled) {
        putKeyBoolean(context, COMPANY_WORK_ORDER_BACKDATE + getKeyString(context, "user_id"), isEnabled);
    }

    public static boolean getCompanyWorkOrderBackdate(Context context) {
        return getKeyBoolean(context, COMPANY_WORK_ORDER_BACKDATE + getKeyString(context, "user_id"));
    }

    public static void setCompanyWorkOrderTimers(Context context, boolean isEnabled) {
        putKeyBoolean(context, COMPANY_WORK_ORDER_TIMERS + getKeyString(context, "user_id"), isEnabled);
    }

    public static boolean getCompanyWorkOrderTimers(Context context) {
        return getKeyBoolean(context, COMPANY_WORK_ORDER_TIMERS + getKeyString(context, "user_id"));
    }

    public static void setWOResolverSelectionEnabled(Context context, boolean isEnabled) {
        putKeyBoolean(context, WO_RESOLVER_SELECTION_KEY + getKeyString(context, "user_id"), isEnabled);
    }

    public static boolean getWOResolverSelectionEnabled(Context context) {
        return getKeyBoolean(context, WO_RESOLVER_SELECTION_KEY + getKeyString(context, "user_id"));
    }

    /**
     * A single global entry. getUserSettings returns null when nothing is stored, because of the
     * empty default.
     */
    public static void setUserSettings(Context context, Settings settings) {
        SharedPreferences.Editor editor = getEditor(context);
        String settingsString = new Gson().toJson(settings);
        editor.putString(USER_SETTINGS_KEY, settingsString);
        editor.apply();
    }

    public static Settings getUserSettings(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        String settings = sharedPref.getString(USER_SETTINGS_KEY, "");
        return gson.fromJson(settings, Settings.class);
    }

    public static void setServerDateFormat(Context context, ServerDateFormat serverDateFormat) {
        SharedPreferences.Editor editor = getEditor(context);
        String settingsString = new Gson().toJson(serverDateFormat);
        editor.putString("server_date_format", settingsString);
        editor.apply();
    }

    public static ServerDateFormat getServerDateFormat(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        // The default is the JSON of a new ServerDateFormat, so a missing key still deserializes
        // to an object. Gson writes the text "null" when setServerDateFormat got null, and that
        // case also returns a new instance instead of null.
        String serverFormat = sharedPref.getString("server_date_format", gson.toJson(new ServerDateFormat()));
        if (serverFormat == null || serverFormat.equals("null")) {
            return new ServerDateFormat();
        }
        return gson.fromJson(serverFormat, ServerDateFormat.class);
    }

    /**
     * Per-user timestamps of the last offline download and upload, kept as the text passed in,
     * with no format check.
     */
    public static void setLastUpdateDate(Context context, String date) {
        putKeyString(context, OFFLINE_MODE_UPDATE_DATE + getKeyString(context, "user_id"), date);
    }

    public static String getLastUpdateDate(Context context) {
        return getKeyString(context, OFFLINE_MODE_UPDATE_DATE + getKeyString(context, "user_id"));
    }

    public static void setLastUploadDate(Context context, String date) {
        putKeyString(context, OFFLINE_MODE_UPLOAD_DATE + getKeyString(context, "user_id"), date);
    }

    public static String getLastUploadDate(Context context) {
        return getKeyString(context, OFFLINE_MODE_UPLOAD_DATE + getKeyString(context, "user_id"));
    }

    public static boolean getShowCompanyDailyLog(Context context) {
        return getKeyBoolean(context, SHOW_COMPANY_DAILY_LOG);
    }

    /**
     * A single global slot: a new value replaces the old one, and deleteInProgressOfflineService
     * clears it.
     */
    public static void setInProgressOfflineService(Context context, String data) {
        putKeyString(context, OFFLINE_IN_PROGRESS_SERVICE, data);
    }

    public static String getInProgressOfflineService(Context context) {
        return getKeyString(context, OFFLINE_IN_PROGRESS_SERVICE);
    }

    public static void deleteInProgressOfflineService(Context context) {
        removeKey(context, OFFLINE_IN_PROGRESS_SERVICE);
    }

    /**
     * Read and written directly with getBoolean and putBoolean, so unlike the getKeyBoolean flags
     * there is no legacy migration. Reads false until set.
     */
    public static void setCompanyLaborRatePermission(Context context, boolean hasPermission) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(COMPANY_LABOR_RATE, hasPermission);
        editor.apply();
    }

    public static boolean getCompanyLaborRatePermission(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);

        return sharedPref.getBoolean(COMPANY_LABOR_RATE, false);
    }

    public static void setCompanyWarehousePermission(Context context, boolean hasPermission) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(COMPANY_WAREHOUSE, hasPermission);
        editor.apply();
    }

    public static boolean getCompanyWarehousePermission(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);

        return sharedPref.getBoolean(COMPANY_WAREHOUSE, false);
    }

    public static void setTasksFilterStatus(Context context, int status) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(TASK_FILTER_STATUS_KEY, status);
        editor.apply();
    }

    /**
     * Defaults to the id of TaskStatus.OPENED when no status was stored.
     */
    public static int getTasksFilterStatus(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);

        return sharedPref.getInt(TASK_FILTER_STATUS_KEY, TaskStatus.OPENED.getId());
    }

    public static void setTasksFilterPriority(Context context, int priority) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(TASK_FILTER_PRIORITY_KEY, priority);
        editor.apply();
    }

    /**
     * Returns -1 when no priority filter was stored.
     */
    public static int getTasksFilterPriority(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);

        return sharedPref.getInt(TASK_FILTER_PRIORITY_KEY, -1);
    }

    public static void setTasksFilterAssets(Context context, List<FilterModel> assets) {
        SharedPreferences.Editor editor = getEditor(context);
        String assetsString = new Gson().toJson(assets);
        editor.putString(TASK_FILTER_ASSET_KEY, assetsString);
        editor.apply();
    }

    /**
     * Null when no asset list is stored; otherwise the TypeToken rebuilds a List of FilterModel.
     */
    public static List<FilterModel> getTasksFilterAssets(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        String model = sharedPref.getString(TASK_FILTER_ASSET_KEY, "");
        return gson.fromJson(model, new TypeToken<List<FilterModel>>() {
        }.getType());
    }

    public static void setTaskCategoriesFilter(Context context, List<TaskCategory> categories) {
        SharedPreferences.Editor editor = getEditor(context);
        String categoriesString = new Gson().toJson(categories);
        editor.putString(TASK_FILTER_CATEGORIES_KEY, categoriesString);
        editor.apply();
    }

    /**
     * Null when no categories are stored.
     */
    public static List<TaskCategory> getTaskCategoriesFilter(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        String categories = sharedPref.getString(TASK_FILTER_CATEGORIES_KEY, "");
        return gson.fromJson(categories, new TypeToken<List<TaskCategory>>() {
        }.getType());
    }

    /**
     * Key is per user and per company, for example workflows_filter_status_key_15_3 for user 15
     * and company 3.
     */
    public static void setWorkflowsFilterStatus(Context context, long companyId, List<WorkflowStatus> statuses) {
        SharedPreferences.Editor editor = getEditor(context);
        String statusesString = new Gson().toJson(statuses);
        editor.putString(WORKFLOWS_FILTER_STATUS_KEY + "_" + getUserId(context) + "_" + companyId, statusesString);
        editor.apply();
    }

    public static List<WorkflowStatus> getWorkflowsFilterStatus(Context context, long companyId) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        String statuses = sharedPref.getString(WORKFLOWS_FILTER_STATUS_KEY + "_" + getUserId(context) + "_" + companyId, "");
        return gson.fromJson(statuses, new TypeToken<List<WorkflowStatus>>() {
        }.getType());
    }

    public static void setWorkflowsCategoriesFilter(Context context, long companyId, List<CarCategory> categories) {
        SharedPreferences.Editor editor = getEditor(context);
        String categoriesString = new Gson().toJson(categories);
        editor.putString(WORKFLOWS_FILTER_CATEGORIES_KEY + "_" + getUserId(context) + "_" + companyId, categoriesString);
        editor.apply();
    }

    /**
     * Null when no categories are stored for this user and company.
     */
    public static List<CarCategory> getWorkflowsCategoriesFilter(Context context, long companyId) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        String categories = sharedPref.getString(WORKFLOWS_FILTER_CATEGORIES_KEY + "_" + getUserId(context) + "_" + companyId, "");
        return gson.fromJson(categories, new TypeToken<List<CarCategory>>() {
        }.getType());
    }

    public static void setWorkOrdersFilterStatus(Context context, int status, long assetId) {
        SharedPreferences.Editor editor = getEditor(context);
        if (assetId != -1) {
            editor.putInt(WORK_ORDER_FILTER_STATUS_KEY + assetId, status);
        } else {
            editor.putInt(WORK_ORDER_FILTER_STATUS_KEY, status);
        }
        editor.apply();
    }

    /**
     * The caller supplies the default; it is returned when the key for this asset, or the shared
     * key for -1, is missing.
     */
    public static int getWorkOrdersFilterStatus(Context context, int defaultStatus, long assetId) {
        SharedPreferences sharedPref = getSharedPref(context);

        if (assetId != -1) {
            return sharedPref.getInt(WORK_ORDER_FILTER_STATUS_KEY + assetId, defaultStatus);
        } else {
            return sharedPref.getInt(WORK_ORDER_FILTER_STATUS_KEY, defaultStatus);
        }
    }

    public static void setWorkOrdersFilterPriority(Context context, int priority, long assetId) {
        SharedPreferences.Editor editor = getEditor(context);
        if (assetId != -1) {
            editor.putInt(WORK_ORDER_FILTER_PRIORITY_KEY + assetId, priority);
        } else {
            editor.putInt(WORK_ORDER_FILTER_PRIORITY_KEY, priority);
        }
        editor.apply();
    }

    /**
     * Returns -1 when no priority is stored for the chosen key.
     */
    public static int getWorkOrdersFilterPriority(Context context, long assetId) {
        SharedPreferences sharedPref = getSharedPref(context);

        if (assetId != -1) {
            return sharedPref.getInt(WORK_ORDER_FILTER_PRIORITY_KEY + assetId, -1);
        } else {
            return sharedPref.getInt(WORK_ORDER_FILTER_PRIORITY_KEY, -1);
        }
    }

    /**
     * Both ends are written in one apply, so the pair is stored together.
     */
    public static void setWorkOrderDateRange(Context context, String from, String to, long assetId) {
        SharedPreferences.Editor editor = getEditor(context);
        if (assetId != -1) {
            editor.putString(WORK_ORDER_FILTER_DATE_FROM_KEY + assetId, from);
            editor.putString(WORK_ORDER_FILTER_DATE_TO_KEY + assetId, to);
        } else {
            editor.putString(WORK_ORDER_FILTER_DATE_FROM_KEY, from);
            editor.putString(WORK_ORDER_FILTER_DATE_TO_KEY, to);
        }
        editor.apply();
    }

    /**
     * Each end falls back to "" on its own, so a pair can hold one date and one empty text.
     */
    public static Pair<String, String> getWorkOrderDateRange(Context context, long assetId) {
        SharedPreferences sharedPref = getSharedPref(context);
        if (assetId != -1) {
            return new Pair<>(sharedPref.getString(WORK_ORDER_FILTER_DATE_FROM_KEY + assetId, ""), sharedPref.getString(WORK_ORDER_FILTER_DATE_TO_KEY + assetId, ""));
        } else {
            return new Pair<>(sharedPref.getString(WORK_ORDER_FILTER_DATE_FROM_KEY, ""), sharedPref.getString(WORK_ORDER_FILTER_DATE_TO_KEY, ""));
        }
    }

    public static void setWorkOrderCategoriesFilter(Context context, List<TaskCategory> categories, long assetId) {
        SharedPreferences.Editor editor = getEditor(context);
        String categoriesString = new Gson().toJson(categories);
        if (assetId != -1) {
            editor.putString(WORK_ORDER_FILTER_CATEGORIES_KEY + assetId, categoriesString);
        } else {
            editor.putString(WORK_ORDER_FILTER_CATEGORIES_KEY, categoriesString);
        }
        editor.apply();
    }

    /**
     * Null when no categories are stored under the chosen key.
     */
    public static List<TaskCategory> getWorkOrderCategoriesFilter(Context context, long assetId) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();

        if (assetId != -1) {
            String categories = sharedPref.getString(WORK_ORDER_FILTER_CATEGORIES_KEY + assetId, "");
            return gson.fromJson(categories, new TypeToken<List<TaskCategory>>() {
            }.getType());
        } else {
            String categories = sharedPref.getString(WORK_ORDER_FILTER_CATEGORIES_KEY, "");
            return gson.fromJson(categories, new TypeToken<List<TaskCategory>>() {
            }.getType());
        }
    }

    /**
     * Only a global key exists for the asset filter; no asset id is appended.
     */
    public static void setWorkOrderAssetFilter(Context context, FilterModel model) {
        SharedPreferences.Editor editor = getEditor(context);
        String modelString = new Gson().toJson(model);
        editor.putString(WORK_ORDER_FILTER_ASSET_KEY, modelString);
        editor.apply();
    }

    public static FilterModel getWorkOrderAssetFilter(Context context) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        String model = sharedPref.getString(WORK_ORDER_FILTER_ASSET_KEY, "");
        return gson.fromJson(model, FilterModel.class);
    }

    public static void setWorkOrderAssigneeFilter(Context context, FilterModel model, long assetId) {
        SharedPreferences.Editor editor = getEditor(context);
        String modelString = new Gson().toJson(model);
        if (assetId != -1) {
            editor.putString(WORK_ORDER_FILTER_ASSIGNEE_KEY + assetId, modelString);
        } else {
            editor.putString(WORK_ORDER_FILTER_ASSIGNEE_KEY, modelString);
        }
        editor.apply();
    }

    /**
     * Null when no assignee model is stored under the chosen key.
     */
    public static FilterModel getWorkOrderAssigneeFilter(Context context, long assetId) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();
        if (assetId != -1) {
            String model = sharedPref.getString(WORK_ORDER_FILTER_ASSIGNEE_KEY + assetId, "");
            return gson.fromJson(model, FilterModel.class);
        } else {
            String model = sharedPref.getString(WORK_ORDER_FILTER_ASSIGNEE_KEY, "");
            return gson.fromJson(model, FilterModel.class);
        }
    }

    public static void setWorkOrderCreatedByFilter(Context context, FilterModel model, long assetId) {
        SharedPreferences.Editor editor = getEditor(context);
        String modelString = new Gson().toJson(model);
        if (assetId != -1) {
            editor.putString(WORK_ORDER_FILTER_CREATED_BY_KEY + assetId, modelString);
        } else {
            editor.putString(WORK_ORDER_FILTER_CREATED_BY_KEY, modelString);
        }
        editor.apply();
    }

    /**
     * Null when no creator model is stored under the chosen key.
     */
    public static FilterModel getWorkOrderCreatedByFilter(Context context, long assetId) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();

        if (assetId != -1) {
            String model = sharedPref.getString(WORK_ORDER_FILTER_CREATED_BY_KEY + assetId, "");
            return gson.fromJson(model, FilterModel.class);
        } else {
            String model = sharedPref.getString(WORK_ORDER_FILTER_CREATED_BY_KEY, "");
            return gson.fromJson(model, FilterModel.class);
        }
    }

    public static void setWorkOrderWorkflowFilter(Context context, FilterModel model, long assetId) {
        SharedPreferences.Editor editor = getEditor(context);
        String modelString = new Gson().toJson(model);
        if (assetId != -1) {
            editor.putString(WORK_ORDER_FILTER_WORKFLOW_KEY + assetId, modelString);
        } else {
            editor.putString(WORK_ORDER_FILTER_WORKFLOW_KEY, modelString);
        }
        editor.apply();
    }

    /**
     * Null when no vendor model is stored under the chosen key.
     */
    public static FilterModel getWorkOrderVendorFilter(Context context, long assetId) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();

        if (assetId != -1) {
            String model = sharedPref.getString(WORK_ORDER_FILTER_VENDOR_KEY + assetId, "");
            return gson.fromJson(model, FilterModel.class);
        } else {
            String model = sharedPref.getString(WORK_ORDER_FILTER_VENDOR_KEY, "");
            return gson.fromJson(model, FilterModel.class);
        }
    }

    public static void setWorkOrderVendorFilter(Context context, FilterModel model, long assetId) {
        SharedPreferences.Editor editor = getEditor(context);
        String modelString = new Gson().toJson(model);
        if (assetId != -1) {
            editor.putString(WORK_ORDER_FILTER_VENDOR_KEY + assetId, modelString);
        } else {
            editor.putString(WORK_ORDER_FILTER_VENDOR_KEY, modelString);
        }
        editor.apply();
    }

    /**
     * Null when no workflow model is stored under the chosen key.
     */
    public static FilterModel getWorkOrderWorkflowFilter(Context context, long assetId) {
        SharedPreferences sharedPref = getSharedPref(context);
        Gson gson = new Gson();

        if (assetId != -1) {
            String model = sharedPref.getString(WORK_ORDER_FILTER_WORKFLOW_KEY + assetId, "");
            return gson.fromJson(model, FilterModel.class);
        } else {
            String model = sharedPref.getString(WORK_ORDER_FILTER_WORKFLOW_KEY, "");
            return gson.fromJson(model, FilterModel.class);
        }
    }

    /**
     * -1 clears the shared keys, and any other id clears that asset's keys; all removals are
     * committed together in one apply.
     */
    public static void removeWorkOrdersFilters(Context context, long assetId) {
        SharedPreferences.Editor editor = getEditor(context);
        if (assetId != -1) {
            editor.remove(WORK_ORDER_FILTER_PRIORITY_KEY + assetId);
            editor.remove(WORK_ORDER_FILTER_STATUS_KEY + assetId);
            editor.remove(WORK_ORDER_FILTER_DATE_FROM_KEY + assetId);
            editor.remove(WORK_ORDER_FILTER_DATE_TO_KEY + assetId);
            editor.remove(WORK_ORDER_FILTER_CATEGORIES_KEY + assetId);
            editor.remove(WORK_ORDER_FILTER_ASSIGNEE_KEY + assetId);
            editor.remove(WORK_ORDER_FILTER_WORKFLOW_KEY + assetId);
            editor.remove(WORK_ORDER_FILTER_VENDOR_KEY + assetId);
        } else {
            editor.remove(WORK_ORDER_FILTER_PRIORITY_KEY);
            editor.remove(WORK_ORDER_FILTER_STATUS_KEY);
            editor.remove(WORK_ORDER_FILTER_DATE_FROM_KEY);
            editor.remove(WORK_ORDER_FILTER_DATE_TO_KEY);
            editor.remove(WORK_ORDER_FILTER_CATEGORIES_KEY);
            editor.remove(WORK_ORDER_FILTER_ASSET_KEY);
            editor.remove(WORK_ORDER_FILTER_ASSIGNEE_KEY);
            editor.remove(WORK_ORDER_FILTER_WORKFLOW_KEY);
            editor.remove(WORK_ORDER_FILTER_VENDOR_KEY);
        }
        editor.apply();
    }

    /**
     * Creates a new validator on each call and returns its result model unchanged.
     */
    public static ValidVinCodeModel validationVinCode(Context context, String vinCode) {
        VinCodeValidator validator = new VinCodeValidator(context);
        return validator.resultValidation(vinCode);
    }

    public static ValidZipCodeModel validationZipCode(Context context, String zipCode) {
        ZipCodeValidator validator = new ZipCodeValidator(context);
        return validator.validationZipCode(zipCode);
    }

    public static Drawable getDrawable(Context context, int resourceId) {
        return context.getResources().getDrawable(resourceId);
    }

    public static String getString(Context context, int resourceId) {
        return context.getResources().getString(resourceId);
    }

    public static String getString(Context context, int resourceId, Object... formatArgs) {
        return context.getResources().getString(resourceId, formatArgs);
    }

    /**
     * Resource id 0 returns 0, which is transparent, instead of looking it up; any other id goes
     * through ContextCompat, which applies the theme.
     */
    public static int getColor(Context context, int resourceId) {
        int color = 0;
        if (resourceId != 0) {
            color = ContextCompat.getColor(context, resourceId);
        }
        return color;
    }

    /**
     * The context must be an AppCompatActivity, or the cast throws ClassCastException.
     */
    public static FragmentManager getFragmentManager(Context context) {
        return ((AppCompatActivity) context).getSupportFragmentManager();
    }

    /**
     * Only the first character changes; for example, "warning: low oil" becomes "Warning: low
     * oil". The string must not be empty, or charAt(0) throws.
     */
    public static String getStringWithFirstUpperCase(String stringSource) {
        StringBuilder tempString = new StringBuilder(stringSource);
        tempString.setCharAt(0, Character.toUpperCase(tempString.charAt(0)));
        return tempString.toString();
    }

    /**
     * A null level becomes "", and then level and text are placed into warning_message_format
     * before the first character is upper-cased.
     */
    public static String createMessageWithFirstUpperCase(Context context, Message message) {
        String messageLevel = message.getLevel() == null ? "" : message.getLevel();
        String tempString = context.getResources().getString(R.string.warning_message_format, messageLevel, message.getMessage());
        return getStringWithFirstUpperCase(new StringBuilder(tempString).toString());
    }

    /**
     * Measures the gap between the top of the visible frame and the top of the content view. For
     * example, a frame top of 72 and a content top of 0 give -72, which Math.abs turns into 72. A
     * null window gives 0.
     */
    public static int getHeightStatusBar(Window aWindow) {
        int result = 0;
        Rect r = new Rect();
        if (aWindow != null) {
            aWindow.getDecorView().getWindowVisibleDisplayFrame(r);
            View view = aWindow.findViewById(Window.ID_ANDROID_CONTENT);
            result = view.getTop() - r.top;
        }
        return Math.abs(result);
    }

    /**
     * Resolves the theme's actionBarSize to pixels; for example, 56dp at density 2.0 gives 112.
     * Returns 0 when the theme does not define it.
     */
    public static int getHeightToolbar(Context context) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }

        return 0;
    }

    // Values still stored in the legacy unnamed preferences file are moved into the package preferences on first read.
    public static Set<String> getKeySet(Context context, String key) {
        Set<String> keySet = new HashSet<>();
        if (!containsKey(context, key)) {
            SharedPreferences legacyPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
            if (legacyPreferences.contains(key)) {
                keySet = legacyPreferences.getStringSet(key, new HashSet<>());
                // The set is copied into the package file before the key is dropped from the
                // legacy file, and the legacy set itself is returned.
                putKeySet(context, key, new ArrayList<>(keySet));
                legacyPreferences.edit().remove(key).apply();
            }
        } else {
            keySet = getSharedPreferences(context).getStringSet(key, new HashSet<>());
        }
        return keySet;
    }

    /**
     * Copying into a HashSet drops duplicates and order; for example, ["a", "a", "b"] is stored as
     * {"a", "b"}.
     */
    public static void putKeySet(Context context, String key, ArrayList<String> value) {
        SharedPreferences.Editor editor = getSharedEditor(context);
        editor.putStringSet(key, new HashSet<>(value));
        editor.apply();
    }

    public static void putKeyString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedEditor(context);
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns null when neither file has the key. A key found only in the legacy file is copied
     * here and deleted there, so the next read takes the plain path.
     */
    public static String getKeyString(Context context, String key) {
        String value = null;
        if (!containsKey(context, key)) {
            SharedPreferences legacyPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
            if (legacyPreferences.contains(key)) {
                value = legacyPreferences.getString(key, null);
                putKeyString(context, key, value);
                legacyPreferences.edit().remove(key).apply();
            }
        } else {
            value = getSharedPreferences(context).getString(key, null);
        }
        return value;
    }

    public static void putKeyInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedEditor(context);
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns 0 when the key is missing from both files, so a stored 0 cannot be told apart from a
     * missing key.
     */
    public static int getKeyInt(Context context, String key) {
        int value = 0;
        if (!containsKey(context, key)) {
            SharedPreferences legacyPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
            if (legacyPreferences.contains(key)) {
                value = legacyPreferences.getInt(key, 0);
                putKeyInt(context, key, value);
                legacyPreferences.edit().remove(key).apply();
            }
        } else {
            value = getSharedPreferences(context).getInt(key, 0);
        }
        return value;
    }

    public static void putKeyBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getSharedEditor(context);
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The result is boxed but never null on these paths, since each branch defaults to false;
     * callers with a boolean return type unbox it.
     */
    public static Boolean getKeyBoolean(Context context, String key) {
        Boolean value = false;
        if (!containsKey(context, key)) {
            SharedPreferences legacyPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
            if (legacyPreferences.contains(key)) {
                value = legacyPreferences.getBoolean(key, false);
                putKeyBoolean(context, key, value);
                legacyPreferences.edit().remove(key).apply();
            }
        } else {
            value = getSharedPreferences(context).getBoolean(key, false);
        }
        return value;
    }

    /**
     * Only the package file is changed; the getKey* readers still look in the legacy file for a
     * key that is missing here.
     */
    public static void removeKey(Context context, String key) {
        SharedPreferences.Editor editor = getSharedEditor(context);
        editor.remove(key);
        editor.apply();
    }

    /**
     * Checks the package file only, which is why the getKey* readers fall back to the legacy file
     * when this returns false.
     */
    public static boolean containsKey(Context context, String key) {
        return getSharedPreferences(context).contains(key);
    }

    /**
     * Opens the same package-named file as getSharedPref, so both helper groups share one store.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        String packageName = context.getPackageName();
        return context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedEditor(Context context) {
        String packageName = context.getPackageName();
        return context.getSharedPreferences(packageName, Context.MODE_PRIVATE).edit();
    }

    /**
     * Looks each back-stack entry name up as a fragment tag; this works because the add and
     * replace helpers use the simple class name for both. The removals are committed later, not
     * during the loop, so the entry count stays the same while the loop runs. Back-stack entries
     * are not popped.
     */
    public static void removeFragmentFromBackStack(BaseActivity requiredActivity, String fragmentClassName) {
        FragmentManager fragmentManager = requiredActivity.getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            String backStackName = fragmentManager.getBackStackEntryAt(i).getName();
            Fragment removeFragment = fragmentManager.findFragmentByTag(backStackName);
            if (removeFragment != null && fragmentClassName.equals(removeFragment.getClass().getSimpleName())) {
                Utils.removeAllFragment(fragmentManager, removeFragment);
            }
        }
    }

    /**
     * Matches by simple class name and returns the first BaseFragment in getFragments() order, or
     * null when there is none.
     */
    public static <T extends BaseFragment> Fragment searchFragmentInFragmentManager(Context activity, Class<T> fragmentClass) {
        List<Fragment> fragments = Utils.getFragmentManager(activity).getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return null;
        }

        for (Fragment fragment : fragments) {
            if (fragment.getClass().getSimpleName().equals(fragmentClass.getSimpleName()) && fragment instanceof BaseFragment) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Builds a turn-by-turn navigation URI for driving (mode=d) and targets the Maps app package.
     * If no activity can handle it, the exception is ignored and nothing happens.
     */
    public static void launchingNavigator(Context context, Provider provider) {
        Log.e("navigation", "startNavigation: lat=" + provider.getLatitude() + " long=" + provider.getLongitude());
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + provider.getLatitude() + "," + provider.getLongitude() + "&mode=d");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            context.startActivity(mapIntent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * With CALL_PHONE granted, the call starts at once. Otherwise only the permission request is
     * made, and the call is not retried here; the fragment must call this again after the grant.
     */
    public static void callToUser(Context context, Fragment fragment, String phone) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phone));
        if (checkCallPermissions(context)) {
            context.startActivity(callIntent);
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, Utils.CALL_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Cases are checked in order. "a  b" becomes "a b" in both the field and the result. A single
     * " " empties the field but returns " ". " a" becomes "a" in both. "a " returns "a" but leaves
     * the field text unchanged.
     */
    public static String clearMultiSpaceInText(TextInputEditText materialEditText) {
        String tempString = materialEditText.getText().toString();
        if (tempString.contains("  ")) {
            materialEditText.setText(tempString.replaceAll("(\\s+)", " "));
            // After setText the cursor would not stay at the end of the text, so this moves it
            // back there for further typing.
            materialEditText.setSelection(materialEditText.getText().length());
            return tempString.replaceAll("(\\s+)", " ");
        } else if (tempString.length() == 1 && tempString.charAt(0) == ' ') {
            materialEditText.setText(null);
            return tempString;
        } else if (tempString.length() > 0 && tempString.charAt(0) == ' ') {
            String removeSpaceAtStart = (String) tempString.subSequence(1, tempString.length());
            materialEditText.setText(removeSpaceAtStart);
            materialEditText.setSelection(materialEditText.getText().length());
            return removeSpaceAtStart;
        } else if (tempString.length() > 0 && tempString.charAt(tempString.length() - 1) == ' ') {
            String removeSpaceAtEnd = (String) tempString.subSequence(0, tempString.length() - 1);
            return removeSpaceAtEnd;
        } else {
            return tempString;
        }
    }

    public static Uri getUriByBitmap(Context context, Bitmap bm) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Saves the bitmap to the shared image gallery under a random UUID title. Returns null
        // when MediaStore gives back no path.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bm, UUID.randomUUID().toString() + ".jpeg", "drawing");
        return path != null ? Uri.parse(path) : null;
    }

    /**
     * Reads the DATA column of the first row. The finally block closes the cursor even when the
     * lookup throws.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * True for null, empty, or text made only of '0' and '.'; for example, "0.00" is empty, while
     * "0.01" and "abc" are not.
     */
    public static boolean isEmptyOdometer(String odometer) {
        if (odometer == null || odometer.isEmpty()) {
            return true;
        }
        char[] chars = odometer.toCharArray();
        for (Character ch : chars) {
            if (!ch.equals('.') && ch != '0') {
                return false;
            }
        }

        return true;
    }

    public static String vehicleName(Car car) {
        return vehicleName(car.getYear(), car.getMaker(), car.getModel());
    }

    /**
     * A year of "0" counts as missing. Missing parts become "" but the two spaces stay, so (2018,
     * null, "X") gives "2018  X", and only when all three are missing is "" returned.
     */
    public static String vehicleName(String year, String maker, String model) {
        boolean hasYear = year != null && !year.equals("0");
        boolean hasMaker = maker != null && !maker.isEmpty();
        boolean hasModel = model != null && !model.isEmpty();

        if (!hasYear && !hasMaker && !hasModel) {
            return "";
        }

        return String.format("%s %s %s",
                hasYear ? year : "",
                hasMaker ? maker : "",
                hasModel ? model : ""
        );
    }

    /**
     * Only builds the view intent; the caller starts it and handles the case where no app can open
     * the URI.
     */
    public static Intent getBrowserIntent(String url) {
        Uri uri = Uri.parse(url);
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Builds a view intent for the fixed support page; the caller starts it.
     */
    public static Intent getSupportIntent() {
        Uri uri = Uri.parse("https://support.example");
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Takes the display name from the content resolver, builds a path in the app's external files
     * folder, and copies the bytes in BUFFER_SIZE chunks. On an I/O error the stack trace is
     * printed and the File is still returned, so it may not exist or may be incomplete.
     */
    public static File copyExternalFile(Context context, Uri fileUri) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor returnCursor =
                contentResolver.query(fileUri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        // new File(name).getName() keeps only the last path segment of the display name; for
        // example, "docs/report.pdf" becomes "report.pdf".
        String fileUrl = Utils.getFilePath(context, new File(returnCursor.getString(nameIndex)).getName());
        returnCursor.close();
        File file = new File(fileUrl);

        InputStream inputStream = null;
        try {
            inputStream = contentResolver.openInputStream(fileUri);
            // try-with-resources closes the buffered output, the buffered input and the file
            // output stream, in that order, even when the copy fails partway.
            try (OutputStream output = new FileOutputStream(file);
                 BufferedInputStream bis = new BufferedInputStream(inputStream, BUFFER_SIZE);
                 BufferedOutputStream bos = new BufferedOutputStream(output, BUFFER_SIZE)) {
                byte[] buf = new byte[BUFFER_SIZE];
                int len;
                while ((len = bis.read(buf, 0, BUFFER_SIZE)) != -1) {
                    bos.write(buf, 0, len);
                }

                //Flush the output
                bos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }

    /**
     * Returns "" when the external files folder is unavailable; otherwise it returns that folder's
     * path joined to fileName with "/".
     */
    public static String getFilePath(Context c, String fileName) {
        File folder = c.getExternalFilesDir(null);
        if (folder == null) {
            return "";
        } else {
            return String.format(Locale.US, "%s/%s", folder.getAbsolutePath(), fileName);
        }
    }

    /**
     * Compares the suffix without regard to case, so "PHOTO.JPG" counts as an image and "x.gif"
     * does not.
     */
    public static boolean isImage(String url) {
        if (url == null) {
            return false;
        } else {
            return url.toLowerCase().endsWith(".png") || url.toLowerCase().endsWith(".jpg") || url.toLowerCase().endsWith(".jpeg");
        }
    }

    /**
     * Double.parseDouble also accepts forms such as "1e3", "NaN", "Infinity" and text with spaces
     * around it, so all of these give true.
     */
    public static boolean isNumber(String amount) {
        try {
            Double.parseDouble(amount);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Runs mkdirs when nothing exists at the path or when a non-directory is there; mkdirs also
     * creates missing parent folders.
     */
    public static void createDirIfNeed(String path) {
        File folder = new File(path);
        if (!folder.exists() || folder.exists() && !folder.isDirectory()) {
            folder.mkdirs();
            Log.e("Offline", "Folder created: " + folder.getAbsolutePath());
        }
    }

    /**
     * Keeps the input order, copies the shown fields, and marks every converted service as
     * available.
     */
    public static List<Service> offlineServicesToServices(List<OfflineService> offlineServices) {
        List<Service> services = new ArrayList<>();
        for (OfflineService offlineService : offlineServices) {
            Service service = new Service();
            service.setId(offlineService.getId());
            service.setWiseToken(offlineService.getWiseToken());
            service.setName(offlineService.getName());
            service.setAvailable(true);
            service.setIcon(offlineService.getIconUrl());
            service.setCategory(offlineService.getCategory());
            services.add(service);
        }
        return services;
    }

    /**
     * Linear search by id; returns the first match, or null when no service has that id.
     */
    public static OfflineService findService(long serviceId, List<OfflineService> offlineServices) {
        for (OfflineService offlineService : offlineServices) {
            if (offlineService.getId() == serviceId) {
                return offlineService;
            }
        }
        return null;
    }

    /**
     * Counts 1 to 9 map to the matching numbered icon, and any other count, including 0, negatives
     * and 10 or more, gets the "more" icon.
     */
    public static int getGalleryIconByState(int count) {
        switch (count) {
            case 1:
                return R.drawable.ic_report_media_1;
            case 2:
                return R.drawable.ic_report_media_2;
            case 3:
                return R.drawable.ic_report_media_3;
            case 4:
                return R.drawable.ic_report_media_4;
            case 5:
                return R.drawable.ic_report_media_5;
            case 6:
                return R.drawable.ic_report_media_6;
            case 7:
                return R.drawable.ic_report_media_7;
            case 8:
                return R.drawable.ic_report_media_8;
            case 9:
                return R.drawable.ic_report_media_9;
            default:
                return R.drawable.ic_report_media_more;
        }
    }
}
