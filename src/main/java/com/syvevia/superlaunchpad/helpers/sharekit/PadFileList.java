/*
 * Builds the animation file names for a kit's 512 pads from the lights object in the kit's
 * info.json under KitFiles.soundsPath. padFiles keeps pad order, so entry n belongs to key padn,
 * and it holds null where a pad has no entry. ShareKitUploader reads this list to choose which
 * animations to zip.
 */
package com.syvevia.superlaunchpad.helpers.sharekit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.model.Kit;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class PadFileList {

    List<String> padFiles = new ArrayList<>();

    public PadFileList (Kit kit) throws Exception {

        String kitPath = KitFiles.soundsPath + "/" + kit.getId();
        String infoPath = kitPath + "/info.json";

        // A missing file or malformed JSON throws out of the constructor, which is why it declares
        // throws Exception.
        JsonObject object = new Gson().fromJson(new FileReader(infoPath), JsonObject.class);
        JsonObject lights = object.getAsJsonObject("lights");



        // i runs from 1 to 512 and the key uses i - 1, so keys pad0 through pad511 are read; for
        // example, i = 1 reads pad0.
        for (int i = 1; i < 513; i++) {

            JsonPrimitive pad = lights.getAsJsonPrimitive("pad" + (i - 1));

            if (pad != null) {
                // The stored value gets .json appended, so a value such as a7 becomes a7.json.
                padFiles.add(pad.getAsString() + ".json");
            } else {
                padFiles.add(null);
            }

        }

    }

}
