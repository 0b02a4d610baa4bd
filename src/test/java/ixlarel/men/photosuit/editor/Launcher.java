/*
 * Resolves this app's launcher activity through the package manager and builds it, then keeps
 * building whatever each screen starts until one starts nothing within five seconds. describe
 * turns that last screen's visible view tree into one line per view that has an app id or text.
 */
package ixlarel.men.photosuit.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would under Robolectric: the manifest's launcher activity, then each
 * activity it starts, until one stays open.
 */
public final class Launcher {
    private Launcher() {
    }

    public static Activity launch() throws Exception {
        // Limiting the intent to this package makes the package manager resolve only this app's
        // launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return follow(start(main.setClassName(info.activityInfo.packageName, info.activityInfo.name)));
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the named class is not an Activity; the intent is passed on so the
        // screen sees its extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main loop (and lets background tasks finish) until the activity starts another. */
    public static Intent nextStarted(Activity activity, int maxMillis) throws InterruptedException {
        // Each round advances main-loop time by 50 ms and then sleeps 5 ms of real time for
        // background threads, so maxMillis 5000 means 100 rounds.
        for (int waited = 0; waited < maxMillis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(5);
        }
        return null;
    }

    public static Activity follow(Activity activity) throws Exception {
        Intent next;
        // A chain that keeps starting screens never ends this loop.
        while ((next = nextStarted(activity, 5000)) != null) {
            activity = start(next);
        }
        return activity;
    }

    /** The activity's name, then the class, id and text of each view it shows. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        describe(activity.getWindow().getDecorView(), "  ", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // A hidden view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app package's resources, are named; other ids get
        // no entry-name lookup.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // Views with neither id nor text print nothing, but their children are still visited.
        if (id != null || (text != null && !text.isEmpty())) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" id=").append(id);
            }
            if (text != null && !text.isEmpty()) {
                out.append(" text=\"").append(text).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The indent is passed on unchanged, so the listing is flat.
                describe(group.getChildAt(i), indent, out);
            }
        }
    }
}
