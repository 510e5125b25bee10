/*
 * Thin wrapper over the default SharedPreferences. getInstance loads the preferences once, from
 * the first context given, and returns a fresh helper on every call, all sharing that static
 * reference. Writes go through commit, which blocks until the value is saved.
 */
package com.lorlator.runner.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
	/**
	 * Null until the first getInstance call, so every other method needs that call first.
	 */
	private static SharedPreferences preferences = null;

	public static PrefsHelper getInstance(Context context) {
		if (preferences == null) {
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}

		return new PrefsHelper();
	}

	public String getString(String key, String defValue) {
		String ret = "";
		// Any exception, such as the key holding a non-string value, yields an empty string rather
		// than defValue.
		try {
			ret = preferences.getString(key, defValue);
		} catch (Exception e) {
		}
		return ret;
	}

	public void putString2(String name, String value) {
		 preferences.edit().putString(name, value).commit();
	}

	/**
	 * Other names of putString2, used by some callers.
	 */
	public void putString(String name, String value) {
		putString2(name, value);
	}

	public void put(String name, String value) {
		putString2(name, value);
	}

	public void putInt2(String key, int value) {
		 preferences.edit().putInt(key, value).commit();
	}

	public void putFloat2(String key, float value) {
		preferences.edit().putFloat(key, value).commit();
	}

	public void putLong2(String key, long value) {
		preferences.edit().putLong(key, value).commit();
	}

	public void putBoolean2(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue){
		// Unlike getString, these typed getters let a type mismatch throw.
		return preferences.getBoolean(key, defValue);
	}

	public float getFloat(String key, float defValue){
		return preferences.getFloat(key, defValue);
	}

	public int getInt(String key, int defValue){
		return preferences.getInt(key, defValue);
	}
}
