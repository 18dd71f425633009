/*
 * Supplies the argument-free navigation action that takes the settings screen to the login screen.
 */
package com.braterex.tv88.view.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braterex.tv88.R

class SettingFragmentDirections private constructor() {
  companion object {
    fun actionSettingFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingFragment_to_loginFragment)
  }
}
