/*
 * Writes the edited kit from the shared KitFiles pad arrays into the createdKit folder, then moves
 * that folder into place. saveKit builds the info JSON on the calling thread, clears the Anims
 * subfolder and starts SaveWorker. The worker pitch-renders each enabled pad's WAV over the
 * original, writes info.json and one .aupreset per bank in use, then hands SaveFinisher to the UI
 * thread. The finisher moves or renames createdKit to the kit's folder and returns the kit id to
 * the calling activity.
 */
package com.syvevia.superlaunchpad.kitcreation;

import android.app.Activity;
import android.content.Intent;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.files.FileOps;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.talleswaveform.playback.WavePlayer;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves a created or edited kit to disk.
 * Writes pitch-processed pad WAV files, the kit info.json, and .aupreset files.
 */
public class KitSaver {

    /**
     * Starts as the id of the edited or source kit; moveToFinalFolder replaces it with the new id.
     */
    private String kitId;
    private boolean isNewKit;
    private boolean isEditing;
    /**
     * Filled by saveKit and written out by writeKitInfoJson on the worker thread.
     */
    private JSONObject rootJson = new JSONObject();
    private JSONObject colorsJson = new JSONObject();
    private JSONObject behaviourJson = new JSONObject();
    private JSONObject groupsJson = new JSONObject();
    private String sourceKitPath;
    private String newKitId;
    private JSONObject lightsJson = new JSONObject();
    private Activity activity;

    public KitSaver(Activity activity, String kitId, boolean isNewKit, boolean isEditing, String sourceKitPath) {
        this.kitId = kitId;
        this.isNewKit = isNewKit;
        this.isEditing = isEditing;
        // The id is generated up front because writePresetFile puts it into WAV paths before
        // moveToFinalFolder gives createdKit that folder name.
        if (isNewKit) {
            newKitId = KitFiles.generateUuid();
        }
        this.activity = activity;
        this.sourceKitPath = sourceKitPath;
    }

    /**
     * Used only for new kits that started from an existing kit. First it stores a copy of the
     * source record under the new id, deletes the source folder and marks the source record
     * deleted (restoreKit), so an overwrite leaves one kit. Then
     * it moves createdKit to the new id's folder. kitId is switched last so finishWithResult
     * reports the new id.
     */
    final void moveToFinalFolder() {
        if (!isNewKit || sourceKitPath == null) {
            return;
        }
        Kit sourceKit = LocalDataStore.getInstance().getKitById(kitId);
        // The local newKitId equals the field, since copyKitRecord stores the field's value and
        // returns it.
        String newKitId = copyKitRecord(sourceKit);
        File finalFolder = new File(KitFiles.kitSoundsPath + "/" + newKitId);
        File sourceFolder = new File(sourceKitPath);
        FileOps fileOps = new FileOps();
        fileOps.deleteRecursively(sourceFolder);
        LocalDataStore.getInstance().restoreKit(kitId);
        File createdFolder = new File(KitFiles.createdKitPath);
        // createdKit already holds the rendered WAVs, info.json and presets, and here becomes the
        // new id's folder, which matches the paths in the preset files.
        createdFolder.renameTo(finalFolder);
        kitId = newKitId;
    }

