/*
 * Rebuilds a saved light animation inside the activity's two frame lists. The file is read whole
 * as UTF-8 text and parsed as JSON, and each entry of LED.anim and LED.color becomes one 64-slot
 * frame in activity.frames and activity.frameValues. Each new frame starts as a copy of the one
 * before, so a frame only has to list the pads it changes. Missing files and bad JSON end the load
 * quietly after a stack trace.
 */
package com.syvevia.superlaunchpad.kitcreation.lightcreator;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class LightKitLoader {

    /**
     * The loader writes straight into this activity's frames and frameValues lists and holds no
     * frame state of its own.
     */
    LightCreatorActivity activity;

    public LightKitLoader(LightCreatorActivity activity) {
        this.activity = activity;
    }

    /**
     * The buffer is sized from available() and filled with one read call; any IOException prints a
     * trace and yields null, which loadFile treats as nothing to load.
     */
    public String readFile(String path) {
        try {
            InputStream is = new FileInputStream(path);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Parse failures also end silently, so the caller cannot tell an empty load from a failed one.
     */
    public void loadFile(String path) {
        String jsonString = readFile(path);
        if (jsonString == null) {
            return;
        }
        JSONObject json = null;

        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (json != null) {
            parseLedJson(json);
        }
    }

    /**
     * Copies into a fresh array so later edits to the new frame do not change the earlier frame.
     */
    private int[] copyColorRow(int oldRow) {
        int[] cols = newRow();
        for (int i = 0; i < activity.frameValues.get(oldRow).length; i++) {
            cols[i] = activity.frameValues.get(oldRow)[i];
        }
        return cols;
    }

    /**
     * The frame lists must be empty before this runs, since frame k is added and then replaced by
     * index k. LED.anim and LED.color are read as parallel arrays: entry l of anim row k pairs
     * with entry l of color row k.
     */
    public void parseLedJson(JSONObject root) {
        if (root.isNull("LED")) return;
        try {
            JSONObject led = root.getJSONObject("LED");
            for (int k = 0; k < led.getJSONArray("anim").length(); k++) {
                activity.frames.add(newRow());
                activity.frameValues.add(newRow());
                // every frame after the first starts as a copy of the previous one
                if (k != 0) {
                    activity.frames.set(k, copyAnimRow(k - 1));
                    activity.frameValues.set(k, copyColorRow(k - 1));
                }

                for (int l = 0; l < led.getJSONArray("anim").getJSONArray(k).length(); l++) {
                    try {
                        int anim = led.getJSONArray("anim").getJSONArray(k).getInt(l);
                        int col = led.getJSONArray("color").getJSONArray(k).getInt(l);
                        // A value of 0 is skipped. Values from 1 to 64 name a pad directly; for
                        // example, anim 10 writes 10 into slot 9 with its color.
                        if (anim != 0) {
                            // Values above 64 name pad anim minus 64 and are stored with color 0.
                            // For example, anim 70 writes 70 into slot 5 and sets that slot's
                            // color to 0.
                            if (anim > 64) {
                                activity.frames.get(k)[anim - 64 - 1] = anim;
                                activity.frameValues.get(k)[anim - 64 - 1] = 0;
                            } else {
                                activity.frames.get(k)[anim - 1] = anim;
                                activity.frameValues.get(k)[anim - 1] = col;
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private int[] copyAnimRow(int oldRow) {
        int[] row = newRow();
        for (int i = 0; i < activity.frames.get(oldRow).length; i++) {
            row[i] = activity.frames.get(oldRow)[i];
        }
        return row;
    }

    /**
     * The row has one slot per pad of the 8x8 grid, and every slot starts at 0, meaning the pad is
     * unused.
     */
    private int[] newRow() {
        return new int[64];
    }
}
