/*
 * Opens the page screen with the extras a feed card passes: address, title and colour. It checks
 * the title's text and colour and the address loaded into the WebView. It then taps share twice
 * and the external button once. Each started intent wraps the real one in EXTRA_INTENT. The
 * started activities are read from the screen's queue in order, so each read takes the next one.
 */
package com.selsavel.android.muslimandquranpro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.selsavel.android.muslimandquranpro.R;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    @Test
    public void anArticleOpensInThePageScreenAndIsSharedOnceOrOpenedInABrowser() {
        // A feed card opens its article as the home screen does: address, title and colour.
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric's WebView records the loaded address instead of fetching it, so this page is
        // never requested.
        String page = "https://articles.example/fasting";
        Intent intent = new Intent(application, WebviewActivity.class).putExtra("webURL", page)
                .putExtra("title", "Fasting").putExtra("color", application.getColor(R.color.videosAndArticles_primary));
        WebviewActivity screen = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("Fasting", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(application.getColor(R.color.videosAndArticles_primary), ((TextView) screen.findViewById(R.id.title)).getCurrentTextColor());
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        screen.findViewById(R.id.share).performClick();
        // Taking the head of the queue also removes it, so the next read sees only later starts.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is compared with what the WebView reports as its original address, not
        // with the string passed in.
        assertEquals(web.getOriginalUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
        // A second tap while the chooser is up opens no second one.
        screen.findViewById(R.id.share).performClick();
        // An empty queue here means the second tap started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.external).performClick();
        // The browser intent comes wrapped in the same way, and its inner action must be
        // ACTION_VIEW.
        Intent browse = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
    }
}
