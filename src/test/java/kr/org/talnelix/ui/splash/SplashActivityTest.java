package kr.org.talnelix.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.Wait;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startOpensMain() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 100; i++) {
            Wait.until(() -> true);
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
        System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("NEXT " + next);
    }
}
