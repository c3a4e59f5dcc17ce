package com.syvevia.superlaunchpad.database;

import java.util.ArrayList;

public class SysexBuffer {

  public ArrayList<byte[]> getBuffers() {
    throw null;
  };

  public void write(byte b) {
    throw null;
  }

}
