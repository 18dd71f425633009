package kr.co.braterex.twice.net.data

/**
 * A word that a partner bans from chat; only enabled words are in force.
 */
data class UnitedBanWordData(
    val word: String = "",
    val enabled: Boolean = false
)
