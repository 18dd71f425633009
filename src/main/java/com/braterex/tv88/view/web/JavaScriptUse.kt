/*
 * Connects JavaScript calls from a WebView to native actions: opening login or sign-up, opening an
 * external browser, and starting live or VOD playback through the Twice player. Every playback
 * entry point goes through showBroadcastDialog, which shows a data-charge warning and checks the
 * network setting before running the requested action. Live entry first fetches the schedule with
 * liveList, decides between free and paid access, and then startLive calls Twice.live with either
 * the user id or the nickname. Player results come back through the single launcher registered at
 * construction and become toasts, navigation or crash reports.
 */
package com.braterex.tv88.view.web

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.braterex.tv88.R
import com.braterex.tv88.etc.CheckNetwork
import com.braterex.tv88.etc.http.RetrofitService2
import com.braterex.tv88.etc.preference.AppPreference
import com.braterex.tv88.model.login.UserInfo
import com.braterex.tv88.model.login.UserInfoEntryPoint
import com.braterex.tv88.view.MainFragmentDirections
import com.braterex.tv88.view.join.JoinActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.co.braterex.twice.open.Twice
import kr.co.braterex.twice.open.TwicePlayerState
import kr.co.braterex.twice.open.TwicePlayerStateResponse
import kr.co.braterex.twice.open.result.TwiceLiveResult
import kr.co.braterex.twice.open.result.TwiceVodResult

