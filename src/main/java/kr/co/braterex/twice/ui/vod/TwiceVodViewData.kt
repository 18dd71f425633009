package kr.co.braterex.twice.ui.vod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One VOD of the player's list. The text fields are empty where the source has none; timeStamp
 * and the record start and end (epoch millis) are 0 then.
 */
@Parcelize
data class TwiceVodViewData(
    val url: String,
    val nickname: String,
    val title: String,
    val date: String,
    val thumbnailUrl: String,
    val rtmpUrl: String,
    val timeStamp: Long = 0,
    val startTime: Long = 0,
    val endTime: Long = 0
) : Parcelable
