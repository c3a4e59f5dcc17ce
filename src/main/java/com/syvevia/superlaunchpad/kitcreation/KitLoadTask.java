/*
 * Loads a saved kit into the kit editor in two stages. onPreExecute runs on the UI thread: it
 * empties the createdKit folder and copies the kit's sound folder into it, so edits touch only the
 * copy. doInBackground then reads the kit's info.json and fills the activity's per-pad colour,
 * behaviour, group, enabled and light arrays. For each lit pad it loads the LED animation from the
 * first animation folder that has it. onPostExecute posts EmptyEvent whatever the outcome.
 */
package com.syvevia.superlaunchpad.kitcreation;

import android.os.AsyncTask;

import com.syvevia.superlaunchpad.event.exception.ErrorKitLoadingException;
import com.syvevia.superlaunchpad.event.EmptyEvent;
import com.syvevia.superlaunchpad.files.FileOps;
import com.syvevia.superlaunchpad.model.Kit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads an existing kit: copies files to the createdKit folder,
 * then reads info.json to populate pad settings and LED data.
 */
public class KitLoadTask extends AsyncTask<Void, Void, String> {

    /**
     * Fixed at construction to the kit's own sound folder; info.json is read from here, not from
     * the createdKit copy.
     */
    private String kitPath;
    private Kit kit;
    private KitCreatingActivity activity;

    public KitLoadTask(KitCreatingActivity activity, Kit kit) {
        this.activity = activity;
        this.kit = kit;
        kitPath = KitFiles.getInstance().getKitSoundPath(kit);
    }

    /**
     * Inverse of KitSaver's getPadColorName: "blue" gives 4, the looping colour. Any other name
     * gives 0.
     */
    private byte getColorCode(String colorName) {
        switch (colorName) {
            case "pink":   return 1;
            case "orange": return 2;
            case "green":  return 3;
            case "blue":   return 4;
        }
        return 0;
    }