class JavaScriptUse(
    private val fragment: Fragment,
    private val webViewFragmentViewModel: WebViewFragmentViewModel
) {
    /**
     * registerForActivityResult runs as a property initializer, so this object must be constructed
     * before the fragment reaches STARTED, or AndroidX throws IllegalStateException. Every
     * Twice.live and Twice.vod call below passes this same launcher, so their finishing result
     * codes all arrive here.
     */
    private val launcher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 결과 코드를 사용합니다.
        val state = TwicePlayerStateResponse.getState(result.resultCode)
        // Only the listed states produce feedback. Any other state from getState falls into the
        // empty else branch and is ignored.
        when (state) {
            // 플레이어 종료
            TwicePlayerState.PLAYER_FINISH -> {
                Toast.makeText(
                    fragment.requireContext(),
                    "접속 종료 되었습니다.",
                    Toast.LENGTH_LONG
                ).show()
            }
            // 로그인 하지 않았을 때
            TwicePlayerState.REQUIRE_LOGIN -> {
                // The login action is defined on the main fragment's directions, so navigate
                // succeeds only while the main fragment is the current destination.
                fragment.findNavController().navigate(MainFragmentDirections.actionMainFragmentToLoginFragment())
            }
            // 강퇴 당했음
            TwicePlayerState.KICK -> {
                Toast.makeText(
                    fragment.requireContext(),
                    "방송에서 강제 퇴장되었습니다.",
                    Toast.LENGTH_LONG
                ).show()
            }
            // 채팅방 변경
            TwicePlayerState.CHAT_ROOM_CHANGE -> {
                Toast.makeText(
                    fragment.requireContext(),
                    "채팅방이 변경되었습니다. 재입장 부탁드립니다.",
                    Toast.LENGTH_LONG
                ).show()
            }
            // 기기 새로 접속
            TwicePlayerState.DUPLICATE_DEVICE -> {
                Toast.makeText(
                    fragment.requireContext(),
                    "다른 단말에서 접속하였습니다.",
                    Toast.LENGTH_LONG
                ).show()
            }
            // 채팅방 연결이 끊어졌을 때
            TwicePlayerState.DISCONNECTED -> {
                Toast.makeText(
                    fragment.requireContext(),
                    "채팅방 접속이 끊어졌습니다.",
                    Toast.LENGTH_LONG
                ).show()
            }
            // 세션이 만료되었을 때
            TwicePlayerState.EXPIRED -> {
                Toast.makeText(
                    fragment.requireContext(),
                    "세션이 만료되었습니다. 재입장 부탁드립니다.",
                    Toast.LENGTH_LONG
                ).show()
            }
            // 에러
            TwicePlayerState.ERROR -> {
                // The player may attach an ERROR string extra. When it is absent, or data is null,
                // the recorded exception uses the fixed fallback message instead.
                val error = result.data?.getStringExtra("ERROR")
                FirebaseCrashlytics.getInstance().recordException(Exception(error ?: "플레이어 오류"))
                Toast.makeText(
                    fragment.requireContext(),
                    "오류가 발생되었습니다.",
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {}
        }
    }

    /**
     * Bridge methods are called on the WebView's bridge thread, so navigation and dialogs are
     * posted to the main thread.
     */
    @JavascriptInterface
    fun mobileLoginPage() = fragment.requireActivity().runOnUiThread {
        fragment.findNavController().navigate(MainFragmentDirections.actionMainFragmentToLoginFragment())
    }

    /**
     * 회원가입 페이지 호출
     */
    @JavascriptInterface
    fun mobileJoin(){
        // Unlike mobileLoginPage, this call is not wrapped in runOnUiThread. It starts
        // JoinActivity directly from the fragment.
        fragment.startActivity(Intent(fragment.requireContext(), JoinActivity::class.java))
    }

    /**
     * 실시간 방송 호출
     */
    @JavascriptInterface
    fun entranceLive(partnerUniqueId: String , scheduleId: Int , ticket: String){
        // The schedule lookup runs only after the user accepts the data-charge dialog and the
        // network check passes. The request runs on the io scheduler and its result is delivered
        // on the main thread, so the dialogs below are built on the UI thread. A request failure
        // is only recorded to Crashlytics, and the user sees nothing.
        showBroadcastDialog {
            RetrofitService2.TwiceApis.create().liveList(scheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    if(data.isFreeStream){
                        startLive(partnerUniqueId , scheduleId, ticket)
                    } else {
                        // A paid stream needs both a login and isPaidAnal to be true for the
                        // username that liveList returned. If either check fails, control falls
                        // through to the explanation dialogs.
                        if(userInfo.isLogin() && userInfo.isPaidAnal(data.user.username)){
                            startLive(partnerUniqueId , scheduleId, ticket)
                        } else {
                            // The response arrives asynchronously, so the activity may already be
                            // closing. The check keeps a dialog from being built on a finishing
                            // activity.
                            if(fragment.requireActivity().isFinishing){
                                return@subscribe
                            }
                            // For a guest, all cookies are removed first and then the session
                            // cookies. Nesting the callbacks makes the dialog appear only after
                            // both removals finish. Confirming the dialog posts
                            // WebViewEvent.Expired to the view model.
                            if(!userInfo.isLogin()){
                                CookieManager.getInstance().removeAllCookies {
                                    CookieManager.getInstance().removeSessionCookies{
                                        val alertDialog = AlertDialog.Builder(fragment.requireContext())
                                            .setMessage("세션이 만료되었습니다.\n다시 로그인 해주세요.")
                                            .setPositiveButton(R.string.confirm) { dialog, which ->
                                                webViewFragmentViewModel.event.post(WebViewEvent.Expired)
                                            }
                                            alertDialog.show()
                                    }
                                }
                            } else {
                                // This dialog is for a logged-in user who has not paid. Its
                                // confirm button only closes the dialog.
                                val alertDialog = AlertDialog.Builder(fragment.requireContext())
                                    .setMessage("입장 권한이 없습니다.")
                                    .setPositiveButton(
                                        R.string.confirm
                                    ) { _, _ -> }
                                alertDialog.show()
                            }
                        }
                    }
                }, { e ->
                    Firebase.crashlytics.recordException(e)
                })
        }
    }

    /**
     * There are two entry variants. A logged-in user passes the ticket and userId, and a guest
     * passes only userNickName, with no ticket. Both callbacks handle the same four results. Any
     * other TwiceLiveResult value reaches no branch and produces no output.
     */
    private fun startLive(partnerUniqueId: String , scheduleId: Int , ticket: String){
        if(userInfo.isLogin()){
            Twice.live(
                fragment.requireActivity(),
                launcher,
                partnerUniqueId,
                scheduleId.toLong(),
                ticket,
                userInfo.userId
            ) { result: TwiceLiveResult, log: String ->
                if (result == TwiceLiveResult.BanedUser) {
                    // 강퇴 당함
                    Firebase.crashlytics.setCustomKeys {
                        // The custom keys are set before recordException, so the report carries
                        // scheduleId and the username. For example, scheduleId 42 is attached as
                        // an Int key.
                        key("scheduleId", scheduleId)
                        key("username", userInfo.userId)
                    }
                    FirebaseCrashlytics.getInstance().recordException(Exception("강퇴된 사용자 입니다"))
                    // The same finishing-activity guard appears before each dialog in this
                    // callback. A result that arrives after the activity starts closing is still
                    // recorded, but no dialog is shown.
                    if(fragment.requireActivity().isFinishing){
                        return@live
                    }
                    val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setTitle("")
                        .setMessage("강제 퇴장된 사용자입니다.")
                        .setPositiveButton(fragment.getString(R.string.confirm), null)
                    alertDialog.show()
                } else if (result == TwiceLiveResult.LiveNotStarted) {
                    // 시작안된 방송
                    Firebase.crashlytics.setCustomKeys {
                        key("scheduleId", scheduleId)
                        key("username", userInfo.userId)
                    }
                    FirebaseCrashlytics.getInstance().recordException(Exception("방송이 시작중이 아님"))
                    if(fragment.requireActivity().isFinishing){
                        return@live
                    }
                    val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setTitle("")
                        .setMessage("현재 방송중이 아닙니다.")
                        .setPositiveButton(
                            fragment.getString(R.string.confirm),
                            null
                        )
                    alertDialog.show()
                } else if (result == TwiceLiveResult.UserAuthFail) {
                    // 사용자 인증 실패
                    Firebase.crashlytics.setCustomKeys {
                        key("scheduleId", scheduleId)
                        key("username", userInfo.userId)
                    }
                    FirebaseCrashlytics.getInstance().recordException(Exception("사용자 인증 오류"))
                    if(fragment.requireActivity().isFinishing){
                        return@live
                    }
                    val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setTitle("")
                        .setMessage("사용자 인증에 실패했습니다.")
                        .setPositiveButton(
                            fragment.getString(R.string.confirm),
                            null
                        )
                    alertDialog.show()
                } else if (result == TwiceLiveResult.LiveApiFail) {
                    // 방송 API 실패
                    FirebaseCrashlytics.getInstance().recordException(Exception(log))
                    if(fragment.requireActivity().isFinishing){
                        return@live
                    }
                    val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setTitle("")
                        .setMessage("방송 입장에 실패했습니다.")
                        .setPositiveButton(
                            fragment.getString(R.string.confirm),
                            null
                        )
                    alertDialog.show()
                }
            }
        } else {
            // This is the guest path. userNickName replaces userId both in the call and in the
            // Crashlytics username key, so guest reports are keyed by nickname.
            Twice.live(
                fragment.requireActivity(),
                launcher,
                partnerUniqueId,
                scheduleId.toLong(),
                userInfo.userNickName
            ) { result: TwiceLiveResult, log: String ->
                if (result == TwiceLiveResult.BanedUser) {
                    // 강퇴 당함
                    Firebase.crashlytics.setCustomKeys {
                        key("scheduleId", scheduleId)
                        // This key holds the nickname rather than an id, so reports from this path
                        // cannot be matched to a user id.
                        key("username", userInfo.userNickName)
                    }
                    FirebaseCrashlytics.getInstance().recordException(Exception("강퇴된 사용자 입니다"))
                    if(fragment.requireActivity().isFinishing){
                        return@live
                    }
                    val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setTitle("")
                        .setMessage("강제 퇴장된 사용자입니다.")
                        .setPositiveButton(fragment.getString(R.string.confirm), null)
                    alertDialog.show()
                } else if (result == TwiceLiveResult.LiveNotStarted) {
                    // 시작안된 방송
                    Firebase.crashlytics.setCustomKeys {
                        key("scheduleId", scheduleId)
                        key("username", userInfo.userNickName)
                    }
                    FirebaseCrashlytics.getInstance().recordException(Exception("방송이 시작중이 아님"))
                    if(fragment.requireActivity().isFinishing){
                        return@live
                    }
                    val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setTitle("")
                        .setMessage("현재 방송중이 아닙니다.")
                        .setPositiveButton(
                            fragment.getString(R.string.confirm),
                            null
                        )
                    alertDialog.show()
                } else if (result == TwiceLiveResult.UserAuthFail) {
                    // 사용자 인증 실패
                    Firebase.crashlytics.setCustomKeys {
                        key("scheduleId", scheduleId)
                        key("username", userInfo.userNickName)
                    }
                    FirebaseCrashlytics.getInstance().recordException(Exception("사용자 인증 오류"))
                    if(fragment.requireActivity().isFinishing){
                        return@live
                    }
                    val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setTitle("")
                        .setMessage("사용자 인증에 실패했습니다.")
                        .setPositiveButton(
                            fragment.getString(R.string.confirm),
                            null
                        )
                    alertDialog.show()
                } else if (result == TwiceLiveResult.LiveApiFail) {
                    // 방송 API 실패
                    FirebaseCrashlytics.getInstance().recordException(Exception(log))
                    if(fragment.requireActivity().isFinishing){
                        return@live
                    }
                    val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setTitle("")
                        .setMessage("방송 입장에 실패했습니다.")
                        .setPositiveButton(
                            fragment.getString(R.string.confirm),
                            null
                        )
                    alertDialog.show()
                }
            }
        }
    }

    /**
     * vod 재생
     *
     * 로그인 상태가 아니면 쿠키를 지우고 세션 만료 안내를 띄움
     */
    @JavascriptInterface
    fun entranceVodNew(
        partnerUniqueId: String,
        scheduleId: Int,
        ticket: String
    ){
        // The login check runs only after the warning dialog is accepted. The ticket reaches
        // Twice.vod only for a logged-in user.
        showBroadcastDialog {
            if(!userInfo.isLogin()){
                // This is the same cookie-clearing sequence and Expired event used in entranceLive
                // for a guest on a paid stream.
                CookieManager.getInstance().removeAllCookies {
                    CookieManager.getInstance().removeSessionCookies{
                        val alertDialog = AlertDialog.Builder(fragment.requireContext())
                            .setMessage("세션이 만료되었습니다.\n다시 로그인 해주세요.")
                            .setPositiveButton(R.string.confirm) { dialog, which ->
                                webViewFragmentViewModel.event.post(WebViewEvent.Expired)
                            }
                        alertDialog.show()
                    }
                }
            } else {
                // The callback does not branch on result. Each result it receives is recorded with
                // its log, and the same failure dialog is shown unless the activity is finishing.
                Twice.vod(
                    fragment.requireActivity(),
                    launcher,
                    partnerUniqueId,
                    scheduleId.toLong(),
                    ticket,
                    userInfo.userId
                ) { result: TwiceVodResult, log: String ->
                    Firebase.crashlytics.recordException(Exception(log))
                    if(fragment.requireActivity().isFinishing){
                        return@vod
                    }
                    val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setMessage("방송 입장에 실패했습니다.")
                        .setPositiveButton(R.string.confirm, null)
                    alertDialog.show()
                }
            }
        }
    }

    /**
     * vod 재생
     *
     * 웹에서 받은 url로 재생
     */
    @JavascriptInterface
    fun entranceVod(url: String, masterNick: String, bRoomNumber: String) {
        // The first argument to vodWithUrl is masterNick and bRoomNumber joined by an underscore.
        // For example, "host" and "7" become "host_7". The url from the page is passed through
        // unchanged, and no login check happens on this path.
        showBroadcastDialog {
            Twice.vodWithUrl(
                fragment.requireActivity(),
                "${masterNick}_$bRoomNumber", url
            )
        }
    }

    /**
     * runOnUiThread lets the bridge methods, which are called off the main thread, build dialogs
     * safely. The action passed in runs only from the "방송 입장" button, so a cancelled dialog runs
     * nothing. setCancelable(false) stops back or an outside tap from closing it without a choice.
     */
    private fun showBroadcastDialog(action: () -> Unit) = fragment.requireActivity().runOnUiThread {
        val alertDialog = AlertDialog.Builder(fragment.requireContext())
            .setTitle("88TV")
            .setMessage("동영상 재생시 별도의 데이터 통화료가 부과될 수 있습니다.")
            .setPositiveButton("방송 입장") { dialog, which ->
                if (CheckNetwork(fragment.requireActivity()).check() != 1 && !AppPreference.getInstance().useNetwork) {
                    // This guard stops the follow-up dialog from being shown on a closing
                    // activity. In that case the action is also skipped.
                    if(fragment.requireActivity().isFinishing){
                        return@setPositiveButton
                    }
                    val alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setMessage(R.string.broadcast_network_use_setting)
                        .setPositiveButton(R.string.confirm) { dialog, which ->
                            fragment.requireActivity()
                                .runOnUiThread {
                                    // Confirming the dialog sends the user to the settings screen,
                                    // where the network preference can be changed. The original
                                    // action is not retried afterwards.
                                    fragment.findNavController().navigate(
                                        MainFragmentDirections.actionMainFragmentToSettingFragment()
                                    )
                                }
                        }
                    alertDialog.show()
                } else {
                    action()
                }
            }
            .setNegativeButton("취소", null)
            .setCancelable(false)
        alertDialog.show()
    }


    /**
     * The getter resolves the Hilt entry point on every read, so each call gets whatever
     * UserInfoEntryPoint provides at that moment. requireContext throws if the fragment is
     * detached, so userInfo must only be read while the fragment is attached.
     */
    private val userInfo : UserInfo get() {
        val entryPoint = EntryPointAccessors.fromApplication(
            fragment.requireContext().applicationContext,
            UserInfoEntryPoint::class.java
        )
        return entryPoint.userInfo()
    }

    /**
     * 외부 브라우저로 url 열기
     * 처리할 앱이 있을 때만 실행
     */
    @JavascriptInterface
    fun webBrowser(url: String){
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase()
        if(scheme != "http" && scheme != "https"){
            return
        }
        // CATEGORY_BROWSABLE restricts matching to activities that accept links from a browser
        // context.
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // If no installed activity resolves the intent, the call does nothing, so startActivity
        // never throws ActivityNotFoundException here.
        if(intent.resolveActivity(fragment.requireContext().packageManager)
            != null) {
            fragment.startActivity(intent)
        }
    }
}
