/*
 * Configures WebViews at two levels: the login one gets scripts, storage and cookies, and the app
 * one adds a page client and a JavaScript bridge on top.
 */
package com.braterex.tv88.view.web

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.Fragment

/**
 * The name the web pages call the app through, e.g. window.Android.mobileJoin().
 */
const val JAVASCRIPT_INTERFACE_NAME = "Android"

/**
 * Sets up an app WebView: the settings of initWebViewLogin, loading and links through
 * CommonWebViewClient, and JavaScriptUse as the page bridge. JavaScriptUse registers an
 * activity result launcher, so this runs before the fragment is started.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
fun WebView.initWebView(fragment: Fragment, viewModel: WebViewFragmentViewModel) {
    // Runs first, so every app WebView shares the login settings and the cookie store.
    initWebViewLogin()
    webViewClient = CommonWebViewClient(viewModel)
    // Pages reach only the bridge's @JavascriptInterface methods, and every page this WebView
    // loads gets them.
    addJavascriptInterface(JavaScriptUse(fragment, viewModel), JAVASCRIPT_INTERFACE_NAME)
}

/**
 * Sets up the hidden login WebView: JavaScript and DOM storage on and cookies accepted, so the
 * session it gets is shared with the app's other WebViews.
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.initWebViewLogin() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    CookieManager.getInstance().setAcceptCookie(true)
    // Third-party cookies are set per WebView, unlike the process-wide setAcceptCookie above.
    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
}
