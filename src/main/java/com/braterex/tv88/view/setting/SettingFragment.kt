/*
 * Builds the settings screen: a version label, two switches persisted through AppPreference, and a
 * login or logout section chosen by the injected UserInfo. Each switch change is written to
 * preferences at once. The login row navigates to the login screen, and onResume re-reads login
 * state so the section is right when the user comes back. Logout hides the logged-in section
 * through the callback passed to LoginController.
 */
package com.braterex.tv88.view.setting

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.braterex.tv88.R
import com.braterex.tv88.databinding.FragmentSettingBinding
import com.braterex.tv88.etc.isDebug
import com.braterex.tv88.etc.preference.AppPreference
import com.braterex.tv88.model.login.UserInfo
import com.braterex.tv88.view.login.LoginController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SettingFragment : Hilt_SettingFragment() {

    @Inject lateinit var userInfo: UserInfo

    private lateinit var binding: FragmentSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Plain pop with no WebView history to consult, matching the toolbar exit button.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)

        binding.agreementToolbar.otherToolbarTitle.text = getString(R.string.menu_setting)
        binding.agreementToolbar.otherToolbarExit.setOnClickListener {
            findNavController().popBackStack()
        }

        requireActivity().window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)

        // Debug builds show a fixed test-version string instead of the package's version name.
        binding.settingCurrentVersion.text =
            if (requireActivity().isDebug()) getString(R.string.setting_is_test_version) else getAppVersion()

        // The saved value is applied before the listener is attached, so restoring the switch does
        // not write the same value back.
        binding.settingNetwork.isChecked = AppPreference.getInstance().useNetwork
        binding.settingNetwork.setOnCheckedChangeListener { _, isChecked -> AppPreference.getInstance().useNetwork = isChecked }

        // Same order as the network switch: restore first, then listen, so only user toggles reach
        // AppPreference.
        binding.settingShakyActive.isChecked = AppPreference.getInstance().shakyState
        binding.settingShakyActive.setOnCheckedChangeListener { _, isChecked -> AppPreference.getInstance().shakyState = isChecked }

        binding.settingLogin.setOnClickListener {
            val action = SettingFragmentDirections.actionSettingFragmentToLoginFragment()
            findNavController().navigate(action)
        }

        binding.settingLogoutButton.setOnClickListener {
            // Only the layouts are switched here; the nickname text stays as the last onResume set
            // it.
            LoginController.logout(requireContext()) {
                binding.settingLoginLayout.visibility = View.VISIBLE
                binding.settingLogoutLayout.visibility = View.GONE
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from the login screen, so the visible section
        // follows the current login state.
        if(userInfo.isLogin()) {
            binding.settingLoginLayout.visibility = View.GONE
            binding.settingLogoutLayout.visibility = View.VISIBLE
            binding.settingLogoutNick.text = userInfo.userNickName
        }
        else {
            binding.settingLoginLayout.visibility = View.VISIBLE
            binding.settingLogoutLayout.visibility = View.GONE
        }
    }

    /**
     * Reads versionName of this app's own package; if the package manager reports the name as not
     * found, the label shows a dash.
     */
    private fun getAppVersion(): String {
        return try {
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            "-"
        }
    }
}
