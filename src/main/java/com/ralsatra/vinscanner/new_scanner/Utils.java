/*
 * Stateless static helpers used by the scanner. They check and request the camera permission and
 * read the results, look up resource strings and colors, and measure the display, status bar and
 * toolbar. They also validate a VIN through a new validator, show a simple dialog and swap the
 * fragment in the processing container. No method keeps state between calls.
 */
package com.ralsatra.vinscanner.new_scanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsatra.vinscanner.R;
import com.evvitia.helper.VinCodeValidator;
import com.evvitia.models.ValidVinCodeModel;

import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Utils {

    public static boolean checkCameraPermissions(Context context) {
        // Returns true only when the camera permission is already granted; any other result gives
        // false.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCameraPermissions(Fragment fragment, int requestCode) {
        // The answer arrives in the fragment's permission result callback with this request code,
        // and its grant array can be passed to checkPermissionsGranted(int[]).
        fragment.requestPermissions(getCameraPermission(), requestCode);
    }

    public static void requestCameraPermissions(AppCompatActivity activity, int requestCode) {
        activity.requestPermissions(getCameraPermission(), requestCode);
    }

    public static String[] getCameraPermission() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * An empty array returns false, so a request that comes back with no results counts as denied.
     */
    public static boolean checkPermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty map returns false, so a cancelled request counts as denied. A null value is not
     * equal to false, so it does not count as denied.
     */
    public static boolean checkPermissionsGranted(Map<String, Boolean> checkPermissions) {
        return !checkPermissions.isEmpty() && !(checkPermissions.containsValue(false));
    }

//resources
    public static String getString(Context context, int stringId) {
        return context.getResources().getString(stringId);
    }

    public static int getColor(Context context, int idColor) {
        return ContextCompat.getColor(context, idColor);
    }

//size
    public static DisplayMetrics getSizeDisplay(WindowManager windowManager) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills the passed object in place, so the fresh instance is returned holding
        // the display values.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static int getHeightStatusBar(Window window) {
        Rect rectangle = new Rect();

        int statusBarHeight = 0;
        if (null != window) {
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // A null window leaves the height at 0. Otherwise the height is the content view's top
            // minus the visible frame's top, for example 0 - 72 = -72.
            statusBarHeight = window.findViewById(android.R.id.content).getTop() - rectangle.top;
        }

        // Math.abs turns a negative difference such as -72 into 72.
        return Math.abs(statusBarHeight);
    }

    public static int getHeightToolbar(Context context) {
        int result = 0;
        TypedValue typedValue = new TypedValue();
        // If the theme does not resolve actionBarSize, the result stays 0. Otherwise the dimension
        // is converted to pixels by display density, for example 56dp at density 3.0 gives 168.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            result = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return result;
    }

    public static ValidVinCodeModel validationVinCode(Context context, String vinCode) {
        VinCodeValidator vinCodeValidator = new VinCodeValidator(context);
        // A new validator is built from the context on each call.
        return vinCodeValidator.resultValidation(vinCode);
    }

    public static void showInfoDialog(Context context, int message) {
        // The OK button has no listener, so it only dismisses the dialog, and because the dialog
        // is cancelable it also closes on back.
        new AlertDialog.Builder(context, R.style.DialogTheme)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show();
    }

    public static void replaceFragment(FragmentManager fm, Fragment fragment) {
        // The keyboard is hidden first, and only when the fragment is attached, because both calls
        // need its activity.
        if (fragment.getActivity() != null && KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(fragment.getActivity())) {
            UIUtil.hideKeyboard(fragment.getActivity());
        }

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_layout_processing_vin, fragment, fragment.getClass().getSimpleName());
        // The tag is the fragment class's simple name, so findFragmentByTag can find it later.
        // commitAllowingStateLoss does not throw after state is saved, but the change may then be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
