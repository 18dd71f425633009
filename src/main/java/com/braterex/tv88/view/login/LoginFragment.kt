/*
 * Shows the manual login screen: it loads the saved checkbox states, writes each checkbox change
 * straight back to AppPreference, and on the login button checks that id and password are filled
 * before handing them to LoginController. A progress dialog covers the asynchronous login, and the
 * resulting event either pops back to the previous destination or shows its message in a dialog.
 * The other buttons open joining, call the service center or leave the screen.
 */
package com.braterex.tv88.view.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.braterex.tv88.R
import com.braterex.tv88.databinding.FragmentLoginBinding
import com.braterex.tv88.etc.EncodingString
import com.braterex.tv88.etc.call.CallCenter
import com.braterex.tv88.etc.preference.AppPreference
import com.braterex.tv88.view.join.JoinActivity
import wings.util.ProgressDialogFragment

class LoginFragment : Fragment() {

	private lateinit var binding: FragmentLoginBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The callback is registered disabled, so back presses follow the default handling unless
		// something enables it.
		requireActivity().onBackPressedDispatcher.addCallback(this, false) {
			findNavController().popBackStack()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentLoginBinding.inflate(inflater, container, false)
		binding.isIdSaved = AppPreference.getInstance().getIsSaveId()
		binding.isPwSaved = AppPreference.getInstance().getIsSavePw()
		binding.isAutoLogin = AppPreference.getInstance().getIsSaveLogin()

		/**
		 *  아이디 기억, 비밀번호 기억, 자동로그인 ckbox 처리
		 *  클릭시 상태 저장
		 */

		binding.saveId.setOnCheckedChangeListener { _, isChecked ->
			AppPreference.getInstance().setIsSaveId(isChecked)
		}
		binding.savePw.setOnCheckedChangeListener { _, isChecked ->
			AppPreference.getInstance().setIsSavePw(isChecked)
		}
		binding.loginAuto.setOnCheckedChangeListener { _, isChecked ->
			AppPreference.getInstance().setIsSaveLogin(isChecked)
		}

		// 로그인 버튼 + 에러처리
		binding.loginButton.setOnClickListener {
			// The id is checked first, so with both fields blank only the id message shows.
			when {
				// 아이디 입력 여부 확인
				binding.loginIdText.text.toString().isEmpty() -> {
					AlertDialog.Builder(requireContext())
						.setTitle(getString(R.string.login_fail))
						.setMessage(getString(R.string.id_empty))
						.setNegativeButton("확인", null).show()
				}
				// 비밀번호 입력 여부 확인
				binding.loginPwText.text.toString().isEmpty() -> {
					AlertDialog.Builder(requireContext())
						.setTitle(getString(R.string.login_fail))
						.setMessage(getString(R.string.pw_empty))
						.setNegativeButton("확인", null).show()
				}
				else -> {
					val progress = ProgressDialogFragment.Builder()
						.setMessage("로그인 중 입니다.").build()
					progress.show(requireActivity().supportFragmentManager, "ProgressDialogFragment")

					// The id is trimmed and EUC-KR encoded here, while the password is only
					// trimmed because LoginController hashes it.
					val loginID = EncodingString.eucKrEncode(binding.loginIdText.text.toString().trim())
					LoginController.login(
						requireContext(),
						loginID,
						binding.loginPwText.text.toString().trim()
					) {
						// Dismissed before branching so the dialog closes for every event, success
						// or failure.
						progress.dismiss()
						when (it) {
							LoginControllerEvent.Success -> {
								findNavController().popBackStack()
							}
							else -> {
								AlertDialog.Builder(requireContext())
									.setTitle(this.getString(R.string.login_error))
									.setMessage(with(LoginControllerEvent.EmptyResult) {
										this@LoginFragment.getMessage(
											it
										)
									})
									.setNegativeButton("확인", null)
									.show()
							}
						}

					}
				}
			}
		}
		binding.loginJoinButton.setOnClickListener {
			startActivity(Intent(requireContext(), JoinActivity::class.java))
		}

		binding.loginCallButton.setOnClickListener {
			CallCenter.callServiceCenter(requireContext())
		}

		binding.loginExit.setOnClickListener {
			findNavController().popBackStack()
		}

		// 스테이터스바 색 변경 처리
		val window = requireActivity().window
		// Changes the host activity's status bar colour, which belongs to the whole window rather
		// than to this fragment's view.
		window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)

		return binding.root
	}
}
