/*
 * Static helpers for the scanner-choice screen: camera and storage permission checks and requests,
 * screen and bar measurements, themed AlertDialogs, fragment swapping into one container, and
 * title text that is rendered as HTML only when it starts with an html tag. The class keeps no
 * state, so each call works only from its arguments and the given Context. In the permission flow,
 * checkCameraPermissions tests the same three permissions that getCameraPermission lists and
 * requestCameraPermissions asks for, and checkPermissionsGranted reads the grant array that comes
 * back. Every dialog helper uses the Inspection_DialogTheme style and shows its dialog at once.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralsatra.inspection.R;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Utils {

    /**
     * Compared against the lowercased start of the text in isHtmlText, so this constant must
     * itself stay lowercase or nothing would ever match.
     */
    public static final String HTML_TAG = "<html>";

    public static boolean checkCameraPermissions(Context context) {
        // All three must be granted, and a single denial makes the result false, so this list has
        // to stay in step with getCameraPermission.
        return (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public static void requestCameraPermissions(Activity activity, final int requestCode) {
        // The requestCode is handed back with the permission result, whose grant array
        // checkPermissionsGranted can then evaluate.
        ActivityCompat.requestPermissions(activity, getCameraPermission(), requestCode);
    }

    public static String[] getCameraPermission() {
        // A new array is built on each call, so callers may change the returned array without
        // affecting later requests.
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * An empty array returns false.
     */
    public static boolean checkPermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // Any single non-granted entry fails the whole check, for example {GRANTED, DENIED} gives
        // false.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static DisplayMetrics getSizeDisplay(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills the metrics with the default display's size and density rather than the size of
        // this window.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getHeightStatusBar(Window window) {
        Rect rect = new Rect();
        int statusBarOffset = 0;
        // With a null window the offset stays 0, so the method returns 0.
        if (window != null) {
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            // This is the gap between the content view's top and the top of the visible frame.
            // Math.abs makes a negative gap positive, for example content top 0 and rect.top 63
            // give -63, which is returned as 63.
            statusBarOffset = window.findViewById(Window.ID_ANDROID_CONTENT).getTop() - rect.top;
        }
        return Math.abs(statusBarOffset);
    }

    public static int getHeightToolbar(Context context) {
        int toolbarHeight = 0;
        // Calculate ActionBar height
        TypedValue tv = new TypedValue();
        // If the theme does not define actionBarSize, the height stays 0. Otherwise the dimension
        // is converted to whole pixels using the current display density.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return toolbarHeight;
    }

    public static AlertDialog showInfoDialog(Context context, @StringRes int message) {
        // Cancelable dialog with only an OK button. The null listener means pressing OK just
        // closes the dialog.
        return new AlertDialog.Builder(context, R.style.Inspection_DialogTheme)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show();
    }

    public static AlertDialog showErrorDialog(Context context, @StringRes int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Inspection_DialogTheme);
        builder.setMessage(message);
        // Unlike the int-message info dialog, setCancelable is not called here, so the builder's
        // default applies.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        return builder.show();
    }

    public static AlertDialog showErrorDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Inspection_DialogTheme);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        return builder.show();
    }

    public static AlertDialog showErrorWithRetryDialog(Context context, String message, DialogInterface.OnClickListener onDismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Inspection_DialogTheme);
        builder.setMessage(message);
        // The given listener runs when the retry button is pressed. There is no second button, so
        // the caller's listener is the only action offered.
        builder.setPositiveButton(R.string.media_upload_modal_retry_button, onDismissListener);
        return builder.show();
    }

    public static void showInfoDialog(Context context, String message) {
        // Unlike the int overload, this one adds the error title and does not return the dialog.
        new AlertDialog.Builder(context, R.style.Inspection_DialogTheme)
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show();
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment) {
        // The soft keyboard is hidden first, but only when the fragment is attached to an activity
        // and the keyboard is showing.
        if (fragment.getActivity() != null && KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(fragment.getActivity())) {
            UIUtil.hideKeyboard(fragment.getActivity());
        }
        // The fragment's simple class name becomes its tag. commitAllowingStateLoss lets the
        // commit go through after state is saved, but the change may then be lost if the activity
        // is restored.
        fragmentManager.beginTransaction()
                .replace(R.id.frame_layout_processing_vin, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public static void showActionDialog(Context context, @StringRes int message, DialogAction dialogAction) {
        // These overloads resolve string resources and delegate to the String versions; the ones
        // without a title end in the three-argument String overload.
        showActionDialog(context, getString(context, message), dialogAction);
    }

    public static void showActionDialog(Context context, @StringRes int title, @StringRes int message, DialogAction dialogAction) {
        showActionDialog(context, getString(context, title), getString(context, message), dialogAction);
    }

    public static void showActionDialog(Context context, @StringRes int title, String message, DialogAction dialogAction) {
        showActionDialog(context, getString(context, title), message, dialogAction);
    }

    public static void showActionDialog(Context context, String message, DialogAction dialogAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Inspection_DialogTheme);
        builder.setMessage(message);
        // A button is added only when DialogAction gives a label for it. If both labels are null,
        // the dialog has no buttons, and because it is not cancelable neither the back key nor an
        // outside touch closes it.
        if (dialogAction.getAcceptAction() != null) {
            builder.setPositiveButton(dialogAction.getAcceptAction(), (dialog, which) -> dialogAction.onAccept());
        }
        if (dialogAction.getDeclineAction() != null) {
            builder.setNegativeButton(dialogAction.getDeclineAction(), (dialog, which) -> dialogAction.onDecline());
        }
        // setCancelable(false) on the builder blocks the back key, and
        // setCanceledOnTouchOutside(false) on the dialog blocks outside touches, so only the
        // buttons can close it.
        AlertDialog alertDialog = builder.setCancelable(false).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public static void showActionDialog(Context context, String title, String message, DialogAction dialogAction) {
        // Same button and cancel rules as the overload without a title, with the title added.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Inspection_DialogTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        if (dialogAction.getAcceptAction() != null) {
            builder.setPositiveButton(dialogAction.getAcceptAction(), (dialog, which) -> dialogAction.onAccept());
        }
        if (dialogAction.getDeclineAction() != null) {
            builder.setNegativeButton(dialogAction.getDeclineAction(), (dialog, which) -> dialogAction.onDecline());
        }
        AlertDialog alertDialog = builder.setCancelable(false).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public static String getString(Context context, @StringRes int string) {
        return context.getResources().getString(string);
    }

    public static void fillTitleView(Context context, TextView titleTextView, String title) {
        titleTextView.setText(fillTitle(title));
        // LinkMovementMethod makes links in HTML titles respond to taps.
        titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        titleTextView.setTypeface(fillTypefaceTitle(context), Typeface.NORMAL);
    }

    public static Spanned fillTitle(String text) {
        if (isHtmlText(text)) {
            // Html.fromHtml with a flags argument requires API level 24. The plain branch wraps
            // the text in a SpannedString so both branches return a Spanned.
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return new SpannedString(text);
        }
    }

    public static Typeface fillTypefaceTitle(Context context) {
        return ResourcesCompat.getFont(context, R.font.montserrat_medium);
    }

    public static boolean isHtmlText(String text) {
        // This is only a case-insensitive prefix check: "<HTML><b>x</b>" counts as HTML, but "
        // <html>" with a leading space does not. toLowerCase uses the default locale, and a null
        // text throws NullPointerException.
        return text.toLowerCase().startsWith(HTML_TAG);
    }

}
