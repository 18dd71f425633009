/*
 * Lets code outside Hilt injection fetch the singleton UserInfo from SingletonComponent.
 */
package com.braterex.tv88.model.login

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface UserInfoEntryPoint {
  fun userInfo(): UserInfo
}
