/*
 * Shares an installed app's APK file by looking up the package's sourceDir and sending a file Uri
 * to it, with the APK MIME type, through a chooser.
 */
package com.meldedex.b;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class ApkSender {

    /** Sends the installed APK of packageName through the share chooser under the title. */
    public static void send(String packageName, Context context, String title) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed, before any intent is
        // built.
        String apk = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/vnd.android.package-archive");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(apk)));
        context.startActivity(Intent.createChooser(send, title));
    }
}
