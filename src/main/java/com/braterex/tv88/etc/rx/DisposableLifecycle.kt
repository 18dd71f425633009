package com.braterex.tv88.etc.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import kr.co.braterex.twice.util.rx.addTo as addToLifecycle

/**
 * Disposes this subscription when the owner's lifecycle reaches the given event.
 */
fun Disposable.addTo(owner: LifecycleOwner, event: Lifecycle.Event): Disposable = addToLifecycle(owner, event)
