/*
 * Keeps one lazily created shared instance for speech output. initTTS starts the system engine and
 * switches to the Baidu synthesizer only when that engine reports failure. ttsPlay speaks through
 * whichever engine is present, and closeTTs stops both.
 */
package com.ixrivio.lightness.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.baidu.tts.client.SpeechSynthesizer;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.main.MyApplication;

import java.util.Locale;

public class TTSUtil {

    private static TTSUtil ttsUtil;
    private SpeechSynthesizer mSpeechSynthesizer;
    private TextToSpeech textToSpeech;


    public static TTSUtil getInstance() {
        if (null == ttsUtil) {
            ttsUtil = new TTSUtil();
        }
        return ttsUtil;
    }

    /**
     * 系统TTS初始化失败时改用百度TTS
     */
    public void initTTS(Context context) {
        // The status callback arrives asynchronously, so mSpeechSynthesizer stays null until the
        // system engine has reported failure.
        textToSpeech = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.CHINESE);
            } else {
                mSpeechSynthesizer = BaiduTTSUtil.getInstance().initTTS();
            }
        });
    }

    /**
     * 合成播报
     */
    public void ttsPlay(String text) {
        // Speech happens only while the stored voice setting is 0, and the Baidu synthesizer takes
        // priority whenever it exists.
        if (SharePreferenceUtil.getInt("voice") == 0) {
            if (mSpeechSynthesizer != null) {
                mSpeechSynthesizer.speak(text);
            } else if (textToSpeech != null) {
                // QUEUE_FLUSH drops anything still queued, so a new announcement cuts off the
                // previous one.
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, MyApplication.getInstance().getString(R.string.app_name));
            }
        }
    }

    public void closeTTs() {
        if (null != textToSpeech) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
    }

}
