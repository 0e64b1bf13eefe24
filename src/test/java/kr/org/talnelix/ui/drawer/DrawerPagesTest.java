package kr.org.talnelix.ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.R;
import kr.org.talnelix.ui.drawer.privacy.PrivacyActivity;
import kr.org.talnelix.ui.drawer.research.ResearchActivity;
import kr.org.talnelix.ui.drawer.terms.TermsActivity;

/**
 * The survey, terms and privacy screens load their page, which the backend serves.
 */
@RunWith(AppTestRunner.class)
public class DrawerPagesTest {

    private void assertOpens(Class<? extends Activity> type, String title, String url) throws Exception {
        Activity activity = Robolectric.buildActivity(type).setup().get();

        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + title));
        }
    }

    @Test
    public void survey() throws Exception {
        assertOpens(ResearchActivity.class, "설문조사", AppConstants.URLS.RESEARCH);
    }

    @Test
    public void terms() throws Exception {
        assertOpens(TermsActivity.class, "이용약관", AppConstants.URLS.TERMS);
    }

    @Test
    public void privacy() throws Exception {
        assertOpens(PrivacyActivity.class, "개인정보 취급방침", AppConstants.URLS.PRIVACY);
    }
}
