/*
 * Carries events between screens through one shared PublishSubject. Subscribers see only events
 * posted after they subscribe, and unsubscribe disposes a subscription only if it is still live.
 */
package com.ixrivio.lightness.bus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线: what one screen posts reaches every subscriber of its class, on the main thread.
 */
public class RxBus {

    private static RxBus instance;
    /**
     * toSerialized keeps onNext calls ordered when several threads post at once.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType also passes subclasses of the given class.
        return bus.ofType(type).observeOn(AndroidSchedulers.mainThread());
    }

    public void unsubscribe(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
