package kr.co.braterex.twice.net.data.wownet

/**
 * A user on a schedule's live or chat ban list.
 */
data class WownetBanUserData(
    val nickname: String = "",
    val username: String = ""
)
