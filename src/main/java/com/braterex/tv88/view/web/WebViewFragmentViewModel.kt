/*
 * Holds the state that the fragment and CommonWebViewClient share: the one-shot clearHistory
 * request, the loading flag for data binding, and the event bus. The setEvent helper infers the
 * event class from its type argument.
 */
package com.braterex.tv88.view.web

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.braterex.tv88.etc.rx.RxViewModelEventBus
import com.braterex.tv88.etc.rx.RxViewModelEventBusPost
import io.reactivex.Observable

class WebViewFragmentViewModel : ViewModel() {
    var clearHistory = false
    val event = RxViewModelEventBus<WebViewEvent>()
    val isWebLoading = ObservableBoolean(false)
}

inline fun <reified T : RxViewModelEventBusPost>RxViewModelEventBus<T>.setEvent(): Observable<T> = setEvent(T::class.java)
