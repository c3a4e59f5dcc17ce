/*
 * Connects a USB MIDI Launchpad to the Launchpad activity. attach builds a UsbMidiDriver whose
 * callbacks move to the UI thread and pass note and control input to handlePadEvent. When an
 * output device attaches, its name and product id choose a layout. configureDevice then builds
 * pad/note maps and a color-to-palette map, and showPage, onPageKeyPressed and getPageForKey
 * repeat the same name and id tests to find the page indicators. deviceName, productId,
 * currentDevice and the maps are the shared state, so every method that sends notes needs an
 * attached output device first.
 */
package com.syvevia.superlaunchpad.database;

import android.hardware.usb.UsbDevice;
import android.widget.Toast;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.driver.PadState;
import com.syvevia.superlaunchpad.event.NameHolder;
import com.syvevia.superlaunchpad.launchpad.Launchpad;

import java.util.HashMap;

import jp.kshoji.driver.midi.device.MidiInputDevice;
import jp.kshoji.driver.midi.device.MidiOutputDevice;
import jp.kshoji.driver.midi.util.UsbMidiDriver;

/**
 * Maps Launchpad pads to MIDI note numbers and sets the page indicator notes. The layout is picked
 * by name or product id: Mini/S (ids 67, 32), MK2 (112) or Pro (81). A device matching none of the
 * tests gets the Mini/S grid in configureDevice, and showPage sends it nothing.
 */
public class LaunchpadMidiManager implements PadState {
    /**
     * Null until attach builds it. releaseDriver, startDriver and close all use it.
     */
    public UsbMidiDriver usbMidiDriver;
    /**
     * Set on the UI thread when an output device attaches and cleared on detach. Each send goes
     * through it, so notes can only be sent while a device is attached.
     */
    public MidiOutputDevice currentDevice;
    /**
     * Set true when an output device attaches and false when it detaches. isConnected unboxes it.
     */
    public Boolean connected = false;
    /**
     * deviceName and productId start empty, which fails every layout test. Until configureDevice
     * runs, showPage and onPageKeyPressed therefore send nothing and getPageForKey returns -1.
     */
    String deviceName = "";
    String productId = "";
    /**
     * indexToNote maps pad index 1..64 to the device's note number, and noteToIndex is its
     * inverse. Both are null until configureDevice builds them.
     */
    public HashMap<Integer, Integer> indexToNote, noteToIndex;

    private static String logTag = "MidiDriverManager";

