/*
 * Drives Robolectric activities the way a device would, so tests can wait for the app's
 * asynchronous work. settle and waitFor move the main looper forward in 100 ms steps and sleep
 * briefly in real time, which lets background requests answer. The other helpers build on them.
 * Screens are read by walking the visible view tree depth-first, parent before children, in texts,
 * findRecycler and shown. They are acted on by clicking a shown view by id or by building the
 * activity another one started, and each action settles afterwards so its result is on screen
 * before the caller looks. All state lives in Robolectric's shadows of the main looper, the
 * application and the activities.
 */
package com.telravo.chinesehome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Drives screens as Android would under Robolectric: runs the main looper while the app's background requests finish. */
public final class Screens {

    private Screens() {
    }

    /** The person agrees to every permission the manifest asks for (the permission dialogs are the device's). */
    public static void grantRequestedPermissions() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Reads the permission list from the package's manifest entry through GET_PERMISSIONS and
        // grants all of it on the shadow application, so the app's later runtime checks find every
        // permission granted.
        String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);
    }

    /**
     * Lets the main looper and the app's background threads run: each step advances the looper's clock by 100 ms
     * and gives the background threads 25 ms of real time (the sandbox's own clock only moves with the looper).
     */
    public static void settle(long millis) {
        // At least one step runs even when millis is under 100: settle(300) runs 3 steps, while
        // settle(50) runs max(1, 0) = 1 step.
        for (long i = 0; i < Math.max(1, millis / 100); i++) {
            step();
        }
        // Runs tasks that are due now, including those the last step's background work posted
        // during its sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void step() {
        // The looper's clock moves first so that delayed posts such as timers and countdowns fire;
        // the sleep then gives threads outside the looper time to post their answers before the
        // next step.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Interruption is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** Steps until the condition holds, for at most about 15 s of real time; returns whether it held. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) {
        // 600 steps with a 25 ms sleep each take about 15 s of real time, while the looper's clock
        // moves up to 60 s. The condition is checked before every step, so a condition that
        // already holds returns without advancing time.
        for (int i = 0; i < 600; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        // One last check after the final step; false here is not an error, and callers decide
        // whether to fail.
        return condition.getAsBoolean();
    }

    /** Steps until the screen shows the text; returns whether it does. */
    public static boolean waitForText(final Activity a, final String text) {
        return waitFor(() -> texts(a).contains(text));
    }

    /** The activity the given one started last, built and shown with its intent (null if none). */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the queue. Starts made with the activity
        // as context are queued on its shadow, and starts made from the application context go to
        // the application's shadow, which is tried second.
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (i == null) {
            return null;
        }
        return start(i);
    }

    /** Steps until the activity has started another; returns the intent it started with. */
    public static Intent waitForStarted(Activity from) {
        // A one-element array lets the lambda hand out the intent it consumed. The queue drops the
        // intent once read, so it has to be kept when first seen.
        final Intent[] next = new Intent[1];
        if (!waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return next[0];
    }

    /** Scrolls the screen's list from top to bottom, collecting every text shown on the way. */
    public static List<String> scrollThrough(Activity a) {
        // Expects a visible list with an adapter; with none, the calls below throw.
        RecyclerView list = findRecycler(a.getWindow().getDecorView());
        List<String> seen = new ArrayList<>();
        // The item count is read on every pass, so rows the adapter gains while scrolling are
        // visited too. Texts repeat in the result because several rows stay on screen across
        // positions.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle(100);
            seen.addAll(texts(a));
        }
        // Returns the list to the top so later checks start from the first row.
        list.scrollToPosition(0);
        settle(100);
        return seen;
    }

    /** The first shown list in the view tree (none under a hidden view), or null. */
    public static RecyclerView findRecycler(View v) {
        // A hidden view hides its whole subtree, so a list on a GONE or INVISIBLE page is never
        // returned.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Resolves the class from the intent's explicit component, then creates, starts, resumes and
     * shows the activity through setup(), and settles 300 ms so its first requests can answer.
     */
    public static Activity start(Intent i) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            settle(300);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every text shown on the screen, in view order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Depth-first, parent before children, skipping whole hidden subtrees. Each text is trimmed
     * and blank ones are dropped.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextView subclasses, so their texts are collected too.
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Saves a PNG of the screen (480x800) to target/screens/NAME.png. */
    public static File shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // The view is measured and laid out at exactly 480x800 px before drawing, so every PNG has
        // the same size whatever the window's size was.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory; FileOutputStream replaces a file that
        // already has the name.
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    /** Clicks the shown view with this id (pages of a pager may hold several views with one id). */
    public static void click(Activity a, int id) {
        // Only the first visible match in depth-first order is clicked.
        View v = shown(a.getWindow().getDecorView(), id);
        if (v == null) {
            throw new AssertionError("no shown view " + a.getResources().getResourceEntryName(id) + " on " + a);
        }
        // performClick runs the listener synchronously; the settle then lets what it started, such
        // as requests or new activities, run before the caller looks.
        v.performClick();
        settle(300);
    }

    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shown(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
