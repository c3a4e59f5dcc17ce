// Stand-in for AppUpdater (com.github.javiersantos.appupdater.enums.Duration): how long a found update would be shown.
package com.github.javiersantos.appupdater.enums;

public enum Duration {
    NORMAL
}
