/*
 * Drives the web page's loading flag in the shared view model and routes links away from the
 * WebView when they are not web pages. Page start sets isWebLoading, while page finish or a
 * main-frame error clears it. Page finish also flushes cookies to storage. After loadUrl sets
 * clearHistory, the next page finish wipes the back stack once, so the new page becomes the first
 * entry. http and https links stay in the WebView, tel opens the dialer, market opens the store,
 * and any other scheme is parsed as an intent URI and launched, or sent to the store listing of
 * its package.
 */
package com.braterex.tv88.view.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class CommonWebViewClient(private val webViewFragmentViewModel: WebViewFragmentViewModel) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        webViewFragmentViewModel.isWebLoading.set(true)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (webViewFragmentViewModel.clearHistory) {
            webViewFragmentViewModel.clearHistory = false
            view?.clearHistory()
        }
        super.onPageFinished(view, url)
        webViewFragmentViewModel.isWebLoading.set(false)
        CookieManager.getInstance().flush()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Ends the loading indicator when the page itself fails; a failed image or other
        // sub-resource leaves the page loading.
        if (request?.isForMainFrame != false) {
            webViewFragmentViewModel.isWebLoading.set(false)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.let { uri ->
            when (uri.scheme) {
                "http" -> return super.shouldOverrideUrlLoading(view, request)
                "https" -> return super.shouldOverrideUrlLoading(view, request)
                "tel" -> {
                    view.startIfHandled(Intent(Intent.ACTION_DIAL, uri))
                    return true
                }
                "market" -> {
                    val market = Intent(Intent.ACTION_VIEW)
                    market.data = uri
                    view.startIfHandled(market)
                    return true
                }
            }

            // Other schemes: launch the target app, or open its store page if it is not installed
            try {
                val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing component and selector keeps a link from naming a specific activity, so
                // the intent resolves through its action, data, category and package.
                intent.component = null
                intent.selector = null
                // getLaunchIntentForPackage is null when the package is not installed or has no
                // launcher entry, so such links go to the store page instead.
                if (view?.context?.packageManager?.getLaunchIntentForPackage(intent.`package` ?: "") != null) {
                    view?.context?.startActivity(intent)
                } else {
                    val market = Intent(Intent.ACTION_VIEW)
                    market.data = Uri.parse("market://details?id=" + intent.`package`)
                    view?.context?.startActivity(market)
                }
                return true
            } catch (e: Exception) {
                // Malformed intent URIs and failed launches fall through to the default handling
                // below.
                e.printStackTrace()
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * A device with nothing to open the intent (no dialer on a TV, no app store) leaves the link
     * doing nothing.
     */
    private fun WebView?.startIfHandled(intent: Intent) {
        try {
            this?.context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
