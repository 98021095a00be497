/*
 * Tracks the device's connection type and reports changes to a listener while a lifecycle owner is
 * resumed. The constructor builds an inner callback that classifies each new network as wi-fi,
 * cellular or none and calls onConnected; when a network is lost, it checks whether another
 * network is still active before clearing the type and calling onLost. onResume registers that
 * callback for the default network, and onPause removes it. The latest classification is kept in a
 * static field, so getCurrentNetworkType reflects the most recent event from any instance.
 */
package com.evvitia.offline_mode;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class NetworkMonitor extends ConnectivityManager.NetworkCallback implements DefaultLifecycleObserver {

    private final ConnectivityManager.NetworkCallback networkCallback;
    private final ConnectivityManager connectivityManager;

    /**
     * Shared by all instances and written from the callback, so the last event from any monitor
     * wins.
     */
    private static String currentNetworkType = NetworkListener.NONE; // 'wi-fi', 'cellular' or '-'


    public interface NetworkListener {
        String WIFI = "wi-fi";
        String CELL = "cellular";
        String NONE = "-";
        void onConnected(String type);
        void onLost();
    }

    /**
     * Returns NONE before any network event and again after a loss has been reported.
     */
    public static String getCurrentNetworkType() {
        return currentNetworkType;
    }



    public NetworkMonitor(Context context, NetworkListener listener) {
        this.connectivityManager = context.getSystemService(ConnectivityManager.class);
        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // The type is stored before the listener runs, so getCurrentNetworkType called
                // inside onConnected already returns the new value.
                currentNetworkType = getNetworkType(network);
                if (listener != null) {
                    listener.onConnected(currentNetworkType);
                }
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                // Another network may still be active; only report the loss when none is connected.
                if (connectivityManager.getActiveNetwork() == null) {
                    currentNetworkType = NetworkListener.NONE;
                    listener.onLost();
                } else {
                    // When a network is still active, its NetworkInfo decides whether it is
                    // connected; a null info counts as not connected. For example, losing wi-fi
                    // while cellular stays connected changes the type to cellular without calling
                    // the listener.
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                    if (isConnected) {
                        currentNetworkType = getNetworkType(connectivityManager.getActiveNetwork());
                    } else {
                        currentNetworkType = NetworkListener.NONE;
                        listener.onLost();
                    }
                }
            }
        };
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // Registering here and unregistering in onPause limits callbacks to the time the owner is
        // resumed; the default-network callback follows whichever network the system is currently
        // using.
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
        // registered, such as when onPause runs without a matching onResume; the exception is
        // printed and otherwise ignored.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private NetworkRequest createNetworkRequest() {
        return new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
    }

    /**
     * Wi-fi is checked before cellular, so a network that reports both transports is labelled
     * wi-fi; null capabilities or any other transport give NONE.
     */
    private String getNetworkType(Network network) {
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkListener.WIFI;
        } else if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkListener.CELL;
        } else {
            return NetworkListener.NONE;
        }
    }
}
