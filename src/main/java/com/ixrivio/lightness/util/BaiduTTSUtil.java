/*
 * Sets up the Baidu speech synthesizer for online text-to-speech and hands it to callers through
 * one shared helper instance. initTTS gives the SDK's own synthesizer instance the application
 * context and a TtsListener, then applies the credentials and voice parameters, and last
 * initialises the online engine. checkResult only logs non-zero SDK return codes, so setup carries
 * on after a failing step.
 */
package com.ixrivio.lightness.util;

import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.ixrivio.lightness.main.MyApplication;

import com.ixrivio.lightness.tts.TtsListener;

public class BaiduTTSUtil {

    private static BaiduTTSUtil baiduTTSUtil;

    /**
     * Created on the first call and reused after that.
     */
    public static BaiduTTSUtil getInstance() {
        if (baiduTTSUtil == null) {
            baiduTTSUtil = new BaiduTTSUtil();
        }
        return baiduTTSUtil;
    }

    /**
     * Zero means success. Any other code is logged with the step name and is not thrown.
     */
    public void checkResult(int result, String method) {
        if (result != 0) {
            Log.e("BaiduTTSUtil", "error code :" + result + " method:" + method);
        }
    }

    public SpeechSynthesizer initTTS() {
        TtsListener ttsListener = new TtsListener();
        SpeechSynthesizer speechSynthesizer = SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(MyApplication.getInstance());
        speechSynthesizer.setSpeechSynthesizerListener(ttsListener);

        checkResult(speechSynthesizer.setAppId("YOUR_BAIDU_APP_ID"), "setAppId");

        checkResult(speechSynthesizer.setApiKey(
                "YOUR_BAIDU_API_KEY",
                "YOUR_BAIDU_SECRET_KEY"), "setApiKey");

        // 发音人（在线引擎）
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置在线合成音量
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
        // 设置合成的语速
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "5");
        // 设置合成的语调
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        // 初始化tts
        checkResult(speechSynthesizer.initTts(TtsMode.ONLINE), "initTts");
        // Returned whether or not the steps above succeeded, so the return value does not tell the
        // caller about failures.
        return speechSynthesizer;
    }
}
