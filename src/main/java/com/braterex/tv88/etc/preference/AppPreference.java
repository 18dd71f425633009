/*
 * Stores app settings in a private SharedPreferences file named after the package, behind a lazily
 * created singleton. The settings cover the first-start flag, push registration and per-category
 * push opt-ins, the saved ID and password with their save switches, and two feature toggles. Each
 * public getter and setter goes through the typed private saveValue and loadValue overloads, using
 * the application context captured at construction. Those overloads share one cached
 * SharedPreferences and one cached Editor. Every write commits synchronously, and a getter returns
 * a fixed default for a key that was never written.
 */
package com.braterex.tv88.etc.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.braterex.tv88.AppApplication;

import java.util.Set;

public class AppPreference {

    /**
     * These strings are the names stored on disk; renaming one leaves any value saved under the
     * old name unread.
     */
    private static final String FIRST_START = "FIRST_START";
    /**
     * Stored as "isRegistered", unlike the upper-case style of the other keys.
     */
    private static final String IS_GCM_REGISTERED = "isRegistered";

    private static final String IS_SAVE_ID = "IS_SAVE_ID";
    private static final String IS_SAVE_PW = "IS_SAVE_PW";
    private static final String IS_SAVE_LOGIN = "IS_SAVE_LOGIN";

    private static final String SAVED_USER_ID = "SAVED_USER_ID";
    private static final String SAVED_USER_PW = "SAVED_USER_PW";

    private static final String IS_SHAKY_ACTIVE = "IS_SHAKY_ACTIVE";
    private static final String USE_NETWORK = "USE_NETWORK";

    private static final String IS_GET_LIVE_PUSH = "IS_GET_LIVE_PUSH";
    private static final String IS_GET_STOCKINFO_PUSH = "IS_GET_STOCKINFO_PUSH";
    private static final String IS_GET_NOTICE_PUSH = "IS_GET_NOTICE_PUSH";

    /**
     * Holds the application instance, which all public accessors pass down to the private helpers.
     */
    private Context mContext = null;

    private SharedPreferences mPref = null;
    /**
     * A single Editor is reused for every write. Each write commits right after its put, so no
     * staged change is left pending between calls.
     */
    private SharedPreferences.Editor mEditor = null;

    private static AppPreference mInstance;

    private AppPreference(Context context) {
        this.mContext = context;
    }

    /**
     * Created on first use from AppApplication.getInstance(), so the application object must exist
     * before the first call.
     */
    public static AppPreference getInstance() {
        if (mInstance == null) {
            mInstance = new AppPreference(AppApplication.getInstance());
        }

        return mInstance;
    }

    /**
     * Opened once and then cached; later calls ignore their context argument and return the same
     * instance.
     */
    private SharedPreferences getPref(Context context) {
        if (mPref == null) {
            mPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }

        return mPref;
    }

    /**
     * Also cached, so every save in this class stages and commits through the same Editor.
     */
    private SharedPreferences.Editor getEditor(Context context) {
        if (mEditor == null) {
            mEditor = getPref(context).edit();
        }

        return mEditor;
    }

    /**
     * Removes every key, including saved credentials and push choices, so all getters fall back to
     * their defaults. For example, getFirstStart returns true again.
     */
    public void resetPreference(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.clear();
        // commit() blocks the calling thread until the change is written.
        editor.commit();
    }

