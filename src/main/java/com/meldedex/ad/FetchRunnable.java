/*
 * When run, calls advertiseManager.sendDeviceInfo with the stored context and 0 as the second
 * argument.
 */
package com.meldedex.ad;

import android.content.Context;

class FetchRunnable implements Runnable
  {
    private final Context context;

    FetchRunnable(Context context)
    {
      this.context = context;
    }

    @Override
    public void run()
    {
      advertiseManager.sendDeviceInfo(context, 0);
    }
  }
