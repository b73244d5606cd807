/*
 * Starts the app under Robolectric and finds the screen it lands on. This works both from a
 * command-line main and from tests that call launch() to get a running activity. main passes the
 * chosen activity to Session through a system property and runs Session through JUnit, which loads
 * the code under Robolectric. launch() builds the first activity and follows hand-overs until an
 * activity stays. find, visibleTexts and collect walk the view tree, looking only at views that
 * are shown. Session prints the result and draws the decor view into target/screen.png.
 */
package com.valvivo.av_players.launch;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, with Robolectric as the host:
 *   mvn -q test-compile exec:java [-Dexec.args=<activity class>]
 * Without an argument it launches the manifest's launcher activity and follows the activities it
 * starts (the splash hands over to MainActivity); with one it starts that activity directly. It
 * prints the screen it reached (activity, title, visible texts) and saves target/screen.png.
 */
public final class AppLauncher {
    /**
     * Sets the preinstrumented-jars property only if the caller did not, so a value given with -D
     * still applies.
     */
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (args.length > 0) {
            // a system property: the session runs in Robolectric's own class loader
            System.setProperty("launch.activity", args[0]);
        }
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit code follows the JUnit result: 0 when Session passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Launches the screen: the launcher intent, or the named activity, and what it hands over to. */
    public static Activity launch(String activityClass) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants storage permissions up front, so screens that check them go ahead without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = activityClass == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, activityClass);
        Activity activity = start(intent);
        // Follows at most 5 hand-overs. For example, a splash that finishes after starting
        // MainActivity leads to one hop. MainActivity then starts nothing, and it is returned.
        for (int hops = 0; hops < 5; hops++) {
            // Five seconds of looper time lets delayed hand-overs, such as a splash timer, fire.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An activity that stays open, or one that started nothing, is the screen reached.
            if (next == null || !activity.isFinishing()) {
                return activity;
            }
            activity = start(next);
        }
        return activity;
    }

    static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component, so only explicit intents can be followed.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /** The first shown TextView under view whose text is text, or null. */
    public static View find(View view, String text) {
        // Skips hidden subtrees, so an invisible view with the same text is never matched.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // Depth-first, in child order. The first match found is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // Visits the tree in pre-order and leaves out empty texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            Activity activity = launch(System.getProperty("launch.activity"));
            View decor = activity.getWindow().getDecorView();
            System.out.println("activity: " + activity.getClass().getName());
            System.out.println("title: " + activity.getTitle());
            System.out.println("texts: " + visibleTexts(decor));
            // Uses at least 1×1, because createBitmap rejects a zero width or height, as with a
            // decor view that was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/screen.png");
        }
    }
}
