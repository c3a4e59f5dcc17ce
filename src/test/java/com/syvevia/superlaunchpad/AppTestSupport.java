package com.syvevia.superlaunchpad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.syvevia.superlaunchpad.database.AppInitializer;
import com.syvevia.superlaunchpad.stubserver.KitServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * What the job tests share. Each test class runs in a JVM of its own (surefire); within a class, {@link #restartApp()}
 * gives each test a freshly started app, as a new process would. The kit server stand-in listens on the port that
 * the pom's superlaunchpad.server property names.
 */
public final class AppTestSupport {
    public static final int SERVER_PORT = 18089;
    private static KitServer server;

    private AppTestSupport() {
    }

    /** The kit server stand-in on 127.0.0.1, started once for the JVM. */
    public static KitServer server() throws Exception {
        if (server == null) {
            server = new KitServer(SERVER_PORT, Files.createTempDirectory("kitserver").toFile());
        }
        return server;
    }

    /** Clears what the previous test's app left in static state and runs the app's start-up again. */
    public static Application restartApp() throws Exception {
        Object initializer = AppInitializer.INSTANCE;
        setStatic(initializer.getClass(), "initialized", false, initializer);
        for (String[] singleton : new String[][] {
                {"com.syvevia.superlaunchpad.database.LocalDataStore", "instance"},
                {"com.syvevia.superlaunchpad.database.ApiClient", "instance"},
                {"com.syvevia.superlaunchpad.inapppurchase.BillingManager", "instance"},
                {"com.syvevia.superlaunchpad.inapppurchase.SkinManager", "instance"},
                {"com.syvevia.superlaunchpad.launchpad.ThemeManager", "instance"},
                {"com.syvevia.superlaunchpad.database.TutorialController", "instance"},
                {"com.syvevia.superlaunchpad.database.ImageButtonSelector", "myself"},
                {"com.syvevia.superlaunchpad.launchpad.Launchpad", "currentKitId"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}}) {
            setStatic(Class.forName(singleton[0]), singleton[1], null, null);
        }
        com.syvevia.superlaunchpad.launchpad.Launchpad.appLaunchCount = 0;
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.INSTANCE.initialize(app);
        return app;
    }

    /** Lets the main looper and the app's background work run for about the given time. */
    public static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** A finger down and up on the view, as a user touches a pad. */
    public static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * The store's pay screen (its intent names the product in "productId") that the activity last opened for the
     * purchase result 4002, or null if it opened none.
     */
    public static Intent payScreen(Activity activity) {
        ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        ShadowActivity.IntentSenderRequest request = shadow.getLastIntentSenderRequest();
        if (request == null || request.requestCode != 4002) {
            return null;
        }
        request.send();
        return shadow.getNextStartedActivity();
    }

    public static File filesDir() {
        return RuntimeEnvironment.getApplication().getFilesDir();
    }

    private static void setStatic(Class<?> type, String name, Object value, Object target) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
