/*
 * Reports whether the default locale's string form contains "zh" in any letter case, e.g. zh_CN or
 * zh_TW.
 */
package com.syvevia.superlaunchpad.services;

import java.util.Locale;

public class LocaleUtils {

    public static boolean isChineseLocale(){
        if(Locale.getDefault().toString().toLowerCase().contains("zh")){
            return true;
        }
        else{
            return false;
        }
    }
}
