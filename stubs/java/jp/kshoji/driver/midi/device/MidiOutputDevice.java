// Stand-in for USB-MIDI-Driver (jp.kshoji.driver.midi.device.MidiOutputDevice): a device the app sends to; it keeps the note-on messages sent.
package jp.kshoji.driver.midi.device;

import android.hardware.usb.UsbDevice;

import java.util.ArrayList;
import java.util.List;

public class MidiOutputDevice {

    private final UsbDevice usbDevice;
    private final String productName;
    private final List<int[]> sentNoteOns = new ArrayList<>();

    public MidiOutputDevice(UsbDevice usbDevice, String productName) {
        this.usbDevice = usbDevice;
        this.productName = productName;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public String getProductName() {
        return productName;
    }

    public void sendMidiNoteOn(int cable, int channel, int note, int velocity) {
        // Only records the message, while the library writes it to the device's USB endpoint.
        sentNoteOns.add(new int[]{cable, channel, note, velocity});
    }

    /** The note-on messages sent so far, each as {cable, channel, note, velocity}. */
    public List<int[]> getSentNoteOns() {
        return sentNoteOns;
    }
}
