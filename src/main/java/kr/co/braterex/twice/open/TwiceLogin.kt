/*
 * Both login overloads share one path. The request runs through twiceRxRetrofit, and a success
 * goes through store, which overwrites the shared Token before the callback gets the access token.
 * A failure reaches the callback without touching Token. So the callback always sees a Token that
 * already matches a successful result, and a failed login leaves the previous tokens in place.
 */
package kr.co.braterex.twice.open

import kr.co.braterex.twice.net.united.TwiceRetrofitServiceUnited
import kr.co.braterex.twice.net.united.UnitedAuthData
import kr.co.braterex.twice.open.token.Token
import kr.co.braterex.twice.open.token.TokenData
import kr.co.braterex.twice.util.currentTimestamp
import kr.co.braterex.twice.util.rx.twiceRxRetrofit
import retrofit2.HttpException

/**
 * Logs a viewer in to Twice, stores the tokens in the repository and calls back on the main
 * thread with the access token.
 */
internal object TwiceLogin {

    /**
     * Login with the viewing ticket that the partner issued to username for the schedule.
     * Failures carry the request's own error.
     */
    fun login(
        token: Token,
        partnerUniqueId: String,
        scheduleId: Long,
        ticket: String,
        username: String,
        callback: (Result<String>) -> Unit
    ) {
        // The ticket check's answer has the same UnitedAuthData shape as the id/pw login's, so
        // both paths end in the same store call.
        TwiceRetrofitServiceUnited.Account.create().check(partnerUniqueId, scheduleId, ticket, username)
            .compose(twiceRxRetrofit())
            .subscribe({ data ->
                callback(Result.success(store(token, data)))
            }, {
                callback(Result.failure(it))
            })
    }

    /**
     * Login with the account id and password. A refused id or password fails with a message
     * that names them; any other failure carries the request's own error.
     */
    fun login(
        token: Token,
        partnerUniqueId: String,
        id: String,
        pw: String,
        scheduleId: Long,
        callback: (Result<String>) -> Unit
    ) {
        TwiceRetrofitServiceUnited.Account.create().login(partnerUniqueId, id, pw, scheduleId)
            .compose(twiceRxRetrofit())
            .subscribe({ data ->
                callback(Result.success(store(token, data)))
            }, {
                // Only HTTP 401 is rewritten; any other status, such as 500, and network errors
                // pass to the callback unchanged.
                if (it is HttpException && it.code() == 401) {
                    callback(Result.failure(IllegalArgumentException("아이디 또는 비밀번호가 일치하지 않습니다.")))
                } else {
                    callback(Result.failure(it))
                }
            })
    }

    /**
     * A null vodWmsAuthToken becomes an empty string, since TokenData holds only non-null strings;
     * the time is epoch millis from currentTimestamp.
     */
    private fun store(token: Token, data: UnitedAuthData): String {
        // One new TokenData replaces the old one, so the refresh, access, chatting and VOD tokens
        // always come from the same login.
        token.data = TokenData(
            data.token.refreshToken2,
            data.token.accessToken,
            data.token.chattingToken,
            data.token.vodWmsAuthToken ?: "",
            currentTimestamp()
        )
        // Returns the same access token that was just stored.
        return data.token.accessToken
    }
}
