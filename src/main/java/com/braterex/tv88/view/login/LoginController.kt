/*
 * Logs a user in twice: a Retrofit call sends the id and password hash and returns XML, which a
 * pull parser reads for the status, the analyst entries and the member name; then an off-screen
 * WebView posts the same credentials. Each outcome reaches the caller as one LoginControllerEvent
 * through the listener. Credentials are saved and the injected UserInfo is marked logged in only
 * after the XML passes, and this happens before the WebView post starts. Logout clears the
 * auto-login flag, UserInfo and the WebView cookies, and calls back only after both cookie
 * removals finish.
 */
package com.braterex.tv88.view.login

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import com.braterex.tv88.etc.EncodingString
import com.braterex.tv88.etc.http.RetrofitService2
import com.braterex.tv88.etc.preference.AppPreference
import com.braterex.tv88.model.login.AnalData
import com.braterex.tv88.model.login.UserInfo
import com.braterex.tv88.model.login.UserInfoEntryPoint
import com.braterex.tv88.view.web.initWebViewLogin
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.StringReader
import java.net.UnknownHostException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object LoginController {

    /**
     * Value the status tag must hold; any other text, including an empty one, is reported as
     * WrongInput.
     */
    private const val LOGIN_SUCCESS = "00"

    private fun getUserInfo(context: Context): UserInfo {
        // UserInfo is looked up through the Hilt entry point on the application context on every
        // call, so this object holds no reference of its own.
        return EntryPointAccessors.fromApplication(
            context.applicationContext,
            UserInfoEntryPoint::class.java
        )
            .userInfo()
    }

    fun login(
        context: Context,
        id: String,
        pw: String,
        listener: (LoginControllerEvent) -> Unit
    ) {
        // The hash, not the raw password, is what both the HTTP call and the WebView post send.
        val encryptedPw = EncodingString.sha1Encode2(pw)
        RetrofitService2.create().login(id, encryptedPw)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                /**
                 *  태그 안에 CData가 아닌 특수문자가 있으면 파싱 에러가 발생하기 때문에
                 *  <member_name>과 </member_name> 사이의 통신으로 받아온 리스폰스 로그인 이름 문자옆에 CData를 붙여 에러 방지용 코드를 추가
                 */

                val analList = arrayListOf<AnalData>()
                var loginName = ""

                val convertResponse = response
                    .replace("<member_name>", "<member_name><![CDATA[")
                    .replace("</member_name>", "]]></member_name>")

                try {
                    val parser = XmlPullParserFactory.newInstance().newPullParser()
                    parser.setInput(StringReader(convertResponse))

                    var eventType = parser.eventType
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        val tagName = parser.name

                        if (eventType == XmlPullParser.START_TAG && tagName != null) {
                            when (tagName) {
                                "status" -> {
                                    // 00 이외에 코드가 들어오는 경우 에러임
                                    if (parser.nextText() != LOGIN_SUCCESS) {
                                        listener(LoginControllerEvent.WrongInput)
                                        // Returning here ends the whole consumer, so nothing is
                                        // saved and no WebView login starts, even if earlier tags
                                        // already filled analList or loginName.
                                        return@subscribe
                                    }
                                }
                                "analyst" -> {
                                    // Attributes are read by position, so the first two attributes
                                    // of each analyst tag become the AnalData fields in that
                                    // order; a tag with fewer attributes throws and ends in
                                    // EmptyResult.
                                    analList.add(
                                        AnalData(
                                            parser.getAttributeValue(0),
                                            parser.getAttributeValue(1)
                                        )
                                    )
                                }
                                "member_name" ->
                                    loginName = parser.nextText()
                            }
                        }
                        eventType = parser.next()
                    }
                } catch (e: Exception) {
                    // 크래시 리포팅
                    Firebase.crashlytics.recordException(e)

                    // 방어코드
                    listener(LoginControllerEvent.EmptyResult)
                    return@subscribe
                }

                // 성공하면 아이디와 패스워드를 저장한다.
                AppPreference.getInstance().apply {
                    setSavedUserId(id)
                    setSavedUserPw(pw)
                }

                // The user is marked logged in before the web step, so a later WebLoginFail leaves
                // UserInfo and the saved credentials in place.
                getUserInfo(context).login(id, loginName, analList)

                val webView = WebView(context)
                webView.initWebViewLogin()
                // The client's callback decides the final event, so Success is only sent after the
                // web login also succeeds.
                webView.webViewClient = LoginWebViewClient { isSuccess, msg ->
                    // 로그인 성공
                    if (isSuccess) {
                        listener(LoginControllerEvent.Success)
                    } else {
                        // 이처럼 Http 통신과 웹뷰 로그인에서 로그인 성공 여부가 다를 수 있다.
                        listener(LoginControllerEvent.WebLoginFail)
                    }
                }
                // The id and the password hash go form-encoded in the POST body, not in the address.
                webView.postUrl(
                    "https://service.example:441/app/common/login.asp",
                    String.format(
                        "user_id=%s&user_pw=%s",
                        EncodingString.utf8Encode(id),
                        encryptedPw
                    ).toByteArray()
                )
            }, { e ->
                Firebase.crashlytics.recordException(e)

                // UnknownHostException, typically no network or failed DNS, is told apart from
                // every other transport or HTTP error.
                if (e is UnknownHostException) {
                    listener(LoginControllerEvent.UnknownHost)
                } else {
                    listener(LoginControllerEvent.HttpFail)
                }
            })
    }

    fun logout(context: Context, listener: () -> Unit) {
        // Only the auto-login flag is cleared; the saved id and password are not touched here.
        AppPreference.getInstance().setIsSaveLogin(false)
        getUserInfo(context).logout()
        // A throwaway WebView is made just to clear history and the app's WebView cache, where
        // true also removes the disk files.
        val webview = WebView(context)
        webview.clearHistory()
        webview.clearCache(true)

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Session cookie removal is nested in the all-cookies callback so the listener runs once,
        // after both asynchronous removals report back.
        cookieManager.removeAllCookies { isCookiesRemoved ->
            cookieManager.removeSessionCookies {
                // 모두 로그아웃되면 콜백을 호출한다.
                listener.invoke()
            }
        }
    }
}
