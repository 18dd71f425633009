package com.braterex.tv88.view.web

interface WebViewEvent : RxViewModelEventBusPost {
    /**
     * A singleton, so subscribers can compare it with ==.
     */
    object Expired : WebViewEvent
}
