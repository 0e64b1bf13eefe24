/*
 * Switches the device ringer among normal, silent and vibrate modes through the system
 * AudioManager. Each static method sets its target mode only when the ringer is currently in one
 * of the other two modes, so a call on a ringer already in that mode changes nothing. The
 * AudioManager is resolved from the application context, and a NullPointerException raised inside
 * the try, such as from a null service, is logged rather than propagated.
 */
package kr.org.talnelix.util.device;

import android.content.Context;
import android.media.AudioManager;

import kr.org.talnelix.util.LogManager;

/**
 * Device 의 여러가지 Mode 들을 제어
 */
public class DeviceModeManager {

    /**
     * 소리모드로 변경
     */
    public static void setNormalMode(Context context) {
        // A null context fails here, outside the try, so that NullPointerException reaches the
        // caller.
        final AudioManager aManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        try {
            // The ringer mode is read up to twice; if the ringer is already normal, setRingerMode
            // is never called.
            if (aManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE || aManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
                aManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        } catch (NullPointerException ne) {
            LogManager.debugPrintStackTrace(ne);
        }
    }

    /**
     * 무음모드로 변경
     */
    public static void setSilentMode(Context context) {
        final AudioManager aManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        try {

            // Only normal or vibrate is switched to silent; a ringer already silent is left alone.
            if (aManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL || aManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
                aManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

        } catch (NullPointerException ne) {
            LogManager.debugPrintStackTrace(ne);
        }
    }

    /**
     * 진동모드로 변경
     */
    public static void setVibrateMode(Context context) throws NullPointerException {
        final AudioManager aManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        try {

            // Only normal or silent is switched to vibrate; the declared NullPointerException can
            // still escape from the context lookup above the try.
            if (aManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL || aManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
                aManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

        } catch (NullPointerException ne) {
            LogManager.debugPrintStackTrace(ne);
        }
    }
}
