/*
 * Makes sure the on-disk resource folders exist. When the kit sounds folder is empty or the saved
 * last kit name is FIRSTTIME, it starts copying the bundled resources archive in the background.
 * In that case it also records the default kit as downloaded, local and installed. It returns true
 * when nothing needed installing and false when the copy was started and may still be running.
 */
package com.syvevia.superlaunchpad.services;

import android.os.AsyncTask;

import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.LaunchpadPrefs;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.download.CopyResourceTask;

import java.io.File;

public class ResourceInstaller {
    private static final ResourceInstaller INSTANCE = new ResourceInstaller();

    private ResourceInstaller(){}

    public static ResourceInstaller getInstance(){
        return INSTANCE;
    }

    public boolean installIfNeeded(Launchpad context){
        File temp = new File(KitFiles.resourcesPath);
        File sounds = new File(KitFiles.soundsPath);
        File kits = new File(KitFiles.kitSoundsPath);
        File anims = new File(KitFiles.animationsPath);
        File kitSounds = new File(KitFiles.kitSoundsPath);

        if (!temp.exists()) {
            temp.mkdir();
        }

        if (!sounds.exists()) {
            sounds.mkdir();
        }

        if (!anims.exists()) {
            anims.mkdir();
            // The animation subfolders are created only on the call that creates the animations
            // folder itself.
            createDirectories();
        }

        if (!kits.exists()) {
            kits.mkdir();
        }

        // Resources are already in place unless the folder is empty or this is the first run
        if(kitSounds.listFiles().length != 0){
            // Install is skipped only when files are present and the stored name is not FIRSTTIME;
            // folders holding files still reinstall while that marker is stored.
            if(!LaunchpadPrefs.getInstance().getLastKitName(context.getBaseContext()).equals("FIRSTTIME"))
                return true;
        }

        Kit defaultKit = LocalDataStore.getInstance().getDefaultKit();
        // The copy runs on the shared thread pool, so the kit below is saved as installed before
        // its files have finished copying.
        new CopyResourceTask(context, R.raw.resources, "Resources", defaultKit.getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        defaultKit.setDownloaded(true);
        defaultKit.setLocal(true);
        defaultKit.installed = true;
        LocalDataStore.getInstance().saveKit(defaultKit);
        return false;
    }

    private void createDirectories(){
        // mkdir creates one level only, so each of these paths needs its parent folder to exist
        // already.
        File file = new File(KitFiles.downloadedAnimsPath);
        file.mkdir();
        file = new File(KitFiles.publicAnimsPath);
        file.mkdir();
        file = new File(KitFiles.userAnimsPath);
        file.mkdir();
        file = new File(KitFiles.premiumAnimsPath);
        file.mkdir();
    }
}
