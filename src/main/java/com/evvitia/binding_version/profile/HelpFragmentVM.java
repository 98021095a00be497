/*
 * Handles the help screen's actions. Link buttons turn a string resource into an ACTION_VIEW
 * intent and start it from the host activity; if no app can handle it, an error dialog is shown.
 * Closing, from the toolbar icon or the back key, follows the flag read from the fragment's
 * arguments in the constructor. A support deep-link action starts the support intent while the
 * view model is being built.
 */
package com.evvitia.binding_version.profile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.api.ApiClient;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.Utils;
import com.evvitia.more_tab.MoreFragment;

public class HelpFragmentVM extends FragmentViewModel<HelpFragment> {

    public static final String ACTION_VIEW_HELP = "action_view_help";
    public static final String ACTION_HELP_SUPPORT = "action_help_support";

    /**
     * Read once in the constructor. With no bundle, or no key in it, this stays false, so closing
     * removes this fragment instead of returning to More.
     */
    private boolean backToMore;
    private String action;
    /**
     * Counts taps for openDeveloperSettings. It belongs to this instance only, so a new view model
     * starts again from zero.
     */
    private int counter = 0;


    public HelpFragmentVM(HelpFragment fragment) {
        super(fragment);
        if (fragment.getArguments() != null) {
            backToMore = fragment.getArguments().getBoolean(HelpFragment.BUNDLE_BACK_TO_MORE);
            action = fragment.getArguments().getString(HelpFragment.BUNDLE_ACTION_DEEPLINK_HELP);
            // A null action, or any value other than ACTION_HELP_SUPPORT, changes nothing. The
            // support action starts the support intent as soon as the view model is built.
            if (action != null) {
                switch (action) {
                    case ACTION_HELP_SUPPORT:
                        writeToSupport();
                }
            }
        }
    }

    public void onNavigationIconClicked(View view) {
        closeFragment();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeFragment();
    }

    private void closeFragment() {
        // When true, the main nav bar is shown again and a new MoreFragment replaces the current
        // one. When false, only this fragment is removed.
        if (backToMore) {
            ((MainActivity) getActivity()).getViewModel().setNavBarVisibility(true);
            Utils.replaceFragment(Utils.getFragmentManager(getActivity()), MoreFragment.Companion.newInstance());
        } else {
            Utils.removeFragment(Utils.getFragmentManager(getActivity()), getFragment());
        }
    }

    /**
     * Only ActivityNotFoundException is caught, so a device with no app for the parsed URL gets
     * the browser error dialog. The other link methods below follow the same pattern with their
     * own string resources.
     */
    public void openWebSite() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getString(getFragment().getContext(), R.string.site_domain)));
            getActivity().startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Utils.showErrorDialog(getActivity(), Utils.getString(getActivity(), R.string.empty_browzer_error));
        }
    }

    public void aboutRalsatra() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getString(getFragment().getContext(), R.string.about_us)));
            getActivity().startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Utils.showErrorDialog(getActivity(), Utils.getString(getActivity(), R.string.empty_browzer_error));
        }
    }

    /**
     * Starts whatever intent Utils.getSupportIntent builds. The constructor also calls this for
     * the support deep-link action.
     */
    public void writeToSupport() {
        try {
            getActivity().startActivity(Utils.getSupportIntent());
        } catch (ActivityNotFoundException e) {
            Utils.showErrorDialog(getActivity(), Utils.getString(getActivity(), R.string.empty_browzer_error));
        }
    }

    public void showPrivacyPolicy() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getString(getFragment().getContext(), R.string.privacy_policy)));
            getActivity().startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Utils.showErrorDialog(getActivity(), Utils.getString(getActivity(), R.string.empty_browzer_error));
        }
    }

    public void showTermsOfUse() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getString(getFragment().getContext(), R.string.terms_and_conditions)));
            getActivity().startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Utils.showErrorDialog(getActivity(), Utils.getString(getActivity(), R.string.empty_browzer_error));
        }
    }

    public void openDeveloperSettings() {
        // hidden server switch, opened after five taps
        counter++;
        // Taps one to four only raise the counter. The fifth tap reaches 5, resets it to 0 and
        // opens the dialog, so the tenth tap opens it again.
        if (counter == 5) {
            counter = 0;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Set server address:")
                    .setItems(new String[]{"sandbox", "lp"}, (dialog, index) -> {
                        // Index 0 is the "sandbox" entry and stores debug_server. The other entry
                        // stores release_server.
                        Utils.setServer(getActivity(), (index == 0) ? getActivity().getResources().getString(R.string.debug_server) : getActivity().getResources().getString(R.string.release_server));
                        // The address is stored first, then the client is destroyed and
                        // initialized again, so the new client is built after the change.
                        ApiClient.destroy();
                        ApiClient.init(getActivity(), false);
                        dialog.dismiss();
                    });
            builder.show();
        }
    }
}
