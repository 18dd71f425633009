/*
 * Defaults let UnitedAuthData be built with no arguments, giving partnerId 0, empty token strings
 * and a null vodWmsAuthToken.
 */
package kr.co.braterex.twice.net.united

/**
 * The answer of a ticket check or an id/pw login: the partner's id and the account's tokens.
 * vodWmsAuthToken is null when the account has none.
 */
data class UnitedAuthData(
    val partnerId: Long = 0,
    val token: Tokens = Tokens()
) {
    data class Tokens(
        val refreshToken2: String = "",
        val accessToken: String = "",
        val chattingToken: String = "",
        val vodWmsAuthToken: String? = null
    )
}
