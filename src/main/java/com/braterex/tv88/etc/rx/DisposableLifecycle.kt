package com.braterex.tv88.etc.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/**
 * Disposes this subscription when the owner's lifecycle reaches the given event.
 */
fun Disposable.addTo(owner: LifecycleOwner, event: Lifecycle.Event): Disposable {
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, current: Lifecycle.Event) {
            if (current == event) {
                source.lifecycle.removeObserver(this)
                dispose()
            }
        }
    })
    return this
}
