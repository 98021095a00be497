/*
 * Turns a platform focus-change callback into one Listener call that carries a fixed integer
 * source id along with the view and its new focus state, so one listener can handle several views
 * and distinguish them.
 */
package com.evvitia.generated.callback;

public final class OnFocusChangeListener implements android.view.View.OnFocusChangeListener {
    final Listener mListener;

    final int mSourceId;
    public OnFocusChangeListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }


    @Override
    public void onFocusChange(android.view.View callbackArg_0, boolean callbackArg_1) {
        this.mListener._internalCallbackOnFocusChange(this.mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1);
    }
}
