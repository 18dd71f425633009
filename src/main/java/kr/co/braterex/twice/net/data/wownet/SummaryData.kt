/*
 * Mirrors the nested data.schedule shape of the answer; every level has defaults, so a missing
 * object yields a schedule with id 0 and empty strings.
 */
package kr.co.braterex.twice.net.data.wownet

/**
 * The summary of one schedule. A status that this client does not know is read as null.
 */
data class SummaryData(
    val data: Data = Data()
) {
    data class Data(
        val schedule: Schedule = Schedule()
    )

    data class Schedule(
        val id: Long = 0,
        val key: String = "",
        val title: String = "",
        val nickname: String = "",
        val mobileStreamingUrl: String = "",
        val scheduleStatus: WownetRetrofitData.ScheduleStatus? = null
    )
}
