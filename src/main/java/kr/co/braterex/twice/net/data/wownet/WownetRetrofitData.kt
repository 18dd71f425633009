/*
 * Groups enums shared by the wownet data classes, such as SummaryData.
 */
package kr.co.braterex.twice.net.data.wownet

object WownetRetrofitData {
    /**
     * A schedule's broadcast state. Only START is on air.
     */
    enum class ScheduleStatus {
        READY,
        START,
        PAUSE,
        END
    }
}
