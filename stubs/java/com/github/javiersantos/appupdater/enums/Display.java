// Stand-in for AppUpdater (com.github.javiersantos.appupdater.enums.Display): how a found update would be shown.
package com.github.javiersantos.appupdater.enums;

public enum Display {
    DIALOG
}
