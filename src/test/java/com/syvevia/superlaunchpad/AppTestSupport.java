/*
 * Shared test helpers built on Robolectric. They provide one local kit server per JVM and a full
 * app restart done by resetting static fields through reflection. They also provide a loop that
 * advances both real time and the paused main looper, plus helpers for touches, WAV files, the
 * store's last request, sharing and kit saving. server() must run before restartApp for the app to
 * use the local server, because initialize reads the property then.
 */
package com.syvevia.superlaunchpad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.syvevia.superlaunchpad.database.AppInitializer;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitSavingActivity;
import com.syvevia.superlaunchpad.stubserver.KitServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * What the job tests share. Each test class runs in a JVM of its own (surefire); within a class, {@link #restartApp()}
 * gives each test a freshly started app, as a new process would. The kit server stand-in listens on a free port
 * and points the superlaunchpad.server property at it.
 */
public final class AppTestSupport {
    /**
     * The server is kept for the JVM's lifetime. Each test class gets a new JVM and therefore a
     * new server.
     */
    private static KitServer server;

    private AppTestSupport() {
    }

    /** The kit server stand-in on 127.0.0.1, started once for the JVM. */
    public static KitServer server() throws Exception {
        if (server == null) {
            // any free port (helpers' test runs share the machine); the app reads the address at restartApp
            server = new KitServer(0, Files.createTempDirectory("kitserver").toFile());
            // The property is set once, before restartApp builds ApiClient, which reads it then.
            System.setProperty("superlaunchpad.server", server.getBaseUrl());
        }
        return server;
    }

    /** Clears what the previous test's app left in static state and runs the app's start-up again. */
    public static Application restartApp() throws Exception {
        Object initializer = AppInitializer.INSTANCE;
        // A Kotlin object's properties are static fields of its class, so writing initialized with
        // the instance as target reaches them. For a static field, Field.set ignores the target
        // anyway.
        setStatic(initializer.getClass(), "initialized", false, initializer);
        // Fields are found by name, so renaming one in the app makes this fail with
        // NoSuchFieldException. The EventBus entry makes getDefault build a new bus, which drops
        // the previous test's subscribers.
        for (String[] singleton : new String[][] {
                {"com.syvevia.superlaunchpad.database.LocalDataStore", "instance"},
                {"com.syvevia.superlaunchpad.database.ApiClient", "instance"},
                {"com.syvevia.superlaunchpad.inapppurchase.BillingManager", "instance"},
                {"com.syvevia.superlaunchpad.inapppurchase.SkinManager", "instance"},
                {"com.syvevia.superlaunchpad.launchpad.ThemeManager", "instance"},
                {"com.syvevia.superlaunchpad.database.TutorialController", "instance"},
                {"com.syvevia.superlaunchpad.database.ImageButtonSelector", "instance"},
                {"com.syvevia.superlaunchpad.launchpad.Launchpad", "currentKitId"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}}) {
            setStatic(Class.forName(singleton[0]), singleton[1], null, null);
        }
        // ButterKnife's click debounce is re-enabled by a runnable that a test's end may drop
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true, null);
        com.syvevia.superlaunchpad.launchpad.Launchpad.appLaunchCount = 0;
        // This is the Robolectric application of the current test, so initialize runs against it.
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.INSTANCE.initialize(app);
        return app;
    }

    /** Lets the main looper and the app's background work run for about the given time. */
    public static void settle(long millis) throws InterruptedException {
        // The wait goes in steps of 50 ms, rounded up: settle(120) runs three steps for about 150
        // ms, and settle(0) runs none. Sleeping lets background threads progress, while
        // idleMainLooper advances the paused main looper and runs what falls due.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** A finger down and up on the view, as a user touches a pad. */
    public static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // Point (1, 1) lies inside any view more than one pixel wide and high, and the down and up
        // events share one time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Writes a mono 16-bit 44.1 kHz WAV of a 440 Hz tone lasting the given seconds, as a recording would be. */
    public static File writeWav(File file, double seconds) throws Exception {
        // Example: 0.5 s gives 22050 frames and 44100 bytes, two per 16-bit sample.
        int frames = (int) (seconds * 44100);
        byte[] pcm = new byte[frames * 2];
        for (int i = 0; i < frames; i++) {
            // Amplitude 10000 keeps the tone well below the 16-bit limit of 32767.
            short sample = (short) (10000 * Math.sin(2 * Math.PI * 440 * i / 44100));
            // The low byte goes first, matching the little-endian format below (its last argument
            // is false).
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        // Missing parent directories are created so the file may go into a new folder.
        file.getParentFile().mkdirs();
        AudioFormat format = new AudioFormat(44100, 16, 1, true, false);
        // The stream's length is given in frames, not bytes.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, frames), AudioFileFormat.Type.WAVE, file);
        return file;
    }

    /** The length in seconds of a WAV file. */
    public static double wavSeconds(File file) throws Exception {
        AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
        // Example: 22050 frames at 44100 frames per second give 0.5.
        return format.getFrameLength() / format.getFormat().getFrameRate();
    }

    /** The product the store was last asked to sell since the last call (it answers unpaid), or null. */
    public static String askedProduct() {
        return com.huawei.hms.iap.Iap.takeLastAsked();
    }

    /** The activity's next started intent is a chooser that sends the named file through the app's FileProvider. */
    public static void assertSharesThroughFileProvider(Activity from, String fileName) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one.
        Intent chooser = Shadows.shadowOf(from).getNextStartedActivity();
        Assert.assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Assert.assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Assert.assertEquals("content", uri.getScheme());
        Assert.assertEquals("com.syvevia.superlaunchpad.fileprovider", uri.getAuthority());
        // Matching from a slash keeps, for example, kit.zip from matching a file named mykit.zip.
        Assert.assertTrue(uri.getPath().endsWith("/" + fileName));
    }

    /**
     * Names the kit on the saving screen that the editor started last (created by "Me") and saves it; the saving
     * screen's result goes back to the editor and is returned.
     */
    public static Intent saveKit(Activity editor, String name) throws Exception {
        // The editor's started intent is consumed and reused to build the saving screen through
        // create, start and resume.
        Intent naming = Shadows.shadowOf(editor).getNextStartedActivity();
        KitSavingActivity saving = Robolectric.buildActivity(KitSavingActivity.class, naming).setup().get();
        ((EditText) saving.findViewById(R.id.save_edit_kitname)).setText(name);
        ((EditText) saving.findViewById(R.id.save_edit_createdby)).setText("Me");
        saving.findViewById(R.id.save_SaveIt).performClick();
        // Two seconds let the saving work and its callbacks finish before the result is read.
        settle(2000);
        Intent result = Shadows.shadowOf(saving).getResultIntent();
        // Delivers the saving screen's result code and intent to the editor, as the system would
        // on return.
        Shadows.shadowOf(editor).receiveResult(naming, Shadows.shadowOf(saving).getResultCode(), result);
        return result;
    }

    public static File filesDir() {
        return RuntimeEnvironment.getApplication().getFilesDir();
    }

    private static void setStatic(Class<?> type, String name, Object value, Object target) throws Exception {
        Field field = type.getDeclaredField(name);
        // setAccessible is needed to write private fields.
        field.setAccessible(true);
        field.set(target, value);
    }
}
