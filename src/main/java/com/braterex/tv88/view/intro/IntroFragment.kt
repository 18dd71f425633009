/*
 * Runs the startup sequence. It shows a progress dialog during the update check, then requests
 * permissions, then logs in with saved credentials or logs out, and finally moves to the main
 * screen. Each step starts inside the callback of the one before, so navigation happens only after
 * login or logout finishes. Denied permissions close the app's activities.
 */
package com.braterex.tv88.view.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.braterex.tv88.databinding.FragmentIntroBinding
import com.braterex.tv88.etc.preference.AppPreference
import com.braterex.tv88.permission.PermissionChecker
import com.braterex.tv88.permission.PermissionResult
import com.braterex.tv88.view.login.LoginController
import com.braterex.tv88.view.login.LoginControllerEvent

import wings.update.UpdateChecker
import wings.util.ProgressDialogFragment

class IntroFragment : Fragment() {
  private lateinit var binding: FragmentIntroBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The back callback is tied to this fragment's lifecycle but registered disabled, so it is not
    // invoked and back presses reach the dispatcher's other handling.
    requireActivity().onBackPressedDispatcher.addCallback(this, false) {}
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentIntroBinding.inflate(inflater, container, false)

    val updateProgress = ProgressDialogFragment.Builder()
        .setMessage("업데이트 체크중 입니다...")
        .build()

    updateProgress.show(parentFragmentManager, "IntroFragment")

    UpdateChecker.check(requireActivity(), "YOUR_UPDATE_APP_ID") {
      updateProgress.dismiss()
      PermissionChecker(this, TV88PermissionList)
          .setAppName("88TV")
          .setResultListener {
            // Only GRANTED continues and only DENIED exits. Any other result leaves the user on
            // this screen.
            when (it) {
              PermissionResult.GRANTED -> autoLogin()
              PermissionResult.DENIED -> requireActivity().finishAffinity()
              else -> Unit
            }
          }
          .check()
    }

    return binding.root
  }

  fun autoLogin() {
    if (AppPreference.getInstance().isSaveLogin) {
      LoginController.login(
          requireContext(),
          AppPreference.getInstance().savedUserId,
          AppPreference.getInstance().savedUserPw,
      ) { event ->
        Toast.makeText(requireContext(), with(LoginControllerEvent.EmptyResult) { this@IntroFragment.getMessage(event) }, Toast.LENGTH_LONG).show()
        // Success navigates directly. Any other result clears the session through logout first and
        // then still navigates, so a failed auto-login also ends on the main screen.
        if (event == LoginControllerEvent.Success) {
          navigateToNext()
        } else {
          LoginController.logout(requireContext()) {
            navigateToNext()
          }
        }
      }

    } else {
      LoginController.logout(requireContext()) { navigateToNext() }
    }
  }

  fun navigateToNext() {
    val directions = IntroFragmentDirections.actionIntroFragmentToMainFragment()
    findNavController().navigate(directions)
  }
}
