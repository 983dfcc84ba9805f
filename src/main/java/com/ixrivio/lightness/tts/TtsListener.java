/*
 * Receives the speech synthesizer's callbacks but acts only on errors, which go to the Android
 * error log under the tag TtsListener together with the utterance id.
 */
package com.ixrivio.lightness.tts;

import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * Logs the Baidu synthesizer's errors; the other callbacks need nothing.
 */
public class TtsListener implements SpeechSynthesizerListener {

    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    @Override
    public void onSpeechStart(String utteranceId) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        // The error is joined through its own toString, so the log shows whatever text SpeechError
        // gives for itself.
        Log.e("TtsListener", "utterance " + utteranceId + ": " + error);
    }
}
