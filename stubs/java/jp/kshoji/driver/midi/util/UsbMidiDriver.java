// Stand-in for USB-MIDI-Driver (jp.kshoji.driver.midi.util.UsbMidiDriver): finds no USB device itself; a caller attaches stand-in devices while it is open.
package jp.kshoji.driver.midi.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import java.util.ArrayList;
import java.util.List;

import jp.kshoji.driver.midi.device.MidiInputDevice;
import jp.kshoji.driver.midi.device.MidiOutputDevice;

public abstract class UsbMidiDriver {

    private final Context context;
    private boolean opened;
    private final List<MidiOutputDevice> outputs = new ArrayList<>();
    private final List<MidiInputDevice> inputs = new ArrayList<>();

    public UsbMidiDriver(Context context) {
        this.context = context;
    }

    /**
     * Only marks the driver open, while the library's open starts watching USB and raises the
     * attach callbacks for the MIDI devices it finds.
     */
    public void open() {
        opened = true;
    }

    /** Drops the attached devices without calling back, as the driver stops watching USB. */
    public void close() {
        opened = false;
        outputs.clear();
        for (MidiInputDevice input : inputs) {
            input.setMidiEventListener(null);
        }
        inputs.clear();
    }

    public void attachOutputDevice(MidiOutputDevice device) {
        checkOpen();
        outputs.add(device);
        onDeviceAttached(device.getUsbDevice());
        onMidiOutputDeviceAttached(device);
    }

    public void detachOutputDevice(MidiOutputDevice device) {
        if (outputs.remove(device)) {
            onMidiOutputDeviceDetached(device);
            onDeviceDetached(device.getUsbDevice());
        }
    }

    /**
     * Input devices are never detached here, so onMidiInputDeviceDetached is never called, while
     * the library calls it when such a device is unplugged.
     */
    public void attachInputDevice(MidiInputDevice device) {
        checkOpen();
        inputs.add(device);
        device.setMidiEventListener(this);
        onDeviceAttached(device.getUsbDevice());
        onMidiInputDeviceAttached(device);
    }

    private void checkOpen() {
        if (!opened) {
            throw new IllegalStateException("the USB MIDI driver is not open");
        }
    }

    public abstract void onDeviceAttached(UsbDevice usbDevice);

    public abstract void onDeviceDetached(UsbDevice usbDevice);

    public abstract void onMidiInputDeviceAttached(MidiInputDevice midiInputDevice);

    public abstract void onMidiInputDeviceDetached(MidiInputDevice midiInputDevice);

    public abstract void onMidiOutputDeviceAttached(MidiOutputDevice midiOutputDevice);

    public abstract void onMidiOutputDeviceDetached(MidiOutputDevice midiOutputDevice);

    public abstract void onMidiNoteOn(MidiInputDevice sender, int cable, int channel, int note, int velocity);

    public abstract void onMidiNoteOff(MidiInputDevice sender, int cable, int channel, int note, int velocity);

    public abstract void onMidiControlChange(MidiInputDevice sender, int cable, int channel, int function, int value);

    public abstract void onMidiPolyphonicAftertouch(MidiInputDevice sender, int cable, int channel, int note, int pressure);

    public abstract void onMidiMiscellaneousFunctionCodes(MidiInputDevice sender, int cable, int byte1, int byte2, int byte3);

    public abstract void onMidiCableEvents(MidiInputDevice sender, int cable, int byte1, int byte2, int byte3);

    public abstract void onMidiProgramChange(MidiInputDevice sender, int cable, int channel, int program);

    public abstract void onMidiChannelAftertouch(MidiInputDevice sender, int cable, int channel, int pressure);

    public abstract void onMidiPitchWheel(MidiInputDevice sender, int cable, int channel, int amount);

    public abstract void onMidiSystemCommonMessage(MidiInputDevice sender, int cable, byte[] bytes);

    public abstract void onMidiSystemExclusive(MidiInputDevice sender, int cable, byte[] systemExclusive);

    public abstract void onMidiSingleByte(MidiInputDevice sender, int cable, int byte1);

    public abstract void onMidiTimeCodeQuarterFrame(MidiInputDevice sender, int cable, int timing);

    public abstract void onMidiSongSelect(MidiInputDevice sender, int cable, int song);

    public abstract void onMidiSongPositionPointer(MidiInputDevice sender, int cable, int position);

    public abstract void onMidiTuneRequest(MidiInputDevice sender, int cable);

    public abstract void onMidiTimingClock(MidiInputDevice sender, int cable);

    public abstract void onMidiStart(MidiInputDevice sender, int cable);

    public abstract void onMidiContinue(MidiInputDevice sender, int cable);

    public abstract void onMidiStop(MidiInputDevice sender, int cable);

    public abstract void onMidiActiveSensing(MidiInputDevice sender, int cable);

    public abstract void onMidiReset(MidiInputDevice sender, int cable);
}
