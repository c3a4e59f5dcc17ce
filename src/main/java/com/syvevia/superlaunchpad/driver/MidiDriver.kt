/*
 * Connects an Android app screen to a grid MIDI controller and translates between the controller's
 * note numbers and the app's pad numbers. attach stores the Launchpad screen and registers a
 * device callback. Each added device goes to connectDevice, which opens only devices whose product
 * name contains "X" or "MK3". For an opened device, incoming note, note-off and control messages
 * go through NoteReceiver to launchpad.handlePadEvent on the UI thread, while sendNoteOn writes
 * note-on messages to light page buttons. setDeviceNameAndMap must run before the maps are read.
 * It builds those maps from the device name, and getPageForKey, showPage and onPageKeyPressed each
 * pick their note layout by matching substrings of that same name.
 */
package com.syvevia.superlaunchpad.driver

import android.content.Context
import android.content.pm.PackageManager
import android.media.midi.MidiDevice
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiDeviceStatus
import android.media.midi.MidiInputPort
import android.media.midi.MidiManager
import android.media.midi.MidiOutputPort
import android.media.midi.MidiReceiver
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker
import com.syvevia.superlaunchpad.event.NameHolder
import com.syvevia.superlaunchpad.launchpad.Launchpad
import org.greenrobot.eventbus.EventBus

/**
 * Holds one open device at a time: the device, ports and connected flag are set when the device
 * opens and cleared by close or by the removal callback.
 */
class MidiDriver : PadState {

    /**
     * Assigned only in attach, and only when the system has the MIDI feature; connectDevice reads
     * it, so calling that first throws an uninitialized-property exception.
     */
    private lateinit var manager: MidiManager

    /**
     * Overwritten by every connectDevice call, including refused devices, and read later by the
     * open callback for its log messages.
     */
    private lateinit var info: MidiDeviceInfo
    /**
     * Both indices end up equal because connectDevice copies the input index into the output
     * index.
     */
    private var inputPortIndex: Int = 0
    private var outputPortIndex: Int = 0
    private var launchpad: Launchpad? = null
    private var device: MidiDevice? = null
    /**
     * Assigned just before the output port is opened, so close only disconnects it after it has
     * been set.
     */
    private lateinit var receiver: MidiReceiver
    private var inputPort: MidiInputPort? = null
    private var outputPort: MidiOutputPort? = null
    private var connected = false
    /**
     * The three maps stay null until setDeviceNameAndMap runs, and each call replaces them with
     * new maps.
     */
    private var gridToNote: HashMap<Int, Int>? = null
    private var noteToGrid: HashMap<Int, Int>? = null
    private var colorToIndex: HashMap<Int, Int>? = null
    private lateinit var deviceCallback: MidiManager.DeviceCallback
    /**
     * While this is empty no name check matches, so getPageForKey returns -1 and showPage sends
     * nothing.
     */
    private var deviceName = ""
    /**
     * Next pad number to hand out; after a full mapping it stands at 65, with pads numbered 1 to
     * 64.
     */
    private var nextGridIndex = 1

    companion object {
        private var tag = "MidiAndroidManager"
    }

