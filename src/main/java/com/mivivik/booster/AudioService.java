/*
 * A foreground service driven by intent actions. A start creates the notification channel where
 * needed, goes foreground, builds the LoudnessEnhancer and BassBoost on session 0 if they do not
 * exist, and applies the gain. The set actions adjust gain or strength only while the effects
 * exist. Stop and onDestroy release both effects. The two are created and released together, so a
 * null loudnessEnhancer stands for both.
 */
package com.mivivik.booster;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * The boosting service: in the foreground, it runs a loudness enhancer and a bass boost on the
 * global output mix (audio session 0) until MainActivity asks it to stop.
 */
public class AudioService extends Service {
    public static final String CHANNEL_ID = "boosting";
    public LoudnessEnhancer loudnessEnhancer;
    public BassBoost bassBoost;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent maps to an empty action, and String.valueOf turns a null action into
        // "null"; neither matches a case, so both fall to default.
        String action = intent == null ? "" : String.valueOf(intent.getAction());
        switch (action) {
            case "ACTION_START_BOOSTING":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getSystemService(NotificationManager.class).createNotificationChannel(
                            new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
                }
                // Called on every start, so a repeated start re-posts notification 1 and then,
                // because the effects already exist, only updates the gain.
                startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.loudness)
                        .setContentTitle(getString(R.string.boosting)).setOngoing(true).build());
                if (loudnessEnhancer == null) {
                    loudnessEnhancer = new LoudnessEnhancer(0);
                    bassBoost = new BassBoost(0, 0);
                    loudnessEnhancer.setEnabled(true);
                    bassBoost.setEnabled(true);
                }
                // Gain is in millibels, as LoudnessEnhancer defines it; a missing extra means 0,
                // no boost.
                loudnessEnhancer.setTargetGain(intent.getIntExtra("loudnessGain", 0));
                break;
            case "ACTION_SET_LOUDNESS_GAIN":
                if (loudnessEnhancer != null) {
                    loudnessEnhancer.setTargetGain(intent.getIntExtra("loudnessGain", 0));
                }
                break;
            case "ACTION_SET_BASS_BOOST_STRENGTH":
                if (bassBoost != null) {
                    // The int extra is narrowed to short because BassBoost.setStrength takes one;
                    // its strengths run 0 to 1000.
                    bassBoost.setStrength((short) intent.getIntExtra("bassBoostStrength", 0));
                }
                break;
            case "ACTION_STOP_BOOSTING":
                release();
                stopForeground(true);
                stopSelf();
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    private void release() {
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            bassBoost.release();
            loudnessEnhancer = null;
            bassBoost = null;
        }
    }
}
