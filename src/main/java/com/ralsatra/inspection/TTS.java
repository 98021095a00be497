/*
 * Holds one shared TextToSpeech engine in a static field. init must run first; until then, every
 * call does nothing.
 */
package com.ralsatra.inspection;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TTS {

    private static TextToSpeech tts;

    private TTS() {
    }

    public static void init(Context ctx) {
        // The application context keeps the engine from holding on to an Activity. The language is
        // set to US English only after the engine reports that it started.
        tts = new TextToSpeech(ctx.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                tts.setLanguage(Locale.US);
            }
        });
    }

    public static void speech(String text, String utteranceId) {
        if (tts != null) {
            // If something is already playing, it is stopped, and QUEUE_FLUSH then drops anything
            // still queued, so only the newest text is spoken.
            if (isSpeaking()) {
                stop();
            }
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    public static void stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    public static boolean isSpeaking() {
        return tts != null && tts.isSpeaking();
    }

}
