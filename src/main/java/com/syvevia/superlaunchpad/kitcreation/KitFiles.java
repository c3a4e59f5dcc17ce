/*
 * Builds every file path used by kit creation from one root under the app's files directory, and
 * converts between global pad numbers 1 to 512 and eight banks of 64 pads. initPaths fills the
 * static path fields and must run before any path method. A single shared instance carries per-pad
 * arrays, indexed 1 to 512 with slot 0 unused, that KitSaver reads when writing a kit.
 * getSampleDurationMs reads an audio file's length and falls back to a fixed value.
 */
package com.syvevia.superlaunchpad.kitcreation;

import android.app.Application;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.model.Kit;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Central place for all file paths used during kit creation.
 * Also provides utility methods for pad/bank index math and LED animation state.
 */
public class KitFiles {

    public static String resourcesPath;
    public static String createdKitPath;
    public static String createdKitAnimsPath;
    public static String soundsPath;
    /**
     * Holds the same folder as soundsPath after initPaths, so both branches of getKitSoundPath
     * build the same path.
     */
    public static String kitSoundsPath;
    public static String animationsPath;
    public static String downloadedAnimsPath;
    public static String publicAnimsPath;
    public static String userAnimsPath;
    public static String premiumAnimsPath;
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final KitFiles ourInstance = new KitFiles();
    public String kitName;
    public Kit currentKit;
    /**
     * Sized 513 so a 1-based pad number indexes the array directly; KitSaver loops over 1 to 512
     * and never reads slot 0.
     */
    byte[] padColors = new byte[513];
    byte[] padGroups = new byte[513];
    boolean[] padEnabled = new boolean[513];
    boolean[] padHasLight = new boolean[513];
    short[][][] animIndexes;
    int[][][] animColors;
    short[][] animLengths;
    short[] animCounts;
    /**
     * Animation name per pad; KitSaver writes a null name back as "0".
     */
    String[] padLightNames = new String[513];

    private KitFiles() {
    }

    /**
     * Must run before any path getter; until then the static fields are null, and string
     * concatenation would build paths starting with "null".
     */
    public static void initPaths(Application context) {
        resourcesPath = context.getFilesDir().getAbsolutePath() + "/Resources";
        soundsPath = resourcesPath + "/Sounds";
        kitSoundsPath = resourcesPath + "/Sounds";
        // createdKit sits inside the Sounds folder next to the kit folders named by id, and serves
        // as the working copy during editing.
        createdKitPath = resourcesPath + "/Sounds/createdKit";
        createdKitAnimsPath = resourcesPath + "/Sounds/createdKit/Anims";
        animationsPath = resourcesPath + "/Animations";
        downloadedAnimsPath = animationsPath + "/Downloaded";
        publicAnimsPath = animationsPath + "/Public";
        userAnimsPath = animationsPath + "/User";
        premiumAnimsPath = animationsPath + "/Premium";
    }

    public static KitFiles getInstance() {
        return ourInstance;
    }

    public static String getDownloadedAnimJsonPath(String name) {
        return downloadedAnimsPath + "/" + name + ".json";
    }

    public static String getPublicAnimJsonPath(String name) {
        return publicAnimsPath + "/" + name + ".json";
    }

    public static String getUserAnimJsonPath(String name) {
        return userAnimsPath + "/" + name + ".json";
    }

    public static String getPremiumAnimJsonPath(String name) {
        return premiumAnimsPath + "/" + name + ".json";
    }

    /**
     * Takes a folder path, not a kit name: "/x/createdKit" gives "/x/createdKit/info.json".
     */
    public static String getKitInfoPath(String name) {
        return name + "/info.json";
    }

    /**
     * Pad numbers are 1-based but file names are 0-based: pad 1 maps to pad0.wav and pad 512 to
     * pad511.wav.
     */
    public String getPadWavPath(String rootPath, int padIndex) {
        return rootPath + "/pad" + (padIndex - 1) + ".wav";
    }

    public String getPadWavPathIn(File rootDir, int padIndex) {
        return rootDir.getAbsolutePath() + "/pad" + (padIndex - 1) + ".wav";
    }

    /**
     * Temporary output of the pitch render; SaveWorker renames it over the pad's own WAV file.
     */
    public String getPitchedWavPath(String rootPath, int padIndex) {
        return rootPath + "/pad_pitched_" + (padIndex - 1) + ".wav";
    }

    public Kit getCurrentKit() {
        return currentKit;
    }

    public void setCurrentKit(Kit kit) {
        this.currentKit = kit;
    }

