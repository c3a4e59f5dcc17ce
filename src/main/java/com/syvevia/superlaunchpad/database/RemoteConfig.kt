/*
 * Only initialize can change walkScreenInterval, and it always sets the same constant. Calling it
 * again gives the same value, and the value never changes after that.
 */
package com.syvevia.superlaunchpad.database

/**
 * The app's remotely tunable settings. There is no remote-config service here, so initialize
 * loads the app's defaults.
 */
class RemoteConfig {
    companion object {
        private const val DEFAULT_WALK_SCREEN_INTERVAL = 3L

        /**
         * Every this-many-th kit-list open by a non-premium user shows the walk screen instead;
         * 0 (before initialize) turns that off.
         */
        var walkScreenInterval: Long = 0L
            private set

        fun initialize() {
            walkScreenInterval = DEFAULT_WALK_SCREEN_INTERVAL
        }
    }
}
