/*
 * Keeps the current login as one app-wide UserData that login replaces and logout resets to
 * defaults, and its getters reread it on each access.
 */
package com.braterex.tv88.model.login

import com.braterex.tv88.etc.RandomNickName
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserInfo @Inject constructor() {

  private var userData = UserData()

  /**
   * Paid means the list holds at least one AnalData entry.
   */
  val isPaid get() = userData.analList.isNotEmpty()
  val userId get() = userData.id
  /**
   * A blank nickname falls back to RandomNickName on every read.
   */
  val userNickName get() = userData.nickname.ifBlank { RandomNickName.getNickName() }

  fun login(id: String, nickname: String, analList: List<AnalData>) {
    userData = UserData(id, nickname, analList)
  }

  fun isPaidAnal(id: String): Boolean {
    return userData.analList.any { it.id == id }
  }

  fun isLogin(): Boolean {
    return userData.id.isNotBlank()
  }

  fun logout() {
    userData = UserData()
  }
}
