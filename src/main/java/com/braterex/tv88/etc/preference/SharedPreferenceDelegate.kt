/*
 * Backs a delegated property with one SharedPreferences entry: reading returns the stored value or
 * the default, and assigning writes the new value at once.
 */
package com.braterex.tv88.etc.preference

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept under key in the same preference file as AppPreference (named after the
 * package), read and written through the given SharedPreferences getter and Editor setter.
 */
class SharedPreferenceDelegate<T>(
    private val context: Context,
    private val defaultValue: T,
    private val getter: SharedPreferences.(String, T) -> T,
    private val setter: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor,
    private val key: String
) : ReadWriteProperty<Any, T> {

    /**
     * Fetched on every access rather than held; the platform caches the instance per file name.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        preferences.getter(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // commit writes synchronously, so the value is saved when the setter returns, and the
        // caller is blocked until then.
        preferences.edit().setter(key, value).commit()
    }
}
