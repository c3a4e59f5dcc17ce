/*
 * Copies a raw resource bundled with the app to a zip file under KitFiles.resourcesPath, named
 * after zipName, and then hands it to an UnzipKitTask along with kitPath. onPreExecute posts a
 * LOADING KitItem event. doInBackground does the copy off the main thread. onPostExecute waits two
 * seconds and then starts the unzip on the thread pool executor.
 */
package com.syvevia.superlaunchpad.download;

import android.os.AsyncTask;
import android.os.Handler;

import com.syvevia.superlaunchpad.services.TransferState;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.UnzipKitTask;
import com.syvevia.superlaunchpad.event.kit.KitItem;

import org.greenrobot.eventbus.EventBus;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CopyResourceTask extends AsyncTask<Void, Void, Void> {

    private int resourceId;
    private String zipName;
    private Launchpad launchpad;
    String kitPath;

    public CopyResourceTask(Launchpad launchpad, int resourceId, String zipName, String kitPath) {
        this.resourceId = resourceId;
        this.zipName = zipName;
        this.launchpad = launchpad;
        this.kitPath = kitPath;
    }

    @Override
    protected void onPreExecute() {
        EventBus.getDefault().post(new KitItem(TransferState.LOADING));
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        InputStream inputStream = launchpad.getResources().openRawResource(resourceId);

        FileOutputStream out = null;
        try {
            // With zipName "rock", the output is resourcesPath + "/rock.zip". If the file can't be
            // opened, the method returns before copying, and onPostExecute still runs afterwards.
            out = new FileOutputStream(KitFiles.resourcesPath + "/" + this.zipName + ".zip");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        byte buff[] = new byte[1024];

        if (out == null) return null;

        try {
            // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends the
            // loop. Each stream is closed in its own try, so one failing close does not skip the
            // other.
            do {
                int read = inputStream.read(buff);
                if (read <= 0) {
                    break;
                }
                out.write(buff, 0, read);
            } while (true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // onPostExecute runs on the main thread, so this Handler posts to the main looper; the
        // 2000 ms delay passes before the unzip task is created and started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UnzipKitTask unzipKitTask = new UnzipKitTask(zipName, kitPath);
                unzipKitTask.success = false;
                unzipKitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, 2000);
    }
}
