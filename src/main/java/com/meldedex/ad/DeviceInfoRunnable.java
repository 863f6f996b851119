package com.meldedex.ad;

import android.content.Context;

import com.meldedex.downloadTools.ConnectWS;
import com.meldedex.downloadTools.Msharedprefrences;

class DeviceInfoRunnable implements Runnable
  {
    private final Msharedprefrences prefs;
    private final Context context;
    
    DeviceInfoRunnable(Msharedprefrences prefs,Context context)
    {
      this.prefs = prefs;
      this.context = context;
    }
    
    @Override
    public void run()
    {
      if(advertiseManager.isIntervalElapsed(prefs,"sendinstalledpackages",-1L,false) || PhoneInfoTool.hasInstalledAppsChanged(context) )
      {
        ConnectWS connector = new ConnectWS(context,prefs);
        String pkgs = PhoneInfoTool.getUserAppPackages(context);
        connector.sendInstalledPackages(PhoneIDTools.getPhoneId(context),pkgs,context.getPackageName());
        PhoneInfoTool.saveInstalledAppCount(pkgs.length(),context);
        advertiseManager.recordTimestamp(prefs,"sendinstalledpackages");
      }
      
      
    }
  }
