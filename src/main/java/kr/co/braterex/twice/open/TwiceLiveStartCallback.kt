/*
 * Handles a login result by either opening the live screen directly from the given activity or
 * reporting why entry failed. After a successful login it prepares account, viewer-status,
 * ban-word, schedule-summary and two ban-list requests, then combines their first responses with
 * Observable.zip. Inside the combiner the user's name decides a broadcast ban or chat ban, and
 * stored blocked and reported chat data for the schedule key is replaced or cleared. The schedule
 * status then decides between live info and TwiceLiveNotStarted. The subscriber maps each result
 * to activity.startActivity or a failCallback code, clearing Twice.isLiveLogin along the way.
 */
package kr.co.braterex.twice.open

import android.annotation.SuppressLint
import android.content.Intent

import androidx.activity.ComponentActivity

import io.reactivex.Observable

import kr.co.braterex.twice.net.data.PageableData
import kr.co.braterex.twice.net.data.UnitedBanWordData
import kr.co.braterex.twice.net.data.ViewersStatus
import kr.co.braterex.twice.net.data.wownet.SummaryData
import kr.co.braterex.twice.net.data.wownet.WownetBanUserData
import kr.co.braterex.twice.net.united.TwiceRetrofitServiceUnited
import kr.co.braterex.twice.net.united.UnitedLoginUserData
import kr.co.braterex.twice.open.result.TwiceLiveResult
import kr.co.braterex.twice.open.token.Token
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.live.LiveActivity
import kr.co.braterex.twice.util.newTwiceFlagTask
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.rx.twiceRxRetrofitZipping
import kr.co.braterex.twice.util.rx.applySchedulers
import kr.co.braterex.twice.net.data.wownet.WownetRetrofitData

/**
 * Acts as a callback function taking a LoginResultUnited. There is no launcher parameter, so
 * LiveActivity is started straight from activity.
 */
