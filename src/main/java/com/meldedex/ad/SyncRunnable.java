package com.meldedex.ad;

import android.content.Context;

class SyncRunnable implements Runnable
  {
    private final Context context;
    private final int[] args;
    
    SyncRunnable(Context context,int...args)
    {
      this.context = context;
      this.args=args;
    }
    
    @Override
    public void run()
    {
      advertiseManager.runSync(context,args);
    }
  }
