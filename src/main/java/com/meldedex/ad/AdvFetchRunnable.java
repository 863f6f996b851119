package com.meldedex.ad;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meldedex.downloadTools.Adv;
import com.meldedex.downloadTools.AdvStatics;
import com.meldedex.downloadTools.ConnectWS;
import com.meldedex.downloadTools.Msharedprefrences;
import com.b.a.DoubleAdapter;
import com.b.a.FloatAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.regex.Pattern;

class AdvFetchRunnable implements Runnable
{

	private final Context context;
	private final SQLiteDatabase database;
	private final Msharedprefrences prefs;
	AdvFetchRunnable(Msharedprefrences prefs,Context context, SQLiteDatabase database)
	{
		this.prefs=prefs;
		this.context=context;
		this.database=database;
	}

	@Override
	public void run()
	{	
		
		
		synchronized(AdvFetchRunnable.GET_ALL_LOCK)
		{
			boolean anyVisible=false,anyBanner=false,anyDialog=false;
			if(advertiseManager.isIntervalElapsed(prefs, "getnewadv", advertiseManager.refreshIntervalMs, true)){
				ConnectWS cws = new ConnectWS(context,prefs);
				String result= cws.fetchAdvs();
				String[] res=result.split(Pattern.quote("[:]"));
				if(res.length>1){
				 
				prefs.putString("KEY_LASTUPDATE", res[0]);
				result=res[res.length-1];
				}
				
				if(res.length>2 )
					try{
				int intentNew=Integer.parseInt(res[1]);
				if(intentNew==1){
					database.delete("adv", " ntype=0 ", new String[]{});
				}
				if(intentNew==2){
					database.delete("adv", " ntype<>4 ", new String[]{});
				}
				if(intentNew==3){
					database.delete("adv", " ntype<>1 ", new String[]{});
				}
				if(intentNew>0 && intentNew<4){
					
					AdvStatics.reset(context);
				}
					}catch(Exception e){}
					
				GsonBuilder gBuilder=new GsonBuilder();
				gBuilder.serializeNulls();
				Gson g=gBuilder.disableHtmlEscaping()
						.registerTypeAdapter(Double.class, new DoubleAdapter()).registerTypeAdapter(double.class, new DoubleAdapter())
						.registerTypeAdapter(Float.class, new FloatAdapter()).registerTypeAdapter(float.class, new FloatAdapter())
						.create();
				JsonReader reader = new JsonReader(new StringReader(result));
				reader.setStrictness(Strictness.LENIENT);
 				try {
					
					reader.beginArray();
 					 
					while(reader.hasNext()){
					 
	 					Adv adv=g.fromJson(reader, Adv.class);
	 					 
						 
						adv.save(database);
						try{
						adv.prepare(context);
						}catch(Exception ex){}
						
	    				anyVisible=anyVisible||adv.ntype.equals("0");
	    				anyBanner=anyBanner||adv.ntype.equals("1");
	    				anyDialog=anyDialog||adv.ntype.equals("2");
						
						}
					advertiseManager.advsLoaded=true;
			} catch (Exception e) {
			}
				
			}
	 
 
 
		advertiseManager.notifyListeners(anyVisible, anyBanner,anyDialog, context);

		
		GET_ALL_LOCK.notifyAll();
		}

	} 
	public static final String GET_ALL_LOCK = "GET_ALL_LOCK"; 



}