    /**
     * Only enabled pads get a lights entry, keyed "pad0" to "pad511" like the other objects.
     */
    private void addLightsToJson() {
        // A null light name is written back as "0". "0" means "no animation", and KitLoadTask
        // reads it that way.
        for (int i = 1; i < 513; i++) {
            if (KitFiles.getInstance().padEnabled[i]) {
                try {
                    if (KitFiles.getInstance().padHasLight[i]) {
                        if (KitFiles.getInstance().padLightNames[i] == null) {
                            KitFiles.getInstance().padLightNames[i] = "0";
                        }
                        lightsJson.put("pad" + (i - 1), KitFiles.getInstance().padLightNames[i]);
                    } else {
                        lightsJson.put("pad" + (i - 1), "0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Behaviour comes from the colour rather than being stored: padColors[1] = 4 writes "pad0":
     * "blue" with behaviour 100, and any other colour writes 200. Disabled pads get no keys, and
     * KitLoadTask loads a pad without keys as disabled.
     */
    private void addPadSettingsToJson() {
        for (int i = 1; i < 513; i++) {
            try {
                if (KitFiles.getInstance().padEnabled[i]) {
                    colorsJson.put("pad" + (i - 1), getPadColorName(KitFiles.getInstance().padColors[i]));
                    behaviourJson.put("pad" + (i - 1), KitFiles.getInstance().getPadBehaviour(KitFiles.getInstance().padColors[i]));
                    groupsJson.put("pad" + (i - 1), KitFiles.getInstance().padGroups[i]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * New kits return immediately. For an edit, createdKit is renamed onto the kit's own folder
     * under soundsPath.
     */
    final void renameTempKitFolder() {
        if (!isNewKit) {
            File createdFolder = new File(KitFiles.createdKitPath);
            File originalFolder = new File(KitFiles.soundsPath + "/" + kitId);
            createdFolder.renameTo(originalFolder);
        }
    }

    /**
     * Runs on the worker thread after the WAV rendering. Any old info.json is deleted first, and
     * any exception is only printed.
     */
    final synchronized void writeKitInfoJson() {
        try {
            File infoFile = new File(KitFiles.getKitInfoPath(KitFiles.createdKitPath));
            if (infoFile.exists()) {
                infoFile.delete();
            }
            BufferedWriter writer = new BufferedWriter(new FileWriter(infoFile));
            writer.write(rootJson.toString());
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the 1-based numbers of banks that hold an enabled pad: enabled pads 3 and 130 give [1,
     * 3].
     */
    private JSONArray getActivePresets() {
        JSONArray presets = new JSONArray();
        for (int i = 0; i < 8; i++) {
            if (KitFiles.getInstance().isAnyEnabledInRange(KitFiles.getInstance().padEnabled, i)) {
                presets.put(i + 1);
            }
        }
        return presets;
    }

    /**
     * The JSON is complete before the worker starts, so the worker only writes it out. Clearing
     * createdKit/Anims also happens here, on the caller's thread.
     */
    public void saveKit() {
        addPadSettingsToJson();
        addLightsToJson();
        try {
            rootJson.put("presets", getActivePresets());
            rootJson.put("behaviour", behaviourJson);
            rootJson.put("colors", colorsJson);
            rootJson.put("groups", groupsJson);
            rootJson.put("lights", lightsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FileOps fileOps = new FileOps();
        File animsDir = new File(KitFiles.createdKitAnimsPath);
        fileOps.clearDirectory(animsDir);
        startSaveThread(activity);
    }

    /**
     * Banks without an enabled pad lose their preset file, so emptying a bank leaves no stale
     * .aupreset behind.
     */
    public void writeAllBankPresets() {
        for (int presetIndex = 0; presetIndex < 8; presetIndex++) {
            if (KitFiles.getInstance().isAnyEnabledInRange(KitFiles.getInstance().padEnabled, presetIndex)) {
                writePresetFile(presetIndex);
            } else {
                File presetFile = new File(KitFiles.getAupresetPath(KitFiles.createdKitPath, presetIndex));
                if (presetFile.exists()) {
                    presetFile.delete();
                }
            }
        }
    }

    public void writePresetFile(int presetIndex) {
        Map<String, Object> scope = new HashMap<>();
        ArrayList<Object> zones = new ArrayList<>();
        ArrayList<Object> files = new ArrayList<>();
        // A wave id is the 1-based bank times 100000000 plus the 0-based local pad: bank 2, local
        // pad 5 gives 300000004. The zone and the file entry for the same pad get the same id,
        // which links them in the template.
        int basePresetIndex = (presetIndex + 1) * 100000000;

        for (int pad = 1; pad < 65; pad++) {
            int globalPad = KitFiles.toGlobalPadIndex(presetIndex, pad);
            if (KitFiles.getInstance().padEnabled[globalPad]) {
                Map<String, Object> zone = new HashMap<>();
                boolean isLoop = KitFiles.getInstance().getPadBehaviour(KitFiles.getInstance().padColors[globalPad]) == 100;
                zone.put("zoneId", pad - 1);
                zone.put("zoneLoopEnable", isLoop ? "true" : "false");
                zone.put("zoneMaxKey", pad - 1);
                zone.put("zoneMinKey", pad - 1);
                zone.put("zoneRootKey", pad - 1);
                zone.put("zoneWaveId", basePresetIndex + pad - 1);
                zones.add(zone);
            }
        }

        // File entries name kitFolder/padN.wav with the 0-based global pad, so bank 2, local pad 5
        // (global 133) points at pad132.wav. New kits use newKitId, the folder name
        // moveToFinalFolder gives createdKit.
        for (int pad = 1; pad < 65; pad++) {
            int globalPad = KitFiles.toGlobalPadIndex(presetIndex, pad);
            if (KitFiles.getInstance().padEnabled[globalPad]) {
                Map<String, Object> fileEntry = new HashMap<>();
                String kitFolder = isNewKit ? newKitId : kitId;
                fileEntry.put("fileName", kitFolder + "/pad" + (globalPad - 1) + ".wav");
                fileEntry.put("waveId", pad - 1 + basePresetIndex);
                files.add(fileEntry);
            }
        }

        scope.put("zones", zones);
        scope.put("files", files);
        File outputFile = new File(KitFiles.getAupresetPath(KitFiles.createdKitPath, presetIndex));
        // Renders the R.raw.preset Mustache template with the zones and files lists into this
        // bank's .aupreset in createdKit.
        renderTemplate(R.raw.preset, outputFile, scope);
    }

    /**
     * Reports kitId as it stands after moveToFinalFolder, so a kit saved from a source kit returns
     * the new id.
     */
    private void finishWithResult(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("is_editing", isEditing);
        AnalyticsTracker.getInstance().logEvent("kit_creation_save_kit", params);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("id", String.valueOf(kitId));
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    private void renderTemplate(int templateId, File outputFile, Map<String, Object> scope) {
        InputStream inputStream = activity.getResources().openRawResource(templateId);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        Template template = Mustache.compiler().compile(reader);
        // When nothing exists at the file's path, mkdirs also creates a directory there. The
        // delete below removes that empty directory, or an old file, and leaves the parent folders
        // for the writer.
        outputFile.mkdirs();
        if (outputFile.exists()) {
            outputFile.delete();
        }
        try {
            FileWriter writer = new FileWriter(outputFile);
            template.execute(scope, writer);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The thread is not kept; completion is signalled only through SaveFinisher on the UI thread.
     */
    private void startSaveThread(Activity activity) {
        Thread thread = new Thread(new SaveWorker(this, activity));
        thread.start();
    }

    /**
     * setDownloaded(true) makes getKitSoundPath choose soundsPath for the copy.
     */
    private String copyKitRecord(Kit original) {
        Kit newKit = new Kit();
        // Kit keeps the creator as its title and the subtitle next to it; the colours stand for
        // the cover. The copy is a user kit whose folder is on the device.
        newKit.setId(newKitId);
        newKit.setName(original.getName());
        newKit.setTitle(original.getTitle());
        newKit.setSubtitle(original.getSubtitle());
        newKit.setStartColor(original.getStartColor());
        newKit.setEndColor(original.getEndColor());
        newKit.setDownloaded(true);
        newKit.setLocal(true);
        newKit.setFavorite(original.isFavorite());
        newKit.setUserKit(true);
        LocalDataStore.getInstance().saveKit(newKit);
        return newKitId;
    }

    /**
     * Background worker that iterates over all enabled pads,
     * applies pitch shift via WavePlayer, then writes all kit files to disk.
     */
    static class SaveWorker implements Runnable {
        final KitSaver kitSaver;
        final Activity activity;

        SaveWorker(KitSaver kitSaver, Activity activity) {
            this.kitSaver = kitSaver;
            this.activity = activity;
        }

        @Override
        public void run() {
            // renderClip writes the pitched copy next to the original. The copy is renamed over
            // padN.wav only if that file appears; otherwise the unpitched file stays.
            for (int pad = 1; pad < 513; pad++) {
                synchronized (this) {
                    if (KitFiles.getInstance().padEnabled[pad]) {
                        String originalWavPath = KitFiles.getInstance().getPadWavPath(KitFiles.createdKitPath, pad);
                        File originalWavFile = new File(originalWavPath);
                        File pitchedWavFile = new File(KitFiles.getInstance().getPitchedWavPath(KitFiles.createdKitPath, pad));
                        WavePlayer.getInstance().renderClip(originalWavFile.getAbsolutePath(), pitchedWavFile.getAbsolutePath());
                        if (pitchedWavFile.exists()) {
                            pitchedWavFile.renameTo(originalWavFile.getAbsoluteFile());
                        }
                    }
                }
            }
            // Written after all pads are rendered and before the folder is moved, because both
            // steps write into createdKit.
            kitSaver.writeKitInfoJson();
            kitSaver.writeAllBankPresets();
            activity.runOnUiThread(new SaveFinisher(this));
        }
    }

    static class SaveFinisher implements Runnable {
        final SaveWorker worker;

        SaveFinisher(SaveWorker worker) {
            this.worker = worker;
        }

        @Override
        public void run() {
            // Order matters: moveToFinalFolder may replace kitId, which finishWithResult then
            // reports, and renameTempKitFolder acts only for edits.
            worker.kitSaver.moveToFinalFolder();
            worker.kitSaver.renameTempKitFolder();
            worker.kitSaver.finishWithResult(worker.activity);
        }
    }

    /**
     * Inverse of getColorCode for codes 1 to 4. Any other code, 0 included, writes "pink", so a
     * pad with colour 0 reloads as colour 1.
     */
    private String getPadColorName(int color) {
        switch (color) {
            case 1: return "pink";
            case 2: return "orange";
            case 3: return "green";
            case 4: return "blue";
            default: return "pink";
        }
    }
}
