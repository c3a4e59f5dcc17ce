package com.syvevia.superlaunchpad.database;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Collects played pads (bytes 0..63) and page switches (bytes 100..107) into tutorial frames, the
 * encoding PadDataConverter reads: pads struck together form one frame, a page switch is a frame
 * of its own.
 */
public class SysexBuffer {

  /**
   * A pad within this many ms of the previous pad joins its frame.
   */
  private static final long CHORD_MS = 80;

  private final ArrayList<byte[]> buffers = new ArrayList<>();
  private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
  private long lastPadTime;

  public ArrayList<byte[]> getBuffers() {
    return buffers;
  };

  /**
   * Other bytes are dropped.
   */
  public void write(byte b) {
    boolean page = b >= 100 && b <= 107;
    if (!page && (b < 0 || b > 63)) return;
    long now = SystemClock.uptimeMillis();
    if (page || now - lastPadTime > CHORD_MS) flush();
    frame.write(b);
    if (page) flush();
    else lastPadTime = now;
  }

  /**
   * Closes the frame being collected, if any.
   */
  public void flush() {
    if (frame.size() > 0) buffers.add(frame.toByteArray());
    frame.reset();
  }

}
