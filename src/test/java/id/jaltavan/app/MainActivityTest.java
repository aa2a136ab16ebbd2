/*
 * Runs MainActivity under Robolectric with share (ACTION_SEND) intents and checks which URL its
 * WebView loaded, read back from the activity's content view. With no shared text the configured
 * site opens. With text, the item page opens instead, and it gains a percent-encoded url parameter
 * only when the text holds a shop link.
 */
package id.jaltavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String SITE = "https://shop-relay.example";
    private static final String PAGE = SITE + "/barang/?src=share";

    private static Intent share(String text) {
        return new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text);
    }

    /**
     * This cast works only because the content view is the WebView itself, as the stub
     * BridgeActivity sets it.
     */
    private static String shown(MainActivity activity) {
        return shadowOf((WebView) shadowOf(activity).getContentView()).getLastLoadedUrl();
    }

    private static String launch(Intent intent) {
        return shown(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
    }

    @Test
    public void startPageShowsWithoutSharedText() {
        assertEquals(SITE, launch(null));
        // A share intent whose text extra is null counts the same as no intent.
        assertEquals(SITE, launch(share(null)));
    }

    @Test
    public void shareAtLaunchOpensItemPageWithJustTheShopLink() {
        assertEquals(PAGE + "&url=https%3A%2F%2Fm.tb.cn%2Fh.A", launch(share("【淘宝】 https://m.tb.cn/h.A 复制")));
        // A link outside the shop domains still opens the item page, but without a url parameter.
        assertEquals(PAGE, launch(share("https://example.com/x")));
    }

    @Test
    public void shareWhileOpenOpensItemPageAndBecomesTheIntent() {
        var app = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = share("看 https://tmall.com/i?d=7，好");
        app.newIntent(intent);
        // Flushes pending main-looper tasks so a load queued while handling the new intent has run
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE + "&url=https%3A%2F%2Ftmall.com%2Fi%3Fd%3D7", shown(app.get()));
        assertSame(intent, app.get().getIntent());
    }
}
