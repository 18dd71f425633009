// Stand-in for LinkedIn's Shaky library (com.linkedin.android.shaky, not served on Maven
// Central): shake detection, screenshot and report dialog, with only Shaky.with as its API.
package com.linkedin.android.shaky;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Listens to the accelerometer while an activity is resumed. A shake (two readings of more than
 * 2.7 g within one second) while the delegate is enabled captures the screen, asks for a title and
 * a message, lets the delegate collect its data and submits the report.
 */
public class Shaky implements Application.ActivityLifecycleCallbacks, SensorEventListener {

    private static final String TAG = "Shaky";
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final long SHAKE_WINDOW_MS = 1000;
    private static final int SHAKE_COUNT = 2;

    private final ShakeDelegate delegate;

    private Activity activity;
    private SensorManager sensorManager;
    private long firstShakeTime;
    private int shakeCount;
    private boolean isReporting;

    private Shaky(ShakeDelegate delegate) {
        this.delegate = delegate;
    }

    public static Shaky with(Application application, ShakeDelegate delegate) {
        Shaky shaky = new Shaky(delegate);
        application.registerActivityLifecycleCallbacks(shaky);
        return shaky;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (this.activity != activity) return;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        this.activity = null;
        sensorManager = null;
        shakeCount = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(x * x + y * y + z * z) <= SHAKE_THRESHOLD_GRAVITY) return;

        long now = SystemClock.elapsedRealtime();
        if (shakeCount == 0 || now - firstShakeTime > SHAKE_WINDOW_MS) {
            firstShakeTime = now;
            shakeCount = 0;
        }
        if (++shakeCount >= SHAKE_COUNT) {
            shakeCount = 0;
            onShake();
        }
    }

    private void onShake() {
        final Activity activity = this.activity;
        if (activity == null || isReporting || !delegate.isEnabled(activity)) return;

        final Uri screenshot = captureScreen(activity);
        if (screenshot == null) return;

        final EditText title = new EditText(activity);
        title.setHint("Title");
        final EditText message = new EditText(activity);
        message.setHint("Message");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(message);

        isReporting = true;
        // This stub asks for a title and a message in one plain dialog; Shaky itself opens its own
        // feedback screen, where the screenshot can be drawn on before sending.
        new AlertDialog.Builder(activity)
                .setTitle("Send feedback")
                .setView(layout)
                .setPositiveButton("Send", (dialog, which) -> {
                    Result result = new Result(title.getText().toString(), message.getText().toString(), screenshot);
                    delegate.collectData(activity, result);
                    delegate.submit(activity, result);
                })
                .setNegativeButton("Cancel", null)
                .setOnDismissListener(dialog -> isReporting = false)
                .show();
    }

    /**
     * Draws the window's decor view into a PNG in the cache directory.
     */
    private Uri captureScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decorView.getWidth()), Math.max(1, decorView.getHeight()), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        File file = new File(activity.getCacheDir(), "shaky_screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "screenshot not saved", e);
            return null;
        }
        return Uri.fromFile(file);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
