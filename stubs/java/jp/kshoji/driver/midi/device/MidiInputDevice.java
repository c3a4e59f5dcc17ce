// Stand-in for USB-MIDI-Driver (jp.kshoji.driver.midi.device.MidiInputDevice): a device the app listens to; fed MIDI messages are passed to the driver's callbacks.
package jp.kshoji.driver.midi.device;

import android.hardware.usb.UsbDevice;

import jp.kshoji.driver.midi.util.UsbMidiDriver;

public class MidiInputDevice {

    private final UsbDevice usbDevice;
    private UsbMidiDriver listener;

    public MidiInputDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public void setMidiEventListener(UsbMidiDriver listener) {
        this.listener = listener;
    }

    /** Feeds one MIDI channel message (status byte, two data bytes): note off, note on or control change. */
    public void receive(int cable, int status, int data1, int data2) {
        if (listener == null) {
            return;
        }
        int channel = status & 0x0F;
        switch (status & 0xF0) {
            case 0x80:
                listener.onMidiNoteOff(this, cable, channel, data1, data2);
                break;
            case 0x90:
                listener.onMidiNoteOn(this, cable, channel, data1, data2);
                break;
            case 0xB0:
                listener.onMidiControlChange(this, cable, channel, data1, data2);
                break;
            // Other messages throw here, while the library passes them on to onMidiProgramChange,
            // onMidiPitchWheel and the other callbacks.
            default:
                throw new IllegalArgumentException("not a note or control message: " + status);
        }
    }
}
