/*
 * Customizes WebView navigation and TLS error handling. When a page's certificate fails platform
 * validation, the certificate is converted to a java.security Certificate and compared with two
 * certificates read from raw resources; on a match loading proceeds, otherwise the default
 * WebViewClient handling runs. Links whose scheme starts with tel, or equals sms or mailto, are
 * not loaded; an ACTION_VIEW intent for the URI goes to the optional callback instead. Page start
 * and finish are reported to the same callback as a loading flag.
 */
package com.evvitia.api.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvitia.R;
import com.ralsatra.api_client.SelfSigningClientBuilder;
import com.evvitia.binding_version.history.RalsatraWebViewClientCallback;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class SSLWebViewClient extends WebViewClient {

    private static final String TEL_SCHEME = "tel";
    private static final String SMS_SCHEME = "sms";
    private static final String MAIL_SCHEME = "mailto";
    /**
     * The tag is taken from WebViewClient, so log entries appear under "WebViewClient" rather than
     * this subclass's name.
     */
    public static final String TAG = WebViewClient.class.getSimpleName();

    /**
     * Null when the no-argument constructor is used; every use below checks for null, so intents
     * and loading events are then silently dropped.
     */
    private RalsatraWebViewClientCallback webViewClientCallback;

    public SSLWebViewClient() {
    }

    public SSLWebViewClient(RalsatraWebViewClientCallback callback) {
        this.webViewClientCallback = callback;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {

        // Both reference certificates are read again from raw resources on every SSL error;
        // Certificate.equals compares their encoded forms with the page's certificate.
        Certificate ralsaTraCert = SelfSigningClientBuilder.getCertificateFromRawResource(webView.getContext(), R.raw.ralsatra);
        Certificate ralsaTraCertNew = SelfSigningClientBuilder.getCertificateFromRawResource(webView.getContext(), R.raw.ralsatra_new);
        // Null when the saved state lacks X.509 bytes or parsing fails; equals then returns false
        // for both, so the default handling runs.
        Certificate trustedCert = convertSSLCertificateToCertificate(error.getCertificate());

        if (ralsaTraCert.equals(trustedCert) || ralsaTraCertNew.equals(trustedCert)) {
            // The certificate matches one of the bundled ones, so continue loading
            handler.proceed();
        } else {
            // Show the default warning page if the certificate is not the one expected for App
            super.onReceivedSslError(webView, handler, error);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        // Returning true stops the WebView from loading the URL itself; false lets it navigate
        // normally.
        if(checkIsIntentScheme(request.getUrl())) {

            if(webViewClientCallback != null) {
                webViewClientCallback.onSystemIntentHandled(getSystemIntent(request.getUrl()));
            }

            return true;
        }

        return false;
    }

    /**
     * Called by older platform versions in place of the WebResourceRequest overload, with the same
     * scheme check and callback.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if(checkIsIntentScheme(Uri.parse(url))) {

            if(webViewClientCallback != null) {
                webViewClientCallback.onSystemIntentHandled(getSystemIntent(Uri.parse(url)));
            }

            return true;
        }

        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(webViewClientCallback != null) {
            webViewClientCallback.onWebViewLoading(true);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(webViewClientCallback != null) {
            webViewClientCallback.onWebViewLoading(false);
        }
    }

    /**
     * Returns null when the saved bundle has no "x509-certificate" bytes, or when parsing throws,
     * in which case the exception is logged.
     */
    private Certificate convertSSLCertificateToCertificate(SslCertificate sslCertificate) {
        Certificate certificate = null;
        // {@link android.net.http.SslCertificate#saveState(SslCertificate)} exposes the raw X.509 bytes
        // needed to build a java.security.cert.Certificate
        Bundle bundle = SslCertificate.saveState(sslCertificate);
        byte[] bytes = bundle.getByteArray("x509-certificate");
        if (bytes != null) {
            try {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                certificate = certFactory.generateCertificate(new ByteArrayInputStream(bytes));
            } catch (CertificateException e) {
                Log.e(TAG, "CertificateException", e);
            }
        }
        return certificate;
    }

    /**
     * "tel" is matched by prefix, so any scheme starting with tel counts, while sms and mailto
     * must match exactly; for example "mailto" gives true and "https" gives false. A URI without a
     * scheme makes getScheme return null and this call throw.
     */
    private boolean checkIsIntentScheme(Uri uri) {
        Log.e(TAG, "checkIsIntentScheme: "+uri.getScheme());
        return (uri.getScheme().startsWith(SSLWebViewClient.TEL_SCHEME) || uri.getScheme().equals(SSLWebViewClient.SMS_SCHEME) || uri.getScheme().equals(SSLWebViewClient.MAIL_SCHEME));
    }

    /**
     * Leaves resolution to whichever app handles ACTION_VIEW for the URI's scheme.
     */
    private Intent getSystemIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
