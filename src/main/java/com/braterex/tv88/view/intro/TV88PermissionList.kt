/*
 * Lists the permissions the intro screen checks: calling and audio recording as optional, none as
 * required. Each getter builds a new array.
 */
package com.braterex.tv88.view.intro

import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.RECORD_AUDIO

import com.braterex.tv88.permission.PermissionTodoList

object TV88PermissionList : PermissionTodoList {
  override val optionalPermissions: Array<String>
    get() = arrayOf(CALL_PHONE, RECORD_AUDIO)

  override val requirePermissions: Array<String>
    get() = arrayOf()
}
