/*
 * Shows a remote notice board page in a WebView under the shared toolbar, with a progress
 * indicator driven by the web view model's loading state. The back callback registered in onCreate
 * reads binding, which onCreateView assigns. The system back key steps through WebView history
 * first and pops the navigation stack only when no history is left, while the toolbar exit button
 * always pops at once.
 */
package com.braterex.tv88.view.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.braterex.tv88.R
import com.braterex.tv88.databinding.FragmentNoticeBinding
import com.braterex.tv88.view.web.initWebView
import com.braterex.tv88.view.web.WebViewFragmentViewModel

class NoticeFragment : Fragment() {

    private lateinit var binding: FragmentNoticeBinding
    /**
     * Created directly rather than through a provider, so its loading state lasts only as long as
     * this fragment instance.
     */
    private val webViewViewModel: WebViewFragmentViewModel = WebViewFragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so it only receives back presses while
        // the fragment is started, by which point onCreateView has set binding.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if(binding.noticeWebview.canGoBack())
                binding.noticeWebview.goBack()
            else
                findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNoticeBinding.inflate(inflater, container, false)
        // Passes the view model's loading state to the layout variable, so the progress indicator
        // follows page loads without extra code here.
        binding.visibleProgress = webViewViewModel.isWebLoading

        binding.noticeWebview.initWebView(this, webViewViewModel)
        binding.noticeWebview.loadUrl("https://app-board.example:441/app_board/board.asp?tab=4&platform=android")

        binding.agreementToolbar.otherToolbarTitle.text = getString(R.string.menu_notice)
        binding.agreementToolbar.otherToolbarExit.setOnClickListener {
            findNavController().popBackStack()
        }

        requireActivity().window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)

        return binding.root
    }
}
