/*
 * Drives the Launchpad activity from a MIDI controller in two ways. One uses the USB MIDI driver
 * with input and output devices attached in the test. The other uses the Android MIDI driver wired
 * to a proxied system MIDI service. Setup starts the default kit, checks the app begins on an
 * unconnected MidiDriver, then posts an EventBus event naming MIDI_DRIVER, which switches the
 * session's sound bank to the USB manager before the devices are attached. sent() reads and clears
 * the notes sent to the device, so each check sees only what was sent since the previous one.
 */
package com.syvevia.superlaunchpad.launchpad;

import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.server;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static com.syvevia.superlaunchpad.AppTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.hardware.usb.UsbDevice;
import android.media.midi.IMidiDeviceOpenCallback;
import android.media.midi.IMidiDeviceServer;
import android.media.midi.IMidiManager;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.os.Binder;
import android.os.Bundle;

import com.syvevia.superlaunchpad.database.LaunchpadMidiManager;
import com.syvevia.superlaunchpad.driver.MidiDriver;
import com.syvevia.superlaunchpad.event.NameHolder;
import com.syvevia.superlaunchpad.services.SessionHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import jp.kshoji.driver.midi.device.MidiInputDevice;
import jp.kshoji.driver.midi.device.MidiOutputDevice;

/** A Launchpad MK2 on the USB MIDI driver, attached to the app running the default kit. */
@RunWith(RobolectricTestRunner.class)
public class MidiControllerTest {
    private Launchpad launchpad;
    private LaunchpadMidiManager usb;
    /**
     * The output device records the note-ons the app sends. The input device lets the test feed
     * notes as if the controller played them.
     */
    private MidiOutputDevice output;
    private MidiInputDevice input;

    @Before
    public void attachALaunchpadMk2() throws Exception {
        server();
        restartApp();
        launchpad = LaunchpadScreen.start();
        assertTrue(SessionHolder.getInstance().getSoundBank() instanceof MidiDriver);
        assertFalse(SessionHolder.getInstance().getSoundBank().isConnected());

        // After this event the session's sound bank is cast to LaunchpadMidiManager. The cast
        // fails if the switch did not happen.
        EventBus.getDefault().post(new NameHolder("MIDI_DRIVER"));
        usb = (LaunchpadMidiManager) SessionHolder.getInstance().getSoundBank();
        // A shadow UsbDevice is created with no real hardware, and its product id is the only
        // field the test sets.
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mProductId", 105);
        output = new MidiOutputDevice(device, "Launchpad MK2");
        input = new MidiInputDevice(device);
        usb.usbMidiDriver.attachOutputDevice(output);
        usb.usbMidiDriver.attachInputDevice(input);
        settle(100);
    }

    @Test
    public void padsPlayedOnTheAppLightTheDeviceAndNotesFromTheDevicePlayPads() throws Exception {
        // Attaching the devices alone already sends note 89 at velocity 1.
        assertTrue(sent().contains("89/1"));

        touch(launchpad.pads[1]);
        settle(100);
        // pad 1's light (public_flash) lights the top rows in palette colour 4
        assertTrue(sent().containsAll(List.of("81/4", "88/4", "71/4")));

        // By the MIDI standard, 0x90 is note-on and 0x80 note-off on the first channel. Note 84
        // from the device plays pad 4, giving it a stream id, and lights note 84 at velocity 1.
        // The note-off turns that note to velocity 0.
        input.receive(0, 0x90, 84, 127);
        settle(100);
        assertTrue(launchpad.streamIds[4] != -1);
        assertTrue(sent().contains("84/1"));
        input.receive(0, 0x80, 84, 64);
        settle(100);
        // The previous sent() call cleared the earlier notes, so "84/0" is the only note sent
        // since.
        assertEquals(List.of("84/0"), sent());
    }

    @Test
    public void onlyPageKeysSwitchPages_andDetachFallsBackToAndroidMidi() throws Exception {
        // This sent() call discards the notes from the kit change so the page checks start empty.
        LaunchpadScreen.pick(launchpad, LaunchpadScreen.NIGHT_DRIVE, 65);
        sent();

        // Note 79 switches to page 1 and is lit back at velocity 1. Note 99 leaves the page
        // unchanged.
        input.receive(0, 0x90, 79, 127);
        settle(100);
        assertEquals(1, Launchpad.currentPage);
        assertTrue(sent().contains("79/1"));
        input.receive(0, 0x90, 99, 127);
        settle(100);
        assertEquals(1, Launchpad.currentPage);

        // Detaching the output device shows a toast with its name and puts an unconnected
        // MidiDriver back as the sound bank.
        usb.usbMidiDriver.detachOutputDevice(output);
        settle(100);
        assertEquals("Device Disconnected: Launchpad MK2", ShadowToast.getTextOfLatestToast());
        assertTrue(SessionHolder.getInstance().getSoundBank() instanceof MidiDriver);
        assertFalse(SessionHolder.getInstance().getSoundBank().isConnected());
    }

    /** Android MIDI on a system MIDI service where every device opens but none of its ports does. */
    @Test
    public void androidMidiClosesAPadWithoutPortsAndKeepsAConnectedPadWhenANamelessDeviceComes() throws Exception {
        MidiDriver driver = new MidiDriver();
        List<String> calls = new ArrayList<>();
        // This one-element array lets the handler reach the server proxy, which is only created
        // after the handler.
        Object[] server = new Object[1];
        // One handler serves as both the MIDI manager and the device server. It records every
        // method name and answers openDevice by handing the callback the proxied server. It
        // returns a Binder for asBinder and null for everything else, so no port ever opens.
        InvocationHandler service = (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getName().equals("openDevice")) {
                ((IMidiDeviceOpenCallback) args[2]).onDeviceOpened((IMidiDeviceServer) server[0], new Binder());
            }
            return method.getName().equals("asBinder") ? new Binder() : null;
        };
        server[0] = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IMidiDeviceServer.class}, service);
        ReflectionHelpers.setField(driver, "manager", new MidiManager((IMidiManager)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IMidiManager.class}, service)));
        ReflectionHelpers.setField(driver, "launchpad", launchpad);
        Bundle named = new Bundle();
        named.putString(MidiDeviceInfo.PROPERTY_PRODUCT, "Launchpad X");
        // A USB device with a product name opens, but none of its ports do, so the driver closes
        // it and stays unconnected.
        driver.connectDevice(new MidiDeviceInfo(MidiDeviceInfo.TYPE_USB, 1, 1, 1, new String[1], new String[1], named, false, 0));
        settle(100);
        assertTrue(calls.contains("closeDevice"));
        assertFalse(driver.isConnected());

        driver.setConnected(true); // as once a pad has opened
        // A virtual device with empty properties has no product name, and the driver, already
        // marked connected, stays connected.
        driver.connectDevice(new MidiDeviceInfo(MidiDeviceInfo.TYPE_VIRTUAL, 2, 1, 1, new String[1], new String[1], new Bundle(), false, 0));
        settle(100);
        assertTrue(driver.isConnected());
        assertSame(usb, SessionHolder.getInstance().getSoundBank()); // no fallback to the USB driver
    }

    /** The note-ons sent to the device since the last call, as note/velocity. */
    private List<String> sent() {
        List<String> notes = new ArrayList<>();
        // Each recorded message keeps the note at index 2 and the velocity at index 3, joined here
        // as "note/velocity".
        for (int[] message : output.getSentNoteOns()) {
            notes.add(message[2] + "/" + message[3]);
        }
        output.getSentNoteOns().clear();
        return notes;
    }
}
