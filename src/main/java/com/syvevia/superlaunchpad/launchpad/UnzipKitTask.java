/*
 * Unpacks a kit archive that sits in the resources folder into that same folder, refuses any entry
 * whose resolved path leaves it, and deletes the archive once all entries are written.
 * onPreExecute posts a LOADING KitItem before the work starts. onPostExecute posts COMPLETED on
 * failure, or on success updates the Kit row inside a Realm transaction and posts a KitName for
 * the kit id. Any exception during extraction becomes a false result instead of reaching the
 * caller.
 */
package com.syvevia.superlaunchpad.launchpad;

import android.os.AsyncTask;

import io.realm.Realm;

import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.event.kit.KitItem;
import com.syvevia.superlaunchpad.event.kit.KitName;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.services.TransferState;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts the kit archive into KitFiles.resourcesPath on a background thread, then, if that
 * succeeded, marks the kit downloaded in Realm on the main thread.
 */
public class UnzipKitTask extends AsyncTask<Void, Void, Boolean> {

    public boolean success;
    private final String zipName;
    private String kitId;

    /**
     * zipName is the archive name without the .zip suffix; kitId must name a kit LocalDataStore
     * can find, since onPostExecute updates that kit.
     */
    public UnzipKitTask(String zipName, String id) {
        this.zipName = zipName;
        kitId = id;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Example: zipName kit1 reads resourcesPath/kit1.zip, and its entries land beside it in
        // resourcesPath.
        String zipFile = KitFiles.resourcesPath + "/" + zipName + ".zip";
        String location = KitFiles.resourcesPath;

        int size;
        byte[] buffer = new byte[100];

        try {
            if (!location.endsWith("/")) {
                location += "/";
            }
            File f = new File(location);
            if (!f.isDirectory()) {
                f.mkdirs();
            }
            // The canonical form resolves .. and symbolic links, so isInside compares real
            // locations. It is taken after mkdirs so the folder exists.
            String basePath = f.getCanonicalPath();
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile), 100));

            String unzipFile;
            ZipEntry nextEntry;

            try {
                while ((nextEntry = zis.getNextEntry()) != null) {
                    unzipFile = location + nextEntry.getName();
                    f = new File(unzipFile);
                    // An entry such as ../x resolves outside the folder and ends the whole run
                    // with false. Entries already written stay on disk, and the archive is kept.
                    if (!isInside(basePath, f)) {
                        throw new IOException("Entry outside target folder: " + nextEntry.getName());
                    }

                    if (nextEntry.isDirectory()) {
                        if (!f.isDirectory())
                            f.mkdirs();
                    } else {
                        // Parent folders are created here because an archive may hold file entries
                        // without matching directory entries.
                        File parentFile = f.getParentFile();
                        if (parentFile != null) {
                            if (!parentFile.isDirectory())
                                parentFile.mkdirs();
                        }
                        // Passing false for append truncates any existing file with the same name.
                        FileOutputStream fout = new FileOutputStream(f, false);
                        BufferedOutputStream bufout = new BufferedOutputStream(fout, 100);

                        try {
                            while ((size = zis.read(buffer, 0, 100)) != -1) {
                                bufout.write(buffer, 0, size);
                            }
                            zis.closeEntry();

                        } finally {
                            // Runs even when a read throws, so the output file is closed before
                            // the exception reaches the outer catch.
                            bufout.flush();
                            bufout.close();
                        }
                    }
                }
            } finally {
                zis.close();
            }
            // the downloaded archive is deleted once every file is extracted, so a failed
            // extraction keeps it
            File part = new File((KitFiles.resourcesPath + "/" + zipName + ".zip"));
            part.delete();
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * The trailing separator stops a sibling with a longer name from passing: for base /data/kits,
     * /data/kits2/a fails while /data/kits/a passes.
     */
    private static boolean isInside(String basePath, File file) throws IOException {
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    @Override
    protected void onPreExecute() {
        EventBus.getDefault().post(new KitItem(TransferState.LOADING));

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // A failed extraction leaves the kit as it was and only closes the overlay.
        if (!result) {
            EventBus.getDefault().post(new KitItem(TransferState.COMPLETED));
            return;
        }

        String pathFile = KitFiles.kitSoundsPath + "/" + zipName;
        File folder = new File(KitFiles.kitSoundsPath);
        for (int i = 0; i < folder.listFiles().length; i++){
            folder.listFiles()[i].getAbsolutePath();
        }

        // If getKitById returns a managed Realm object, its setters need an open write
        // transaction, which is why the lookup comes after beginTransaction.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Kit kit = LocalDataStore.getInstance().getKitById(kitId);
        kit.setDownloaded(true);
        kit.setLocal(true);
        realm.copyToRealmOrUpdate(kit);
        realm.commitTransaction();
        // Posted only after the commit, so listeners see the kit already marked downloaded and
        // local.
        EventBus.getDefault().post(new KitName(kitId, false));
    }
}
