/*
 * Builds and saves a light animation file. fillPadEntries fills IMG with a fade percentage for
 * each pad found in the first few frames, buildJsonArrays turns each frame's non-zero pads into
 * parallel LED.anim and LED.color arrays, and writeFile joins both into one root object and writes
 * it to disk. The two fill methods must run before writeFile, because writeFile only serialises
 * whatever the JSON fields hold at that point. The instance keeps state between calls, so each
 * instance is meant for a single save.
 */
package com.syvevia.superlaunchpad.kitcreation.lightcreator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.syvevia.superlaunchpad.kitcreation.KitFiles;

/**
 * This class takes animation and color frames and uses them to save a light kit file to an
 * appropriate path.
 */
public class LightKitWriter {

    /**
     * When set to a path outside the public anims folder, writeFile overwrites that file instead
     * of creating a new one.
     */
    public File file;
    private JSONArray animArray = new JSONArray();
    private JSONArray colorArray = new JSONArray();

    private JSONObject ledJson = new JSONObject();// LED:{}
    private JSONObject imgJson = new JSONObject();// IMG:{}
    private JSONObject rootJson = new JSONObject();//root{}

    /**
     * Holds one 64-slot array per frame, where a non-zero slot carries that pad's anim code.
     */
    public LinkedList<int[]> animRows = new LinkedList<>();
    public LinkedList<int[]> colorRows = new LinkedList<>();

    public LightKitWriter(LinkedList<int[]> animRows, LinkedList<int[]> colorRows) {
        this.animRows = animRows;
        this.colorRows = colorRows;
    }

    private String randomId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Picks the second folder once the user anims folder holds 20 or more files. A missing user
     * folder counts as empty.
     *
     * @return the path that the new light anim file can be saved at
     */
    private String pickOutputDir() {
        File folder = new File(KitFiles.userAnimsPath);
        File[] listOfFiles = folder.listFiles();
        if (listOfFiles != null && listOfFiles.length >= 20) {
            return KitFiles.premiumAnimsPath;
        } else {
            return KitFiles.userAnimsPath;
        }
    }

    /**
     * Only the first 1 to 3, 4 or 8 frames are sampled, and a pad keeps the percentage of the
     * first sampled frame it appears in. For example, with 5 frames stepCount is 4, so a pad first
     * lit in frame 2 gets 75. Codes of 65 and up are ignored, and zero frames write nothing.
     */
    public void fillPadEntries() {
        //create 25, 50, 75, 100 values for only 4 frames;
        int stepCount = 1;
        if (animRows.size() <= 3) {
            stepCount = animRows.size();
        }
        if (animRows.size() > 3) {
            stepCount = 4;
        }
        if (animRows.size() > 7) {
            stepCount = 8;
        }
        int whichPercentage;
        for (int row = 0; row < stepCount; row++) {
            whichPercentage = percentFor(row, stepCount); //holds the amount of the fade step.
            for (int pad = 0; pad < animRows.get(row).length; pad++) {
                if (animRows.get(row)[pad] != 0) {
                    if (animRows.get(row)[pad] < 65) {
                        //dont add it if it already is in the list
                        try {
                            if (!imgJson.has("pad" + (pad + 1))) {
                                imgJson.put("pad" + (pad + 1), whichPercentage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Zero slots are dropped, so every JSON row lists only active pads, with each anim code paired
     * with the color at the same slot. Calling this twice appends every frame a second time.
     */
    public void buildJsonArrays() {
        // BUILDING JSON ARRAYS HERE
        for (int frame = 0; frame < animRows.size(); frame++) {
            JSONArray animJson = new JSONArray();
            JSONArray colorJson = new JSONArray();
            for (int pad = 0; pad < animRows.get(frame).length; pad++) {
                if (animRows.get(frame)[pad] != 0) {
                    animJson.put(animRows.get(frame)[pad]);
                    colorJson.put(colorRows.get(frame)[pad]);
                }

            }
            animArray.put(animJson);
            colorArray.put(colorJson);
        }

        try {
            ledJson.put("anim", animArray);
            ledJson.put("color", colorArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the absolute path written, or null if JSON building or the write fails.
     */
    public String writeFile() {
        File path = null;
        try {
            String fileName = randomId();
            rootJson.put("IMG", imgJson);
            rootJson.put("LED", ledJson);
            try {
                // A new animation, or one opened from the public folder, gets a fresh UUID name in
                // the picked user folder, so files in the public folder are never overwritten.
                if (file == null || file.getAbsolutePath().contains(KitFiles.publicAnimsPath)) {
                    path = new File(pickOutputDir() + "/" + fileName + ".json");
                } else {
                    path = file;
                }

                // The User or Premium folder may not exist yet.
                path.getParentFile().mkdirs();
                FileWriter fileWriter = new FileWriter(path);
                BufferedWriter writer = new BufferedWriter(fileWriter);
                writer.write(rootJson.toString());
                writer.close();
                return path.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With 8 steps, each pair of frames shares one level, so row 5 gives 75. Step counts not
     * listed give 0, though fillPadEntries only ever passes listed counts to this method.
     */
    private int percentFor(int row, int stepCount) {
        int[] eightValues = {25, 25, 50, 50, 75, 75, 100, 100};
        int[] fourValues = {25, 50, 75, 100};
        int[] threeValues = {50, 75, 100};
        int[] twoValues = {75, 100};
        int[] oneValues = {100};

        switch (stepCount) {
            case 1:
                return oneValues[0];
            case 2:
                return twoValues[row];
            case 3:
                return threeValues[row];
            case 4:
                return fourValues[row];
            case 8:
                return eightValues[row];
            default:
                break;
        }

        return 0;
    }
}
