// Stand-in for Capacitor's Bridge: holds the WebView that BridgeActivity shows.
package com.getcapacitor;

import android.webkit.WebView;

/**
 * Only the WebView is kept here, while Capacitor's Bridge also manages plugins and configuration.
 */
public class Bridge {
    private final WebView webView;

    Bridge(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
