package kr.co.braterex.twice.net.united

/**
 * A partner found by its unique id; id is what the other requests take.
 */
data class UnitedPartnerData(
    val id: Long = 0,
    val uniqueId: String = ""
)
