package kr.co.braterex.twice.net.united

/**
 * The account that an access token belongs to.
 */
data class UnitedLoginUserData(
    val id: Long = 0,
    val username: String = "",
    val nickname: String = ""
)
