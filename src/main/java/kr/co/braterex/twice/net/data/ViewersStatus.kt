/*
 * Filled by Gson; blockViewers and reportViewers stay null when absent, while role falls back to
 * an empty string.
 */
package kr.co.braterex.twice.net.data

/**
 * The logged-in viewer's state in one schedule: the viewers and messages that viewer blocked or
 * reported in chat, and the viewer's role there.
 */
data class ViewersStatus(
    val blockViewers: List<String>? = null,
    val reportViewers: List<ReportViewer>? = null,
    val role: String = ""
) {
    data class ReportViewer(
        val messageKey: String = ""
    )
}
