/*
 * Loads a page in the Capacitor bridge's WebView when text is shared into the app, both at launch
 * and when a new intent reaches the running activity. The first shop link in the text is
 * URL-encoded into the page's url parameter.
 */
package id.jaltavan.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.getcapacitor.BridgeActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends BridgeActivity {
    private static final String SITE = "https://shop-relay.example";
    /**
     * A match runs from http(s) to whitespace or a full-width comma or period, so the whole link
     * around the host is captured.
     */
    private static final Pattern SHOP_LINK = Pattern.compile("https?://[^\\s，。]*(taobao\\.com|tmall\\.com|tmall\\.hk|1688\\.com|tb\\.cn)[^\\s，。]*", Pattern.CASE_INSENSITIVE);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openShared(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this one.
        setIntent(intent);
        openShared(intent);
    }

    private void openShared(Intent intent) {
        if (intent == null || !Intent.ACTION_SEND.equals(intent.getAction())) return;
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (text == null) return;

        Matcher link = SHOP_LINK.matcher(text);
        String target = link.find()
            ? SITE + "/barang/?src=share&url=" + Uri.encode(link.group())
            : SITE + "/barang/?src=share";

        if (bridge != null) {
            WebView webView = bridge.getWebView();
            // post queues the load on the view's UI thread.
            if (webView != null) webView.post(() -> webView.loadUrl(target));
        }
    }
}
