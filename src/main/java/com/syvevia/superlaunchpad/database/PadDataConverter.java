/*
 * Converts stored tutorial frames (byte arrays) into int arrays of absolute pad numbers. A byte of
 * 100 or more is a page marker, kept as value + 900. Each following pad byte becomes pad + page*64
 * and carries across frames until the next marker.
 */
package com.syvevia.superlaunchpad.database;

import io.realm.RealmList;

import java.util.ArrayList;

public class PadDataConverter {

  public static ArrayList<int[]> convertToIntArrays(RealmList<byte[]> pads) {
    ArrayList<int[]> intArrays = new ArrayList<>();

    int page = 1000;

    for (int i=0; i<pads.size(); i++) {
      int[] pageArray = new int[pads.get(i).length];

      for (int j=0; j<pageArray.length; j++) {
        if (pads.get(i)[j] >= 100) {
          // Example: marker 102 is stored as 1002, and a later pad byte 5 becomes 5 +
          // (1002-1000)*64 = 133. Bytes seen before any marker use page 1000 and stay unchanged.
          page = pads.get(i)[j] + 900;
          pageArray[j] = page;
        } else {
          pageArray[j] = toPadIndex(pads.get(i)[j], page);
        }
      }
      intArrays.add(pageArray);
    }

    return intArrays;
  }

  private static int toPadIndex(int padId, int page) {
    return padId + (page-1000)*64;
  }
}
