package kr.co.braterex.twice.util

import android.content.Intent

/**
 * Epoch millis, the time stamp of stored tokens.
 */
fun currentTimestamp(): Long = System.currentTimeMillis()

/**
 * The flags of every player intent. A new task would cancel launcher results at once, so the
 * player opens in the caller's task and a second launch reuses a player already on top.
 */
val newTwiceFlagTask = Intent.FLAG_ACTIVITY_SINGLE_TOP
