/*
 * Stand-in for the Baidu online speech synthesis SDK (not served by any registry here; it speaks
 * through Baidu's cloud service, which this project can't reach). It keeps the settings the app
 * gives it and, when asked to speak, reports the utterance to the listener as spoken at once.
 * util/TTSUtil uses it only when Android's own TextToSpeech fails to start.
 */
package com.baidu.tts.client;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    private static SpeechSynthesizer instance;
    private final Map<String, String> params = new HashMap<>();
    private SpeechSynthesizerListener listener;
    private TtsMode mode;
    private int utterances;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        this.mode = mode;
        return 0;
    }

    /** Returns -1 before initTts, as the SDK refuses to speak uninitialised. */
    public int speak(String text) {
        if (mode == null) {
            return -1;
        }
        String id = String.valueOf(utterances++);
        if (listener != null) {
            listener.onSynthesizeStart(id);
            listener.onSpeechStart(id);
            listener.onSpeechFinish(id);
        }
        return 0;
    }

    public int stop() {
        return 0;
    }

    public int release() {
        mode = null;
        return 0;
    }
}
