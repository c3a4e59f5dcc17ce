// Stand-in for Yandex AppMetrica (com.yandex.metrica.YandexMetrica): events go to the log.
package com.yandex.metrica;

import android.util.Log;

import java.util.Map;

public final class YandexMetrica {

    private YandexMetrica() {
    }

    /**
     * Only logs under a fixed tag; unlike AppMetrica, nothing is sent anywhere.
     */
    public static void reportEvent(String eventName) {
        Log.i("YandexMetrica", eventName);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i("YandexMetrica", eventName + " " + attributes);
    }
}
