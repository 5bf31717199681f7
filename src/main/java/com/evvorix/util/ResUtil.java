package com.evvorix.util;

import android.content.Context;

public class ResUtil {
	/**
	 * The id of the resource of that name and type in the app's package, 0 where there is none.
	 */
	public static int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
