/*
 * Runs the whole app once under Robolectric with native graphics. It launches the launcher
 * activity, follows the activities that activity started, and dumps each screen. The steps must
 * run in this order because each one needs the main looper to have run the work queued by the one
 * before; settle() supplies that time between them. collectTexts() walks each screen's view tree,
 * and the finally block stops the server even when a step throws.
 */
package com.syvevia.superlaunchpad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvevia.superlaunchpad.stubserver.KitServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): starts the app from the launcher intent its manifest declares, with the kit server
 * stand-in on 127.0.0.1, lets the main looper run, opens the screens it started, and prints them top first (the one
 * the user sees first) with their visible texts; the top one's picture goes to target/start.png, the others' to
 * target/start-&lt;screen&gt;.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // on the port the app's server addresses name (the pom's superlaunchpad.server)
        KitServer server = new KitServer(java.net.URI.create(System.getProperty("superlaunchpad.server", "http://127.0.0.1:8089/")).getPort(), Files.createTempDirectory("kitserver").toFile());
        try {
            // setPackage limits the query to this app, so found holds only its own launcher
            // entries; get(0) throws if the manifest declares none.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            Class<? extends Activity> main = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            // setup() runs create, start, post-create, resume and visible, so the first screen is
            // laid out and attached before the looper settles.
            Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
            settle();
            // The screens it started, in the order it started them: the last one is on top, the one the user sees first.
            List<Activity> screens = new ArrayList<>();
            screens.add(activity);
            List<Intent> started = new ArrayList<>();
            // getNextStartedActivity hands back the most recent intent first, so inserting each at
            // index 0 restores start order: starts A then B come out as B, A and end up as [A, B].
            for (Intent next; (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent intent : started) {
                // Implicit intents name no component and so no class to build; they are skipped.
                if (intent.getComponent() != null) {
                    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    System.out.println(activity.getClass().getSimpleName() + " started " + screen.getSimpleName());
                    // Each started screen is built from its own intent so that its extras reach
                    // onCreate; the last one started ends up last in screens, which marks it as
                    // the top.
                    screens.add(Robolectric.buildActivity(screen, intent).setup().get());
                }
            }
            settle();
            // Walking from the end prints the top screen first and gives it target/start.png;
            // every other screen's file is named after its class.
            for (int i = screens.size() - 1; i >= 0; i--) {
                Activity screen = screens.get(i);
                String name = screen.getClass().getSimpleName();
                File out = new File(i == screens.size() - 1 ? "target/start.png" : "target/start-" + name + ".png");
                System.out.println((i == screens.size() - 1 ? "Screen on top: " : "Beneath it: ") + name);
                View root = screen.getWindow().getDecorView();
                StringBuilder texts = new StringBuilder();
                collectTexts(root, texts);
                System.out.println("  Texts:" + texts);
                // The bitmap takes the decor view's laid-out size, and createBitmap rejects a zero
                // width or height, so the screen must be visible and settled before it is drawn.
                Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(picture));
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    // PNG is lossless, so the quality value of 100 has no effect here.
                    picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                System.out.println("  Picture: " + out.getAbsolutePath());
            }
        } finally {
            // Stopping the server in finally frees its port even after a failure, so the next run
            // can bind it again.
            server.stop();
        }
    }

    /**
     * Each round sleeps 100 ms of real time, letting background threads finish, then runs
     * main-looper tasks due within 500 ms of looper time; 30 rounds give about 3 s of real time
     * and 15 s of looper time.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with all its children, so only text a user
        // could see is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, buttons and fields included, add nothing; every other text is appended
        // as " [text]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
