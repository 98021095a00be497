/*
 * Backs the order detail screen: the constructor reads the service name, report URL and share link
 * from the fragment arguments and publishes them as observables for the layout, together with a
 * web view client callback and a chrome client. The toolbar menu shares or copies the share link.
 * When the web page asks for an image file, the chrome client hands over a ValueCallback that is
 * kept in a field until a photo result, a dialog cancel or a permission denial answers it, and
 * each path that answers it clears the field afterwards.
 */
package com.evvitia.binding_version.history;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.evvitia.R;
import com.evvitia.api.web.RalsatraWebChromeClient;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.BindingAdapters;
import com.evvitia.binding_version.PhotoPickerDialog;
import com.evvitia.binding_version.Utils;

import java.io.File;

public class OrderDetailFragmentVM extends FragmentViewModel<OrderDetailFragment> implements RalsatraWebChromeClient.OnWebChromeClientActionListener, DialogInterface.OnCancelListener {
    /**
     * These keys are shared with OrderDetailFragment.newInstance, and the constructor reads the
     * same three, so renaming one means changing both sides.
     */
    public static final String SHARE_URL_KEY = "share_url_key";
    public static final String REPORT_URL_KEY = "report_url_key";
    public static final String SERVICE_NAME_KEY = "service_name_key";

    public static final int MENU_LAYOUT = BindingAdapters.SHARE_MENU;
    /**
     * Picks out this permission request in onRequestPermissionsResult from any other result routed
     * to the view model.
     */
    public static final int PHOTOS_PERMISSIONS_REQUEST_CODE = 6112;

    /**
     * The web page's file request that is still waiting for an answer; it is null when nothing
     * waits, and it is answered at most once.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public final ObservableBoolean isPageLoading = new ObservableBoolean(false);
    public final ObservableBoolean isError = new ObservableBoolean(false);

    public final ObservableField<String> report = new ObservableField<>();
    public final ObservableField<String> serviceName = new ObservableField<>();
    public final ObservableField<RalsatraWebViewClientCallback> loadWebView = new ObservableField<>();
    public final ObservableField<RalsatraWebChromeClient> webChromeClient = new ObservableField<>();

    private String shareLink;

    /**
     * Without arguments none of the observables is set, so the page, the title and both web
     * clients stay unset.
     */
    public OrderDetailFragmentVM(OrderDetailFragment fragment) {
        super(fragment);
        if (fragment.getArguments() != null) {
            shareLink = fragment.getArguments().getString(SHARE_URL_KEY);
            String reportLink = fragment.getArguments().getString(REPORT_URL_KEY);
            serviceName.set(fragment.getArguments().getString(SERVICE_NAME_KEY));

            report.set(reportLink);

            loadWebView.set(new RalsatraWebViewClientCallback() {
                @Override
                public void onWebViewLoading(boolean isLoading) {
                    isPageLoading.set(isLoading);
                }

                @Override
                public void onSystemIntentHandled(Intent intent) {
                    // Intents that the web view client passes up are launched from the hosting
                    // activity instead of being loaded in the page.
                    getActivity().startActivity(intent);
                }
            });

            webChromeClient.set(new RalsatraWebChromeClient(this));
        }
    }

    public void onNavigationIconClicked(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Returns true only when the item was handled: share starts the system chooser, and copy needs
     * a clipboard service; any other id, or a null clipboard, returns false.
     */
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            ShareCompat.IntentBuilder.from(getActivity())
                    .setType("text/html")
                    .setHtmlText(shareLink)
                    .setChooserTitle("Share with")
                    .startChooser();
            return true;
        } else if (item.getItemId() == R.id.menu_copy) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Ralsatra report", shareLink);

            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.copy_link_message), Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onImageFileRequested(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;

        if (Utils.checkCameraPermissions(getActivity())) {
            AlertDialog alertDialog = PhotoPickerDialog.build(getFragment());
            alertDialog.setOnCancelListener(this);

            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getActivity().getString(R.string.cancel_label), (dialog, which) -> {
                cancelLoadingPhoto();
            });
        } else {
            Utils.requestCameraPermissions(getFragment(), PHOTOS_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denial answers the callback with null, so the chooser does not stay pending.
        if (requestCode == PHOTOS_PERMISSIONS_REQUEST_CODE) {
            if (Utils.checkPermissionsGranted(grantResults)) {
                AlertDialog alertDialog = PhotoPickerDialog.build(getFragment());
                alertDialog.setOnCancelListener(this);

                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getActivity().getString(R.string.cancel_label), (dialog, which) -> {
                    cancelLoadingPhoto();
                });
            } else {
                cancelLoadingPhoto();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        // Stays null for any other request code or a result that is not OK, so the page is then
        // answered with no file.
        Uri[] result = null;

        // A pick needs the returned Intent for its URI, while a capture ignores the Intent and
        // builds a file URI from the static PhotoPickerDialog.photoPath.
        if (responseCode == Activity.RESULT_OK && data != null && requestCode == PhotoPickerDialog.PICK_PHOTO_REQUEST_CODE) {
            result = new Uri[]{data.getData()};
        } else if (responseCode == Activity.RESULT_OK && requestCode == PhotoPickerDialog.CAPTURE_PHOTO_REQUEST_CODE) {
            result = new Uri[]{Uri.fromFile(new File(PhotoPickerDialog.photoPath))};
        }

        // Clearing the field after answering keeps a later result from reaching the same callback
        // twice.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancelLoadingPhoto();
    }

    /**
     * A null answer tells the waiting file request that nothing was chosen, and the null check
     * makes repeated cancels harmless.
     */
    private void cancelLoadingPhoto() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }
}
