/*
 * Hosts the app's WebView and wires it to a view model that holds the loading flag, the
 * clear-history request and an event bus. onCreateView binds the layout and subscribes to the bus
 * for the lifetime of the view, reloading on Expired. Each onStart while the user is logged out
 * clears session cookies and then all cookies, and posts Expired only after both finish, so the
 * reload runs without the old login cookies. loadUrl picks a page by PageNumber and asks for
 * history to be cleared once it loads.
 */
package com.braterex.tv88.view.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.braterex.tv88.databinding.FragmentWebviewBinding
import com.braterex.tv88.etc.isDebug
import com.braterex.tv88.model.login.UserInfo
import com.braterex.tv88.model.page.PageNumber
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.co.braterex.twice.util.rx.addTo

@AndroidEntryPoint(Fragment::class)
class WebViewFragment : Hilt_WebViewFragment() {
    private lateinit var binding: FragmentWebviewBinding

    private val viewModel: WebViewFragmentViewModel by viewModels()

    @Inject
    lateinit var userInfo: UserInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        binding.vm = viewModel

        // Remote inspection of WebView contents is process-wide and is enabled only when isDebug
        // is true.
        if (requireActivity().isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        val webView = binding.webview
        webView.initWebView(this, viewModel)
        viewModel.event.setEvent<WebViewEvent>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it == WebViewEvent.Expired) {
                        binding.webview.reload()
                    }
                },
                {
                    // Stream errors are recorded in Crashlytics, and the subscription ends after
                    // the first one.
                    Firebase.crashlytics.recordException(it)
                }
            )
            .addTo(viewLifecycleOwner)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Logged out: drop all cookies, then reload the page
        if (!userInfo.isLogin()) {
            CookieManager.getInstance().removeSessionCookies {
                CookieManager.getInstance().removeAllCookies {
                    viewModel.event.post(WebViewEvent.Expired)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
    }

    fun loadUrl(page: PageNumber) {
        // Set before loading so that onPageFinished for this page clears the back stack, and
        // goBack cannot return to the previous section.
        viewModel.clearHistory = true

        binding.webview.loadUrl("https://web.example:441/app/" + when (page) {
            PageNumber.VOD -> "rec.asp?platform=android"
            PageNumber.ANAL -> "anal.asp?platform=android"
            PageNumber.RECOMMEND -> "board.asp?tab=1&platform=android"
            PageNumber.STRATEGY -> "board.asp?tab=2&platform=android"
            PageNumber.REVIEW -> "board.asp?tab=3&platform=android"

            else -> "index.asp?platform=android"
        })
    }

    fun isInicisErrorPage(): Boolean {
        return (binding.webview.url == "payError")
    }

    fun canGoBack(): Boolean {
        return binding.webview.canGoBack()
    }

    fun goBack() {
        binding.webview.goBack()
    }

    fun refresh() {
        val url = binding.webview.url
        // Only pages under the app's own base address are reloaded; other sites and a null URL are
        // left alone.
        if (url?.startsWith("https://web.example:441/app/") == true) {
            binding.webview.reload()
        }
    }
}
