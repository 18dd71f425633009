/*
 * Keeps login-related boolean flags in SharedPreferences through Kotlin property delegation.
 * AppPreference2 delegates each flag property to bindSharedPreference. Reading or assigning the
 * property then goes through the returned delegate, which holds the key and a typed getter and
 * Editor putter. The type of the default value decides which SharedPreferences accessor pair the
 * delegate gets.
 */
package com.braterex.tv88.etc.preference

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

class AppPreference2(context: Context) {
    companion object {
        private const val USE_NETWORK = "USE_NETWORK"
        private const val SAVED_USER_ID = "SAVED_USER_ID"
        private const val SAVED_USER_ID_TWICE = "SAVED_USER_ID_TWICE"
        private const val SAVED_USER_PW = "SAVED_USER_PW"
        private const val IS_SAVE_ID = "IS_SAVE_ID"
        private const val IS_SAVE_PW = "IS_SAVE_PW"
        private const val IS_SAVE_LOGIN = "IS_SAVE_LOGIN"
        private const val IS_GET_NOTICE_PUSH = "IS_GET_NOTICE_PUSH"
        private const val IS_GET_STOCKINFO_PUSH = "IS_GET_STOCKINFO_PUSH"
        private const val IS_GET_LIVE_PUSH = "IS_GET_LIVE_PUSH"
        private const val IS_SHAKY_ACTIVE = "IS_SHAKY_ACTIVE"


    }

    /**
     * A default of false makes bindSharedPreference choose its Boolean branch, which uses
     * getBoolean and putBoolean.
     */
    var isSaveId by context.bindSharedPreference(IS_SAVE_ID, false)
    var isSavePw by context.bindSharedPreference(IS_SAVE_PW, false)
    var isSaveLogin by context.bindSharedPreference(IS_SAVE_LOGIN, false)

}

/**
 * Chooses accessors by the runtime type of defaultValue, not by T: passing 0 picks getInt and
 * putInt, while 0L picks getLong and putLong. Only Boolean, Int, Long, Float, String and Set
 * defaults are accepted. Any other type, including a null default, throws
 * IllegalArgumentException.
 */
fun <T> Context.bindSharedPreference(
    key: String,
    defaultValue: T
): ReadWriteProperty<Any, T> {
    // Each branch builds a delegate for one concrete type, and the unchecked cast at the end
    // presents it as ReadWriteProperty<Any, T>, so the property's declared type must match its
    // default's type. A Set default is cast to Set<String> without any check on its element types.
    return when (defaultValue) {
        is Boolean -> SharedPreferenceDelegate(
            this,
            defaultValue,
            SharedPreferences::getBoolean,
            SharedPreferences.Editor::putBoolean,
            key
        )
        is Int -> SharedPreferenceDelegate(
            this,
            defaultValue,
            SharedPreferences::getInt,
            SharedPreferences.Editor::putInt,
            key
        )
        is Long -> SharedPreferenceDelegate(
            this,
            defaultValue,
            SharedPreferences::getLong,
            SharedPreferences.Editor::putLong,
            key
        )
        is Float -> SharedPreferenceDelegate(
            this,
            defaultValue,
            SharedPreferences::getFloat,
            SharedPreferences.Editor::putFloat,
            key
        )
        is String -> SharedPreferenceDelegate(
            this,
            defaultValue,
            SharedPreferences::getString,
            SharedPreferences.Editor::putString,
            key
        )
        is Set<*> -> SharedPreferenceDelegate(
            this,
            defaultValue as Set<String>,
            SharedPreferences::getStringSet,
            SharedPreferences.Editor::putStringSet,
            key
        )
        else -> throw IllegalArgumentException()
    } as ReadWriteProperty<Any, T>
}
