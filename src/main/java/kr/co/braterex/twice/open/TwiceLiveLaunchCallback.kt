/*
 * Turns a login outcome into either a live-screen launch or a failure report. On a successful
 * login it sends six server requests, keyed by the access token, the schedule id and the partner
 * id from the login, and zips their single responses into one TwiceVideoInfo. The zip function
 * keeps the enabled ban words, stops early for a user banned from the broadcast, and flags a
 * chat-banned user. It also syncs blocked and reported chat data into TwicePreferences under the
 * schedule key, and checks that the schedule has started. The subscriber then starts LiveActivity
 * through the supplied launcher or calls failCallback, and Twice.isLiveLogin is reset to false on
 * each of these handled outcomes.
 */
package kr.co.braterex.twice.open

import android.annotation.SuppressLint
import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher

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
 * Used as a plain function: the login step calls it with its result. username is compared by exact
 * string equality against ban-list entries, and launcher, not activity.startActivity, is what
 * opens LiveActivity.
 */
internal class TwiceLiveLaunchCallback(
    private val token: Token,
    private val scheduleId: Long,
    private val failCallback: (TwiceLiveResult, String) -> Unit,
    private val activity: ComponentActivity,
    private val partnerUniqueId: String,
    private val username: String,
    private val launcher: ActivityResultLauncher<Intent>
) : (LoginResultUnited) -> Unit {

    /**
     * The Disposable returned by subscribe below is not stored anywhere, which is what this lint
     * suppression covers.
     */
    @SuppressLint("CheckResult")
    override fun invoke(result: LoginResultUnited) {
        // Only Success triggers network work. Fail forwards the server's reason, while
        // NotAvailable and any other result report fixed messages, and none of these three paths
        // touches Twice.isLiveLogin.
        when (result) {
            is LoginResultUnited.Success -> {
                // partnerId comes from the login result and keys the ban-word and ban-user
                // requests, while the constructor's scheduleId keys the schedule, viewer-status
                // and ban-user requests.
                val partnerId = result.partnerId
                // Each request is only declared here; nothing is sent until the zipped Observable
                // is subscribed below.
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

                // zip emits only after all six sources have each emitted an item. If any of them
                // errors, the combined stream errors and the subscriber's error branch reports
                // LiveApiFail.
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
                            // Disabled words are dropped, e.g. entries ("a", enabled) and ("b",
                            // disabled) yield banWords = ["a"].
                            if (it.enabled) banWords.add(it.word)
                        }

                        /** 방송 입장 제한 사용자 여부 */
                        liveBanUserPage.content.forEach {
                            // A match returns from the zip lambda at once, so a banned user gets
                            // no chat-ban check, no preference updates and no schedule status
                            // check.
                            if (username == it.username) {
                                Twice.isLiveLogin = false
                                return@zip TwiceVideoInfo.TwiceLiveBaned
                            }
                        }

                        /** 채팅 금지 사용자 여부 */
                        var isChatBlocked = false
                        // The loop walks the whole list even after a match; one match anywhere is
                        // enough to set the flag.
                        chatBanUserPage.content.forEach {
                            if (username == it.username) {
                                isChatBlocked = true
                            }
                        }

                        /** 채팅창 - 차단된 아이디 조회 */
                        val blockViewers = viewerStatus.blockViewers
                        // A null or empty list clears the stored blocked entries for this schedule
                        // key; otherwise refreshBlockedChat is handed the server's list.
                        if (blockViewers.isNullOrEmpty()) {
                            TwicePreferences.clearBlockedChat(activity, scheduleSummary.data.schedule.key)
                        } else {
                            TwicePreferences.refreshBlockedChat(activity, scheduleSummary.data.schedule.key, blockViewers)
                        }
                        /** 채팅창 - 신고된 메시지 조회 */
                        val reportViewers = viewerStatus.reportViewers
                        // A null or empty list clears the stored reports for this schedule key; a
                        // non-empty list is saved one message key at a time, with no clear
                        // beforehand in that branch.
                        if (reportViewers.isNullOrEmpty()) {
                            TwicePreferences.clearReportedChat(activity, scheduleSummary.data.schedule.key)
                        } else {
                            reportViewers.forEach { report ->
                                TwicePreferences.saveReportedChat(activity, scheduleSummary.data.schedule.key, report.messageKey)
                            }
                        }

                        // Only ScheduleStatus.START builds the live info via setUnitedLiveData,
                        // passing the ban words, the chat-block flag and the viewer role; every
                        // other status yields TwiceLiveNotStarted.
                        when (scheduleSummary.data.schedule.scheduleStatus) {
                            WownetRetrofitData.ScheduleStatus.START -> TwiceVideoInfo.setUnitedLiveData(partnerUniqueId, scheduleId, partnerId, scheduleSummary, userInfo, viewerStatus.role, banWords, isChatBlocked)
                            else -> {
                                Twice.isLiveLogin = false
                                TwiceVideoInfo.TwiceLiveNotStarted
                            }
                        }
                    })

                // The when handles the three TwiceVideoInfo cases produced above; an emission of
                // any other subtype would match no branch and do nothing.
                summary.compose(applySchedulers()).subscribe({
                    when (it) {
                        is TwiceVideoInfo.TwiceLiveInfo -> {
                            Twice.isLiveLogin = false
                            val intent = Intent(activity, LiveActivity::class.java)
                            // The live info travels as an intent extra under the key
                            // TWICE_LIVE_INFO, so the receiving side must read the same key.
                            intent.putExtra("TWICE_LIVE_INFO", it)
                            intent.addFlags(newTwiceFlagTask)
                            launcher.launch(intent)
                        }
                        is TwiceVideoInfo.TwiceLiveBaned -> failCallback(TwiceLiveResult.BanedUser, "")
                        is TwiceVideoInfo.TwiceLiveNotStarted -> failCallback(TwiceLiveResult.LiveNotStarted, "")
                    }
                }, {
                    Twice.isLiveLogin = false
                    // Any request or zip failure lands here; a throwable without a localized
                    // message yields an empty reason string.
                    failCallback(TwiceLiveResult.LiveApiFail, it.localizedMessage ?: "")
                })
            }

            is LoginResultUnited.Fail -> failCallback(TwiceLiveResult.UserAuthFail, result.reason)

            is LoginResultUnited.NotAvailable -> failCallback(TwiceLiveResult.LiveNotAvailable, "방송 입장 권한 오류")

            else -> failCallback(TwiceLiveResult.UserAuthFail, "사용자 인증 오류")
        }
    }
}
