package kr.org.talnelix.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by MainActivity so the app hears when its task is swiped away from recents; the service
 * then stops itself instead of living on without the app.
 */
public class FinishService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Once killed, the service is not restarted by the system.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogManager.debug(">>> onTaskRemoved");
        // The service ends with the task, so it never outlives the app's screens.
        stopSelf();
    }
}
