/*
 * Robolectric tests for StepService. With a step counter, the first reading is kept as a base and
 * later readings count from it. The total survives destroying and recreating the service, and a
 * reading below the base is treated as a phone restart that sets a new base. With only a step
 * detector, each event counts as one step. Sensors are faked by adding Robolectric shadow sensors
 * and sending events to the registered listeners.
 */
package com.everglow.paobu.huanlepao.step.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dravitro.alworld.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {
    private SensorManager sensorManager;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Adds a sensor of the type to the device, as a phone with that sensor has it. */
    static Sensor addSensor(SensorManager sensorManager, int type) {
        // Tests add sensors before creating the service, so the service finds them when it starts.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensorManager).addSensor(sensor);
        return sensor;
    }

    private void step(Sensor sensor, float value) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{value}).build());
    }

    @Test
    public void countsSensorStepsAndKeepsThemAcrossARestart() {
        Sensor counter = addSensor(sensorManager, Sensor.TYPE_STEP_COUNTER);
        ServiceController<StepService> controller = Robolectric.buildService(StepService.class).create().startCommand(0, 1);
        // Binding returns a StepBinder whose getService gives the running instance, which lets the
        // test register a callback on it.
        StepService service = ((StepService.StepBinder) controller.get().onBind(null)).getService();
        List<Integer> seen = new ArrayList<>();
        // The callback receives the running total after each counted reading, but nothing for the
        // base reading.
        service.registerCallback(seen::add);

        step(counter, 1000);  // first reading since boot: only the base
        step(counter, 1012);
        step(counter, 1030);
        // 1012 - 1000 = 12, then 1030 - 1000 = 30.
        assertEquals(30, service.getStepCount());
        assertEquals(List.of(12, 30), seen);

        controller.destroy();
        // Destroying the service must unregister it from the SensorManager.
        assertFalse(shadowOf(sensorManager).hasListener(service));
        ServiceController<StepService> restarted = Robolectric.buildService(StepService.class).create();
        StepService again = restarted.get();
        // The new instance starts at the stored 30 before it gets any reading.
        assertEquals(30, again.getStepCount());
        step(counter, 1035);  // steps taken while the service was down count too
        // 1035 still counts from the old base of 1000, giving 35.
        assertEquals(35, again.getStepCount());
        step(counter, 3);     // the phone restarted: the counter began again, a new base
        step(counter, 8);
        // After the reset, 3 becomes the new base and 8 adds 5 to the 35 already counted, giving
        // 40.
        assertEquals(40, again.getStepCount());
        restarted.destroy();
    }

    @Test
    public void usesTheStepDetectorWhenThereIsNoCounter() {
        Sensor detector = addSensor(sensorManager, Sensor.TYPE_STEP_DETECTOR);
        ServiceController<StepService> controller = Robolectric.buildService(StepService.class).create();
        step(detector, 1);
        step(detector, 1);
        assertEquals(2, controller.get().getStepCount());
        controller.destroy();
    }
}
