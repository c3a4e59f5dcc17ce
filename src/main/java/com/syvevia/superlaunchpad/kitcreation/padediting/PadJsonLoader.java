/*
 * Loads a pad's light animation from a JSON file on a background thread and copies it into the
 * host activity's per-pad arrays for activity.selectedPad. doInBackground reads the whole file as
 * UTF-8 text and parses it. parseLed then fills animCounts, animLengths, animIndexes and
 * animColors from the LED object's parallel "anim" and "color" arrays. onPostExecute then runs on
 * the UI thread: it plays the pad animation, marks the pad as lit and refreshes the views. Read
 * and parse errors are printed and stop the copying, but they do not stop that final step.
 */
package com.syvevia.superlaunchpad.kitcreation.padediting;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PadJsonLoader extends AsyncTask<String, Void, Void> {

    private KitCreatingActivity activity;

    public PadJsonLoader(KitCreatingActivity mainActivity){
        activity = mainActivity;
    }

    @Override
    protected Void doInBackground(String... params) {
        // Only the first argument is used, as the path of the JSON file.
        String path = params[0];
        loadJsonFile(path);
        return null;
    }

    public void loadJsonFile(String path){
        // A null result means the file could not be read; invalid JSON leaves padfile null. In
        // both cases no arrays are touched.
        String jsonTxt = readFileText(path);
        if(jsonTxt == null)
            return;
        JSONObject padfile = null;
        try {
            padfile = new JSONObject(jsonTxt);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(padfile != null)
            parseLed(padfile);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Runs even when nothing was loaded, so the pad is still marked as having light and
        // "Added" is still shown.
        activity.playPadAnimation(activity.selectedPad);
        // The flag is set before the light icons are redrawn, which show it.
        activity.padHasLight[activity.selectedPad] = true;
        activity.refreshTagViews();
        activity.refreshPads();
        Toast.makeText(activity.getBaseContext(), "Added", Toast.LENGTH_SHORT).show();
    }

    public String readFileText(String path)
    {
        InputStream is = null;
        try {

            is = new FileInputStream(path);

            // available() is taken as the file size, and the buffer is filled by a single read
            // call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return  null;
        }

    }

    public void parseLed(JSONObject padFile){

        // A missing or JSON-null LED key leaves the pad's arrays untouched.
        if(padFile.isNull("LED")){
            return;
        }

        try{
            JSONObject led = padFile.getJSONObject("LED");
            activity.animCounts[activity.selectedPad] = (short) led.getJSONArray("anim").length();

            // Rows are allocated before the loop writes into them. Example: anim [[3,5],[7]] gives
            // animCounts 2, rows of 2+20 = 22 slots and animLengths [2,1].
            allocateArrays(activity.animCounts[activity.selectedPad], led);

            for (int i = 0; i < led.getJSONArray("anim").length(); i++) {

                activity.animLengths[activity.selectedPad][i] = (short) led.getJSONArray("anim").getJSONArray(i).length();

                for (int j = 0; j < led.getJSONArray("anim").getJSONArray(i).length(); j++) {
                    // If an entry is not an int, or the color array is shorter than anim, both the
                    // index and the color of that step are set to 0, so the pair stays aligned.
                    try {
                        activity.animIndexes[activity.selectedPad][i][j] = (short) led.getJSONArray("anim").getJSONArray(i).getInt(j);
                        activity.animColors[activity.selectedPad][i][j] = led.getJSONArray("color").getJSONArray(i).getInt(j);
                    }catch (JSONException e){
                        activity.animIndexes[activity.selectedPad][i][j] = 0;
                        activity.animColors[activity.selectedPad][i][j] = 0;
                    }


                }

            }

        }catch(JSONException e){
            // Reached when, for example, "anim" is missing; any rows already filled keep their
            // values.
            e.printStackTrace();
        }


    }

    /**
     * Sizes every row to the longest animation plus 20 spare slots; with no animations, findMax
     * returns 0 and zero rows are created.
     */
    private void allocateArrays(int anims, JSONObject led) throws JSONException {
        int[] lengths = new int[anims];

        for(int i=0; i < led.getJSONArray("anim").length(); i++){
                lengths[i] = led.getJSONArray("anim").getJSONArray(i).length();

        }

        activity.animIndexes[activity.selectedPad] = new short[anims][findMax(lengths, lengths.length)+20];
        activity.animColors[activity.selectedPad] = new int[anims][findMax(lengths, lengths.length)+20];
        activity.animLengths[activity.selectedPad] = new short[activity.animCounts[activity.selectedPad]];
    }

    /**
     * Sorts arr in place in ascending order and returns its last element, or 0 when n is 0.
     */
    public static int findMax(int arr[], int n) {
        if (n == 0)
            return 0;
        // Sort the array
        for (int i = 0; i < n; i++)
            for (int j = i + 1; j < n; j++)
                if (arr[i] > arr[j]) {
                    int temp = arr[i];
                    arr[i] = arr[j];
                    arr[j] = temp;
                }

        // return the largest
        // element

        return arr[n - 1];
    }
}
