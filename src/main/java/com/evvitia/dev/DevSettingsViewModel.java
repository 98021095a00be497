/*
 * Keeps the developer host and port selection as LiveData and moves it to and from storage through
 * Utils. getSavedSettings maps the stored server onto a radio index and also publishes the host
 * and port. saveSettings and resetSettings clear the stored token before changing the server, so a
 * session never outlives a host switch. onHostChanged turns a radio id into a host string and a
 * custom flag.
 */
package com.evvitia.dev;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvitia.R;
import com.evvitia.binding_version.Utils;

import java.util.Arrays;

public class DevSettingsViewModel extends ViewModel {
    public final MutableLiveData<Integer> selectedHostIndex = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isCustomHost = new MutableLiveData<>();
    public final MutableLiveData<String> portVm = new MutableLiveData<>();
    public final MutableLiveData<String> hostVm = new MutableLiveData<>();
    /**
     * The array order defines indices 0 to 2, which the fragment maps to radio buttons; index 3 is
     * reserved for custom.
     */
    private static final String[] hosts = {"sandbox.vehicleapp.example", "lp.vehicleapp.example", "sandboxold.vehicleapp.example",};

    public void getSavedSettings(Context context) {
        final String server = Utils.getServer(context);
        final String port = Utils.getPort(context);
        // A server not in the list gives -1 and is treated as custom; for example,
        // "lp.vehicleapp.example" gives 1 (production), while any other string gives 3.
        int index = Arrays.asList(hosts).indexOf(server);
        if (index != -1) {
            selectedHostIndex.postValue(index);
        } else {
            selectedHostIndex.postValue(3);
        }

        hostVm.postValue(server);
        portVm.postValue(port);
    }

    public void saveSettings(Context context) {
        // The token is cleared first, so a session issued by the previous server is not reused
        // against the new one.
        Utils.setToken(context, null, 0L);
        Utils.setServer(context, hostVm.getValue());
        Utils.setPort(context, portVm.getValue());
    }

    public void resetSettings(Context context) {
        Utils.setToken(context, null, 0L);
        Utils.setServer(context, context.getString(R.string.release_server));
        Utils.removePort(context);
        // Reloading after the reset republishes the release server and the port that remains once
        // the stored port is removed, so the screen shows the defaults.
        getSavedSettings(context);
    }

    public void onHostChanged(int checkedId) {
        // The suffix is the default for a custom selection. If checkedId matches no button, isCustom
        // stays false and this suffix is still stored.
        String selectedHost = ".vehicleapp.example";
        boolean isCustom = false;
        if (checkedId == R.id.sandbox_rb){
            selectedHost = hosts[0];
        } else if(checkedId == R.id.prod_rb) {
            selectedHost = hosts[1];
        } else if (checkedId == R.id.sandbox_old_rb) {
            selectedHost = hosts[2];
        } else {
            isCustom = checkedId == R.id.custom_rb;
        }
        // setValue updates hostVm at once on the main thread, while isCustomHost is posted and
        // reaches observers later.
        hostVm.setValue(selectedHost);
        isCustomHost.postValue(isCustom);
    }
}
