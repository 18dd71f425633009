/*
 * Pairs an id with a nickname; UserInfo.isPaidAnal matches only the id.
 */
package com.braterex.tv88.model.login

data class AnalData(
  val id: String,
  val nickname: String,
)
