/*
 * Wraps one shared Android TextToSpeech engine behind the TTS interface. getInstance keeps a
 * single controller. init starts the engine, which answers later through onInit, and only a
 * successful answer sets ready. Until then playText drops every text. Each text is spoken with
 * UTTERANCE_ID so the progress listener's onDone fires. destroy shuts the engine down and drops
 * the singleton, so a fresh instance needs init again.
 */
package com.calvenor.krunner.map.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Speaks the navigation texts with the system text-to-speech engine. Until the engine is ready,
 * or when it is missing, the texts are dropped. The callback hears 0 when a text has been spoken.
 */
public class AmapTTSController implements TTS, TextToSpeech.OnInitListener {
    private static final String UTTERANCE_ID = "navi";
    private static AmapTTSController instance;

    private final Context context;
    private TextToSpeech textToSpeech;
    private boolean ready;
    private ICallBack callback;

    private AmapTTSController(Context context) {
        // Keeping the application context lets the singleton outlive the screen that created it
        // without holding on to that screen.
        this.context = context.getApplicationContext();
    }

    public static synchronized AmapTTSController getInstance(Context context) {
        if (instance == null) {
            instance = new AmapTTSController(context);
        }
        return instance;
    }

    @Override
    public void init() {
        // A second init while an engine exists does nothing; the engine reports its state later,
        // through onInit.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context, this);
        }
    }

    @Override
    public void onInit(int status) {
        // textToSpeech is null here when destroy ran before the engine answered, so the late
        // answer leaves ready false.
        if (status != TextToSpeech.SUCCESS || textToSpeech == null) {
            return;
        }
        ready = true;
        textToSpeech.setLanguage(Locale.CHINESE);
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                if (callback != null) {
                    callback.onCompleted(0);
                }
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    public void onGetNavigationText(String text) {
        playText(text);
    }

    public void stopSpeaking() {
        stopSpeak();
    }

    @Override
    public void setCallback(ICallBack callback) {
        this.callback = callback;
    }

    @Override
    public void stopSpeak() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void playText(String text) {
        if (ready && textToSpeech != null && !TextUtils.isEmpty(text)) {
            // QUEUE_FLUSH drops whatever is being spoken or queued, so the newest navigation text
            // always wins.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
        }
    }

    @Override
    public boolean isPlaying() {
        return textToSpeech != null && textToSpeech.isSpeaking();
    }

    @Override
    public void destroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        ready = false;
        synchronized (AmapTTSController.class) {
            // The singleton is cleared only if it is still this controller, so the next
            // getInstance builds a new one.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
