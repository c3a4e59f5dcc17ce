package com.syvevia.superlaunchpad.database;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import java.io.File;

public final class FileShareHelper {
  /**
   * Shares any file using Android's SHARE feature
   * One can choose to let the user shares the file via SHARE, or EMAIL, or Bluetooth etc..
   */
  public static final void shareFile(
    final Activity activity,
    final Context context,
    final File file,
    final String dataType) {
    // The authority must match a FileProvider declared for the app, and the file must lie under
    // its configured paths. Otherwise this throws IllegalArgumentException.
    final Uri uri = FileProvider.getUriForFile(context, "com.syvevia.superlaunchpad.fileprovider", file);

    final ShareCompat.IntentBuilder shareIntent = ShareCompat.IntentBuilder.from(activity);
    shareIntent.setStream(uri);
    shareIntent.setType(dataType);

    final Intent intent = shareIntent.getIntent()
      .setAction(Intent.ACTION_SEND)
      .setDataAndType(uri, dataType)
      .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    activity.startActivity(Intent.createChooser(intent, "Share Record File"));
  }
}
