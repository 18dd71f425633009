/*
 * Turns a WebView's load callbacks into one login result for callback; the first outcome is final,
 * so later finishes and errors are dropped.
 */
package com.braterex.tv88.view.login

import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Reports the web login once: (true, "") when the login page finishes loading, or
 * (false, the error's description) when the page itself fails to load.
 */
class LoginWebViewClient(private val callback: (Boolean, String) -> Unit) : WebViewClient() {
    /**
     * Never reset, so one client reports once.
     */
    private var isReported = false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Keeps the session cookies the login page set.
        CookieManager.getInstance().flush()
        report(true, "")
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // True when request is null or the failed load is the page itself, so failed images or
        // scripts on the page do not end the login.
        if (request?.isForMainFrame != false) {
            report(false, error?.description?.toString() ?: "")
        }
    }

    private fun report(isSuccess: Boolean, message: String) {
        if (!isReported) {
            isReported = true
            callback(isSuccess, message)
        }
    }
}
