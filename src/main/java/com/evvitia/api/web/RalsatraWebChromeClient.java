/*
 * Passes a web page's file-chooser request to a listener given at construction, and hands over the
 * callback through which the chosen file URIs go back to the page.
 */
package com.evvitia.api.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class RalsatraWebChromeClient extends WebChromeClient {

    private OnWebChromeClientActionListener listener = null;
    
    public RalsatraWebChromeClient(OnWebChromeClientActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
            ValueCallback<Uri[]> valueCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        
        if (listener != null) listener.onImageFileRequested(valueCallback);
        // Returning true, whatever the listener, tells WebView the request is handled and its
        // result comes through valueCallback; fileChooserParams is not passed on.
        return true;
        
    }

    public interface OnWebChromeClientActionListener {
        public void onImageFileRequested(ValueCallback<Uri[]> valueCallback);
    }
}
