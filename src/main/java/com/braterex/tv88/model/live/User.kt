/*
 * Holds one live-data user read from JSON through Gson, each property bound to the key given in
 * its SerializedName annotation.
 */
package com.braterex.tv88.model.live

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so User() builds an empty record with blank strings, zeros and
 * false.
 */
data class User(
    @SerializedName("createdAt")
    val createdAt: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("isEnabled")
    val isEnabled: Boolean = false,
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("partner")
    val partner: Partner = Partner(),
    @SerializedName("role")
    val role: String = "",
    @SerializedName("timeStamp")
    val timeStamp: Int = 0,
    @SerializedName("updatedAt")
    val updatedAt: String = "",
    @SerializedName("username")
    val username: String = ""
)
