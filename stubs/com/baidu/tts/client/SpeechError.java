/* Stand-in for the Baidu speech SDK's error report (see SpeechSynthesizer). */
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    @Override
    public String toString() {
        return code + " " + description;
    }
}
