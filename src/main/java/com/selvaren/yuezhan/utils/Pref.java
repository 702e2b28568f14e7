/*
 * Saves and reads strings, ints, longs and booleans through one SecurePreferences instance. The
 * instance is made on first use from password and the key from buildKey, then kept in a static
 * field for the rest of the process. Every accessor goes through getPrefs, so only the Context
 * passed on the first call shapes the instance. Writes use apply, which returns without a success
 * flag.
 */
package com.selvaren.yuezhan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;

public class Pref {

	static final String prefFileName = "encryptPref";
	static final String password = "";

	/**
	 * Computed once; contexts passed later do not change it.
	 */
	static String cachedKey = null;

	/**
	 * Lazily created by getPrefs and never reset, so all accessors share this one instance.
	 */
	static SharedPreferences prefs = null;

	private static SharedPreferences getPrefs(Context ctx) {
		if(prefs == null) {
			prefs = new SecurePreferences(ctx, password, buildKey(ctx));
		}
		return prefs;
	}

	private static String buildKey(Context ctx) {
		if(cachedKey == null) {
			String packageName = ctx.getPackageName();
			cachedKey = packageName;
			cachedKey = String.format("", packageName, prefFileName);
		}
		return cachedKey;
	}

	public static void saveString(String name, String value, Context ctx) {
		SharedPreferences prefs = getPrefs(ctx);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(name, value);
		editor.apply();
	}

	public static String getString(String name, Context ctx) {
		SharedPreferences prefs = getPrefs(ctx);
		// A missing name returns "", so an absent value and a saved empty string look the same.
		return prefs.getString(name, "");
	}

	public static void saveInt(String name, int value, Context ctx) {
		SharedPreferences prefs = getPrefs(ctx);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(name, value);
		editor.apply();
	}

	public static int getInt(String name, Context ctx) {
		SharedPreferences prefs = getPrefs(ctx);
		// A missing int returns -1, so a stored -1 cannot be told apart from no value.
		return prefs.getInt(name, -1);
	}

	public static long getLong(String name, Context ctx, long defaultVal) {
		SharedPreferences prefs = getPrefs(ctx);
		// Unlike getInt and getString, the caller chooses the fallback for a missing long.
		return prefs.getLong(name, defaultVal);
	}

	public static void saveLong(String name, Context ctx, long value) {
		SharedPreferences prefs = getPrefs(ctx);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(name, value);
		editor.apply();
	}

	public static void saveBoolean(String name, boolean value, Context ctx) {
		SharedPreferences prefs = getPrefs(ctx);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(name, value);
		editor.apply();
	}

	public static boolean getBoolean(String name, boolean defaultValue, Context ctx) {
		SharedPreferences prefs = getPrefs(ctx);
		return prefs.getBoolean(name, defaultValue);
	}
	
}
