/*
 * Supplies argument-free navigation actions from the main screen to the schedule, notice, setting
 * and login destinations. Each factory wraps one action id in an ActionOnlyNavDirections for a
 * NavController to follow.
 */
package com.braterex.tv88.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.braterex.tv88.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class MainFragmentDirections private constructor() {
  companion object {
    fun actionMainFragmentToScheduleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_scheduleFragment)

    fun actionMainFragmentToNoticeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_noticeFragment)

    fun actionMainFragmentToSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_settingFragment)

    fun actionMainFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_loginFragment)
  }
}
