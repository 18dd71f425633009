/*
 * Opens the live player or the VOD player after fetching whatever data each entry point needs over
 * the network, and reports each handled failure to the caller as a result code plus a message.
 * Logged-in live calls first run TwiceLogin.login (with a ticket or with id and password), store
 * the token in the Hilt-provided token repository, then look up the partner. Anonymous live calls
 * go straight to the partner lookup. Either way, the partner id feeds four requests combined with
 * Observable.zip into one TwiceVideoInfo, and the shared isLiveLogin flag keeps a second logged-in
 * start from running alongside one in flight. VOD calls build their playlist from caller URLs,
 * from a legacy XML or JSON response, or from a ticket check followed by a recording list request.
 */
package kr.co.braterex.twice.open

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Observable
import io.reactivex.functions.Function4
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Locale
import kr.co.braterex.twice.hilt.TokenEntryPoint
import kr.co.braterex.twice.net.data.PageableData
import kr.co.braterex.twice.net.data.UnitedBanWordData
import kr.co.braterex.twice.net.data.wownet.SummaryData
import kr.co.braterex.twice.net.data.wownet.WownetBanUserData
import kr.co.braterex.twice.net.data.wownet.WownetRetrofitData
import kr.co.braterex.twice.net.united.TwiceRetrofitServiceUnited
import kr.co.braterex.twice.open.result.TwiceLiveResult
import kr.co.braterex.twice.open.result.TwiceVodResult
import kr.co.braterex.twice.open.token.TokenData
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.live.LiveActivity
import kr.co.braterex.twice.ui.vod.TwiceVodActivity
import kr.co.braterex.twice.ui.vod.TwiceVodViewData
import kr.co.braterex.twice.util.currentTimestamp
import kr.co.braterex.twice.util.newTwiceFlagTask
import kr.co.braterex.twice.util.rx.applySchedulers
import kr.co.braterex.twice.util.rx.twiceRxRetrofit
import kr.co.braterex.twice.util.rx.twiceRxRetrofitZipping
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import retrofit2.HttpException

/**
 * Holds no state besides isLiveLogin. The network-backed methods return before their requests
 * finish. They report later by starting an activity or by calling failCallback.
 */
object Twice {
    /**
     * The logged-in live overloads set this to true just before building their zipped requests.
     * They reset it to false on every outcome they handle: live ban, not started, success,
     * zipped-request error and partner-lookup error. While it is true, a later logged-in call that
     * reaches its partner-lookup result returns without any callback. The anonymous overloads only
     * ever write false to it.
     */
    internal var isLiveLogin = false

    /**
     * vodWithUrls passes url as the first TwiceVodViewData argument and title as the third. The
     * other four arguments are empty strings.
     */
    data class OldVods(val title: String, val url: String)

