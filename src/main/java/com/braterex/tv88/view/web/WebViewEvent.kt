/*
 * Events sent over the web view model's bus; Expired makes the fragment reload.
 */
package com.braterex.tv88.view.web

import com.braterex.tv88.etc.rx.RxViewModelEventBusPost

interface WebViewEvent : RxViewModelEventBusPost {
    object Expired : WebViewEvent
}