    /**
     * Creates a fresh driver with the overrides below, then starts it. Call this before
     * startDriver, releaseDriver or close, which dereference usbMidiDriver.
     */
    @Override
    public void attach(final Launchpad launchpad) {
        // Drops any earlier device, so nothing is sent until the new driver reports an output
        // device.
        currentDevice = null;

        usbMidiDriver = new UsbMidiDriver(launchpad) {
            // Nothing happens on raw USB attach. Setup waits for onMidiOutputDeviceAttached, which
            // supplies the device to send to.
            @Override
            public void onDeviceAttached(UsbDevice device) {
            }

            @Override
            public void onMidiOutputDeviceAttached(final MidiOutputDevice midiDevice) {
                // Runs on the UI thread because it shows a Toast and writes the fields that
                // showPage and the event handlers read.
                launchpad.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentDevice = midiDevice;
                        // Stores the USB product id as decimal text, for example 112 becomes
                        // "112". The layout tests compare against this text.
                        productId = String.valueOf(midiDevice.getUsbDevice().getProductId());
                        deviceName = midiDevice.getProductName();

                        if (productId == null) productId = "-1";
                        if (deviceName == null) deviceName = "unknow device";

                        // A device whose name lacks "LAUNCHPAD", including the "unknow device"
                        // fallback, gets its name from the product id. Example: id 67 becomes
                        // "Launchpad Mini", while an unknown id 999 becomes "999" and falls
                        // through to the default grid.
                        if (!deviceName.toUpperCase().contains("LAUNCHPAD")) {
                            deviceName = resolveModelName(productId);
                        }
                        // Must run before showPage. It stores deviceName and productId, which
                        // choose the showPage branch, and builds the note maps. currentDevice is
                        // already set above, so showPage has a target.
                        configureDevice(deviceName, productId);

                        Toast.makeText(launchpad, "Device Connected: " + deviceName, Toast.LENGTH_LONG).show();

                        // deviceName cannot be null at this point: it was either replaced at 274
                        // or set by resolveModelName. So this always sets connected.
                        if (deviceName!=null) connected = true;

                        HashMap<String,Object> params = new HashMap<>();
                        params.put("name", deviceName);
                        AnalyticsTracker.getInstance().logEvent("launchpad_connected", params);

                        // Relights the indicator for the page the activity is already on, so the
                        // hardware matches the screen after a connect.
                        showPage(Launchpad.currentPage);
                    }
                });
            }

            // This override passes note and velocity on unchanged; the next one passes velocity 0,
            // a release. Channel and cable are dropped, so every channel lands on the same pads.
            @Override
            public void onMidiNoteOn(MidiInputDevice sender, int cable, int channel, final int note, final int velocity) {
                launchpad.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        launchpad.handlePadEvent(note, velocity);
                    }
                });
            }

            @Override
            public void onMidiNoteOff(MidiInputDevice sender, int cable, int channel, final int note, final int velocity) {
                launchpad.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        launchpad.handlePadEvent(note, 0);
                    }
                });
            }

            // The controller number and value are passed as note and velocity, so handlePadEvent
            // cannot tell a control change from a note with the same number.
            @Override
            public void onMidiControlChange(MidiInputDevice sender, int cable, int channel, final int function, final int value) {
                launchpad.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        launchpad.handlePadEvent(function, value);
                    }
                });
            }

            @Override
            public void onMidiOutputDeviceDetached(MidiOutputDevice midiDevice) {
                launchpad.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The Toast uses the deviceName stored at attach time. deviceName,
                        // productId and the maps are kept after detach.
                        Toast.makeText(launchpad, "Device Disconnected: " + deviceName, Toast.LENGTH_LONG).show();
                        connected = false;
                        currentDevice = null;

                        // Posts a NameHolder carrying "MIDI_ANDROID" to EventBus subscribers after
                        // the connection state is cleared.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NameHolder("MIDI_ANDROID"));

                        // Closes the driver; a later attach builds a new one.
                        releaseDriver();

                        AnalyticsTracker.getInstance().logEvent("launchpad_disconnected");
                    }
                });
            }

            // This override and all below it are required by the driver and ignore their input.
            // Input device attach and detach, sysex, clock, transport, pitch wheel, program change
            // and aftertouch have no effect.
            @Override
            public void onMidiInputDeviceAttached(MidiInputDevice sender) {}

            @Override
            public void onMidiTuneRequest(MidiInputDevice sender, int cable) {}

            @Override
            public void onMidiSingleByte(MidiInputDevice sender, int cable, int byte1) {}

            @Override
            public void onMidiProgramChange(MidiInputDevice sender, int cable, int byte1, int byte2) {}

            @Override
            public void onMidiSystemCommonMessage(MidiInputDevice sender, int cable, byte[] data) {}

            @Override
            public void onDeviceDetached(UsbDevice device) {}

            @Override
            public void onMidiInputDeviceDetached(MidiInputDevice sender) {}

            @Override
            public void onMidiTimingClock(MidiInputDevice sender, int cable) {}

            @Override
            public void onMidiTimeCodeQuarterFrame(MidiInputDevice sender, int cable, int byte1) {}

            @Override
            public void onMidiChannelAftertouch(MidiInputDevice sender, int cable, int byte1, int byte2) {}

            @Override
            public void onMidiMiscellaneousFunctionCodes(MidiInputDevice sender, int cable, int byte1, int byte2, int byte3) {}

            @Override
            public void onMidiSystemExclusive(MidiInputDevice sender, int cable, byte[] data) {}

            @Override
            public void onMidiStart(MidiInputDevice sender, int cable) {}

            @Override
            public void onMidiSongSelect(MidiInputDevice sender, int cable, int byte1) {}

            @Override
            public void onMidiPitchWheel(MidiInputDevice sender, int cable, int byte1, int byte2) {}

            @Override
            public void onMidiContinue(MidiInputDevice sender, int cable) {}

            @Override
            public void onMidiSongPositionPointer(MidiInputDevice sender, int cable, int byte1) {}

            @Override
            public void onMidiStop(MidiInputDevice sender, int cable) {}

            @Override
            public void onMidiActiveSensing(MidiInputDevice sender, int cable) {}

            @Override
            public void onMidiCableEvents(MidiInputDevice sender, int cable, int byte1, int byte2, int byte3) {}

            @Override
            public void onMidiReset(MidiInputDevice sender, int cable) {}

            @Override
            public void onMidiPolyphonicAftertouch(MidiInputDevice sender, int cable, int byte1, int byte2, int byte3) {}
        };

        // Opens the driver just built, so one attach call both creates and starts it.
        startDriver();
    }

    /**
     * 128 color ints. The position of a color in this array is the value colorToIndex returns for
     * it.
     */
    public int[] colorPalette = {0, -2433052, -1644051, -328966, -476208, -1092784, -1739917, -1074534, -3104, -22746, -18080,
            -13184, -8014, -4520, -2659, -1596, -2298424, -7617718, -5319295, -4202593, -10558800, -16724420, -16729533,
            -15623105, -11014975, -16717724, -16719780, -16722619, -8716835, -16718651, -16719694, -16650554, -11931665,
            -16717864, -16718383, -16650274, -9773599, -16721154, -16656671, -16208676, -9187586, -15885321, -15430172,
            -13994039, -7957505, -14575885, -12162826, -12495908, -5204481, -8104963, -10270003, -11056699, -18433,
            -1547269, -2730515, -3059735, -222749, -1624382, -1757250, -1887050, -1231554, -22746, -729333, -10044566,
            -10694400, -16723298, -14448385, -13211139, -16730928, -12100388, -855051, -1117966, -579785, -2954629,
            -3612912, -8395742, -16725711, -16722010, -16721668, -16016388, -10986251, -5482000, -2522916, -4685494,
            -26624, -5513438, -6364844, -10044566, -12854713, -9445703, -14165030, -6502147, -8800009, -5263377,
            -2785045, -569398, -1406433, -2368760, -6498803, -797899, -3625151, -16725399, -14363984, -9077058,
            -11302693, -1718874, -1492165, -417119, -1205147, -1979790, -4662664, -6761172, -10326851, -3487584,
            -7285566, -3219970, -4272905, -2959394, -2433052, -1644051, -125404, -3332316, -6501275, -16737253, -256,
            -4279790, -667619, -1869783};
    /**
     * Built by configureDevice and null until then. Keys are colors from colorPalette and values
     * are their array positions.
     */
    public HashMap<Integer, Integer> colorToIndex;

    public void releaseDriver () {
        usbMidiDriver.close();
    }

    public void startDriver () {
        usbMidiDriver.open();
    }

    /**
     * Turns a known product id into a model name and returns the id itself otherwise. Id 105 also
     * maps to "Launchpad MK2", so configureDevice picks the MK2 branch from the name even though
     * its id test only checks "112".
     */
    public String resolveModelName(String productId) {
        String name;

        if (productId.equals("67")) {
            name = "Launchpad Mini";
        } else if (productId.equals("32")) {
            name = "Launchpad S";
        } else if (productId.equals("112") || productId.equals("105")) {
            name = "Launchpad MK2";
        } else if (productId.equals("81")) {
            name = "Launchpad Pro";
        }
        else {
            name = productId;
        }

        return name;
    }

    /**
     * Stores the name and id that later layout tests read, then replaces all three maps. The tests
     * run in order Mini/S, MK2, Pro, so a name containing both "MINI" and "PRO" gets the Mini
     * grid.
     */
    public void configureDevice(String deviceName, String productId) {
        this.deviceName = deviceName;
        this.productId = productId;

        indexToNote = new HashMap<>();
        noteToIndex = new HashMap<>();

        // Mini/S grid: note = row*16 + col. Pad index 1 is note 0, index 9 is note 16, and index
        // 64 is note 119. Notes with col 8..15 are not pads; showPage uses row*16 + 8 for the page
        // indicators.
        if (deviceName.toUpperCase().contains("MINI") || productId.equals("67") || productId.equals("32")){
            int note, index = 1;
            for (int row = 0; row <= 7; row++) {
                for (int col = 0; col <= 7; col++) {
                    note = row * 16 + col;
                    // Converting to text and back yields the same int.
                    indexToNote.put(index, Integer.parseInt("" + note));
                    noteToIndex.put(Integer.parseInt("" + note), index);
                    index += 1;
                }
            }
        }
        else if (deviceName.toUpperCase().contains("MK2") || productId.equals("112")){
            int index = 1;
            for (int row = 8; row >= 1; row--) {
                for (int col = 1; col <= 8; col++) {
                    indexToNote.put(index, Integer.parseInt(""+row+col));
                    noteToIndex.put(Integer.parseInt(""+row+col), index);
                    index += 1;
                }
            }
        }
        else if (deviceName.toUpperCase().contains("PRO") || productId.equals("81")){
            int index = 1;
            for (int row = 8; row >= 1; row--) {
                for (int col = 1; col <= 8; col++) {
                    indexToNote.put(index, Integer.parseInt(""+row+col));
                    noteToIndex.put(Integer.parseInt(""+row+col), index);
                    index += 1;
                }
            }
        }
        else {
            int note, index = 1;
            for (int row = 0; row <= 7; row++) {
                for (int col = 0; col <= 7; col++) {
                    note = row * 16 + col;
                    indexToNote.put(index, Integer.parseInt("" + note));
                    noteToIndex.put(Integer.parseInt("" + note), index);
                    index += 1;
                }
            }
        }
        // Index 0 is skipped, so color 0 has no entry. A color listed twice keeps its later index:
        // -22746 maps to 61, -10044566 to 87, -2433052 to 118 and -1644051 to 119.
        colorToIndex = new HashMap<>();
        // Matches the 128 entries of colorPalette, so i runs from 1 to 127.
        int palletteSize = 128;
        for (int i = 1; i <=palletteSize-1; i++) {
            colorToIndex.put(colorPalette[i], i);
        }
    }

    @Override
    public void showPage(int page) {
        // The "S" test matches any name containing that letter and runs before the MK2 and Pro
        // tests. So a name with an "S" anywhere takes the Mini/S indicators.
        if (deviceName.toUpperCase().contains("S") || productId.equals("32") || deviceName.toUpperCase().contains("MINI") || productId.equals("67")){
        // Turns off all eight indicators, notes 8, 24, ..., 120 (row*16 + 8), with velocity 0.
        // Page p then gets velocity 1 on note 8 + 16p, for example page 3 lights note 56. A page
        // outside 0..7 leaves all eight off.
        for (int i = 8; i <= 120; i += 16 ) {
            currentDevice.sendMidiNoteOn(0, 0, i, 0);
        }
            if (page == 0) {
            currentDevice.sendMidiNoteOn(0, 0, 8, 1);
            }
            else if (page == 1) {
            currentDevice.sendMidiNoteOn(0, 0, 24, 1);
            }
            else if (page == 2) {
            currentDevice.sendMidiNoteOn(0, 0, 40, 1);
            }
            else if (page == 3) {
            currentDevice.sendMidiNoteOn(0, 0, 56, 1);
            }
            else if (page == 4) {
            currentDevice.sendMidiNoteOn(0, 0, 72, 1);
            }
            else if (page == 5) {
            currentDevice.sendMidiNoteOn(0, 0, 88, 1);
            }
            else if (page == 6) {
            currentDevice.sendMidiNoteOn(0, 0, 104, 1);
            }
            else if (page == 7) {
            currentDevice.sendMidiNoteOn(0, 0, 120, 1);
            }
        }
        else if(deviceName.toUpperCase().contains("MK2") || productId.equals("112")){
            // Turns off notes 19 to 89, the ninth column of the digit grid. Page p then lights
            // note 89 - 10p, so page 0 is 89, beside the top row of pads, and page 7 is 19.
            for (int i = 19; i <= 89; i += 10 ) {
                currentDevice.sendMidiNoteOn(0, 0, i, 0);
            }
            if (page == 0) {
                currentDevice.sendMidiNoteOn(0, 0, 89, 1);
            }
            else if (page == 1) {
                currentDevice.sendMidiNoteOn(0, 0, 79, 1);
            }
            else if (page == 2) {
                currentDevice.sendMidiNoteOn(0, 0, 69, 1);
            }
            else if (page == 3) {
                currentDevice.sendMidiNoteOn(0, 0, 59, 1);
            }
            else if (page == 4) {
                currentDevice.sendMidiNoteOn(0, 0, 49, 1);
            }
            else if (page == 5) {
                currentDevice.sendMidiNoteOn(0, 0, 39, 1);
            }
            else if (page == 6) {
                currentDevice.sendMidiNoteOn(0, 0, 29, 1);
            }
            else if (page == 7) {
                currentDevice.sendMidiNoteOn(0, 0, 19, 1);
            }
        }
        else if(deviceName.toUpperCase().contains("PRO") || productId.equals("81")){
            // Same indicators and numbering as the MK2 branch.
            for (int i = 19; i <= 89; i += 10 ) {
                currentDevice.sendMidiNoteOn(0, 0, i, 0);
            }
            if (page == 0) {
                currentDevice.sendMidiNoteOn(0, 0, 89, 1);
            }
            else if (page == 1) {
                currentDevice.sendMidiNoteOn(0, 0, 79, 1);
            }
            else if (page == 2) {
                currentDevice.sendMidiNoteOn(0, 0, 69, 1);
            }
            else if (page == 3) {
                currentDevice.sendMidiNoteOn(0, 0, 59, 1);
            }
            else if (page == 4) {
                currentDevice.sendMidiNoteOn(0, 0, 49, 1);
            }
            else if (page == 5) {
                currentDevice.sendMidiNoteOn(0, 0, 39, 1);
            }
            else if (page == 6) {
                currentDevice.sendMidiNoteOn(0, 0, 29, 1);
            }
            else if (page == 7) {
                currentDevice.sendMidiNoteOn(0, 0, 19, 1);
            }
        }
    }

    /**
     * Takes an indicator note, not a page number; a matching note is lit on its own. currentPage
     * is updated only for one of the layout's indicators; any other note leaves it.
     */
    @Override
    public void onPageKeyPressed(int note) {
        if (deviceName.toUpperCase().contains("S") || productId.equals("32") || deviceName.toUpperCase().contains("MINI") || productId.equals("67")){
            if (note == 8 || note == 24 || note == 40 || note == 56 || note == 72 || note == 88 || note == 104 || note == 120) {
                // Turns all indicators off before lighting the pressed one, so exactly one stays
                // lit.
                for (int i = 8; i <= 120; i += 16 ) {
                    currentDevice.sendMidiNoteOn(0, 0, i, 0);
                }
                currentDevice.sendMidiNoteOn(0, 0, note, 1);
            }
        }
        else if(deviceName.toUpperCase().contains("MK2") || productId.equals("112")){
            if (note == 19 || note == 29 || note == 39 || note == 49 || note == 59 || note == 69 || note == 79 || note == 89) {
                // Same clear-then-light step with the MK2 and Pro indicator notes.
                for (int i = 19; i <= 89; i += 10 ) {
                    currentDevice.sendMidiNoteOn(0, 0, i, 0);
                }
                currentDevice.sendMidiNoteOn(0, 0, note, 1);
            }
        }
        else if(deviceName.toUpperCase().contains("PRO") || productId.equals("81")){
            if (note == 19 || note == 29 || note == 39 || note == 49 || note == 59 || note == 69 || note == 79 || note == 89) {
                for (int i = 19; i <= 89; i += 10 ) {
                    currentDevice.sendMidiNoteOn(0, 0, i, 0);
                }
                currentDevice.sendMidiNoteOn(0, 0, note, 1);
            }
        }
        if (getPageForKey(note) >= 0) Launchpad.currentPage = getPageForKey(note);
    }

    @Override
    public void close() {
        // Only closes the driver. connected, currentDevice and the maps keep their values.
        releaseDriver();
    }

    @Override
    public void sendNoteOn(int cable, int channel, int function, int value) {
        // Passes straight through with no mapping, so function is a raw device note. currentDevice
        // must be set.
        currentDevice.sendMidiNoteOn(cable, channel, function, value);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /**
     * Inverse of the showPage numbering: (note-8)/16 for Mini/S and (89-note)/10 for MK2 and Pro.
     * Any other note, or a layout matching no branch, returns -1.
     */
    @Override
    public int getPageForKey(int note) {
        // Uses the same layout tests in the same order as showPage, so a note lit by showPage for
        // page p maps back to p.
        if (deviceName.toUpperCase().contains("S") || productId.equals("32") || deviceName.toUpperCase().contains("MINI") || productId.equals("67")){
            if (note == 8) {
                return 0;
            }
            else if (note == 24) {
                return 1;
            }
            else if (note == 40) {
                return 2;
            }
            else if (note == 56) {
                return 3;
            }
            else if (note == 72) {
                return 4;
            }
            else if (note == 88) {
                return 5;
            }
            else if (note == 104) {
                return 6;
            }
            else if (note == 120) {
                return 7;
            }
        }
        else if(deviceName.toUpperCase().contains("MK2") || productId.equals("112")){
            if (note == 19) {
                return 7;
            }
            else if (note == 29) {
                return 6;
            }
            else if (note == 39) {
                return 5;
            }
            else if (note == 49) {
                return 4;
            }
            else if (note == 59) {
                return 3;
            }
            else if (note == 69) {
                return 2;
            }
            else if (note == 79) {
                return 1;
            }
            else if (note == 89) {
                return 0;
            }
        }
        else if(deviceName.toUpperCase().contains("PRO") || productId.equals("81")){
            if (note == 19) {
                return 7;
            }
            else if (note == 29) {
                return 6;
            }
            else if (note == 39) {
                return 5;
            }
            else if (note == 49) {
                return 4;
            }
            else if (note == 59) {
                return 3;
            }
            else if (note == 69) {
                return 2;
            }
            else if (note == 79) {
                return 1;
            }
            else if (note == 89) {
                return 0;
            }
        }
        return -1;
    }

    @Override
    public HashMap<Integer, Integer> getColorToIndexMap() {
        // Returns the live map, not a copy. A later configureDevice builds new maps, so references
        // held from an earlier call no longer match the device.
        return colorToIndex;
    }

    @Override
    public HashMap<Integer, Integer> getPadToNoteMap() {
        return indexToNote;
    }

    @Override
    public HashMap<Integer, Integer> getNoteToPadMap() {
        return noteToIndex;
    }
}
