package com.garlazo.paint.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * 	Simply use All functions to help you edit or get values from shared preference in an efficient manner.
 * 	Do not forget to provide context to access shared preference in it's constructor.
 */

public class PreferenceClass {
	/**
	 * Static field set by the constructor, so every static method throws NullPointerException
	 * until one instance has been created; a later instance replaces the store for all callers.
	 */
	private static SharedPreferences sharef;

	public PreferenceClass(Context ctx) {
		// The file name is fixed, so all instances share the same preferences whatever context is
		// passed.
		sharef = ctx.getSharedPreferences("com.example.effectdemo",
				Context.MODE_PRIVATE);
	}

	/**
	 * Save a custom key in shared preference
	 * 
	 * @param key
	 *            -- key in shared preference
	 * @param value
	 *            -- value to be saved
	 */
	public static void editPreferenceString(String key, String value) {
		// commit writes to disk synchronously on the calling thread, so each call blocks until
		// storage finishes.
		sharef.edit().putString(key, value).commit();
	}

	/**
	 * get a saved custom key from shred preference.
	 * 
	 * @param key
	 *            -- key in shared preference
	 * @param defaultvalue
	 *            -- value to return that represents not saved key
	 * @return saved string or default value
	 */
	public static String getPreferenceString(String key, String defaultvalue) {
		// If the key holds a value of another type, SharedPreferences throws ClassCastException
		// instead of returning the default.
		return sharef.getString(key, defaultvalue);
	}

	/**
	 * Save a integer value in shared preference
	 * 
	 * @param key
	 *            -- key in shared preference
	 * @param value
	 *            -- value to be saved
	 */
	public static void editPreferenceInt(String key, int value) {
		sharef.edit().putInt(key, value).commit();
	}

	/**
	 * get a saved integer from shared preference
	 * 
	 * @param key
	 *            -- key in shared preference
	 * @param defaultvalue
	 *            -- value to return that represents not saved key
	 * @return integer saved or default value
	 */
	public static int getPreferenceInt(String key, int defaultvalue) {
		// Same rule as the string getter: a non-int value stored under the key throws
		// ClassCastException.
		return sharef.getInt(key, defaultvalue);
	}

	/**
	 * Save a Boolean value in shared preference
	 * 
	 * @param key
	 *            -- key in shared preference
	 * @param value
	 *            -- value to be saved
	 */
	public static void editPreferenceBoolean(String key, boolean value) {
		sharef.edit().putBoolean(key, value).commit();
	}

	/**
	 * get a saved Boolean value from shared preference
	 * 
	 * @param key
	 *            -- key in shared preference
	 * @param defaultvalue
	 *            -- value to return that represents not saved key
	 * @return Boolean saved or default value
	 */
	public static boolean getPreferenceBoolean(String key, boolean defaultvalue) {
		return sharef.getBoolean(key, defaultvalue);
	}

	/**
	 * Save a float value in shared preference
	 * 
	 * @param key
	 *            -- key in shared preference
	 * @param value
	 *            -- value to be saved
	 */
	public static void editPreferenceFloat(String key, float value) {
		sharef.edit().putFloat(key, value).commit();
	}

	/**
	 * get a saved float value from shared preference
	 * 
	 * @param key
	 *            -- key in shared preference
	 * @param defaultvalue
	 *            -- value to return that represents not saved key
	 * @return float saved or default value
	 */
	public static float getPreferenceFloat(String key, float defaultvalue) {
		return sharef.getFloat(key, defaultvalue);
	}

	/**
	 * Remove any particular key in shared preference
	 * 
	 * @param key
	 *            -- key in shred preference
	 */
	public static void removeKey(String key) {
		SharedPreferences.Editor editor = sharef.edit();
		// Removing a key that was never saved does nothing.
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Clears all previously saved keys in Shared preference
	 */
	public static void removeAll() {
		SharedPreferences.Editor editor = sharef.edit();
		// Clears every key in the shared file, including any written by other users of this class.
		editor.clear();
		editor.commit();
	}
}
