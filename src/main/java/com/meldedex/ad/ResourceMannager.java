package com.meldedex.ad;

public class ResourceMannager {

	/**
	 * The app's resource id of that type and name, read from its generated R class; 0 when
	 * there is none, as Resources.getIdentifier gives.
	 */
	public static int getResourceId(String type, String name) {
		try {
			return Class.forName("wellevex.onemilionsms.R$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

}
