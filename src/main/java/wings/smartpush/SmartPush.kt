/*
 * Keeps one random identifier in private preferences and returns that same value on every call
 * until the app's data is cleared.
 */
package wings.smartpush

import android.content.Context
import java.util.UUID

object SmartPush {
    private const val PREFERENCE_NAME = "wings.smartpush"
    private const val DEVICE_IDENTIFIER = "DEVICE_IDENTIFIER"

    /**
     * This device's identifier: a random UUID made on the first call and stored, so every later
     * call returns the same one.
     */
    @Synchronized
    fun loadDeviceIdentifier(context: Context): String {
        val preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        // The lock from @Synchronized makes the check and the store one step, so two first calls
        // cannot store different identifiers.
        return preferences.getString(DEVICE_IDENTIFIER, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(DEVICE_IDENTIFIER, it).apply()
        }
    }
}
