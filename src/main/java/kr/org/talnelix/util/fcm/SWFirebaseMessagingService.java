/*
 * Handles Firebase Cloud Messaging callbacks. For each incoming message it first creates or
 * refreshes the "talneLix" high-importance channel on Android O and later, then posts the
 * message's notification title and body on that channel with a tap action that opens MainActivity.
 * Data-only messages stop before anything is posted. Every notification uses id 1000, so a newer
 * one replaces the one shown before it. New registration tokens are saved through
 * AppPreferenceHelper.
 */
package kr.org.talnelix.util.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kr.org.talnelix.R;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.ui.main.MainActivity;
import kr.org.talnelix.util.LogManager;

public class SWFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = SWFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        // Android vibration timings in milliseconds, alternating wait and vibrate: start at once,
        // vibrate 1000, pause 500, vibrate 1000.
        long[] pattern = {0, 1000, 500, 1000};
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26; once a channel with this id has been
        // created, repeating the call does not change its importance, lights or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel("talneLix",
                    getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            channel.setDescription("");
            channel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            channel.setLightColor(Color.RED);

            channel.setVibrationPattern(pattern);
            channel.enableVibration(true);

            // Catches a null NotificationManager or a null result from the channel lookup, so the
            // message can still be processed.
            try {
                notificationManager.createNotificationChannel(channel);
                notificationManager.getNotificationChannel("talneLix").canBypassDnd();

            } catch (NullPointerException ne) {
                LogManager.debugPrintStackTrace(ne);
            }
        }

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message;
        // FLAG_IMMUTABLE is required from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // getNotification returns null for data-only messages, which have no title or body to show.
        if (message.getNotification() == null) {
            return;
        }

        // The channel id must match the one created above, or the notification is not shown on API
        // 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "talneLix");
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentTitle(message.getNotification().getTitle())
                .setContentText(message.getNotification().getBody())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // This replaces the DEFAULT_ALL set above, so default lights are dropped while default
        // sound and vibration remain.
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        // Timings: wait 1000, vibrate 1000, wait 1000, vibrate 1000, wait 1000. On API 26 and
        // later, the channel's pattern applies instead.
        builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

        notificationManager.notify(1000, builder.build());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The token is stored so other code can read the current registration token from
        // preferences.
        new AppPreferenceHelper(this).putFcmToken(token);
    }
}
