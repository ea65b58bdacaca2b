/*
 * Robolectric tests for the step screens. MyCountActivity shows today's steps against the daily
 * plan as "steps/plan" in the cc view's content description, and its jihua and bushu rows open
 * SetPlanActivity and HistoryActivity. savePlan drives SetPlanActivity and returns the plan it
 * showed before saving. This lets the test check that a saved 9000 is read back and that an empty
 * plan or 0 shows as 7000. The history test writes two past days through StepDb, counts three
 * steps through StepService with a step detector, and expects three rows, newest first.
 */
package com.everglow.paobu.huanlepao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.sport.MyCountActivity;
import com.everglow.paobu.huanlepao.step.service.StepService;
import com.everglow.paobu.huanlepao.step.utils.StepDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StepScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    private static String arc(MyCountActivity count) {
        // The arc's figures are read from its content description; with no steps under the default
        // plan this is "0/7000".
        return count.findViewById(R.id.cc).getContentDescription().toString();
    }

    private static String savePlan(String text) {
        SetPlanActivity plan = Robolectric.setupActivity(SetPlanActivity.class);
        // Read before setText, so the return value is the plan left by the previous save, which
        // lets each call check the one before it.
        String shown = ((EditText) plan.findViewById(R.id.tv_step_number)).getText().toString();
        ((EditText) plan.findViewById(R.id.tv_step_number)).setText(text);
        plan.findViewById(R.id.btn_save).performClick();
        // Saving is expected to finish the screen.
        assertTrue(plan.isFinishing());
        return shown;
    }

    @Test
    public void dailyStepsArcFollowsThePlanAndItsRowsOpenPlanAndHistory() {
        MyCountActivity count = Robolectric.setupActivity(MyCountActivity.class);
        assertEquals("每日步数", count.getTitle().toString());
        assertEquals("0/7000", arc(count));
        count.findViewById(R.id.jihua).performClick();
        Intent next = shadowOf(count).getNextStartedActivity();
        assertEquals(SetPlanActivity.class.getName(), next.getComponent().getClassName());
        count.findViewById(R.id.bushu).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(count).getNextStartedActivity().getComponent().getClassName());

        // The field first shows the default 7000. After 9000 is saved, a newly built
        // MyCountActivity must show it.
        assertEquals("7000", savePlan("9000"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0/9000", arc(Robolectric.setupActivity(MyCountActivity.class)));

        // an empty plan, or 0, falls back to 7000
        assertEquals("9000", savePlan(""));
        assertEquals("0/7000", arc(Robolectric.setupActivity(MyCountActivity.class)));
        savePlan("0");
        assertEquals("0/7000", arc(Robolectric.setupActivity(MyCountActivity.class)));
    }

    @Test
    public void historyListsTheKeptDaysNewestFirst() {
        HistoryActivity empty = Robolectric.setupActivity(HistoryActivity.class);
        assertEquals("历史步数", empty.getTitle().toString());
        // With no saved days, the list shows a single row holding the 暂无记录 text, which text()
        // finds by walking into that row.
        assertEquals("暂无记录", text(rows(empty)));

        Context app = RuntimeEnvironment.getApplication();
        // Two past days are written straight to the database; the third row comes from the service
        // below and is dated today.
        StepDb db = new StepDb(app);
        db.saveStep("2024-05-01", 4200);
        db.saveStep("2024-05-03", 8800);
        db.close();
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Only a step detector is added, so each event of value 1 should count as one step, and
        // three events give 3.
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sm).addSensor(detector);
        ServiceController<StepService> service = Robolectric.buildService(StepService.class).create();
        for (int i = 0; i < 3; i++) {
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1}).build());
        }
        // Destroying the service is expected to store today's 3 steps, so a new HistoryActivity
        // can list them.
        service.destroy();

        HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
        RecyclerView list = rows(history);
        // Today's date is formatted as yyyy-MM-dd with Locale.US, which keeps the digits ASCII
        // whatever the default locale is.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(3, list.getAdapter().getItemCount());
        // Newest first: today, then 05-03, then 05-01, each count followed by 步.
        String[][] expected = {{today, "3步"}, {"2024-05-03", "8800步"}, {"2024-05-01", "4200步"}};
        for (int i = 0; i < 3; i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.tv_step)).getText().toString());
        }
    }

    private static RecyclerView rows(HistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.include_recyclerview);
        // Measuring and laying out at 1080x1920 by hand makes the list create its row views, so
        // getChildAt and findViewHolderForAdapterPosition return them.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(RecyclerView list) {
        android.view.View v = list.getChildAt(0);
        // The empty row nests its text inside containers, so this follows first children down to a
        // TextView. It throws ClassCastException if it reaches a first child that is neither a
        // TextView nor a ViewGroup.
        while (!(v instanceof TextView)) {
            v = ((android.view.ViewGroup) v).getChildAt(0);
        }
        return ((TextView) v).getText().toString();
    }
}