    /**
     * The isDownloaded check chooses between soundsPath and kitSoundsPath. After initPaths both
     * hold the same folder, so the result is always <Sounds>/<id>.
     */
    public String getKitSoundPath(Kit kit) {
        if (kit.isDownloaded()) {
            return soundsPath + "/" + kit.getId();
        } else {
            return kitSoundsPath + "/" + kit.getId();
        }
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Bank 0 uses info.aupreset, and later banks use the 1-based bank number: bank 1 gives
     * info2.aupreset and bank 7 gives info8.aupreset.
     */
    public static String getAupresetPath(String rootPath, int bank) {
        if (bank == 0) {
            return rootPath + "/info.aupreset";
        }
        return rootPath + "/info" + (bank + 1) + ".aupreset";
    }

    /**
     * Colour code 4, which getColorCode and getPadColorName map to "blue", is the only looping
     * colour. Every other code, 0 included, gives 200.
     */
    public int getPadBehaviour(int color) {
        if (color == 4) {
            return 100; // looped
        }
        return 200; // not looped
    }

    /**
     * Scans the inclusive range from getBankStart to getBankEnd. Bank 7 covers 449 to 512, the
     * last index of a 513-slot array. An index outside 0 to 7 checks only slot 1.
     */
    public boolean isAnyEnabledInRange(boolean[] enabledArray, int presetIndex) {
        int first = getBankStart(presetIndex);
        int last = getBankEnd(presetIndex);
        for (int i = first; i <= last; i++) {
            if (enabledArray[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * The base is 64 times the bank for banks 0 to 7: bank 2 with local pad 5 gives 128 + 5 = 133.
     * Any other bank uses base 0, so the local index comes back unchanged.
     */
    public static int toGlobalPadIndex(int presetIndex, int localPadIndex) {
        int base;
        switch (presetIndex) {
            case 0: base = 0; break;
            case 1: base = 64; break;
            case 2: base = 128; break;
            case 3: base = 192; break;
            case 4: base = 256; break;
            case 5: base = 320; break;
            case 6: base = 384; break;
            case 7: base = 448; break;
            default: base = 0; break;
        }
        return localPadIndex + base;
    }

    /**
     * Returns the last 1-based pad of a bank, 64 × (bank + 1). Unknown banks return 1, so a scan
     * starting at getBankStart covers only pad 1.
     */
    public static int getBankEnd(int bankIndex) {
        switch (bankIndex) {
            case 0: return 64;
            case 1: return 128;
            case 2: return 192;
            case 3: return 256;
            case 4: return 320;
            case 5: return 384;
            case 6: return 448;
            case 7: return 512;
            default: return 1;
        }
    }

    /**
     * Bank 0 accepts every index up to 64, zero and negatives included, and bank 7 accepts every
     * index above 448. An unknown bank accepts any pad.
     */
    public static boolean isPadInBank(int bankIndex, int padIndex) {
        switch (bankIndex) {
            case 0: return padIndex <= 64;
            case 1: return padIndex > 64 && padIndex <= 128;
            case 2: return padIndex > 128 && padIndex <= 192;
            case 3: return padIndex > 192 && padIndex <= 256;
            case 4: return padIndex > 256 && padIndex <= 320;
            case 5: return padIndex > 320 && padIndex <= 384;
            case 6: return padIndex > 384 && padIndex <= 448;
            case 7: return padIndex > 448;
            default: return true;
        }
    }

    /**
     * Subtracts the bank's base: 133 gives 5 and 449 gives 1. Indexes of 64 or less, zero and
     * negatives included, come back unchanged.
     */
    public static int getPadInBank(int globalPadIndex) {
        if (globalPadIndex > 64 && globalPadIndex <= 128) return globalPadIndex - 64;
        if (globalPadIndex > 128 && globalPadIndex <= 192) return globalPadIndex - 128;
        if (globalPadIndex > 192 && globalPadIndex <= 256) return globalPadIndex - 192;
        if (globalPadIndex > 256 && globalPadIndex <= 320) return globalPadIndex - 256;
        if (globalPadIndex > 320 && globalPadIndex <= 384) return globalPadIndex - 320;
        if (globalPadIndex > 384 && globalPadIndex <= 448) return globalPadIndex - 384;
        if (globalPadIndex > 448) return globalPadIndex - 448;
        return globalPadIndex;
    }

    /**
     * Uses the same ranges as getPadInBank: 133 lies in 129 to 192 and gives 2. Anything at or
     * below 64 gives 0, and anything above 448 gives 7.
     */
    public static int getBankIndex(int globalPadIndex) {
        if (globalPadIndex > 64 && globalPadIndex <= 128) return 1;
        if (globalPadIndex > 128 && globalPadIndex <= 192) return 2;
        if (globalPadIndex > 192 && globalPadIndex <= 256) return 3;
        if (globalPadIndex > 256 && globalPadIndex <= 320) return 4;
        if (globalPadIndex > 320 && globalPadIndex <= 384) return 5;
        if (globalPadIndex > 384 && globalPadIndex <= 448) return 6;
        if (globalPadIndex > 448) return 7;
        return 0;
    }

    /**
     * Returns the first 1-based pad of a bank, 64 × bank + 1, which pairs with getBankEnd to give
     * an inclusive range.
     */
    public static int getBankStart(int bankIndex) {
        switch (bankIndex) {
            case 0: return 1;
            case 1: return 65;
            case 2: return 129;
            case 3: return 193;
            case 4: return 257;
            case 5: return 321;
            case 6: return 385;
            case 7: return 449;
            default: return 1;
        }
    }

    /**
     * Counts the kits in the local store whose sound folder exists under kitSoundsPath, and
     * returns true for zero or one. Kits without a folder are not counted.
     */
    public boolean hasAtMostOneSoundFile() {
        List<Kit> allKits = LocalDataStore.getInstance().getAllKits();
        int existingCount = 0;
        for (int i = 0; i < allKits.size(); i++) {
            File kitSoundDir = new File(kitSoundsPath + "/" + allKits.get(i).getId());
            if (kitSoundDir.exists()) {
                existingCount++;
            }
        }
        return existingCount <= 1;
    }

    /**
     * Falls back to MediaPlayer only when the metadata retriever throws. If both attempts fail,
     * or the file carries no duration, the 2000 ms default is returned.
     */
    public static int getSampleDurationMs(String fileUri, Context context) {
        // This default is what gets parsed when neither source sets a value.
        String duration = "2000";
        Uri uri = Uri.parse(fileUri);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
            try {
                MediaPlayer player = MediaPlayer.create(context, Uri.parse(fileUri));
                if (player != null) {
                    // getDuration is read before the player is released, and the player is
                    // released only when create returned one.
                    duration = String.valueOf(player.getDuration());
                    player.release();
                }
            } catch (Exception ignored) {
            }
        }
        // Runs on both paths, in its own try block so a failure here cannot lose the duration
        // already read.
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
        return duration == null ? 2000 : Integer.parseInt(duration);
    }
}
