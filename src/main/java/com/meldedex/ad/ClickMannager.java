package com.meldedex.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldedex.ad.n.AdvView;
import com.meldedex.downloadTools.Adv;

public class ClickMannager extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try{
		Bundle bundle = intent.getExtras();
		String obtype = bundle.getString("itype");
		if (obtype.equals("ADV_CLICK")) {
			Adv adv=new Adv(intent);
			if(adv==null)
				return;
			try{
				Intent clickIntent =Adv.buildClickIntent(adv, context);
				clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(clickIntent);
			}catch(Exception e){}
			AdvView.reportClick(adv, context);
		}
		}catch(Exception ex){}
	}

}
