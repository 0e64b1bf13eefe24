package kr.org.talnelix.ui.custom.voice;

import java.util.ArrayList;

/**
 * 음성 인식 콜백 인터페이스.
 */
public interface RecognitionCallback {
    /**
     * Event that called when voice recognition finished.
     *
     * @param texts list that has recognized string
     */
    void onRecognitionFinished(ArrayList<String> texts);
}
