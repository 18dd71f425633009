package kr.co.braterex.twice.open.token

/**
 * The tokens of one Twice login and the time (epoch millis) they were stored.
 */
data class TokenData(
    val refreshToken: String,
    val accessToken: String,
    val chattingToken: String,
    val vodWmsAuthToken: String,
    val timestamp: Long
)
