/*
 * Shows a remote schedule page in a WebView beneath the shared toolbar and binds the layout's
 * progress visibility to the web view model's loading flag. The back callback registered in
 * onCreate reads binding, so it depends on onCreateView having run first. Back presses walk
 * WebView history first and leave the screen only once there is nothing to go back to, whereas the
 * toolbar exit leaves directly.
 */
package com.braterex.tv88.view.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.braterex.tv88.R
import com.braterex.tv88.databinding.FragmentScheduleBinding
import com.braterex.tv88.view.web.initWebView
import com.braterex.tv88.view.web.WebViewFragmentViewModel

class ScheduleFragment : Fragment() {

    private lateinit var binding: FragmentScheduleBinding
    private val webViewViewModel: WebViewFragmentViewModel = WebViewFragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so it is active only while the fragment is started
        // and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if(binding.scheduleWebview.canGoBack())
                binding.scheduleWebview.goBack()
            else
                findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScheduleBinding.inflate(inflater, container, false)
        binding.visibleProgress = webViewViewModel.isWebLoading

        binding.scheduleWebview.initWebView(this, webViewViewModel)
        binding.scheduleWebview.loadUrl("https://app-board.example:441/app_board/board.asp?tab=5&platform=android")

        binding.agreementToolbar.otherToolbarTitle.text = getString(R.string.menu_schedule)
        binding.agreementToolbar.otherToolbarExit.setOnClickListener {
            findNavController().popBackStack()
        }

        // The window belongs to the activity, so this colour stays in effect for later screens
        // unless they set their own.
        requireActivity().window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)

        return binding.root
    }
}