    /**
     * Sizes the buffer from available(), fills it with one read and decodes it as UTF-8. A missing
     * or unreadable file returns null, which loadKit turns into ErrorKitLoadingException.
     */
    private String readKitJson() {
        try {
            String infoPath = KitFiles.getKitInfoPath(kitPath);
            InputStream inputStream = new FileInputStream(infoPath);
            int available = inputStream.available();
            byte[] buffer = new byte[available];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Searches Public, then User, Premium and Downloaded. The first folder holding <name>.json
     * wins, so a name found in two folders resolves to the earlier one. Null means no folder has
     * it.
     */
    private String findLightFile(String animName) {
        if (new File(KitFiles.getPublicAnimJsonPath(animName)).exists()) {
            return KitFiles.getPublicAnimJsonPath(animName);
        } else if (new File(KitFiles.getUserAnimJsonPath(animName)).exists()) {
            return KitFiles.getUserAnimJsonPath(animName);
        } else if (new File(KitFiles.getPremiumAnimJsonPath(animName)).exists()) {
            return KitFiles.getPremiumAnimJsonPath(animName);
        } else if (new File(KitFiles.getDownloadedAnimJsonPath(animName)).exists()) {
            return KitFiles.getDownloadedAnimJsonPath(animName);
        }
        return null;
    }

    /**
     * "error" means the info file could not be read. onPostExecute posts EmptyEvent either way,
     * so the editor hides its loading overlay.
     */
    @Override
    protected String doInBackground(Void... voids) {
        try {
            loadKit();
            return null;
        } catch (ErrorKitLoadingException e) {
            e.printStackTrace();
            return "error";
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        String sourcePath = KitFiles.getInstance().getKitSoundPath(kit);
        File sourceDir = new File(sourcePath);
        File targetDir = new File(KitFiles.createdKitPath);
        try {
            // Clearing first keeps files from a kit edited earlier out of the copy. An IOException
            // is only printed, and the task still goes on to doInBackground.
            new FileOps().clearDirectory(targetDir);
            new FileOps().copyRecursively(sourceDir, targetDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // an unreadable kit still ends the load: the editor opens with the pads read so far
        EventBus.getDefault().post(new EmptyEvent());
    }

    /**
     * An unreadable info file throws ErrorKitLoadingException. Malformed JSON is only printed: the
     * method returns normally with nothing loaded, so doInBackground reports success.
     */
    public synchronized void loadKit() throws ErrorKitLoadingException {
        String infoJsonStr;
        JSONObject infoJson = null;
        try {
            infoJsonStr = readKitJson();
            if (infoJsonStr == null) {
                throw new ErrorKitLoadingException("error loading this kit");
            }
            infoJson = new JSONObject(infoJsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (infoJson != null) {
            loadKitJson(infoJson);
        }
    }

    private String readFileText(String filePath) {
        try {
            InputStream inputStream = new FileInputStream(filePath);
            int available = inputStream.available();
            byte[] buffer = new byte[available];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing file goes to onFileMissing, which does nothing here. Malformed JSON is printed,
     * and the pad's LED arrays are left as they were.
     */
    private void loadAnimation(String filePath, int padIndex) {
        JSONObject animJson = null;
        try {
            String fileContent = readFileText(filePath);
            if (fileContent == null) {
                onFileMissing();
                return;
            }
            animJson = new JSONObject(fileContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (animJson != null) {
            loadLedAnim(animJson, padIndex);
        }
    }

    /**
     * Returns at once when "colors" is absent or null. If "behaviour", "groups" or "lights" is
     * missing, the outer catch fires before either loop and every pad stays unchanged.
     */
    private void loadKitJson(JSONObject infoJson) {
        if (infoJson.isNull("colors")) {
            return;
        }
        JSONObject colorsJson;
        JSONObject behaviourJson;
        JSONObject groupsJson;
        JSONObject lightsJson;
        String[] padLightNames;
        try {
            colorsJson = infoJson.getJSONObject("colors");
            behaviourJson = infoJson.getJSONObject("behaviour");
            groupsJson = infoJson.getJSONObject("groups");
            lightsJson = infoJson.getJSONObject("lights");
            padLightNames = new String[513];
            // A pad is enabled only if it has colour, behaviour and group keys. If any one is
            // missing, the pad is reset to disabled, colour 0, group 0 and not looped (200).
            for (int i = 1; i < 513; i++) {
                try {
                    // The array index is 1-based while the JSON keys are 0-based: index 1 reads
                    // "pad0" and index 512 reads "pad511".
                    activity.padColorIndex[i] = getColorCode(colorsJson.getString("pad" + (i - 1)));
                    activity.padBehaviours[i] = behaviourJson.getInt("pad" + (i - 1));
                    activity.padGroupIndex[i] = (byte) groupsJson.getInt("pad" + (i - 1));
                    activity.padEnabled[i] = true;
                } catch (JSONException e) {
                    activity.padColorIndex[i] = 0;
                    activity.padBehaviours[i] = 200;
                    activity.padGroupIndex[i] = 0;
                    activity.padEnabled[i] = false;
                }
            }
            for (int i = 1; i < 513; i++) {
                try {
                    // "0" means no animation, and any other name marks the pad as lit. The pad
                    // keeps its light only if findLightFile locates the file, and then that
                    // animation is loaded into slot i.
                    padLightNames[i] = lightsJson.getString("pad" + (i - 1));
                    if (!padLightNames[i].equals("0")) {
                        activity.padHasLight[i] = true;
                    }
                    if (activity.padHasLight[i]) {
                        if (findLightFile(padLightNames[i]) != null) {
                            activity.padLightNames[i] = padLightNames[i];
                            loadAnimation(findLightFile(padLightNames[i]), i);
                        } else {
                            activity.padHasLight[i] = false;
                        }
                    }
                } catch (JSONException e) {
                    // A pad with no key in "lights" ends up without a light.
                    activity.padHasLight[i] = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads LED.anim, an array of animations that each list the pad indexes to light, and
     * LED.color, a matching array of colours. For example, anim [[1,2],[3]] gives animCounts 2,
     * animLengths [2, 1] and 2×2 arrays, with the spare slot of the second row left at 0.
     */
    private void loadLedAnim(JSONObject animJson, int padIndex) {
        if (animJson.isNull("LED")) {
            return;
        }
        try {
            JSONObject ledJson = animJson.getJSONObject("LED");
            // animCounts is set before allocation because allocateLedArrays sizes animLengths from
            // it.
            activity.animCounts[padIndex] = (short) ledJson.getJSONArray("anim").length();
            allocateLedArrays(activity.animCounts[padIndex], ledJson, padIndex);
            for (int i = 0; i < ledJson.getJSONArray("anim").length(); i++) {
                activity.animLengths[padIndex][i] = (short) ledJson.getJSONArray("anim").getJSONArray(i).length();
                for (int j = 0; j < ledJson.getJSONArray("anim").getJSONArray(i).length(); j++) {
                    try {
                        activity.animIndexes[padIndex][i][j] = (short) ledJson.getJSONArray("anim").getJSONArray(i).getInt(j);
                        // A missing or non-integer entry in either array zeroes both the index and
                        // the colour for this step, and the remaining steps still load.
                        activity.animColors[padIndex][i][j] = ledJson.getJSONArray("color").getJSONArray(i).getInt(j);
                    } catch (JSONException e) {
                        activity.animIndexes[padIndex][i][j] = 0;
                        activity.animColors[padIndex][i][j] = 0;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows are padded to the longest animation, and animLengths keeps each row's real length. For
     * example, lengths 3, 5 and 2 give 3×5 arrays. An empty "anim" gives 0×0 arrays.
     */
    private void allocateLedArrays(int animCount, JSONObject ledJson, int padIndex) throws JSONException {
        int i = 0;
        int[] maxLengths = new int[animCount];
        while (i < ledJson.getJSONArray("anim").length()) {
            maxLengths[i] = ledJson.getJSONArray("anim").getJSONArray(i).length();
            i++;
        }
        // maxLengths is local, so getMaxValue can sort it without reordering anything else;
        // animLengths is filled afterwards from the JSON.
        activity.animIndexes[padIndex] = new short[animCount][getMaxValue(maxLengths, maxLengths.length)];
        activity.animColors[padIndex] = new int[animCount][getMaxValue(maxLengths, maxLengths.length)];
        activity.animLengths[padIndex] = new short[activity.animCounts[padIndex]];
    }

    /**
     * Sorts the first n values ascending in place and returns the last one, so the caller's array
     * is reordered. For example, {3, 5, 2} becomes {2, 3, 5} and 5 is returned. An n of 0 returns
     * 0.
     */
    public static int getMaxValue(int[] numbers, int n) {
        if (n == 0) {
            return 0;
        }
        for (int i = 0; i < n; ++i) {
            for (int j = i + 1; j < n; ++j) {
                if (numbers[i] > numbers[j]) {
                    int temp = numbers[i];
                    numbers[i] = numbers[j];
                    numbers[j] = temp;
                }
            }
        }
        return numbers[n - 1];
    }

    /**
     * Empty hook, reached when an animation file named in info.json cannot be read.
     */
    public void onFileMissing() {
    }
}
