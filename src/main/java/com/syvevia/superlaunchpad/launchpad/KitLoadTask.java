/*
 * Loads a kit's pad setup from JSON on a background thread, fills launchpad.padTracks and then
 * reports to a listener on the UI thread. doInBackground runs loadKit, which reads the kit info
 * file, and parseKit builds one Sequence for each pad slot from 1 to 512 out of the colors,
 * behaviour, groups and lights objects. For each pad whose light note names an existing animation
 * file, applyAnimation reads that file and parseAnimation appends its frames to that pad's
 * Sequence. onPostExecute calls onDownloaded only when loading returned no error string and a kit
 * was given, and calls onDownloadFailed otherwise.
 */
package com.syvevia.superlaunchpad.launchpad;

import android.os.AsyncTask;
import android.widget.Toast;

import com.syvevia.superlaunchpad.event.exception.ErrorKitLoadingException;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.download.AudioLoadTask;
import com.syvevia.superlaunchpad.download.KitDownloadListener;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.launchpad.sequence.LookupTable;
import com.syvevia.superlaunchpad.launchpad.sequence.Sequence;
import com.syvevia.superlaunchpad.model.Kit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class KitLoadTask extends AsyncTask<Void, Void, String> {

    /**
     * Sound folder of the kit, resolved once in the constructor; readKitFile turns it into the kit
     * info path.
     */
    private String kitPath;

    /**
     * Held weakly so a running task does not keep the listener alive; onPostExecute fetches it
     * with get().
     */
    private WeakReference<KitDownloadListener> listenerRef;

    private Kit kit;
    private Launchpad launchpad;

    public KitLoadTask(Launchpad launchpad, Kit kit, KitDownloadListener listener) {
        this.launchpad = launchpad;
        this.kit = kit;
        this.kitPath = KitFiles.getInstance().getKitSoundPath(kit);
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * @param colorName Colors of light
     * @return color code
     */
    private byte colorCode(String colorName) {
        // Any name other than the four listed falls through to code 0.
        switch (colorName) {
            case "orange":
                return (byte) 0x02;
            case "green":
                return (byte)0x03;
            case "blue":
                return (byte)0x04;
            case "pink":
                return (byte)0x01;
        }
        return (byte)0x00;
    }

    /**
     * Checks four locations in a fixed order (downloaded, public, user, premium) and returns the
     * first path whose file exists, or null when none does.
     */
    private String findAnimationFile(String sound){
        String animPath = null;
        if(new File(KitFiles.getDownloadedAnimJsonPath(sound)).exists()) return KitFiles.getDownloadedAnimJsonPath(sound);
        if(new File(KitFiles.getPublicAnimJsonPath(sound)).exists()) return KitFiles.getPublicAnimJsonPath(sound);
        if(new File(KitFiles.getUserAnimJsonPath(sound)).exists()) return KitFiles.getUserAnimJsonPath(sound);
        if(new File(KitFiles.getPremiumAnimJsonPath(sound)).exists()) return KitFiles.getPremiumAnimJsonPath(sound);
        return animPath;
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Success needs both a null result from doInBackground and a non-null kit; a null kit
        // takes the failure branch even when loading worked.
        if(result==null && kit!=null) {

            KitDownloadListener listener = this.listenerRef.get();

            listener.onDownloaded(kit);
        }else{

            KitDownloadListener listener = this.listenerRef.get();

            listener.onDownloadFailed();
        }
    }

    @Override
    protected String doInBackground(Void ... params) {
        // Only ErrorKitLoadingException becomes the "error" result; JSON problems are logged
        // inside loadKit and parseKit and still end in null, which onPostExecute treats as
        // success.
        try {
            loadKit();
        } catch (ErrorKitLoadingException e) {
            e.printStackTrace();
            return "error";
        }

        return null;
    }


    /**
     * An unreadable file returns quietly. Malformed JSON is logged and skipped, so pad i keeps
     * whatever frames it already had.
     */
    public void applyAnimation(String animPath, int i){
        JSONObject jsonMainObj = null;
        try {
            String json = readFile(animPath);
            if(json==null) return;
            jsonMainObj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Frames are appended, not replaced, so applying the same file twice to pad i gives it
        // each frame twice.
        if(jsonMainObj!=null) parseAnimation(jsonMainObj, i);
    }


    /**
     * Load a kit from its json file.
     * @throws ErrorKitLoadingException
     */
    public synchronized void loadKit() throws ErrorKitLoadingException {
        // Leer el archivo json
        JSONObject jsonMainObj = null;
        // Only a missing or unreadable kit info file raises ErrorKitLoadingException; malformed
        // JSON is logged and the method returns without touching padTracks. The method is
        // synchronized on the task, so two calls on one instance run one after the other.
        try {
            String json = readKitFile();
            if(json==null)throw new ErrorKitLoadingException("no json data found for this kit");
            jsonMainObj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(jsonMainObj!=null)parseKit(jsonMainObj);
    }

    /**
     * Reads the whole kit info file in a single read sized by available() and decodes it as UTF-8;
     * any IOException, such as a missing file, is logged and yields null, which loadKit turns into
     * ErrorKitLoadingException.
     */
    public String readKitFile() {
        String jsonData = null;
        try {
            InputStream   is = new FileInputStream(KitFiles.getKitInfoPath(this.kitPath));
            int             size = is.available();
            byte[]          buffer = new byte[size];
            is.read(buffer);
            is.close();
            jsonData = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return jsonData;
    }

    /**
     * Uses the same single-read UTF-8 approach as readKitFile, but for any path; an IOException
     * gives null, which applyAnimation treats as nothing to apply.
     */
    public String readFile(String path) {
        String jsonData = null;
        try {
            InputStream   is = new FileInputStream(path);
            int             size = is.available();
            byte[]          buffer = new byte[size];
            is.read(buffer);
            is.close();
            jsonData = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return jsonData;
    }


    private void parseKit(JSONObject jsonObject){
        // A kit with no colors object, or a null one, is skipped entirely, leaving padTracks as
        // they were.
        if(jsonObject.isNull("colors")) return;
        JSONObject obColor = null;
        JSONObject obBehave = null;
        JSONObject obGroup = null;
        JSONObject obNote = null;
        // A missing behaviour, groups or lights object throws here, before either loop, and is
        // only logged, so no slot is reset.
        try {
            obColor = jsonObject.getJSONObject("colors");
            obBehave = jsonObject.getJSONObject("behaviour");
            obGroup = jsonObject.getJSONObject("groups");
            obNote = jsonObject.getJSONObject("lights");

            // Number of keys under behaviour; for example, 64 pad entries store 64 in this static
            // field.
            AudioLoadTask.expectedCount = obBehave.length();

            // Index 0 is unused so that note[i] lines up with padTracks[i].
            String[] note = new String[513];

            // Slot i reads key "pad"+(i-1), so slot 1 takes pad0 and slot 512 takes pad511.
            for(int i = 1; i < 513; i++) {
                // Every slot gets a default Sequence first, so the second loop can always set
                // hasLights, even for pads with missing keys.
                launchpad.padTracks[i] = new Sequence(0, 0, 0);
                try {
                    // If any of the three keys is missing for this pad, the default Sequence(0, 0,
                    // 0) stays.
                    byte color = colorCode(obColor.getString("pad"+(i-1)));
                    int behaviour = obBehave.getInt("pad" + (i - 1));
                    int group = obGroup.getInt("pad" + (i - 1));

                    launchpad.padTracks[i] = new Sequence(color, behaviour, group);
                } catch (JSONException e) {
                }
            }


            // Animations and notes
            for (int i = 1;i < 513; i++) {

                try {
                    note[i]= obNote.getString("pad"+(i-1));
                    // A note of "0" leaves hasLights at its default. A missing key sets it to
                    // false.
                    if(!note[i].equals("0")){
                        if(findAnimationFile(note[i])!=null){
                            launchpad.padTracks[i].hasLights = true;
                            applyAnimation(findAnimationFile(note[i]), i);
                        }else{
                            launchpad.padTracks[i].hasLights = false;
                        }
                    }
                } catch (JSONException e) {
                    launchpad.padTracks[i].hasLights = false;
                }
            }
        }catch (JSONException e1){
            e1.printStackTrace();
        }
    }








    private void parseAnimation(JSONObject jsonObjAnim, int i){
        // A file with no LED object, or a null one, adds no frames.
        if(jsonObjAnim.isNull("LED")) return;
        JSONObject obLed = null;
        try {
            obLed = jsonObjAnim.getJSONObject("LED");

            // Each entry of anim is one frame, an array of light indices, paired element by
            // element with the array at the same position in color.
            for (int j = 0; j < obLed.getJSONArray("anim").length(); j++) {
                int sampleCount = obLed.getJSONArray("anim").getJSONArray(j).length();

                int[] lightIndex = new int[sampleCount];
                int[] colorIndex = new int[sampleCount];

                for ( int k = 0 ; k < sampleCount ; ++k ) {
                    try {
                        lightIndex[k] = obLed.getJSONArray("anim").getJSONArray(j).getInt(k); // lights
                        colorIndex[k] = obLed.getJSONArray("color").getJSONArray(j).getInt(k); // colors
                    } catch (JSONException e) {
                        lightIndex[k] = 0;
                        colorIndex[k] = 0;
                    }
                }

                // One LookupTable per frame, added in file order after any frames the pad already
                // has.
                launchpad.padTracks[i].frames.add(new LookupTable(lightIndex, colorIndex));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            if(launchpad!=null) {
                launchpad.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(launchpad, R.string.app_general_kit_load_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }




}
