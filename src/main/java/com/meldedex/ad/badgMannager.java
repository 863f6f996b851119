package com.meldedex.ad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.badge.BadgeUpdater;

public class badgMannager {
	public static enum Operation{
		add,set;
	}
	
	public static int updateBadge(int value, Context context,String badgeKind,Operation operation){
		SQLiteDatabase database = advertiseManager.openDatabase(context);
		int badgVal=0;
		
		Cursor c = database.rawQuery("select `value` from badges where kind=?", new String[]{badgeKind});
		if(c.moveToFirst()){
			badgVal=c.getInt(0);
		}
		else{
			ContentValues cv=new ContentValues();
			cv.put("value",0);
			cv.put("kind",badgeKind);
			database.insert("badges", null, cv);
			
		}
		c.close();
		if(operation==Operation.add)
					badgVal=badgVal+value;
		else 
			badgVal=value;
		
		badgVal=badgVal<0?0:badgVal;
		
		//set and save;
		
		ContentValues cv=new ContentValues();
		cv.put("value",badgVal);
		database.update("badges", cv, " kind=?", new String[]{badgeKind});
		 c = database.rawQuery("select sum(`value`) as s from badges ", new String[]{});
		if(c.moveToFirst()){
			int s=c.getInt(0);
			try{
 			BadgeUpdater.update(context,s);
			}
			catch(Exception exp){
				}
		}
		c.close();
		return badgVal;
	}
	
}
