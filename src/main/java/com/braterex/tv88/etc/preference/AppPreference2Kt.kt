package com.braterex.tv88.etc.preference

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

fun <T> Context.bindSharedPreference(
    key: String,
    defaultValue: T
): ReadWriteProperty<Any, T> {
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