    /**
     * The overloads differ only in the typed put or get call. Reading a key with a different type
     * than it was written with throws ClassCastException.
     */
    private void saveValue(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value);
        editor.commit();
    }

    private boolean loadValue(Context context, String key, boolean defaultValue) {
        return getPref(context).getBoolean(key, defaultValue);
    }

    private void saveValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        editor.commit();
    }

    private String loadValue(Context context, String key, String defaultValue) {
        return getPref(context).getString(key, defaultValue);
    }

    private void saveValue(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.commit();
    }

    private int loadValue(Context context, String key, int defaultValue) {
        return getPref(context).getInt(key, defaultValue);
    }

    private void saveValue(Context context, String key, float value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putFloat(key, value);
        editor.commit();
    }

    private float loadValue(Context context, String key, float defaultValue) {
        return getPref(context).getFloat(key, defaultValue);
    }

    private void saveValue(Context context, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key, value);
        editor.commit();
    }

    private long loadValue(Context context, String key, long defaultValue) {
        return getPref(context).getLong(key, defaultValue);
    }

    private void saveValue(Context context, String key, Set<String> setValue) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putStringSet(key, setValue);
        editor.commit();
    }

    private Set<String> loadValue(Context context, String key, Set<String> defaultValue) {
        return getPref(context).getStringSet(key, defaultValue);
    }

    /**
     * The default is true, so a fresh install reads as a first start until setFirstStart(false) is
     * stored.
     */
    public void setFirstStart(boolean isFirst) {
        saveValue(mContext, FIRST_START, isFirst);
    }

    public boolean getFirstStart() {
        return loadValue(mContext, FIRST_START, true);
    }

    public void setIsGcmRegistered(boolean isRegistered) {
        saveValue(mContext, IS_GCM_REGISTERED, isRegistered);
    }

    /**
     * The registration flag and the save switches below default to false, so nothing is treated as
     * registered or saved initially.
     */
    public boolean getIsGcmRegistered() {
        return loadValue(mContext, IS_GCM_REGISTERED, false);
    }

    public void setIsSaveId(boolean isSaveId) {
        saveValue(mContext, IS_SAVE_ID, isSaveId);
    }

    public boolean getIsSaveId() {
        return loadValue(mContext, IS_SAVE_ID, false);
    }

    public void setIsSavePw(boolean isSavePw) {
        saveValue(mContext, IS_SAVE_PW, isSavePw);
    }

    public boolean getIsSavePw() {
        return loadValue(mContext, IS_SAVE_PW, false);
    }

    public void setIsSaveLogin(boolean isSaveLogin) {
        saveValue(mContext, IS_SAVE_LOGIN, isSaveLogin);
    }

    public boolean getIsSaveLogin() {
        return loadValue(mContext, IS_SAVE_LOGIN, false);
    }

    public void setSavedUserId(String userId) {
        saveValue(mContext, SAVED_USER_ID, userId);
    }

    /**
     * Returns an empty string, not null, when no ID has been saved; the password getter below
     * behaves the same way.
     */
    public String getSavedUserId() {
        return loadValue(mContext, SAVED_USER_ID, "");
    }

    public void setSavedUserPw(String userPw) {
        saveValue(mContext, SAVED_USER_PW, userPw);
    }

    public String getSavedUserPw() {
        return loadValue(mContext, SAVED_USER_PW, "");
    }

    /**
     * Defaults to inactive.
     */
    public void setShakyState(boolean isActive) {
        saveValue(mContext, IS_SHAKY_ACTIVE, isActive);
    }

    public boolean getShakyState() {
        return loadValue(mContext, IS_SHAKY_ACTIVE, false);
    }

    /**
     * Defaults to false until enabled.
     */
    public void setUseNetwork(boolean enable) {
        saveValue(mContext, USE_NETWORK, enable);
    }

    public boolean getUseNetwork() {
        return loadValue(mContext, USE_NETWORK, false);
    }

    /**
     * The three push opt-ins default to true, so every category is received until the user turns
     * it off.
     */
    public void setIsGetLivePush(boolean isGet) {
        saveValue(mContext, IS_GET_LIVE_PUSH, isGet);
    }

    public boolean getIsGetLivePush() {
        return loadValue(mContext, IS_GET_LIVE_PUSH, true);
    }

    public void setIsGetStockinfoPush(boolean isGet) {
        saveValue(mContext, IS_GET_STOCKINFO_PUSH, isGet);
    }

    public boolean getIsGetStockinfoPush() {
        return loadValue(mContext, IS_GET_STOCKINFO_PUSH, true);
    }

    public void setIsGetNoticePush(boolean isGet) {
        saveValue(mContext, IS_GET_NOTICE_PUSH, isGet);
    }

    public boolean getIsGetNoticePush() { return loadValue(mContext, IS_GET_NOTICE_PUSH, true); }

}
