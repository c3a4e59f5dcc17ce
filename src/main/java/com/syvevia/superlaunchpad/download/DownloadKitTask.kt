/*
 * Downloads a kit's archive on an AsyncTask background thread into Resources.zip in the kit
 * resources folder and replaces any earlier file. Progress, completion and errors go to a listener
 * held only weakly, so if that listener has been collected the task keeps running but reports
 * nothing. Timeouts and SSL failures become network errors, a full disk becomes NoSpace, and a
 * cancel becomes Canceled through onCancelled. The result is true on success or cancel and false
 * on error.
 */
package com.syvevia.superlaunchpad.download

import android.os.AsyncTask
import android.os.Build
import android.system.ErrnoException
import android.system.OsConstants
import com.syvevia.superlaunchpad.database.Logger
import com.syvevia.superlaunchpad.kitcreation.KitFiles
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import javax.net.ssl.SSLException

class DownloadKitTask(
    listener: DownloadListener,
    private val kitId: String,
    private val urlKitString: String
) : AsyncTask<Void?, Void?, Boolean>() {
    /**
     * Held weakly so the task does not keep the listener alive; every callback goes through get()
     * and is skipped on null.
     */
    private val listener: WeakReference<DownloadListener> = WeakReference(listener)

    override fun onCancelled() {
        super.onCancelled()
        // Once cancel has been requested, AsyncTask calls this instead of onPostExecute, so a
        // canceled download reports Canceled here.
        listener.get()?.onError(DownloadError.Canceled)
    }

    override fun doInBackground(vararg params: Void?): Boolean? {
        var input: BufferedInputStream? = null
        var output: FileOutputStream? = null
        var connection: HttpURLConnection? = null
        Logger.log(this, "DownloadKitTaskV2.doInBackground -START- kit = [$kitId]")
        val outputFile = File(KitFiles.resourcesPath + "/Resources.zip")
        // Deleting first means a failed download leaves no older archive at this path.
        if (outputFile.exists()) {
            outputFile.delete()
        }
        try {
            // A malformed address fails as a network error below.
            val url = URL(urlKitString)
            connection = url.openConnection() as HttpURLConnection
            // Both the connect and the read time out after 15 seconds and throw
            // SocketTimeoutException.
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.connect()
            val fileLength = connection.contentLength
            listener.get()?.onDownloadStarted()
            input = BufferedInputStream(connection.inputStream)
            output = FileOutputStream(outputFile)
            // Progress is the share of the Content-Length copied so far. For example, 1 MB of 4 MB
            // gives 0.25.
            // Cancel stops the copy: the InterruptedIOException below ends the task, and
            // onCancelled reports it.
            Streams.copyTo(input, output) { bytes, _ ->
                listener.get()?.onProgress(bytes.toFloat() / fileLength.toFloat())
                if (isCancelled) throw InterruptedIOException("download canceled")
                true
            }
            output.flush()
            output.close()
            input.close()
            Logger.log(this, "DownloadKitTaskV2.doInBackground -END- kit = [$kitId]")
            listener.get()?.onComplete(kitId)
            return true
        } catch (e: SocketTimeoutException) {
            Logger.logError(e)
            listener.get()?.onError(DownloadError.Network)
            return false
        } catch (e: SSLException) {
            Logger.logError(e)
            listener.get()?.onError(DownloadError.Network)
            return false
        } catch (e: InterruptedIOException) {
            Logger.logError(e)
            // Reached when the copy stops on a cancel; no error is sent, because onCancelled
            // reports it.
            return true
        } catch (e: IOException) {
            e.cause?.let {
                Logger.logError(it)
                // ErrnoException exists only from API 21, so the version check comes first; ENOSPC
                // means the device has run out of storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && e.cause is ErrnoException
                    && (e.cause as ErrnoException).errno == OsConstants.ENOSPC
                ) {
                    listener.get()?.onError(DownloadError.NoSpace)
                    return false
                }
            } ?: run {
                Logger.logError(e)
            }
            // Any other I/O failure (offline, 404, a bad address) is reported as a network error.
            listener.get()?.onError(DownloadError.Network)
        } finally {
            // Runs on every path; after a success it closes the streams a second time, quietly,
            // and after a failure it releases whatever was opened.
            output?.let { Streams.closeQuietly(it) }
            input?.let { Streams.closeQuietly(it) }
            connection?.disconnect()
        }
        // Reached only from the general IOException branch, which has no return of its own.
        return false
    }
}
