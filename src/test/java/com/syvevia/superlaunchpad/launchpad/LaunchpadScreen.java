/*
 * Helpers the Launchpad tests share: starting the activity as the launcher does, picking a kit
 * through the menu's kit list, recording audio engine calls, and reading a pad's light and colour
 * tag. start and pick both end in waitForKit, which runs the main looper until the loading overlay
 * is gone, the wanted kit is current and a given pad is ready. lit and tag read PadView's private
 * fields by reflection, so they depend on those field names.
 */
package com.syvevia.superlaunchpad.launchpad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.syvevia.superlaunchpad.AppTestSupport;
import com.syvevia.superlaunchpad.audio.AudioEngine;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.services.SessionHolder;
import com.syvevia.superlaunchpad.stubserver.KitServer;
import com.syvevia.superlaunchpad.views.PadView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the Launchpad tests share: the app started from its launcher intent, a kit picked, what a pad shows. */
final class LaunchpadScreen {
    /** A kit of the kit server's catalogue: pads 1-4 on page 1, and page 2's first pad (65). */
    static final String NIGHT_DRIVE = "A7D4E2B9-5C1F-4A3E-8D6B-9E0F1C2A3B58";

    /**
     * Holds only static helpers and is never instantiated.
     */
    private LaunchpadScreen() {
    }

    /** Starts Launchpad as the launcher does and waits until the default kit is loaded onto the pads. */
    static Launchpad start() throws Exception {
        Launchpad launchpad = Robolectric.buildActivity(Launchpad.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Pad 1 is the first pad of the default kit, so its readiness marks the kit as loaded.
        waitForKit(launchpad, KitServer.DEFAULT_KIT_ID, 1);
        return launchpad;
    }

    /** Picks the kit in the kit list that the menu opens, and waits until the given pad of it is loaded. */
    static void pick(Launchpad launchpad, String kitId, int pad) throws Exception {
        // The menu button starts the kit list. That intent is taken from the started activities
        // and answered with RESULT_OK and the kit id under "id", as a pick in the list would.
        launchpad.btnMenu.performClick();
        Intent list = started(launchpad, MainTabActivity.class);
        shadowOf(launchpad).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("id", kitId));
        waitForKit(launchpad, kitId, pad);
    }

    private static void waitForKit(Launchpad launchpad, String kitId, int pad) throws Exception {
        View overlay = launchpad.findViewById(R.id.launchpad_loadingConstrain);
        // This polls in 100 ms steps for at most 15000 ms, stopping early once the overlay is
        // hidden, the current kit id matches and padReady[pad] is set. The assertion fails the
        // test if the pad is still not ready or the overlay still shows. The extra 200 ms
        // afterwards lets work posted after loading run.
        for (int waited = 0; waited < 15000 && (overlay.getVisibility() == View.VISIBLE
                || !kitId.equals(Launchpad.currentKitId) || !launchpad.padReady[pad]); waited += 100) {
            AppTestSupport.settle(100);
        }
        assertTrue("kit loaded", launchpad.padReady[pad] && overlay.getVisibility() != View.VISIBLE);
        AppTestSupport.settle(200);
    }

    /** The intent with which the activity started that screen, if it did (takes all its started intents). */
    static Intent started(Activity activity, Class<? extends Activity> screen) {
        Intent found = null;
        // Every started intent is drained, so a later call sees none of them. When several match,
        // the last one wins, and the result is null when none has a matching component.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found = next;
            }
        }
        return found;
    }

    /** The engine's calls from now on ("play id loop", "stop id"), passed on to the engine itself. */
    static List<String> spyEngine() {
        AudioEngine engine = SessionHolder.getInstance().getAudioEngine();
        // The list is synchronized because engine calls can be added from other threads while the
        // test reads it.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        SessionHolder.getInstance().setAudioEngine((AudioEngine) Proxy.newProxyInstance(AudioEngine.class.getClassLoader(),
                new Class<?>[] {AudioEngine.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startVoice")) {
                        // startVoice's first argument is the sound id, and a fifth argument of -1
                        // marks a looping play. For example, args[0] = 12 and args[4] = -1 give
                        // "play 12 loop".
                        calls.add("play " + args[0] + ((int) args[4] == -1 ? " loop" : ""));
                    } else if (method.getName().equals("stop") && (int) args[0] != -1) {
                        calls.add("stop " + args[0]);
                    }
                    // Every call, recorded or not, is forwarded to the engine that was in place,
                    // so sounds still play.
                    return method.invoke(engine, args);
                }));
        return calls;
    }

    /** Whether the pad's light shows the colour (0: unlit). */
    static boolean lit(PadView pad, int colour) throws Exception {
        ImageView light = (ImageView) part(pad, "padImage");
        // The pad matches only if its drawable carries a MULTIPLY filter of exactly that colour.
        // An unlit pad is checked against colour 0.
        return new PorterDuffColorFilter(colour, PorterDuff.Mode.MULTIPLY).equals(light.getDrawable().getColorFilter());
    }

    /** The colour tag the pad shows (its drawable), 0 when it shows none. */
    static int tag(PadView pad) throws Exception {
        boolean shown = ((ImageView) part(pad, "colorTagImage")).getVisibility() == View.VISIBLE;
        // imageResource holds the tag's drawable resource id, which the tests compare with the
        // theme's getTagColorAt.
        return shown ? (int) part(pad, "imageResource") : 0;
    }

    private static Object part(PadView pad, String name) throws Exception {
        // If PadView's field is renamed, getDeclaredField throws NoSuchFieldException and the test
        // errors instead of failing an assertion.
        Field field = PadView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(pad);
    }
}
