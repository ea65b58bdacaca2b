/*
 * Drives the app under Robolectric as a scripted session. Screens and their activity controllers
 * sit in two deques that open pushes together and settle pops together, so their heads name the
 * current screen. Each step acts on the top showing dialog if there is one, and otherwise on the
 * current activity's window. After each step, settle runs the main looper on real time, opens any
 * in-app activity that was started and tears down finished ones. At the end the current window is
 * drawn into a bitmap, and its visible texts are printed, followed by those of a showing dialog.
 */
package com.dravitro.alworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.alworld.utils.CodeUtils;
import com.everglow.paobu.huanlepao.step.service.StepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start command (not a test): starts the API stand-in server, then the app from its launcher activity (or the
 * activity named by -Dscreen=...), runs the person's steps given by -Dsteps (separated by '|': "tap:TEXT" taps the
 * visible view showing TEXT (or, empty, that hint), "type:ID=TEXT" types into the field with that id, "read:ID" types
 * the picture code shown into that field, "back" presses back), following the
 * screens they open; then saves a screenshot to target/screen.png and prints the screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The current screen is at the head. settle never pops the last one, so a screen is always
     * there to act on.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Matches screens in order and size, one controller per screen.
     */
    private final Deque<ActivityController<Activity>> controllers = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        TestSupport.startStubServer();
        // Robolectric hands bindService a null binder unless told otherwise: the step service binds for real
        Service stepService = Robolectric.setupService(StepService.class);
        // Registers the binder from onBind for this component, so a bindService with the same
        // intent receives it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(stepService, StepService.class), new ComponentName(stepService, StepService.class), stepService.onBind(null));
        // Class.forName in open needs the fully qualified class name in -Dscreen.
        open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                System.getProperty("screen", MainActivity.class.getName())));
        String steps = System.getProperty("steps", "");
        // An empty property runs no steps. split takes a regex, so the pipe is escaped.
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\|")) {
            Activity activity = screens.peek();
            Dialog dialog = topDialog();
            // A showing dialog covers the activity, so lookups and taps go to its window.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            if (step.startsWith("tap:")) {
                View text = find(root, step.substring(4));
                Rect r = new Rect();
                // Taps the centre of the text's visible area. hit resolves it to the topmost
                // clickable view there, which may be an enclosing row or button rather than the
                // text itself.
                View view = text == null ? null : text.getGlobalVisibleRect(r) ? hit(root, r.centerX(), r.centerY()) : null;
                if (view == null) {
                    throw new AssertionError("nothing to tap shows " + step.substring(4));
                }
                view.performClick();
            } else if (step.startsWith("type:")) {
                // The limit of 2 keeps any later '=' in the text: type:name=a=b types "a=b".
                String[] idText = step.substring(5).split("=", 2);
                ((EditText) root.findViewById(activity.getResources().getIdentifier(idText[0], "id", activity.getPackageName()))).setText(idText[1]);
            } else if (step.startsWith("read:")) { // the person reads the picture code off the screen and types it
                ((EditText) root.findViewById(activity.getResources().getIdentifier(step.substring(5), "id", activity.getPackageName())))
                        .setText(CodeUtils.getInstance().getCode());
            } else if (step.equals("back")) {
                // May finish the activity; settle then pops it.
                activity.onBackPressed();
            }
            // Runs after every step, including unrecognised ones, which do nothing else.
            settle();
            // Logs the step, the screen it leads to and the latest toast's text, if any.
            System.out.println("-- " + step + " -> " + screens.peek().getClass().getSimpleName()
                    + (ShadowToast.getLatestToast() != null ? " (toast: " + ShadowToast.getTextOfLatestToast() + ")" : ""));
        }
        View root = screens.peek().getWindow().getDecorView();
        // Needed before drawing by hand; see clearEndedAnimations.
        clearEndedAnimations(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this produce real pixels.
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create parent
        // folders.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + screens.peek().getClass().getName() + " (screenshot: target/screen.png) ==");
        printTexts(root);
        Dialog dialog = topDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /** The dialog on top: the last one shown that still shows. */
    private static Dialog topDialog() {
        // Keeps the last dialog in the shown list that still shows, so a later dismissed dialog
        // does not hide an earlier one.
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            top = d.isShowing() ? d : top;
        }
        return top;
    }

    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        if (!controllers.isEmpty()) {
            // The covered screen goes through pause and stop, as it would under a new activity.
            controllers.peek().pause().stop();
        }
        // setup runs create, start and resume. visible attaches the window, so views are laid out
        // and can be drawn and found.
        controllers.push(Robolectric.buildActivity(type, intent).setup().visible());
        screens.push(controllers.peek().get());
        // settle may call open again, so a chain of started screens is followed one after another.
        settle();
    }

    /** Lets answers arrive for 2 s (the app's clock going along), follows the screens started and drops the ones finished. */
    private void settle() throws Exception {
        // Idles the looper 50 ms and sleeps 50 ms each round, about 40 rounds in all. Scheduler
        // time and wall time advance together, so replies from the server's threads get posted and
        // run.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Each call consumes one pending start. Screens are checked from the top down, and a later
        // find replaces an earlier one, so the screen nearest the bottom with a start wins.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (Activity a : screens) {
            Intent started = shadowOf(a).getNextStartedActivity();
            next = started != null ? started : next;
        }
        // Pops finished screens from the top but keeps the bottom one. The newly uncovered screen
        // is brought back through restart, start and resume.
        while (screens.size() > 1 && screens.peek().isFinishing()) {
            screens.pop();
            controllers.pop().pause().stop().destroy();
            controllers.peek().restart().start().resume();
        }
        // Only intents with an explicit component in this app's package are opened. Others, such
        // as a call or map intent, are only logged.
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            open(next);
        } else if (next != null) {
            System.out.println("-- started outside the app: " + next);
        }
    }

    private static View find(View view, String text) {
        // Hidden or off-screen views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // The whole text must match exactly. An empty TextView matches by its hint instead. The
        // search is depth-first, so the first match in child order wins.
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || ((TextView) view).getText().length() == 0 && text.contentEquals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The last-drawn clickable view under a point, as a finger would reach it. */
    private static View hit(View view, int x, int y) {
        Rect r = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        // Children are tried from last to first, because later children are drawn on top. A
        // clickable child under the point beats its clickable parent.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        // A view that is not clickable gives null even when it holds the point, so the caller
        // tries its other children and then itself.
        return view.isClickable() ? view : null;
    }

    /** Drops finished view animations: drawn by hand here, a view would show their first frame. */
    private static void clearEndedAnimations(View view) {
        if (view.getAnimation() != null && view.getAnimation().hasEnded()) {
            view.clearAnimation();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            clearEndedAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Prints in depth-first child order and skips empty texts. Hints are never printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
