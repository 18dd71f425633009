/*
 * Keeps per-schedule chat moderation sets in one private SharedPreferences file, one string set
 * per prefixed key. Every write uses apply, so the new value is readable in memory at once and
 * reaches disk later.
 */
package kr.co.braterex.twice.util

import android.content.Context

/**
 * The viewers a user blocked and the chat messages a user reported, per schedule key.
 */
object TwicePreferences {
    private const val NAME = "twice_preferences"
    /**
     * Each key is a prefix plus the schedule key, so schedule "s1" keeps its blocked viewers under
     * "blocked_chat_s1"; the two prefixes keep the blocked and reported sets of one schedule
     * apart.
     */
    private const val BLOCKED = "blocked_chat_"
    private const val REPORTED = "reported_chat_"

    private fun preferences(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun clearBlockedChat(context: Context, scheduleKey: String) {
        preferences(context).edit().remove(BLOCKED + scheduleKey).apply()
    }

    /** Replaces the stored viewers with these. */
    fun refreshBlockedChat(context: Context, scheduleKey: String, viewers: List<String>) {
        // toSet drops duplicates and order, so ["a", "a", "b"] is stored as {"a", "b"}.
        preferences(context).edit().putStringSet(BLOCKED + scheduleKey, viewers.toSet()).apply()
    }

    fun clearReportedChat(context: Context, scheduleKey: String) {
        preferences(context).edit().remove(REPORTED + scheduleKey).apply()
    }

    /** Adds one message key to those stored. */
    fun saveReportedChat(context: Context, scheduleKey: String, messageKey: String) {
        // The plus operator builds a new set rather than changing the one getStringSet returned;
        // adding a key already stored leaves the set as it was.
        val reported = preferences(context).getStringSet(REPORTED + scheduleKey, setOf()).orEmpty() + messageKey
        preferences(context).edit().putStringSet(REPORTED + scheduleKey, reported).apply()
    }
}
