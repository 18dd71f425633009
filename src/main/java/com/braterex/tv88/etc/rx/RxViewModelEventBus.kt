/*
 * Relays posted events through a PublishSubject; setEvent gives a read-only stream of one class,
 * seeing only later posts.
 */
package com.braterex.tv88.etc.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxViewModelEventBus<T : RxViewModelEventBusPost> {
    private val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: T) {
        subject.onNext(event)
    }

    fun setEvent(event: Class<T>): Observable<T> {
        return subject.hide().ofType(event)
    }
}
