/*
 * Runs SWFirebaseMessagingService under Robolectric and calls its FCM callbacks directly with
 * hand-built RemoteMessage bundles. It then reads what the service left in the NotificationManager
 * shadow and in SharedPreferencesManager.
 */
package kr.org.talnelix.util.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.org.talnelix.ui.main.MainActivity;
import kr.org.talnelix.util.data.SharedPreferencesManager;

/**
 * The FCM host's part is the test's own call: a message with a notification part becomes the one
 * app notification (id 1000) that opens the main screen, a data-only message shows nothing; a new
 * token is stored for the next login.
 */
@RunWith(RobolectricTestRunner.class)
public class SWFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh service;
     * setupService also runs its onCreate.
     */
    private final SWFirebaseMessagingService service = Robolectric.setupService(SWFirebaseMessagingService.class);

    @Test
    public void pushReceivedIsPostedAsANotificationOpeningTheMainScreen() {
        // The empty bundle has no notification keys, which is the data-only case. The count of one
        // below shows that it posted nothing.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        service.onMessageReceived(message("위험 키워드 알림: 침수", "울산광역시 남구에 맵핑이 등록되었습니다."));
        // The count stays at one and id 1000 carries this second text, so a later message replaces
        // the earlier notification instead of adding one.
        service.onMessageReceived(message("새 알림", "두 번째"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(1000);
        assertEquals("talneLix", notification.getChannelId());
        assertEquals("새 알림", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("두 번째", notification.extras.getString(Notification.EXTRA_TEXT));
        // The PendingIntent's shadow gives back the Intent it was built from, and that Intent's
        // component names the screen a tap opens.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void newTokenIsStored() {
        service.onNewToken("token-1");

        // With an empty default, a token that was never stored reads as "" and fails the
        // comparison.
        assertEquals("token-1", SharedPreferencesManager.getString(app, "kr.org.talnelix.FCM_TOKEN", ""));
    }

    private static RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        // With gcm.n.e set to "1", RemoteMessage reports a notification part, and that part takes
        // its title and body from the gcm.n.title and gcm.n.body keys.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }
}