    /**
     * 라이브 시청 - 로그인 필요 (콜백)
     * @param activity
     * @param launcher
     * @param partnerUniqueId 회원 고유 코드
     * @param scheduleId 라이브 고유 코드
     * @param ticket 회원 시청 확인 토큰
     * @param username 회원 아이디
     * @param failCallback 라이브 실행 중 실패했을 경우의 콜백
     */
    fun live(
        activity: ComponentActivity,
        launcher: ActivityResultLauncher<Intent>,
        partnerUniqueId: String,
        scheduleId: Long,
        ticket: String,
        username: String,
        failCallback: (TwiceLiveResult, String) -> Unit,
    ) {
        /**
         * The entry point is resolved from the application context, so the token repository comes
         * from the application-level Hilt component and is shared with the other entry points
         * below.
         */
        val entryPoint = EntryPointAccessors.fromApplication(
            activity.applicationContext,
            TokenEntryPoint::class.java
        )
        val tokenRepository = entryPoint.token()
        /**
         * The login result arrives as Result<String>. On success, the string becomes the second
         * TokenData field and is later passed to setUnitedLiveData. On failure, the message text
         * decides between LiveLoginFail and UserAuthFail.
         */
        TwiceLogin.login(
            tokenRepository,
            partnerUniqueId,
            scheduleId,
            ticket,
            username
        ) { result: Result<String> ->
            result.onSuccess { token ->
                tokenRepository.data = TokenData(
                    "",
                    token,
                    "",
                    "",
                    currentTimestamp()
                )
                // The partner lookup turns partnerUniqueId into the id (pid) that the ban-word and
                // ban-user requests take, so it must finish before the zip is built. Its error
                // path resets isLiveLogin and reports UserAuthFail.
                TwiceRetrofitServiceUnited.Partner.create().inquiry(partnerUniqueId).compose(twiceRxRetrofit())
                    .subscribe({ data ->
                        val pid = data.id

                        // This guard runs only after both login and partner lookup succeed, so two
                        // quick calls both log in and both overwrite the stored token. Whichever
                        // reaches this point while another start is in flight stops here, and its
                        // caller hears nothing.
                        if (isLiveLogin) {
                            return@subscribe
                        }

                        // Raised before the four requests are assembled. The ban branch, the
                        // not-started branch and both subscriber handlers below lower it again, so
                        // it cannot stay true after a handled outcome.
                        isLiveLogin = true

                        // The four sources are only assembled here. Zip subscribes to all of them
                        // when api is subscribed below and waits for one item from each. An error
                        // from any single one ends the whole chain in the LiveApiFail handler.
                        val banWords = TwiceRetrofitServiceUnited.BanWord.create().banwords(pid)
                            .compose(twiceRxRetrofitZipping())
                        val schedule = TwiceRetrofitServiceUnited.Schedule.create().summary(scheduleId)
                            .compose(twiceRxRetrofitZipping())
                        val liveBanUsers =
                            TwiceRetrofitServiceUnited.BanUser.create().chatBanUsers(pid, scheduleId)
                                .compose(twiceRxRetrofitZipping())
                        // 라이브 차단 유저 조회도 채팅 차단 유저 API 사용
                        val chatBanUsers =
                            TwiceRetrofitServiceUnited.BanUser.create().chatBanUsers(pid, scheduleId)
                                .compose(twiceRxRetrofitZipping())
                        // The combiner runs once, after all four sources have delivered, and picks
                        // the outcome. It returns TwiceLiveBaned, or TwiceLiveNotStarted, or
                        // whatever setUnitedLiveData returns when the schedule status is START.
                        val api = Observable.zip(
                            banWords, schedule, liveBanUsers, chatBanUsers,
                            Function4<PageableData<UnitedBanWordData>, SummaryData, PageableData<WownetBanUserData>, PageableData<WownetBanUserData>, TwiceVideoInfo> { banWordPage, scheduleSummary, liveBanUserPage, chatBanUserPage ->
                                val banWordList = ArrayList<String>()
                                // Keeps only enabled words, in page order, with duplicates. For
                                // example, entries (a, enabled), (b, disabled), (a, enabled) give
                                // [a, a]. Only this first page's content is read.
                                for (banWord in banWordPage.content) {
                                    if (banWord.enabled) {
                                        banWordList.add(banWord.word)
                                    }
                                }

                                // The live-ban check compares username with each nickname by
                                // exact, case-sensitive equality and stops at the first match. A
                                // banned user is rejected before the schedule status is read, so
                                // TwiceLiveBaned takes priority over TwiceLiveNotStarted.
                                for (userData in liveBanUserPage.content) {
                                    if (username == userData.nickname) {
                                        isLiveLogin = false
                                        return@Function4 TwiceVideoInfo.TwiceLiveBaned
                                    }
                                }

                                // A chat-ban match does not block playback. It only sets the
                                // isChatBaned flag passed to setUnitedLiveData. The loop scans the
                                // whole page, so repeated matches just set true again.
                                var isChatBaned = false
                                for (userData in chatBanUserPage.content) {
                                    if (username == userData.nickname) {
                                        isChatBaned = true
                                    }
                                }
                                // Only the START status leads to playback. Every other status
                                // value yields TwiceLiveNotStarted and lowers the flag.
                                val scheduleData = scheduleSummary.data
                                when (scheduleData.schedule.scheduleStatus) {
                                    WownetRetrofitData.ScheduleStatus.START -> {
                                        TwiceVideoInfo.setUnitedLiveData(
                                            partnerUniqueId,
                                            scheduleId,
                                            pid,
                                            scheduleSummary,
                                            token,
                                            banWordList,
                                            isChatBaned
                                        )
                                    }
                                    else -> {
                                        isLiveLogin = false
                                        TwiceVideoInfo.TwiceLiveNotStarted
                                    }
                                }
                            }
                        )
                        // A TwiceLiveInfo opens LiveActivity through the caller's launcher, so the
                        // caller receives the activity result. Ban and not-started values become
                        // failCallback codes with an empty message. A value of any other type
                        // matches no branch and produces no callback.
                        api.compose(applySchedulers())
                            .subscribe({ twiceVideoInfo ->
                                isLiveLogin = false
                                if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveInfo) {
                                    val intent = Intent(activity, LiveActivity::class.java)
                                    // All live overloads use the same extra key, so a renamed key
                                    // here would make this overload disagree with the others.
                                    intent.putExtra("TWICE_LIVE_INFO", twiceVideoInfo)
                                    intent.addFlags(newTwiceFlagTask)
                                    launcher.launch(intent)
                                } else if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveBaned) {
                                    failCallback(TwiceLiveResult.BanedUser, "")
                                } else if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveNotStarted) {
                                    failCallback(TwiceLiveResult.LiveNotStarted, "")
                                }
                            }, { throwable ->
                                isLiveLogin = false
                                // Any error from the four zipped requests arrives here as
                                // LiveApiFail, including an HTTP failure of only one of them. The
                                // message is the throwable's localized message, or an empty string
                                // when it has none.
                                failCallback(TwiceLiveResult.LiveApiFail, throwable.localizedMessage ?: "")
                            })
                    }, {
                        isLiveLogin = false
                        // A partner-lookup failure is reported as UserAuthFail, the same code used
                        // for login failures whose message mentions neither ID nor password.
                        failCallback(TwiceLiveResult.UserAuthFail, it.localizedMessage ?: "")
                    })
            }.onFailure { e ->
                val msg = e.localizedMessage ?: ""
                // Login errors are sorted by their text. A message containing the Korean word for
                // ID or for password becomes LiveLoginFail; anything else, including a null
                // message turned into an empty string, becomes UserAuthFail. For example, a
                // message with 비밀번호 gives LiveLoginFail. isLiveLogin is not touched because it is
                // raised only after the partner lookup.
                val failResult = if (msg.contains("아이디") || msg.contains("비밀번호")) {
                    TwiceLiveResult.LiveLoginFail
                } else {
                    TwiceLiveResult.UserAuthFail
                }
                failCallback(failResult, msg)
            }
        }
    }

    /**
     * 라이브 시청 - 로그인 필요
     * @param activity
     * @param partnerUniqueId 회원 고유 코드
     * @param scheduleId 라이브 고유 코드
     * @param ticket 회원 시청 확인 토큰
     * @param username 회원 아이디
     * @param failCallback 라이브 실행 중 실패했을 경우의 콜백
     */
    fun live(
        activity: ComponentActivity,
        partnerUniqueId: String,
        scheduleId: Long,
        ticket: String,
        username: String,
        failCallback: (TwiceLiveResult, String) -> Unit,
    ) {
        // Follows the same login, token storage, partner lookup, guard and zip flow as the
        // launcher overload above. The only difference is that LiveActivity is opened with
        // activity.startActivity, so nothing is returned to the caller when playback ends.
        val entryPoint = EntryPointAccessors.fromApplication(
            activity.applicationContext,
            TokenEntryPoint::class.java
        )
        val tokenRepository = entryPoint.token()
        TwiceLogin.login(
            tokenRepository,
            partnerUniqueId,
            scheduleId,
            ticket,
            username
        ) { result: Result<String> ->
            result.onSuccess { token ->
                tokenRepository.data = TokenData(
                    "",
                    token,
                    "",
                    "",
                    currentTimestamp()
                )
                TwiceRetrofitServiceUnited.Partner.create().inquiry(partnerUniqueId).compose(twiceRxRetrofit())
                    .subscribe({ data ->
                        val pid = data.id

                        // Same in-flight guard: a start already running makes this call end
                        // silently after login.
                        if (isLiveLogin) {
                            return@subscribe
                        }

                        isLiveLogin = true

                        val banWords = TwiceRetrofitServiceUnited.BanWord.create().banwords(pid)
                            .compose(twiceRxRetrofitZipping())
                        val schedule = TwiceRetrofitServiceUnited.Schedule.create().summary(scheduleId)
                            .compose(twiceRxRetrofitZipping())
                        val liveBanUsers =
                            TwiceRetrofitServiceUnited.BanUser.create().chatBanUsers(pid, scheduleId)
                                .compose(twiceRxRetrofitZipping())
                        // 라이브 차단 유저 조회도 채팅 차단 유저 API 사용
                        val chatBanUsers =
                            TwiceRetrofitServiceUnited.BanUser.create().chatBanUsers(pid, scheduleId)
                                .compose(twiceRxRetrofitZipping())
                        val api = Observable.zip(
                            banWords, schedule, liveBanUsers, chatBanUsers,
                            Function4<PageableData<UnitedBanWordData>, SummaryData, PageableData<WownetBanUserData>, PageableData<WownetBanUserData>, TwiceVideoInfo> { banWordPage, scheduleSummary, liveBanUserPage, chatBanUserPage ->
                                val banWordList = ArrayList<String>()
                                for (banWord in banWordPage.content) {
                                    if (banWord.enabled) {
                                        banWordList.add(banWord.word)
                                    }
                                }

                                // Ban matching uses username, the same value passed to
                                // TwiceLogin.login, against each nickname by exact equality.
                                for (userData in liveBanUserPage.content) {
                                    if (username == userData.nickname) {
                                        isLiveLogin = false
                                        return@Function4 TwiceVideoInfo.TwiceLiveBaned
                                    }
                                }

                                var isChatBaned = false
                                for (userData in chatBanUserPage.content) {
                                    if (username == userData.nickname) {
                                        isChatBaned = true
                                    }
                                }
                                val scheduleData = scheduleSummary.data
                                when (scheduleData.schedule.scheduleStatus) {
                                    WownetRetrofitData.ScheduleStatus.START -> {
                                        TwiceVideoInfo.setUnitedLiveData(
                                            partnerUniqueId,
                                            scheduleId,
                                            pid,
                                            scheduleSummary,
                                            token,
                                            banWordList,
                                            isChatBaned
                                        )
                                    }
                                    else -> {
                                        isLiveLogin = false
                                        TwiceVideoInfo.TwiceLiveNotStarted
                                    }
                                }
                            }
                        )
                        api.compose(applySchedulers())
                            .subscribe({ twiceVideoInfo ->
                                isLiveLogin = false
                                if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveInfo) {
                                    val intent = Intent(activity, LiveActivity::class.java)
                                    intent.putExtra("TWICE_LIVE_INFO", twiceVideoInfo)
                                    intent.addFlags(newTwiceFlagTask)
                                    // Uses startActivity rather than a launcher, so no activity
                                    // result reaches the caller.
                                    activity.startActivity(intent)
                                } else if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveBaned) {
                                    failCallback(TwiceLiveResult.BanedUser, "")
                                } else if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveNotStarted) {
                                    failCallback(TwiceLiveResult.LiveNotStarted, "")
                                }
                            }, { throwable ->
                                isLiveLogin = false
                                failCallback(TwiceLiveResult.LiveApiFail, throwable.localizedMessage ?: "")
                            })
                    }, {
                        isLiveLogin = false
                        failCallback(TwiceLiveResult.UserAuthFail, it.localizedMessage ?: "")
                    })
            }.onFailure { e ->
                val msg = e.localizedMessage ?: ""
                // Same text-based split between LiveLoginFail and UserAuthFail as in the launcher
                // overload.
                val failResult = if (msg.contains("아이디") || msg.contains("비밀번호")) {
                    TwiceLiveResult.LiveLoginFail
                } else {
                    TwiceLiveResult.UserAuthFail
                }
                failCallback(failResult, msg)
            }
        }
    }

    /**
     * 라이브 시청 - 로그인 불필요
     * @param launcher ActivityResultLauncher 지정가능 (시청 종료 리스너)
     * @param partnerUniqueId 회원 고유 코드
     * @param scheduleId 라이브 고유 코드
     * @param nickname 시청자 닉네임
     * @param failCallback 라이브 실행 중 실패했을 경우의 콜백
     */
    fun live(
        activity: ComponentActivity,
        launcher: ActivityResultLauncher<Intent>,
        partnerUniqueId: String,
        scheduleId: Long,
        nickname: String,
        failCallback: (TwiceLiveResult, String) -> Unit,
    ) {
        // No login and no token storage: the partner lookup starts at once, and the token
        // repository is neither read nor written. isLiveLogin is never checked here, so concurrent
        // anonymous starts are not suppressed.
        TwiceRetrofitServiceUnited.Partner.create().inquiry(partnerUniqueId).compose(twiceRxRetrofit())
            .subscribe({ data ->
                val pid = data.id
                val banWords = TwiceRetrofitServiceUnited.BanWord.create().banwords(pid)
                    .compose(twiceRxRetrofitZipping())
                val schedule = TwiceRetrofitServiceUnited.Schedule.create().summary(scheduleId)
                    .compose(twiceRxRetrofitZipping())
                val liveBanUsers =
                    TwiceRetrofitServiceUnited.BanUser.create().chatBanUsers(pid, scheduleId)
                        .compose(twiceRxRetrofitZipping())
                // 라이브 차단 유저 조회도 채팅 차단 유저 API 사용
                val chatBanUsers =
                    TwiceRetrofitServiceUnited.BanUser.create().chatBanUsers(pid, scheduleId)
                        .compose(twiceRxRetrofitZipping())
                val api = Observable.zip(
                    banWords, schedule, liveBanUsers, chatBanUsers,
                    Function4<PageableData<UnitedBanWordData>, SummaryData, PageableData<WownetBanUserData>, PageableData<WownetBanUserData>, TwiceVideoInfo> { banWordPage, scheduleSummary, liveBanUserPage, chatBanUserPage ->
                        val banWordList = ArrayList<String>()
                        for (banWord in banWordPage.content) {
                            if (banWord.enabled) {
                                banWordList.add(banWord.word)
                            }
                        }

                        for (userData in liveBanUserPage.content) {
                            // Ban matching uses the nickname the caller supplies, so a live ban
                            // blocks only when that exact, case-sensitive nickname is listed.
                            if (nickname == userData.nickname) {
                                isLiveLogin = false
                                return@Function4 TwiceVideoInfo.TwiceLiveBaned
                            }
                        }

                        var isChatBaned = false
                        for (userData in chatBanUserPage.content) {
                            if (nickname == userData.nickname) {
                                isChatBaned = true
                            }
                        }
                        val scheduleData = scheduleSummary.data
                        when (scheduleData.schedule.scheduleStatus) {
                            WownetRetrofitData.ScheduleStatus.START -> {
                                // The anonymous variant receives the viewer nickname instead of a
                                // login token. Ban words and the chat-ban flag are passed just as
                                // in the logged-in overloads.
                                TwiceVideoInfo.setUnitedLiveAnonymousData(
                                    partnerUniqueId,
                                    scheduleId,
                                    pid,
                                    scheduleSummary,
                                    banWordList,
                                    isChatBaned,
                                    nickname
                                )
                            }
                            else -> {
                                isLiveLogin = false
                                TwiceVideoInfo.TwiceLiveNotStarted
                            }
                        }
                    }
                )
                api.compose(applySchedulers())
                    .subscribe({ twiceVideoInfo ->
                        isLiveLogin = false
                        if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveInfo) {
                            val intent = Intent(activity, LiveActivity::class.java)
                            intent.putExtra("TWICE_LIVE_INFO", twiceVideoInfo)
                            intent.addFlags(newTwiceFlagTask)
                            // Launches through the caller's launcher, so the caller receives
                            // LiveActivity's result.
                            launcher.launch(intent)
                        } else if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveBaned) {
                            failCallback(TwiceLiveResult.BanedUser, "")
                        } else if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveNotStarted) {
                            failCallback(TwiceLiveResult.LiveNotStarted, "")
                        }
                    }, { throwable ->
                        isLiveLogin = false
                        failCallback(TwiceLiveResult.LiveApiFail, throwable.localizedMessage ?: "")
                    })
            }, {
                // A partner-lookup failure reports UserAuthFail with the error message.
                // isLiveLogin is left as it is on this path.
                failCallback(TwiceLiveResult.UserAuthFail, it.localizedMessage ?: "")
            })
    }

    /**
     * 라이브 시청 - 로그인 불필요
     * @param activity
     * @param partnerUniqueId 회원 고유 코드
     * @param scheduleId 라이브 고유 코드
     * @param nickname 시청자 닉네임
     * @param failCallback 라이브 실행 중 실패했을 경우의 콜백
     */
    fun live(
        activity: ComponentActivity,
        partnerUniqueId: String,
        scheduleId: Long,
        nickname: String,
        failCallback: (TwiceLiveResult, String) -> Unit,
    ) {
        // Anonymous viewing without a launcher. The requests, ban checks and status handling match
        // the overload above, and playback starts with startActivity.
        TwiceRetrofitServiceUnited.Partner.create().inquiry(partnerUniqueId).compose(twiceRxRetrofit())
            .subscribe({ data ->
                val pid = data.id
                val banWords = TwiceRetrofitServiceUnited.BanWord.create().banwords(pid)
                    .compose(twiceRxRetrofitZipping())
                val schedule = TwiceRetrofitServiceUnited.Schedule.create().summary(scheduleId)
                    .compose(twiceRxRetrofitZipping())
                val liveBanUsers =
                    TwiceRetrofitServiceUnited.BanUser.create().chatBanUsers(pid, scheduleId)
                        .compose(twiceRxRetrofitZipping())
                // 라이브 차단 유저 조회도 채팅 차단 유저 API 사용
                val chatBanUsers =
                    TwiceRetrofitServiceUnited.BanUser.create().chatBanUsers(pid, scheduleId)
                        .compose(twiceRxRetrofitZipping())
                val api = Observable.zip(
                    banWords, schedule, liveBanUsers, chatBanUsers,
                    Function4<PageableData<UnitedBanWordData>, SummaryData, PageableData<WownetBanUserData>, PageableData<WownetBanUserData>, TwiceVideoInfo> { banWordPage, scheduleSummary, liveBanUserPage, chatBanUserPage ->
                        val banWordList = ArrayList<String>()
                        for (banWord in banWordPage.content) {
                            if (banWord.enabled) {
                                banWordList.add(banWord.word)
                            }
                        }

                        for (userData in liveBanUserPage.content) {
                            // Same exact, case-sensitive nickname comparison; the first match ends
                            // the combiner with TwiceLiveBaned.
                            if (nickname == userData.nickname) {
                                isLiveLogin = false
                                return@Function4 TwiceVideoInfo.TwiceLiveBaned
                            }
                        }

                        var isChatBaned = false
                        for (userData in chatBanUserPage.content) {
                            if (nickname == userData.nickname) {
                                isChatBaned = true
                            }
                        }
                        val scheduleData = scheduleSummary.data
                        when (scheduleData.schedule.scheduleStatus) {
                            WownetRetrofitData.ScheduleStatus.START -> {
                                TwiceVideoInfo.setUnitedLiveAnonymousData(
                                    partnerUniqueId,
                                    scheduleId,
                                    pid,
                                    scheduleSummary,
                                    banWordList,
                                    isChatBaned,
                                    nickname
                                )
                            }
                            else -> {
                                isLiveLogin = false
                                TwiceVideoInfo.TwiceLiveNotStarted
                            }
                        }
                    }
                )
                api.compose(applySchedulers())
                    .subscribe({ twiceVideoInfo ->
                        isLiveLogin = false
                        if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveInfo) {
                            val intent = Intent(activity, LiveActivity::class.java)
                            intent.putExtra("TWICE_LIVE_INFO", twiceVideoInfo)
                            intent.addFlags(newTwiceFlagTask)
                            // No launcher here, so the caller gets no result when playback ends.
                            activity.startActivity(intent)
                        } else if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveBaned) {
                            failCallback(TwiceLiveResult.BanedUser, "")
                        } else if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveNotStarted) {
                            failCallback(TwiceLiveResult.LiveNotStarted, "")
                        }
                    }, { throwable ->
                        isLiveLogin = false
                        failCallback(TwiceLiveResult.LiveApiFail, throwable.localizedMessage ?: "")
                    })
            }, {
                // A partner-lookup failure gives UserAuthFail, as in the other anonymous overload.
                failCallback(TwiceLiveResult.UserAuthFail, it.localizedMessage ?: "")
            })
    }

    /**
     * 라이브 시청 - 아이디와 비밀번호로 로그인
     * @param activity
     * @param launcher ActivityResultLauncher 지정가능 (시청 종료 리스너)
     * @param partnerUniqueId 회원 고유 코드
     * @param id 회원 아이디
     * @param pw 회원 비밀번호
     * @param scheduleId 라이브 고유 코드
     * @param failCallback 라이브 실행 중 실패했을 경우의 콜백
     */
    fun live(
        activity: ComponentActivity,
        launcher: ActivityResultLauncher<Intent>,
        partnerUniqueId: String,
        id: String,
        pw: String,
        scheduleId: Long,
        failCallback: (TwiceLiveResult, String) -> Unit,
    ) {
        // Logs in with id and password instead of a ticket. TwiceLogin.login receives scheduleId
        // last here, while the ticket overloads pass it second.
        val entryPoint = EntryPointAccessors.fromApplication(
            activity.applicationContext,
            TokenEntryPoint::class.java
        )
        val tokenRepository = entryPoint.token()
        TwiceLogin.login(
            tokenRepository,
            partnerUniqueId,
            id,
            pw,
            scheduleId
        ) { result: Result<String> ->
            result.onSuccess { token ->
                tokenRepository.data = TokenData(
                    "",
                    token,
                    "",
                    "",
                    currentTimestamp()
                )
                TwiceRetrofitServiceUnited.Partner.create().inquiry(partnerUniqueId).compose(twiceRxRetrofit())
                    .subscribe({ data ->
                        val pid = data.id

                        // Same in-flight guard as the ticket overloads, checked only after this
                        // login and the partner lookup succeed.
                        if (isLiveLogin) {
                            return@subscribe
                        }

                        isLiveLogin = true

                        val banWords = TwiceRetrofitServiceUnited.BanWord.create().banwords(pid)
                            .compose(twiceRxRetrofitZipping())
                        val schedule = TwiceRetrofitServiceUnited.Schedule.create().summary(scheduleId)
                            .compose(twiceRxRetrofitZipping())
                        val liveBanUsers =
                            TwiceRetrofitServiceUnited.BanUser.create().chatBanUsers(pid, scheduleId)
                                .compose(twiceRxRetrofitZipping())
                        // 라이브 차단 유저 조회도 채팅 차단 유저 API 사용
                        val chatBanUsers =
                            TwiceRetrofitServiceUnited.BanUser.create().chatBanUsers(pid, scheduleId)
                                .compose(twiceRxRetrofitZipping())
                        val api = Observable.zip(
                            banWords, schedule, liveBanUsers, chatBanUsers,
                            Function4<PageableData<UnitedBanWordData>, SummaryData, PageableData<WownetBanUserData>, PageableData<WownetBanUserData>, TwiceVideoInfo> { banWordPage, scheduleSummary, liveBanUserPage, chatBanUserPage ->
                                val banWordList = ArrayList<String>()
                                for (banWord in banWordPage.content) {
                                    if (banWord.enabled) {
                                        banWordList.add(banWord.word)
                                    }
                                }

                                for (userData in liveBanUserPage.content) {
                                    // Ban matching compares the login id with each nickname, so a
                                    // ban applies only when a listed nickname equals the id
                                    // exactly.
                                    if (id == userData.nickname) {
                                        isLiveLogin = false
                                        return@Function4 TwiceVideoInfo.TwiceLiveBaned
                                    }
                                }

                                var isChatBaned = false
                                for (userData in chatBanUserPage.content) {
                                    if (id == userData.nickname) {
                                        isChatBaned = true
                                    }
                                }
                                val scheduleData = scheduleSummary.data
                                when (scheduleData.schedule.scheduleStatus) {
                                    WownetRetrofitData.ScheduleStatus.START -> {
                                        TwiceVideoInfo.setUnitedLiveData(
                                            partnerUniqueId,
                                            scheduleId,
                                            pid,
                                            scheduleSummary,
                                            token,
                                            banWordList,
                                            isChatBaned
                                        )
                                    }
                                    else -> {
                                        isLiveLogin = false
                                        TwiceVideoInfo.TwiceLiveNotStarted
                                    }
                                }
                            }
                        )
                        api.compose(applySchedulers())
                            .subscribe({ twiceVideoInfo ->
                                isLiveLogin = false
                                if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveInfo) {
                                    val intent = Intent(activity, LiveActivity::class.java)
                                    intent.putExtra("TWICE_LIVE_INFO", twiceVideoInfo)
                                    intent.addFlags(newTwiceFlagTask)
                                    // Launches through the caller's launcher, so the caller
                                    // receives LiveActivity's result.
                                    launcher.launch(intent)
                                } else if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveBaned) {
                                    failCallback(TwiceLiveResult.BanedUser, "")
                                } else if (twiceVideoInfo is TwiceVideoInfo.TwiceLiveNotStarted) {
                                    failCallback(TwiceLiveResult.LiveNotStarted, "")
                                }
                            }, { throwable ->
                                isLiveLogin = false
                                failCallback(TwiceLiveResult.LiveApiFail, throwable.localizedMessage ?: "")
                            })
                    }, {
                        isLiveLogin = false
                        failCallback(TwiceLiveResult.UserAuthFail, it.localizedMessage ?: "")
                    })
            }.onFailure { e ->
                val msg = e.localizedMessage ?: ""
                // Same text split: a message naming ID or password maps to LiveLoginFail, anything
                // else to UserAuthFail.
                val failResult = if (msg.contains("아이디") || msg.contains("비밀번호")) {
                    TwiceLiveResult.LiveLoginFail
                } else {
                    TwiceLiveResult.UserAuthFail
                }
                failCallback(failResult, msg)
            }
        }
    }

    /**
     * 구버전 VOD 재생 - WMS URL
     * @param activity
     * @param urls OldVods(title: String, url: String) 형식의 OldVods 리스트
     */
    fun vodWithUrls(activity: Activity, urls: List<OldVods>) {
        // Each OldVods becomes one entry with only url and title filled, in list order. An empty
        // list still opens TwiceVodActivity with no entries.
        val vodDatas = urls.map {
            TwiceVodViewData(it.url, "", it.title, "", "", "")
        }
        // The entries are wrapped directly in TwiceVodListInfo, not passed through
        // setUnitedVodData as vodWithVodRoom and vod do.
        val twiceVideoInfo = TwiceVideoInfo.TwiceVodListInfo(vodDatas)
        val intent = Intent(activity, TwiceVodActivity::class.java)
        intent.putExtra("TWICE_VOD_LIST_INFO", twiceVideoInfo)
        intent.addFlags(newTwiceFlagTask)
        // Runs synchronously on the caller's thread. There is no network call and no failure
        // callback in this method.
        activity.startActivity(intent)
    }

    /**
     * 구버전 VOD 재생 - WMS URL
     * @param activity
     * @param title 비디오 타이틀
     * @param url 비디오 주소
     */
    fun vodWithUrl(activity: Activity, title: String, url: String) {
        // Single-entry form of vodWithUrls, with the same placement: url first, title third, the
        // other four arguments empty.
        val twiceVideoInfo = TwiceVideoInfo.TwiceVodListInfo(
            listOf(
                TwiceVodViewData(
                    url,
                    "",
                    title,
                    "",
                    "",
                    ""
                )
            )
        )
        val intent = Intent(activity, TwiceVodActivity::class.java)
        intent.putExtra("TWICE_VOD_LIST_INFO", twiceVideoInfo)
        intent.addFlags(newTwiceFlagTask)
        activity.startActivity(intent)
    }

    /**
     * 구버전 VOD 재생 - vodId 이용
     * @param activity
     * @param companyCode 회원사 코드
     * @param vodId  vod 아이디
     * @param failCallback vod 실행 중 실패했을 경우의 콜백
     */

    fun vodWithVodID(
        activity: Activity,
        companyCode: String,
        vodId: String,
        failCallback: (TwiceVodResult, String) -> Unit,
    ) {
        // The legacy lookup by vodId and companyCode returns XML text. A pull parser reads it into
        // exactly one playlist entry.
        TwiceRetrofitServiceUnited.OldVod.create().oldWithVodId(vodId, companyCode).compose(twiceRxRetrofit())
            .subscribe({ responseXML ->
                try {
                    // These start empty, so a tag missing from the response leaves its field as an
                    // empty string instead of failing.
                    var vodTitle = ""
                    var vodUrl = ""
                    var vodWriter = ""
                    val factory = XmlPullParserFactory.newInstance()
                    val parser = factory.newPullParser()
                    parser.setInput(StringReader(responseXML))
                    // Walks every parser event until END_DOCUMENT. Only START_TAG events with a
                    // recognised name are read; parser.next() skips all others.
                    var eventType = parser.eventType
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        // Read for every event. It is null for events that are not tags, which is
                        // why the null check precedes the when.
                        val nodeName = parser.name
                        if (eventType == XmlPullParser.START_TAG) {
                            if (nodeName != null) {
                                // Names match case-sensitively. When a tag occurs more than once,
                                // the last occurrence overwrites the earlier ones. nextText leaves
                                // the parser on the END_TAG, and parser.next() then moves past it.
                                when (nodeName) {
                                    "Url" -> {
                                        vodUrl = parser.nextText()
                                    }
                                    "AnalNick" -> {
                                        vodWriter = parser.nextText()
                                    }
                                    "vodTitle" -> {
                                        vodTitle = parser.nextText()
                                    }
                                }
                            }
                        }
                        eventType = parser.next()
                    }

                    val vodDatas = ArrayList<TwiceVodViewData>()
                    // Always exactly one entry, even when no Url tag was found. The AnalNick text
                    // fills the second slot that vodWithUrls leaves empty.
                    vodDatas.add(TwiceVodViewData(vodUrl, vodWriter, vodTitle, "", "", ""))

                    val twiceVideoInfo = TwiceVideoInfo.TwiceVodListInfo(vodDatas)
                    val intent = Intent(activity, TwiceVodActivity::class.java)
                    intent.putExtra("TWICE_VOD_LIST_INFO", twiceVideoInfo)
                    intent.addFlags(newTwiceFlagTask)
                    activity.startActivity(intent)

                } catch (e: Exception) {
                    // Any exception while parsing or starting the activity, including malformed
                    // XML, is reported as VodApiFail with the exception's message.
                    failCallback(TwiceVodResult.VodApiFail, e.localizedMessage ?: "")
                }
            }, {
                // A request failure is also VodApiFail. This method has no separate not-found or
                // unauthorized codes.
                failCallback(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
            })
    }

    /**
     * 구버전 VOD 재생 - vodRoom 이용
     * @param activity
     * @param companyCode 회원사 코드
     * @param bRoom   vod방 코드
     * @param failCallback vod 실행 중 실패했을 경우의 콜백
     */

    fun vodWithVodRoom(
        activity: Activity,
        companyCode: String,
        bRoom: String,
        failCallback: (TwiceVodResult, String) -> Unit,
    ) {
        // The room lookup uses the JSON service variant. Each element of the response's data list
        // becomes one entry, in response order, with all six fields taken from the element.
        TwiceRetrofitServiceUnited.OldVod.createJson().oldWithRoom(bRoom, companyCode).compose(twiceRxRetrofit())
            .subscribe({
                val vodDatas = ArrayList<TwiceVodViewData>()
                // An empty data list still opens TwiceVodActivity, with an empty playlist.
                for (vod in it.data) {
                    vodDatas.add(
                        TwiceVodViewData(
                            vod.url,
                            vod.analnick,
                            vod.title,
                            vod.rec_date,
                            vod.thumbnail_url,
                            vod.rtmpurl
                        )
                    )
                }
                // setUnitedVodData is called without scheduleId and partnerUniqueId, unlike in
                // vod.
                val twiceVideoInfo = TwiceVideoInfo.setUnitedVodData(vodDatas)
                val intent = Intent(activity, TwiceVodActivity::class.java)
                intent.putExtra("TWICE_VOD_LIST_INFO", twiceVideoInfo)
                intent.addFlags(newTwiceFlagTask)
                activity.startActivity(intent)
            }, {
                // Every request failure maps to VodApiFail, whatever its HTTP status.
                failCallback(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
            })
    }

    /**
     * VOD 재생 - 로그인 필요 (콜백)
     * @param activity
     * @param launcher ActivityResultLauncher
     * @param partnerUniqueId 회원 고유 코드
     * @param scheduleId vod 고유 아이디
     * @param ticket 회원 시청 확인 토큰
     * @param username 회원 아이디
     * @param failCallback vod 실행 중 실패했을 경우의 콜백
     */
    fun vod(
        activity: ComponentActivity,
        launcher: ActivityResultLauncher<Intent>,
        partnerUniqueId: String,
        scheduleId: Long,
        ticket: String,
        username: String,
        failCallback: (TwiceVodResult, String) -> Unit,
    ) {
        // The token repository comes from the same application-level entry point as in the live
        // overloads.
        val entryPoint = EntryPointAccessors.fromApplication(
            activity.applicationContext,
            TokenEntryPoint::class.java
        )
        val tokenRepository = entryPoint.token()
        // The ticket check authenticates the viewer and returns the tokens and the partnerId the
        // list request needs, so the list request is nested in its success handler.
        TwiceRetrofitServiceUnited.Account.create().check(partnerUniqueId, scheduleId, ticket, username)
            .compose(twiceRxRetrofit())
            .subscribe({ data ->
                tokenRepository.data = TokenData(
                    data.token.refreshToken2,
                    data.token.accessToken,
                    data.token.chattingToken,
                    data.token.vodWmsAuthToken ?: "",
                    currentTimestamp()
                )

                // Tokens are stored before the list request, with a null vodWmsAuthToken stored as
                // an empty string. The access token and partnerId sent with the list request come
                // straight from the check response, not from the repository.
                TwiceRetrofitServiceUnited.Video.create().vod(
                    data.token.accessToken,
                    data.partnerId,
                    scheduleId
                ).compose(twiceRxRetrofit())
                    .subscribe({
                        // One entry per element of content, in response order.
                        val vodDatas = ArrayList<TwiceVodViewData>()
                        for (vod in it.content) {
                            // Locale.KOREA fixes how the patterns are read. Parsing still uses the
                            // device's default time zone, so the epoch milliseconds below depend
                            // on that zone.
                            val locale = Locale.KOREA
                            // The display date takes recordStartDate in yyyy-MM-dd'T'HH:mm:ss form
                            // and reformats it as yyyy-MM-dd HH:mm, dropping the seconds and
                            // replacing the T with a space. timeStamp falls back to 0 when it is
                            // not a whole number: "1500" gives 1500 but "15.5" gives 0. Start and
                            // end are converted to epoch milliseconds, and recordStartDate is
                            // parsed twice.
                            vodDatas.add(
                                TwiceVodViewData(
                                    vod.mobileStreamUrl,
                                    vod.nickname,
                                    vod.title,
                                    SimpleDateFormat("yyyy-MM-dd HH:mm", locale).format(
                                        SimpleDateFormat(
                                            "yyyy-MM-dd'T'HH:mm:ss",
                                            locale
                                        ).parse(vod.recordStartDate)
                                    ),
                                    "",
                                    "",
                                    vod.timeStamp.toLongOrNull() ?: 0,
                                    SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ss",
                                        locale
                                    ).parse(vod.recordStartDate).time,
                                    SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ss",
                                        locale
                                    ).parse(vod.recordEndDate).time,
                                )
                            )
                        }
                        // Unlike vodWithVodRoom, scheduleId and partnerUniqueId are passed along
                        // with the entries.
                        val twiceVideoInfo = TwiceVideoInfo.setUnitedVodData(vodDatas, scheduleId, partnerUniqueId)
                        val intent = Intent(activity, TwiceVodActivity::class.java)
                        intent.putExtra("TWICE_VOD_LIST_INFO", twiceVideoInfo)
                        intent.addFlags(newTwiceFlagTask)
                        // Launcher overload: the caller receives TwiceVodActivity's result.
                        launcher.launch(intent)
                    }, {
                        // Errors from the list request always map to VodApiFail. Only the ticket
                        // check distinguishes 404 from 401.
                        failCallback(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
                    })
            }, {
                // Maps the ticket check's HTTP status: 404 gives VodNotFound and 401 gives
                // VodNotAvailable. The early returns keep a mapped error from also reaching the
                // generic callback.
                if (it is HttpException) {
                    when (it.code()) {
                        404 -> {
                            failCallback(TwiceVodResult.VodNotFound, it.localizedMessage ?: "")
                            return@subscribe
                        }
                        401 -> {
                            failCallback(TwiceVodResult.VodNotAvailable, it.localizedMessage ?: "")
                            return@subscribe
                        }
                    }
                }
                // Other status codes, and errors that are not HttpException (such as connection
                // failures), end here as VodApiFail.
                failCallback(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
            })
    }

    /**
     * VOD 재생 - 로그인 필요
     * @param activity
     * @param partnerUniqueId 회원 고유 코드
     * @param scheduleId vod 고유 아이디
     * @param ticket 회원 시청 확인 토큰
     * @param username 회원 아이디
     * @param failCallback vod 실행 중 실패했을 경우의 콜백
     */
    fun vod(
        activity: ComponentActivity,
        partnerUniqueId: String,
        scheduleId: Long,
        ticket: String,
        username: String,
        failCallback: (TwiceVodResult, String) -> Unit,
    ) {
        // Same ticket check, token storage and list mapping as the launcher overload above, but it
        // ends with startActivity, so no result is returned to the caller.
        val entryPoint = EntryPointAccessors.fromApplication(
            activity.applicationContext,
            TokenEntryPoint::class.java
        )
        val tokenRepository = entryPoint.token()
        TwiceRetrofitServiceUnited.Account.create().check(partnerUniqueId, scheduleId, ticket, username)
            .compose(twiceRxRetrofit())
            .subscribe({ data ->
                tokenRepository.data = TokenData(
                    data.token.refreshToken2,
                    data.token.accessToken,
                    data.token.chattingToken,
                    data.token.vodWmsAuthToken ?: "",
                    currentTimestamp()
                )

                // The access token and partnerId come straight from the check response, as in the
                // launcher overload.
                TwiceRetrofitServiceUnited.Video.create().vod(
                    data.token.accessToken,
                    data.partnerId,
                    scheduleId
                ).compose(twiceRxRetrofit())
                    .subscribe({
                        val vodDatas = ArrayList<TwiceVodViewData>()
                        for (vod in it.content) {
                            // Same formatting as above: the seconds are dropped for display, a
                            // non-numeric timeStamp becomes 0, and parsing uses the device time
                            // zone.
                            val locale = Locale.KOREA
                            vodDatas.add(
                                TwiceVodViewData(
                                    vod.mobileStreamUrl,
                                    vod.nickname,
                                    vod.title,
                                    SimpleDateFormat("yyyy-MM-dd HH:mm", locale).format(
                                        SimpleDateFormat(
                                            "yyyy-MM-dd'T'HH:mm:ss",
                                            locale
                                        ).parse(vod.recordStartDate)
                                    ),
                                    "",
                                    "",
                                    vod.timeStamp.toLongOrNull() ?: 0,
                                    SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ss",
                                        locale
                                    ).parse(vod.recordStartDate).time,
                                    SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ss",
                                        locale
                                    ).parse(vod.recordEndDate).time,
                                )
                            )
                        }
                        val twiceVideoInfo = TwiceVideoInfo.setUnitedVodData(vodDatas, scheduleId, partnerUniqueId)
                        val intent = Intent(activity, TwiceVodActivity::class.java)
                        intent.putExtra("TWICE_VOD_LIST_INFO", twiceVideoInfo)
                        intent.addFlags(newTwiceFlagTask)
                        // startActivity rather than a launcher, so the caller gets no result when
                        // the player closes.
                        activity.startActivity(intent)
                    }, {
                        failCallback(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
                    })
            }, {
                // Same mapping as the launcher overload: 404 gives VodNotFound, 401 gives
                // VodNotAvailable, everything else falls through to VodApiFail.
                if (it is HttpException) {
                    when (it.code()) {
                        404 -> {
                            failCallback(TwiceVodResult.VodNotFound, it.localizedMessage ?: "")
                            return@subscribe
                        }
                        401 -> {
                            failCallback(TwiceVodResult.VodNotAvailable, it.localizedMessage ?: "")
                            return@subscribe
                        }
                    }
                }
                failCallback(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
            })
    }
}
