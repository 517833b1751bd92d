/*
 * Wraps one shared text-to-speech engine in static state so any screen can speak German phrases.
 * initialize must run first with the application, because the engine, the install screen and the
 * fallback toast all use that context. configure starts the platform's voice-data check, and the
 * calling activity must pass its result to onActivityResult. A passing check builds the engine,
 * and ttsListener sets the language and the ready flag that sayIt checks. Until that flag is set,
 * sayIt shows the text in a toast instead of speaking it.
 */
package pl.calsator.germanconversation.tools;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

import pl.calsator.germanconversation.config.ConfigConversation;

public class TTSManager {
    private static Application appContext;
    private static TextToSpeech mTTS;
    private static boolean ttsConfigured = false;

    /**
     * Runs when the engine finishes starting; only a success status sets the ready flag and the
     * configured locale.
     */
    private static TextToSpeech.OnInitListener ttsListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                ttsConfigured = true;
                mTTS.setLanguage(new Locale(ConfigConversation.TTS_LOCALIZATION_1, ConfigConversation.TTS_LOCALIZATION_2));
            } else {
                Log.e("TTS", "Could not initialize TextToSpeech.");
            }
        }
    };

    public static void initialize(Application applicationContext) {
        appContext = applicationContext;
    }

    public static void configure(Activity callingActivity) {
        try {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            // The request code 987 is what onActivityResult matches, so the two values must stay
            // equal.
            callingActivity.startActivityForResult(checkIntent, 987);
        } catch (ActivityNotFoundException e) {
            Log.e("TTS", "Oops! The function is not available in your device." + e.fillInStackTrace());
        }
    }

    /**
     * Returns true for the voice-check request whether it passed or not, and false for any other
     * code, so the caller can handle its own requests; for example, code 987 with a failing check
     * starts the install screen and still returns true.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = true;
        if (requestCode == 987) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                mTTS = new TextToSpeech(appContext, ttsListener);
            } else {
                installVoiceData();
            }
        } else {
            result = false;
        }
        return result;

    }

    private static void installVoiceData() {
        Intent intent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        // The install screen is started from the application context, not an activity, and that
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.google.android.tts");
        try {
            Log.v("TTS", "Installing voice data: " + intent.toUri(0));
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.e("TTS", "Failed to install TTS data, no acitivty found for " + intent + ")");
        }
    }

    public static void shutdown() {
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
            // Clearing the flag makes sayIt fall back to the toast until a new engine reports
            // success.
            ttsConfigured = false;
        }
    }

    public static void sayIt(String text) {
        if (ttsConfigured) {
            // QUEUE_FLUSH drops any phrase still being spoken, so only the latest tap is heard.
            mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            Toast.makeText(appContext, "TTS Not Available: " + text, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isTTSConfigured() {
        return ttsConfigured;
    }
}
