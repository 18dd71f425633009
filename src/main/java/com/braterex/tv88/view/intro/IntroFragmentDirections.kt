/*
 * Provides the single argument-free action from the intro screen to the main screen, which the
 * intro screen takes once startup finishes.
 */
package com.braterex.tv88.view.intro

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.braterex.tv88.R

class IntroFragmentDirections private constructor() {
  companion object {
    fun actionIntroFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_introFragment_to_mainFragment)
  }
}
