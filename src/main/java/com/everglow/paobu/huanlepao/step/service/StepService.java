/*
 * Runs as a sticky service, both started and bound, that turns step sensor events into a daily
 * total. onCreate loads today's saved count from StepDb and registers one sensor listener.
 * onSensorChanged turns each event into a step increment, moves on to a new date when the day
 * changes, writes the new total and pushes it to every registered callback. The counter sensor
 * reports a running total since boot, so its last raw value is kept in SharedPreferences and each
 * increment is the difference. Bound screens reach the service through StepBinder, read
 * getStepCount and add callbacks, which unbind and destroy both clear.
 */
package com.everglow.paobu.huanlepao.step.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.everglow.paobu.huanlepao.step.UpdateUiCallBack;
import com.everglow.paobu.huanlepao.step.utils.SharedPreferencesUtils;
import com.everglow.paobu.huanlepao.step.utils.StepDb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 计步服务：从计步传感器（TYPE_STEP_COUNTER，没有时用 TYPE_STEP_DETECTOR）统计今天的步数，按天存入数据库，
 * 每次变化通知已注册的回调。
 */
public class StepService extends Service implements SensorEventListener {
    /** 计步传感器上次的累计值（开机以来），用于算出两次之间的步数 */
    private static final String KEY_LAST_SENSOR = "step_last_sensor";

    private final StepBinder stepBinder = new StepBinder();
    /**
     * Sensor events arrive on the main thread because no handler is passed, so this list, today
     * and currentStep are only touched there.
     */
    private final List<UpdateUiCallBack> callbacks = new ArrayList<>();
    private SensorManager sensorManager;
    private StepDb stepDb;
    private SharedPreferencesUtils sp;
    /**
     * The date that currentStep belongs to. It is compared with the current date to spot a new
     * day.
     */
    private String today;
    /**
     * Today's total, kept in memory and written through to StepDb on every increment.
     */
    private int currentStep;

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stepDb = new StepDb(this);
        sp = new SharedPreferencesUtils(this);
        today = getTodayDate();
        // Resumes from the saved total, so a recreated service keeps adding to the same day.
        currentStep = stepDb.getStep(today);
        startStepDetector();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. onCreate then
        // reloads today's count.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return stepBinder;
    }

    /** 所有界面都已解绑：不再回调它们（服务本身仍在计步） */
    @Override
    public boolean onUnbind(Intent intent) {
        callbacks.clear();
        return super.onUnbind(intent);
    }

    private void startStepDetector() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        // Both sensors are looked up, but at most one listener is registered. The counter wins,
        // and with neither sensor nothing is ever counted.
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (detector != null) {
            sensorManager.registerListener(this, detector, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int steps = 0;
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // values[0] is the float total since boot, cut to an int.
            int total = (int) event.values[0];
            // -1 means no baseline yet. The Integer cast holds because this key is only written
            // with an int.
            int last = (Integer) sp.getParam(KEY_LAST_SENSOR, -1);
            // 第一次收到或重启手机后累计值变小：只记下基准，不计步
            if (last >= 0 && total >= last) {
                // For example, last 1200 and total 1235 give 35 steps. A total of 40 after a
                // reboot is below 1200, so it gives 0.
                steps = total - last;
            }
            // Stored on every counter event, so a reboot reading of 40 becomes the next baseline.
            sp.setParam(KEY_LAST_SENSOR, total);
        } else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR && event.values[0] == 1.0f) {
            // A detector event counts as one step only when its value is 1.0.
            steps = 1;
        }
        // 跨天后从 0 开始计新的一天
        String date = getTodayDate();
        // Checked before adding, so the steps of the first event after midnight count toward the
        // new day's row.
        if (!date.equals(today)) {
            today = date;
            currentStep = stepDb.getStep(today);
        }
        // Events with no steps, such as the first baseline reading, save nothing and notify no
        // one.
        if (steps > 0) {
            currentStep += steps;
            // Writes the whole total rather than the increment. StepDb replaces the day's row.
            stepDb.saveStep(today, currentStep);
            for (UpdateUiCallBack callback : callbacks) {
                callback.updateUi(currentStep);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** 今天的步数 */
    public int getStepCount() {
        // Compares with the clock, so between midnight and the next sensor event it reports 0
        // instead of yesterday's total.
        if (!getTodayDate().equals(today)) {
            return 0;
        }
        return currentStep;
    }

    public void registerCallback(UpdateUiCallBack callback) {
        // Duplicates are not checked, so a callback added twice is called twice per update.
        callbacks.add(callback);
    }

    private String getTodayDate() {
        // Locale.US keeps the digits ASCII so the string matches StepDb keys. The device time zone
        // decides where a day begins.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            // Sensor events stop before the callbacks are cleared and the database helper is
            // closed below.
            sensorManager.unregisterListener(this);
        }
        callbacks.clear();
        stepDb.close();
        super.onDestroy();
    }
}
