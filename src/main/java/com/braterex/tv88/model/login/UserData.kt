/*
 * The all-default instance stands for logged out, because UserInfo checks for a blank id.
 */
package com.braterex.tv88.model.login

data class UserData(
  val id: String = "",
  val nickname: String = "",
  val analList: List<AnalData> = listOf()
)
