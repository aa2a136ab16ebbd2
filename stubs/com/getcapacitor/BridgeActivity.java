// Stand-in for Capacitor's BridgeActivity: shows a WebView at server.url of capacitor.config.json.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import org.json.JSONObject;

public class BridgeActivity extends Activity {
    protected Bridge bridge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // The bare WebView becomes the content view, which the test helper shown relies on.
        setContentView(webView);
        bridge = new Bridge(webView);
        try (var in = getAssets().open("capacitor.config.json")) {
            // A missing config file or server.url throws here, whereas Capacitor falls back to
            // serving the bundled web assets.
            webView.loadUrl(new JSONObject(new String(in.readAllBytes())).getJSONObject("server").getString("url"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
