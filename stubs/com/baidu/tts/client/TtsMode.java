/* Stand-in for the Baidu speech SDK's engine mode (see SpeechSynthesizer). */
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