    /**
     * Pads are numbered 1 to 64 row by row from the top, and each map is the inverse of the other.
     */
    fun setDeviceNameAndMap(name: String) {
        this.deviceName = name
        Log.d(tag, "Device name: $deviceName")

        gridToNote = HashMap()
        noteToGrid = HashMap()
        nextGridIndex = 1

        // Matching here ignores case, and the first matching branch wins, so a name containing
        // both "X" and "MINI" gets the row-and-column layout.
        when {
            deviceName.uppercase().contains("MK2") || deviceName.uppercase().contains("MK3") || deviceName.uppercase()
                .contains("X") -> {
                // The note is the row digit followed by the column digit, so pad 1 is note 81, pad
                // 8 is 88 and pad 64 is 18.
                for (row in 8 downTo 1) {
                    for (column in 1..8) {
                        gridToNote?.put(nextGridIndex, "$row$column".toInt())
                        noteToGrid?.put("$row$column".toInt(), nextGridIndex)
                        nextGridIndex++
                    }
                }
            }
            // Notes here are row * 16 + column, so pad 1 is note 0, pad 9 is 16 and pad 64 is 7 *
            // 16 + 7 = 119; the fallback branch builds the same layout.
            deviceName.uppercase().contains("MINI") -> {
                for (row in 0..7) {
                    for (column in 0..7) {
                        gridToNote?.put(nextGridIndex, "${row * 16 + column}".toInt())
                        noteToGrid?.put("${row * 16 + column}".toInt(), nextGridIndex)
                        nextGridIndex++
                    }
                }
            }
            deviceName.uppercase().contains("PRO") -> {
                for (row in 8 downTo 1) {
                    for (column in 1..8) {
                        gridToNote?.put(nextGridIndex, "$row$column".toInt())
                        noteToGrid?.put("$row$column".toInt(), nextGridIndex)
                        nextGridIndex++
                    }
                }
            }
            else -> {
                for (row in 0..7) {
                    for (column in 0..7) {
                        gridToNote?.put(nextGridIndex, "${row * 16 + column}".toInt())
                        noteToGrid?.put(("" + (row * 16 + column)).toInt(), nextGridIndex)
                        nextGridIndex++
                    }
                }
            }
        }

        // The map goes from color to index, so when a color repeats in palette the later index
        // wins; -22746 appears at 9 and 61, so it maps to 61. Index 0 is skipped, so color 0 has
        // no entry.
        colorToIndex = HashMap()
        for (i in 1..127) {
            colorToIndex?.put(palette[i], i)
        }

    }

    override fun getNoteToPadMap(): HashMap<Int, Int>? {
        return noteToGrid
    }

    override fun getColorToIndexMap(): HashMap<Int, Int>? {
        return colorToIndex
    }

    override fun getPadToNoteMap(): HashMap<Int, Int>? {
        return gridToNote
    }

    override fun isConnected(): Boolean {
        return connected
    }

    // Maps a page button note to its page index, or -1 if it is not a page button.
    override fun getPageForKey(padNumber: Int): Int {
        if ((deviceName.uppercase().contains("MK2")) || (deviceName.uppercase()
                .contains("MK3")) || (deviceName.uppercase()
                .contains("X")) || (deviceName.uppercase().contains("PRO"))
        ) {
            // The page buttons run down the right-hand column, so page = (89 - note) / 10; note 59
            // gives page 3.
            return when (padNumber) {
                19 -> {
                    7
                }
                29 -> {
                    6
                }
                39 -> {
                    5
                }
                49 -> {
                    4
                }
                59 -> {
                    3
                }
                69 -> {
                    2
                }
                79 -> {
                    1
                }
                89 -> {
                    0
                }
                else -> -1
            }
        } else if ((deviceName.uppercase().contains("S")) || (deviceName.uppercase().contains("MINI"))) {
            // The "S" test ignores case and catches any name with an s in it that the first branch
            // did not match; here page = (note - 8) / 16, so note 40 gives page 2.
            return when (padNumber) {
                8 -> {
                    0
                }
                24 -> {
                    1
                }
                40 -> {
                    2
                }
                56 -> {
                    3
                }
                72 -> {
                    4
                }
                88 -> {
                    5
                }
                104 -> {
                    6
                }
                120 -> {
                    7
                }
                else -> -1
            }
        } else {
            return -1
        }
    }

