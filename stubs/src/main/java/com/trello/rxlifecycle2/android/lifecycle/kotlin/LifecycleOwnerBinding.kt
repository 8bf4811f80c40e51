// Replacement for rxlifecycle2-android-lifecycle-kotlin: the binding extensions on the androidx LifecycleOwner, over the served rxlifecycle2 core.
package com.trello.rxlifecycle2.android.lifecycle.kotlin

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.trello.rxlifecycle2.OutsideLifecycleException
import com.trello.rxlifecycle2.RxLifecycle
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

private fun lifecycleEvents(owner: LifecycleOwner): Observable<Lifecycle.Event> {
    val subject = BehaviorSubject.create<Lifecycle.Event>()
    val observe = Runnable {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> subject.onNext(event) })
    }
    if (Looper.myLooper() == Looper.getMainLooper()) observe.run() else Handler(Looper.getMainLooper()).post(observe)
    return subject.hide()
}

private fun corresponding(event: Lifecycle.Event): Lifecycle.Event = when (event) {
    Lifecycle.Event.ON_CREATE -> Lifecycle.Event.ON_DESTROY
    Lifecycle.Event.ON_START -> Lifecycle.Event.ON_STOP
    Lifecycle.Event.ON_RESUME -> Lifecycle.Event.ON_PAUSE
    Lifecycle.Event.ON_PAUSE -> Lifecycle.Event.ON_STOP
    Lifecycle.Event.ON_STOP -> Lifecycle.Event.ON_DESTROY
    else -> throw OutsideLifecycleException("Cannot bind to lifecycle after $event")
}

/** Completes the stream at the lifecycle event matching the one current at subscription. */
fun <T> Observable<T>.bindToLifecycle(owner: LifecycleOwner): Observable<T> =
    compose(RxLifecycle.bind(lifecycleEvents(owner)) { corresponding(it) })

/** Completes the stream when the owner reaches [event]. */
fun <T> Observable<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event): Observable<T> =
    compose(RxLifecycle.bindUntilEvent(lifecycleEvents(owner), event))
