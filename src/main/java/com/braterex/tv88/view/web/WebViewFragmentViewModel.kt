package com.braterex.tv88.view.web

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

/**
 * Held across configuration changes, so clearHistory and the event bus outlive a recreated view.
 */
class WebViewFragmentViewModel : ViewModel() {
    var clearHistory = false
    val event = RxViewModelEventBus<WebViewEvent>()
    val isWebLoading = ObservableBoolean(false)
}