    // Registers for MIDI device events when the system supports MIDI.
    override fun attach(act: Launchpad) {
        // Kept even when MIDI is unsupported, so the screen reference is set while no callback is
        // registered.
        launchpad = act

        if (!launchpad!!.packageManager.hasSystemFeature(PackageManager.FEATURE_MIDI)) {
            return
        }

        // The early return above leaves manager unassigned, so without the MIDI feature
        // connectDevice must not be called.
        manager = launchpad!!.getSystemService(Context.MIDI_SERVICE) as MidiManager

        // Each added device is offered to connectDevice, whatever its name; the filtering happens
        // there.
        deviceCallback = object : MidiManager.DeviceCallback() {
            override fun onDeviceAdded(device: MidiDeviceInfo) {
                connectDevice(device)
            }

            override fun onDeviceRemoved(device: MidiDeviceInfo) {
                super.onDeviceRemoved(device)
                // Only the removal of the opened device disconnects it.
                if (device.id != this@MidiDriver.device?.info?.id) return
                // close sets launchpad to null, so after close the removal still clears the state
                // but shows no toast.
                if (launchpad != null) {
                    Toast.makeText(
                        launchpad,
                        "Device Disconnected: $deviceName",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }

                // isConnected reports false from here on. The port references are dropped without
                // calling close.
                setConnected(false)

                inputPort = null
                outputPort = null
                this@MidiDriver.device = null

                // The removal is logged only for the opened device, because of the id check above.
                AnalyticsTracker.getInstance().logEvent("launchpad_disconnected")

            }

            override fun onDeviceStatusChanged(status: MidiDeviceStatus) {}
        }

        // A main-looper handler makes these callbacks run on the UI thread, which the toasts need.
        manager.registerDeviceCallback(deviceCallback, Handler(Looper.getMainLooper()))
    }

    /**
     * Refuses names without "X" or "MK3" and opens the rest asynchronously; the port, map and
     * connected-flag setup all happen in the open callback.
     */
    fun connectDevice(deviceInfo: MidiDeviceInfo) {
        // Stored in the field so the open callback and its log messages can reach it later.
        info = deviceInfo
        // A device that reports no product name is taken as named "".
        val deviceName = info.properties.getString(MidiDeviceInfo.PROPERTY_PRODUCT) ?: ""
        Log.d(tag, "NAME DEVICE $deviceName")
        // Unlike the other checks, this one is case-sensitive. Any other product name is refused:
        // while no device is connected, the driver stops listening for devices, drops its state
        // and posts the MIDI_DRIVER event; a connected device is kept.
        if ((deviceName.contains("X")) || (deviceName.contains("MK3"))) {
            inputPortIndex = 0
            // With exactly two input ports the second one is used; otherwise the index is the
            // position in the ports list of the first port whose type is input.
            if (info.inputPortCount == 2) {
                inputPortIndex = 1
            } else {
                var i = 0
                while (true) {
                    val portName = info.ports[i].name
                    Log.d(tag, "Port Name at [$i]: $portName")
                    if (info.ports[i].type == MidiDeviceInfo.PortInfo.TYPE_INPUT) break
                    i++
                }
                inputPortIndex = i
            }
            // The same index is used to open both the input and the output port.
            outputPortIndex = inputPortIndex

            Log.d(
                tag,
                "Input port number is $inputPortIndex | Output port number is $outputPortIndex"
            )
            // The listener runs on the main looper, so the field updates and the toast below
            // happen on the UI thread.
            manager.openDevice(
                info,
                object : MidiManager.OnDeviceOpenedListener {
                    override fun onDeviceOpened(device: MidiDevice?) {
                        if (device == null) {
                            Log.e(tag, "could not open device $info")
                        } else {
                            this@MidiDriver.device = device
                            Log.d(tag, "Opened device $info")

                            // A new receiver is created for each opened device, replacing the one
                            // that close would disconnect.
                            receiver = NoteReceiver()
                            inputPort = device.openInputPort(inputPortIndex)
                            if (inputPort == null) {
                                Log.e(tag, "Could not open input port on $info")
                            }
                            outputPort = device.openOutputPort(outputPortIndex)
                            if (outputPort == null) {
                                Log.e(tag, "Could not open output port on $info")
                                // No pad events can arrive, so the device is closed unconnected.
                                inputPort?.close()
                                inputPort = null
                                device.close()
                                this@MidiDriver.device = null
                                return
                            }
                            // From here, messages the device sends on this port arrive in
                            // NoteReceiver.onSend.
                            outputPort!!.connect(receiver)

                            // getProperty reads from the device assigned above, so this is the
                            // opened device's product name, or "" if it has none.
                            this@MidiDriver.deviceName =
                                this@MidiDriver.getProperty(MidiDeviceInfo.PROPERTY_PRODUCT)
                            if (this@MidiDriver.deviceName == null) this@MidiDriver.deviceName =
                                "unknown device"

                            // The maps are rebuilt from the connected device's name before
                            // showPage below, so the page LEDs use that device's layout.
                            setDeviceNameAndMap(this@MidiDriver.deviceName)

                            Toast.makeText(
                                launchpad,
                                "Device Connected: ${this@MidiDriver.deviceName}",
                                Toast.LENGTH_LONG
                            )
                                .show()

                            if (this@MidiDriver.deviceName != null) setConnected(true)

                            // The analytics event carries the product name under the key "name".
                            val bundle: HashMap<String, Any?> = HashMap()
                            bundle["name"] = this@MidiDriver.deviceName
                            AnalyticsTracker.getInstance().logEvent(
                                "launchpad_connected",
                                bundle
                            )
                            // Lights the page button for the page the app already has selected,
                            // using the layout just built.
                            showPage(Launchpad.currentPage)
                        }
                    }
                },
                Handler(Looper.getMainLooper())
            )
        } else if (!connected) {
            // No further devices are reported after this, and close clears launchpad, so later
            // events are not forwarded.
            manager.unregisterDeviceCallback(deviceCallback)
            // close runs before the event is posted, so subscribers see the ports and screen
            // reference already cleared.
            close()
            EventBus.getDefault().post(NameHolder("MIDI_DRIVER"))
        }
    }

    /**
     * Turns every page button off, then lights the one for padPage; a page outside 0 to 7 leaves
     * all of them off, and nothing is sent while no input port is open.
     */
    override fun showPage(padPage: Int) {
        if ((deviceName.uppercase().contains("MK2")) || (deviceName.uppercase()
                .contains("MK3")) || (deviceName.uppercase()
                .contains("X")) || (deviceName.uppercase().contains("PRO"))
        ) {
            // Covers notes 19, 29, ... 89, one step of 10 per row.
            var i = 19
            while (i <= 89) {
                sendNoteOn(0, 0, i, 0)
                i += 10
            }

            // Page 0 is the top button (89) and page 7 the bottom (19); for example, page 2 lights
            // 69.
            when (padPage) {
                0 -> {
                    sendNoteOn(0, 0, 89, 1)
                }
                1 -> {
                    sendNoteOn(0, 0, 79, 1)
                }
                2 -> {
                    sendNoteOn(0, 0, 69, 1)
                }
                3 -> {
                    sendNoteOn(0, 0, 59, 1)
                }
                4 -> {
                    sendNoteOn(0, 0, 49, 1)
                }
                5 -> {
                    sendNoteOn(0, 0, 39, 1)
                }
                6 -> {
                    sendNoteOn(0, 0, 29, 1)
                }
                7 -> {
                    sendNoteOn(0, 0, 19, 1)
                }
            }
        } else if ((deviceName.uppercase().contains("S")) || (deviceName.uppercase().contains("MINI"))) {
            // Covers notes 8, 24, ... 120, one step of 16 per row.
            var i = 8
            while (i <= 120) {
                sendNoteOn(0, 0, i, 0)
                i += 16
            }

            when (padPage) {
                0 -> {
                    sendNoteOn(0, 0, 8, 1)
                }
                1 -> {
                    sendNoteOn(0, 0, 24, 1)
                }
                2 -> {
                    sendNoteOn(0, 0, 40, 1)
                }
                3 -> {
                    sendNoteOn(0, 0, 56, 1)
                }
                4 -> {
                    sendNoteOn(0, 0, 72, 1)
                }
                5 -> {
                    sendNoteOn(0, 0, 88, 1)
                }
                6 -> {
                    sendNoteOn(0, 0, 104, 1)
                }
                7 -> {
                    sendNoteOn(0, 0, 120, 1)
                }
            }
        }
    }

    // Releases the device and its ports.
    override fun close() {
        // Cleared first, so any pad events already queued for the UI thread find launchpad null
        // and are dropped; connected is not changed here.
        launchpad = null
        // Each port is closed or disconnected only if open and then set to null, so calling close
        // twice does no harm.
        if (inputPort != null) {
            inputPort!!.close()
            inputPort = null
        }
        if (outputPort != null) {
            outputPort!!.disconnect(receiver)
            outputPort = null
        }
        if (device != null) {
            device!!.close()
            device = null
        }
    }

    fun setConnected(value: Boolean) {
        connected = value
    }


    // Sends a note-on message (status, note, velocity) to the device's input port.
    override fun sendNoteOn(cable: Int, channel: Int, note: Int, velocity: Int) {
        // Only the first three bytes are sent; the rest of the buffer stays zero.
        val msg = ByteArray(32)
        // With channel 0 the status byte is 0x90, a note-on on the first channel. For example,
        // sendNoteOn(0, 0, 89, 1) sends 0x90, 89, 1.
        msg[0] = (0x90 or (channel and 0x15)).toByte()
        msg[1] = note.toByte()
        msg[2] = velocity.toByte()
        // The message is silently dropped while no input port is open.
        if (inputPort != null) {
            inputPort!!.send(msg, 0, 3)
        }
    }

    /**
     * Returns "" both when no device is open and when the property is missing, never null.
     */
    fun getProperty(property: String): String {
        if (device != null) {
            val info = device!!.info
            val properties = info.properties
            return properties.getString(property) ?: ""
        }
        return ""
    }

    // Lights the given page button and stores the matching page index.
    override fun onPageKeyPressed(padNumber: Int) {
        // For example, on a "MK2" name, note 59 turns off all eight page buttons, lights 59 and
        // sets currentPage to 3.
        if ((deviceName.uppercase().contains("MK2")) || (deviceName.uppercase()
                .contains("MK3")) || (deviceName.uppercase()
                .contains("X")) || (deviceName.uppercase().contains("PRO"))
        ) {
            if (padNumber == 19 || padNumber == 29 || padNumber == 39 || padNumber == 49 || padNumber == 59 || padNumber == 69 || padNumber == 79 || padNumber == 89) {
                var i = 19
                while (i <= 89) {
                    sendNoteOn(0, 0, i, 0)
                    i += 10
                }
                sendNoteOn(0, 0, padNumber, 1)
            }
            // Only a page button changes currentPage; any other key leaves it.
            if (getPageForKey(padNumber) >= 0) Launchpad.currentPage = getPageForKey(padNumber)
        } else if ((deviceName.uppercase().contains("S")) || (deviceName.uppercase().contains("MINI"))) {
            if (padNumber == 8 || padNumber == 24 || padNumber == 40 || padNumber == 56 || padNumber == 72 || padNumber == 88 || padNumber == 104 || padNumber == 120) {
                var i = 8
                while (i <= 120) {
                    sendNoteOn(0, 0, i, 0)
                    i += 16
                }
                sendNoteOn(0, 0, padNumber, 1)
            }
            if (getPageForKey(padNumber) >= 0) Launchpad.currentPage = getPageForKey(padNumber)
        } else {
            // For names matching neither layout getPageForKey returns -1, so this branch never
            // changes currentPage.
            if (getPageForKey(padNumber) >= 0) Launchpad.currentPage = getPageForKey(padNumber)
        }
    }

    /**
     * Inner class, so it reads launchpad and tag from the driver; its channel, note and velocity
     * fields hold the last parsed message.
     */
    inner class NoteReceiver : MidiReceiver() {
        private var channel = 0
        private var note = 0
        private var velocity = 0

        /**
         * Only the message that starts at offset is parsed; count is not used, so further messages
         * in the same buffer are ignored.
         */
        override fun onSend(data: ByteArray, offset: Int, count: Int, timestamp: Long) {
            if (!parseMessage(data, offset)) {
                return
            }
            Log.d(
                tag,
                "Received NoteOn(channel: $channel note: $note velocity: $velocity)."
            )
            if (launchpad != null) {
                // onSend is not called on the UI thread, so the pad event is handed to it, with the
                // values read now (the next message overwrites note and velocity).
                val n = note; val v = velocity
                launchpad?.runOnUiThread { launchpad?.handlePadEvent(n, v) }
            }
        }

        /**
         * Indexed by the high nibble of a channel status byte minus 8, so 0x8n is NoteOff and 0xEn
         * is Bend.
         */
        private val statusNames = arrayOf(
            "NoteOff",
            "NoteOn",
            "PolyTouch",
            "Control",
            "Program",
            "Pressure",
            "Bend"
        )

        /**
         * Indexed by the low nibble of a 0xF0 to 0xFF status byte.
         */
        private val systemNames = arrayOf(
            "SysEx",
            "TimeCode",
            "SongPos",
            "SongSel",
            "F4",
            "F5",
            "TuneReq",
            "EndSysex",
            "TimingClock",
            "F9",
            "Start",
            "Continue",
            "Stop",
            "FD",
            "ActiveSensing",
            "Reset"
        )

        /**
         * For example 0x90 gives statusNames[1] = NoteOn, 0xB3 gives statusNames[3] = Control and
         * 0xF8 gives systemNames[8]; bytes below 0x80 are "data".
         */
        fun messageName(b: Int): String {
            return if (b >= 0xF0) {
                systemNames[b and 0xF]
            } else if (b >= 0x80) {
                statusNames[(b shr 4) and 0x7]
            } else {
                "data"
            }
        }

        /**
         * Expects a status byte and two data bytes from offset, and returns true only for note-on,
         * note-off and control messages.
         */
        fun parseMessage(data: ByteArray, offset: Int): Boolean {
            var position = offset
            // Masking with 0xff turns the signed byte into 0 to 255, so status bytes compare
            // correctly against 0x80 and 0xF0.
            val status = data[position++].toInt() and 0xff
            val messageName = messageName(status)
            val upper = messageName.uppercase()
            // System and data bytes fail this test, so only status bytes 0x80 to 0x9F and 0xB0 to
            // 0xBF are accepted.
            if (!upper.contains("NOTEON") && !upper.contains("NOTEOFF") && !upper.contains("CONTROL")) {
                return false
            }

            // Every status that passes the test above is in this range, so channel is always its
            // low nibble.
            if (status in 0x80..0xEF) {
                channel = status and 0xF
            }

            // For a control message, note holds the controller number and velocity its value. For
            // example 0x90, 81, 127 gives note 81 and velocity 127.
            note = data[position++].toInt()
            velocity = data[position++].toInt()
            // A note-off releases the pad whatever its velocity byte says.
            if (upper.contains("NOTEOFF")) velocity = 0
            return true
        }
    }

    /**
     * Holds 128 colors indexed by palette number; setDeviceNameAndMap inverts entries 1 to 127
     * into colorToIndex.
     */
    private val palette = intArrayOf(
        0, // 0
        -2433052, // 1
        -1644051, // 2
        -328966, // 3
        -476208, // 4
        -1092784, // 5
        -1739917, // 6
        -1074534, // 7
        -3104, // 8
        -22746, // 9
        -18080, // 10
        -13184, // 11
        -8014, // 12
        -4520, // 13
        -2659, // 14
        -1596, // 15
        -2298424, // 16
        -7617718, // 17
        -5319295, // 18
        -4202593, // 19
        -10558800, // 20
        -16724420, // 21
        -16729533, // 22
        -15623105, // 23
        -11014975, // 24
        -16717724, // 25
        -16719780, // 26
        -16722619, // 27
        -8716835, // 28
        -16718651, // 29
        -16719694, // 30
        -16650554, // 31
        -11931665, // 32
        -16717864, // 33
        -16718383, // 34
        -16650274, // 35
        -9773599, // 36
        -16721154, // 37
        -16656671, // 38
        -16208676, // 39
        -9187586, // 40
        -15885321, // 41
        -15430172, // 42
        -13994039, // 43
        -7957505, // 44
        -14575885, // 45
        -12162826, // 46
        -12495908, // 47
        -5204481, // 48
        -8104963, // 49
        -10270003, // 50
        -11056699, // 51
        -18433, // 52
        -1547269, // 53
        -2730515, // 54
        -3059735, // 55
        -222749, // 56
        -1624382, // 57
        -1757250, // 58
        -1887050, // 59
        -1231554, // 60
        -22746, // 61
        -729333, // 62
        -10044566, // 63
        -10694400, // 64
        -16723298, // 65
        -14448385, // 66
        -13211139, // 67
        -16730928, // 68
        -12100388, // 69
        -855051, // 70
        -1117966, // 71
        -579785, // 72
        -2954629, // 73
        -3612912, // 74
        -8395742, // 75
        -16725711, // 76
        -16722010, // 77
        -16721668, // 78
        -16016388, // 79
        -10986251, // 80
        -5482000, // 81
        -2522916, // 82
        -4685494, // 83
        -26624, // 84
        -5513438, // 85
        -6364844, // 86
        -10044566, // 87
        -12854713, // 88
        -9445703, // 89
        -14165030, // 90
        -6502147, // 91
        -8800009, // 92
        -5263377, // 93
        -2785045, // 94
        -569398, // 95
        -1406433, // 96
        -2368760, // 97
        -6498803, // 98
        -797899, // 99
        -3625151, // 100
        -16725399, // 101
        -14363984, // 102
        -9077058, // 103
        -11302693, // 104
        -1718874, // 105
        -1492165, // 106
        -417119, // 107
        -1205147, // 108
        -1979790, // 109
        -4662664, // 110
        -6761172, // 111
        -10326851, // 112
        -3487584, // 113
        -7285566, // 114
        -3219970, // 115
        -4272905, // 116
        -2959394, // 117
        -2433052, // 118
        -1644051, // 119
        -125404, // 120
        -3332316, // 121
        -6501275, // 122
        -16737253, // 123
        -256, // 124
        -4279790, // 125
        -667619, // 126
        -1869783 // 127
    )
}
