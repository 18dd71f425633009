/*
 * RxJava transformers that put Retrofit work on the I/O scheduler and results on the Android main
 * thread, plus a helper that ties a Disposable to a lifecycle event. A single request uses
 * twiceRxRetrofit alone. For a zip, each source uses twiceRxRetrofitZipping, and the zipped stream
 * then uses applySchedulers.
 */
package kr.co.braterex.twice.util.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A single request: runs on the I/O scheduler, its result arrives on the main thread.
 */
fun <T> twiceRxRetrofit(): ObservableTransformer<T, T> = ObservableTransformer {
    it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * A request that is zipped with others: runs on its own I/O thread, so the zipped requests run
 * side by side and the combiner runs off the main thread.
 */
fun <T> twiceRxRetrofitZipping(): ObservableTransformer<T, T> = ObservableTransformer {
    // With no observeOn, each source emits on its own I/O thread, which is where the zip combiner
    // then runs.
    it.subscribeOn(Schedulers.io())
}

/**
 * The zipped result: delivered on the main thread.
 */
fun <T> applySchedulers(): ObservableTransformer<T, T> = ObservableTransformer {
    it.observeOn(AndroidSchedulers.mainThread())
}

/**
 * Disposes this when the owner's lifecycle reaches the given event, by default when the owner is
 * destroyed.
 */
fun Disposable.addTo(owner: LifecycleOwner, event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Disposable {
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, current: Lifecycle.Event) {
            if (current == event) {
                // The observer removes itself before disposing, so it acts once; with ON_STOP, for
                // example, the subscription is disposed on the first stop and later stops do
                // nothing.
                source.lifecycle.removeObserver(this)
                dispose()
            }
        }
    })
    // Returning the receiver lets a call chain end in addTo without breaking the chain.
    return this
}
