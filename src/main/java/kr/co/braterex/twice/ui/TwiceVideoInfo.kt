/*
 * Gathers every outcome of the live and VOD lookups under one Parcelable type, so a caller can
 * pass any result around and branch on which case it got. The live builders in the companion copy
 * the schedule's key, title, streamer nickname and stream URL out of SummaryData, then fill the
 * viewer fields by case. The token builder sets only accessToken. The account builder sets
 * viewerNickname and role but leaves the token empty. The anonymous builder sets only
 * viewerNickname.
 */
package kr.co.braterex.twice.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kr.co.braterex.twice.net.data.wownet.SummaryData
import kr.co.braterex.twice.net.united.UnitedLoginUserData
import kr.co.braterex.twice.ui.vod.TwiceVodViewData

/**
 * What the live and VOD requests end in. TwiceLiveInfo and TwiceVodListInfo are handed to the
 * player as Intent extras.
 */
abstract class TwiceVideoInfo : Parcelable {

    /**
     * A live schedule that is on air. nickname is the streamer's, viewerNickname the viewer's
     * (empty when only a token names the viewer).
     */
    @Parcelize
    data class TwiceLiveInfo(
        val partnerUniqueId: String,
        val scheduleId: Long,
        val partnerId: Long,
        val scheduleKey: String,
        val title: String,
        val nickname: String,
        val streamUrl: String,
        val accessToken: String,
        val viewerNickname: String,
        val role: String,
        val banWords: List<String>,
        val isChatBlocked: Boolean
    ) : TwiceVideoInfo()

    /**
     * Carries no data; the case alone tells the caller that the viewer is barred from this live.
     */
    @Parcelize
    object TwiceLiveBaned : TwiceVideoInfo()

    /**
     * Carries no data; the case alone tells the caller the schedule is not on air yet.
     */
    @Parcelize
    object TwiceLiveNotStarted : TwiceVideoInfo()

    /**
     * The VOD list. scheduleId and partnerUniqueId are set only for a schedule's recordings.
     */
    @Parcelize
    data class TwiceVodListInfo(
        val vodList: List<TwiceVodViewData>,
        val scheduleId: Long = 0,
        val partnerUniqueId: String = ""
    ) : TwiceVideoInfo()

    /**
     * Each builder fills TwiceLiveInfo's twelve positional fields itself, so the argument order of
     * that constructor is kept in these few places.
     */
    companion object {
        /** Live data of a viewer who logged in and is known by the access token. */
        fun setUnitedLiveData(
            partnerUniqueId: String,
            scheduleId: Long,
            partnerId: Long,
            summary: SummaryData,
            accessToken: String,
            banWords: List<String>,
            isChatBlocked: Boolean
        ): TwiceLiveInfo {
            // summary.data.schedule supplies the key, title, streamer nickname and stream URL; all
            // three live builders read it the same way.
            val schedule = summary.data.schedule
            // The access token goes in the eighth slot, and viewerNickname and role stay empty
            // because the token alone names the viewer.
            return TwiceLiveInfo(
                partnerUniqueId, scheduleId, partnerId, schedule.key, schedule.title, schedule.nickname,
                schedule.mobileStreamingUrl, accessToken, "", "", banWords, isChatBlocked
            )
        }

        /** Live data of a logged-in viewer whose account and role were looked up. */
        fun setUnitedLiveData(
            partnerUniqueId: String,
            scheduleId: Long,
            partnerId: Long,
            summary: SummaryData,
            user: UnitedLoginUserData,
            role: String,
            banWords: List<String>,
            isChatBlocked: Boolean
        ): TwiceLiveInfo {
            val schedule = summary.data.schedule
            // The token slot is empty here. viewerNickname comes from the looked-up account and
            // role is passed through unchanged.
            return TwiceLiveInfo(
                partnerUniqueId, scheduleId, partnerId, schedule.key, schedule.title, schedule.nickname,
                schedule.mobileStreamingUrl, "", user.nickname, role, banWords, isChatBlocked
            )
        }

        /** Live data of a guest known only by a nickname. */
        fun setUnitedLiveAnonymousData(
            partnerUniqueId: String,
            scheduleId: Long,
            partnerId: Long,
            summary: SummaryData,
            banWords: List<String>,
            isChatBlocked: Boolean,
            nickname: String
        ): TwiceLiveInfo {
            val schedule = summary.data.schedule
            // Both accessToken and role are empty, so the given nickname is the only thing
            // identifying the viewer.
            return TwiceLiveInfo(
                partnerUniqueId, scheduleId, partnerId, schedule.key, schedule.title, schedule.nickname,
                schedule.mobileStreamingUrl, "", nickname, "", banWords, isChatBlocked
            )
        }

        /**
         * The defaults 0 and empty string mean a plain VOD list that is not tied to one schedule.
         */
        fun setUnitedVodData(vodList: List<TwiceVodViewData>, scheduleId: Long = 0, partnerUniqueId: String = ""): TwiceVodListInfo {
            return TwiceVodListInfo(vodList, scheduleId, partnerUniqueId)
        }
    }
}
