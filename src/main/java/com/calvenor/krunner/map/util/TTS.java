/*
 * Speech-output contract: set up, register a completion callback, play or stop text, query state,
 * destroy.
 */
package com.calvenor.krunner.map.util;

public interface TTS {
    /**
     * init tts
     */
    void init();

    void setCallback(ICallBack callback);

    /**
     * stop current playing
     */
    void stopSpeak();

    void playText(String text);

    boolean isPlaying();

    void destroy();

}
