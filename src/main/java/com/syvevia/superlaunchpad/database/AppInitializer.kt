/*
 * Runs the app's one-time start-up only in the main process. It finds this process's name by its
 * pid and compares that name with the package name, so the app's other processes skip everything.
 * The first accepted call sets a flag and then sets up config, theme, file paths, local storage,
 * the API client, skins and billing. It then loads the native library and finally creates the
 * audio engine and stores it in the session holder.
 */
package com.syvevia.superlaunchpad.database

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.getkeepsafe.relinker.ReLinker
import com.syvevia.superlaunchpad.audio.OboeSoundManager
import com.syvevia.superlaunchpad.inapppurchase.BillingManager
import com.syvevia.superlaunchpad.inapppurchase.SkinManager
import com.syvevia.superlaunchpad.kitcreation.KitFiles
import com.syvevia.superlaunchpad.launchpad.ThemeManager
import com.syvevia.superlaunchpad.services.SessionHolder

/**
 * Initializes app-wide components once, and only in the main process.
 */
object AppInitializer {
    /**
     * Returns null when no running process matches the pid; isMainProcess is then false and
     * start-up is skipped.
     */
    private fun getProcessName(application: Application): String? {
        val pid = android.os.Process.myPid()
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcessInfo = manager.runningAppProcesses
        for (processInfo in runningAppProcessInfo) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return null
    }

    private fun isMainProcess(application: Application): Boolean {
        return application.packageName == getProcessName(application)
    }

    private var initialized = false

    fun initialize(application: Application) {
        if (initialized || !isMainProcess(application)) {
            return
        }
        // The flag is set before the work, so a second call returns at once even if a later step
        // throws.
        initialized = true

        // Initialize RemoteConfig
        RemoteConfig.initialize()

        // Initialize ThemeManager
        ThemeManager.init(application)

        KitFiles.initPaths(application)

        LocalDataStore.init(application)

        ApiClient.initialize(application)

        SkinManager.initialize(application)

        BillingManager.initialize(application)

        // On API 17 and lower the native library and its dependencies are loaded directly
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ReLinker.force().loadLibrary(application, "native-lib")
        } else {
            // Each dependency is loaded before the libraries that use it, ending with native-lib.
            System.loadLibrary("avutil")
            System.loadLibrary("swresample")
            System.loadLibrary("avcodec")
            System.loadLibrary("avformat")
            System.loadLibrary("native-lib")
        }

        // Must come after the library load, because the OboeSoundManager constructor calls native
        // functions right away.
        SessionHolder.getInstance().setAudioEngine(OboeSoundManager(application))
    }
}
