/*
 * Builds each page activity through the full setup lifecycle. It then checks the toolbar title and
 * the URL last loaded into the WebView against the constant in AppConstants.URLS.
 */
package kr.org.talnelix.ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.R;
import kr.org.talnelix.ui.drawer.privacy.PrivacyActivity;
import kr.org.talnelix.ui.drawer.research.ResearchActivity;
import kr.org.talnelix.ui.drawer.terms.TermsActivity;

/**
 * The survey, terms and privacy screens load the page that the backend serves.
 */
@RunWith(AppTestRunner.class)
public class DrawerPagesTest {

    private static void assertOpens(Class<? extends Activity> type, String title, String url) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The Robolectric WebView shadow records loadUrl calls without fetching anything, so only
        // the requested URL is compared.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void surveyTermsAndPrivacyOpenTheirPages() {
        // All three screens share one test, so a failure on the first screen skips the checks on
        // the other two.
        assertOpens(ResearchActivity.class, "설문조사", AppConstants.URLS.RESEARCH);
        assertOpens(TermsActivity.class, "이용약관", AppConstants.URLS.TERMS);
        assertOpens(PrivacyActivity.class, "개인정보 취급방침", AppConstants.URLS.PRIVACY);
    }
}
