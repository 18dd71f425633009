package kr.co.braterex.twice.net.united

/**
 * A recording of a schedule. The dates are local times as yyyy-MM-ddTHH:mm:ss, timeStamp is
 * epoch seconds as text.
 */
data class UnitedVodData(
    val title: String = "",
    val nickname: String = "",
    val mobileStreamUrl: String = "",
    val recordStartDate: String = "",
    val recordEndDate: String = "",
    val timeStamp: String = ""
)