internal class TwiceLiveStartCallback(
    private val token: Token,
    private val scheduleId: Long,
    private val failCallback: (TwiceLiveResult, String) -> Unit,
    private val activity: ComponentActivity,
    private val partnerUniqueId: String,
    private val username: String
) : (LoginResultUnited) -> Unit {

    /**
     * Suppresses the unused-result warning, because the subscription's Disposable is discarded.
     */
    @SuppressLint("CheckResult")
    override fun invoke(result: LoginResultUnited) {
        // Non-success results map straight to failCallback without any request. Fail carries
        // result.reason, NotAvailable maps to LiveNotAvailable, and anything else maps to
        // UserAuthFail.
        when (result) {
            is LoginResultUnited.Success -> {
                // The partner id from login is what scopes the ban words and both ban-user lists;
                // the schedule-scoped calls use scheduleId.
                val partnerId = result.partnerId
                // The access token is sent only with the account and viewer-status requests.
                val accountSo: Observable<UnitedLoginUserData> = TwiceRetrofitServiceUnited.Account.create()
                    .me(token.accessToken).compose(twiceRxRetrofitZipping())
                val viewerStatusSo: Observable<ViewersStatus> = TwiceRetrofitServiceUnited.Viewers.create()
                    .status(token.accessToken, scheduleId).compose(twiceRxRetrofitZipping())
                val banwordSo: Observable<PageableData<UnitedBanWordData>> = TwiceRetrofitServiceUnited.BanWord.create()
                    .banwords(partnerId).compose(twiceRxRetrofitZipping())
                val scheduleSo: Observable<SummaryData> = TwiceRetrofitServiceUnited.Schedule.create()
                    .summary(scheduleId).compose(twiceRxRetrofitZipping())
                val liveBanUserSo: Observable<PageableData<WownetBanUserData>> = TwiceRetrofitServiceUnited.BanUser.create()
                    .liveBanUsers(partnerId, scheduleId).compose(twiceRxRetrofitZipping())
                val chatBanUserSo: Observable<PageableData<WownetBanUserData>> = TwiceRetrofitServiceUnited.BanUser.create()
                    .chatBanUsers(partnerId, scheduleId).compose(twiceRxRetrofitZipping())

                // The combiner runs once, with one item from each of the six sources; an error
                // from any source skips it and goes to the error handler.
                val summary: Observable<TwiceVideoInfo> = Observable.zip(
                    accountSo,
                    viewerStatusSo,
                    banwordSo,
                    scheduleSo,
                    liveBanUserSo,
                    chatBanUserSo,
                    { userInfo, viewerStatus, banWordPage, scheduleSummary, liveBanUserPage, chatBanUserPage ->

                        /** 금지어 */
                        val banWords = arrayListOf<String>()
                        banWordPage.content.forEach {
                            // Only enabled words are collected, e.g. three entries with two
                            // enabled give a two-word list.
                            if (it.enabled) banWords.add(it.word)
                        }

                        /** 방송 입장 제한 사용자 여부 */
                        liveBanUserPage.content.forEach {
                            // The first name match ends the combiner with TwiceLiveBaned, so none
                            // of the preference writes below happen for a banned user.
                            if (username == it.username) {
                                Twice.isLiveLogin = false
                                return@zip TwiceVideoInfo.TwiceLiveBaned
                            }
                        }

                        /** 채팅 금지 사용자 여부 */
                        var isChatBlocked = false
                        // Every entry is checked without stopping early; the flag ends up true if
                        // at least one name matches.
                        chatBanUserPage.content.forEach {
                            if (username == it.username) {
                                isChatBlocked = true
                            }
                        }

                        /** 채팅창 - 차단된 아이디 조회 */
                        val blockViewers = viewerStatus.blockViewers
                        // Preferences for this schedule are cleared when the server reports no
                        // blocked viewers, and refreshed with the list otherwise.
                        if (blockViewers.isNullOrEmpty()) {
                            TwicePreferences.clearBlockedChat(activity, scheduleSummary.data.schedule.key)
                        } else {
                            TwicePreferences.refreshBlockedChat(activity, scheduleSummary.data.schedule.key, blockViewers)
                        }
                        /** 채팅창 - 신고된 메시지 조회 */
                        val reportViewers = viewerStatus.reportViewers
                        // With no reports, stored reported chat for the schedule is cleared;
                        // otherwise each report's messageKey is saved in turn.
                        if (reportViewers.isNullOrEmpty()) {
                            TwicePreferences.clearReportedChat(activity, scheduleSummary.data.schedule.key)
                        } else {
                            reportViewers.forEach { report ->
                                TwicePreferences.saveReportedChat(activity, scheduleSummary.data.schedule.key, report.messageKey)
                            }
                        }

                        // Live info is built only for START, from the partner ids, the summary,
                        // the account data, the viewer role, the ban words and the chat-block
                        // flag.
                        when (scheduleSummary.data.schedule.scheduleStatus) {
                            WownetRetrofitData.ScheduleStatus.START -> TwiceVideoInfo.setUnitedLiveData(partnerUniqueId, scheduleId, partnerId, scheduleSummary, userInfo, viewerStatus.role, banWords, isChatBlocked)
                            else -> {
                                Twice.isLiveLogin = false
                                TwiceVideoInfo.TwiceLiveNotStarted
                            }
                        }
                    })

                // Branches exist only for TwiceLiveInfo, TwiceLiveBaned and TwiceLiveNotStarted;
                // any other value is silently ignored.
                summary.compose(applySchedulers()).subscribe({
                    when (it) {
                        is TwiceVideoInfo.TwiceLiveInfo -> {
                            Twice.isLiveLogin = false
                            val intent = Intent(activity, LiveActivity::class.java)
                            // The live info is attached as an extra named TWICE_LIVE_INFO.
                            intent.putExtra("TWICE_LIVE_INFO", it)
                            intent.addFlags(newTwiceFlagTask)
                            // Started from activity directly, so no result from LiveActivity is
                            // routed back to this callback.
                            activity.startActivity(intent)
                        }
                        is TwiceVideoInfo.TwiceLiveBaned -> failCallback(TwiceLiveResult.BanedUser, "")
                        is TwiceVideoInfo.TwiceLiveNotStarted -> failCallback(TwiceLiveResult.LiveNotStarted, "")
                    }
                }, {
                    Twice.isLiveLogin = false
                    // Network or combiner errors end up here; the reason string falls back to
                    // empty when the throwable has no localized message.
                    failCallback(TwiceLiveResult.LiveApiFail, it.localizedMessage ?: "")
                })
            }

            is LoginResultUnited.Fail -> failCallback(TwiceLiveResult.UserAuthFail, result.reason)

            is LoginResultUnited.NotAvailable -> failCallback(TwiceLiveResult.LiveNotAvailable, "방송 입장 권한 오류")

            else -> failCallback(TwiceLiveResult.UserAuthFail, "사용자 인증 오류")
        }
    }
}
