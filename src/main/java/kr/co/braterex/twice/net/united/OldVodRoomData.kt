/*
 * Gson fills Vod by field name, so these snake_case names must match the JSON keys exactly.
 */
package kr.co.braterex.twice.net.united

/**
 * The old VODs of one room.
 */
data class OldVodRoomData(
    val data: List<Vod> = listOf()
) {
    data class Vod(
        val url: String = "",
        val analnick: String = "",
        val title: String = "",
        val rec_date: String = "",
        val thumbnail_url: String = "",
        val rtmpurl: String = ""
    )
}
