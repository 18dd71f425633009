/*
 * Holds one live stream record that Gson fills from JSON, matching each field by its
 * @SerializedName key. Every constructor parameter has a default, so a missing key keeps its
 * default value. The only logic is the derived isFreeStream flag, computed on each read from
 * paymentInformation.
 */
package com.braterex.tv88.model.live

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, which Gson
 * uses before it writes the fields present in the JSON. Fields typed Any take whatever shape Gson
 * reads, for example a string, a Double for numbers or a map for objects, and callers must check
 * the type before use. In isFreeStream the comparison is exact and case-sensitive: "PAID" gives
 * false, while "paid" or the default empty string give true.
 */
data class LiveStreamData (
    @SerializedName("applicationId")
    val applicationId: String = "",
    @SerializedName("chattingUrl")
    val chattingUrl: String = "",
    @SerializedName("contentType")
    val contentType: Any = Any(),
    @SerializedName("createdAt")
    val createdAt: String = "",
    @SerializedName("currentStreamer")
    val currentStreamer: CurrentStreamer = CurrentStreamer(),
    @SerializedName("endDate")
    val endDate: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("isEnabled")
    val isEnabled: Boolean = false,
    @SerializedName("isLongTerm")
    val isLongTerm: Boolean = false,
    @SerializedName("isRecorded")
    val isRecorded: Boolean = false,
    @SerializedName("key")
    val key: String = "",
    @SerializedName("mobileStreamHost")
    val mobileStreamHost: String = "",
    @SerializedName("mobileStreamingUrl")
    val mobileStreamingUrl: String = "",
    @SerializedName("paymentInformation")
    val paymentInformation: String = "",
    @SerializedName("progressStatus")
    val progressStatus: Any = Any(),
    @SerializedName("rtmpUrl")
    val rtmpUrl: String = "",
    @SerializedName("scheduleEnd")
    val scheduleEnd: Boolean = false,
    @SerializedName("scheduleEndDate")
    val scheduleEndDate: Any = Any(),
    @SerializedName("scheduleStart")
    val scheduleStart: Boolean = false,
    @SerializedName("scheduleStartDate")
    val scheduleStartDate: String = "",
    @SerializedName("scheduleStatus")
    val scheduleStatus: String = "",
    @SerializedName("serverIp")
    val serverIp: String = "",
    @SerializedName("startDate")
    val startDate: String = "",
    @SerializedName("streamHost")
    val streamHost: String = "",
    @SerializedName("streamKey")
    val streamKey: String = "",
    @SerializedName("streamingEnd")
    val streamingEnd: Boolean = false,
    @SerializedName("streamingEndDate")
    val streamingEndDate: Any = Any(),
    @SerializedName("streamingStart")
    val streamingStart: Boolean = false,
    @SerializedName("streamingStartDate")
    val streamingStartDate: String = "",
    @SerializedName("streamingStatus")
    val streamingStatus: String = "",
    @SerializedName("streamingUrl")
    val streamingUrl: String = "",
    @SerializedName("streamingUsername")
    val streamingUsername: String = "",
    @SerializedName("thumbnail")
    val thumbnail: Any = Any(),
    @SerializedName("timeStamp")
    val timeStamp: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("updatedAt")
    val updatedAt: String = "",
    @SerializedName("user")
    val user: User = User(),
    @SerializedName("viewerUrl")
    val viewerUrl: String = ""
) {
    // Any payment state other than "PAID" counts as free.
    val isFreeStream: Boolean
        get() = "PAID" != paymentInformation
}
