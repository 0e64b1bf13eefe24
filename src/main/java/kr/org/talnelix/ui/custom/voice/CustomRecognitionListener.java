package kr.org.talnelix.ui.custom.voice;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

import kr.org.talnelix.util.LogManager;

/**
 * Hands each recognized result to the callback and listens again with the same intent, so
 * dictation goes on until the caller stops the recognizer. A silence or no-match error also
 * restarts listening; other errors end it.
 */
public class CustomRecognitionListener implements RecognitionListener {
    private final SpeechRecognizer mSpeechRecognizer;
    private final Intent mIntent;
    private final RecognitionCallback mCallback;

    /**
     * The recognizer and intent are reused for every restart, so both must stay valid while this
     * listener is in use.
     */
    public CustomRecognitionListener(SpeechRecognizer speechRecognizer, Intent intent, RecognitionCallback callback) {
        mSpeechRecognizer = speechRecognizer;
        mIntent = intent;
        mCallback = callback;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        LogManager.debug(">>> speech error: " + error);
        if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
            // Restarting on these two errors keeps dictation going through pauses. Any other error
            // leaves the recognizer stopped.
            mSpeechRecognizer.startListening(mIntent);
        }
    }

    @Override
    public void onResults(Bundle results) {
        // The callback reads the first entry, so an empty result is not passed on.
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (texts != null && !texts.isEmpty()) {
            mCallback.onRecognitionFinished(texts);
        }
        // Runs even after an empty result, so listening never stops by itself. The caller must
        // stop or destroy the recognizer.
        mSpeechRecognizer.startListening(mIntent);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
