package com.ralsatra.vinscanner.generated.callback;

/**
 * Forwards every long click to one shared Listener, tagged with mSourceId so a single Listener
 * can tell which bound view fired.
 */
public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    final Listener mListener;

    final int mSourceId;
    public OnLongClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }


    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        return this.mListener._internalCallbackOnLongClick(this.mSourceId, callbackArg_0);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0);
    }
}
