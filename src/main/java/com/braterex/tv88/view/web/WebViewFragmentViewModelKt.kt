@file:JvmName("WebViewFragmentViewModelKt")

package com.braterex.tv88.view.web

import io.reactivex.Observable

/**
 * The reified type lets callers write setEvent<WebViewEvent>() without passing a Class.
 */
inline fun <reified T : RxViewModelEventBusPost>RxViewModelEventBus<T>.setEvent(): Observable<T> = setEvent(T::class.java)
