/*
 * Process-wide event bus on RxJava 1: any code calls send to push an object, and subscribers get
 * it through toObserverable, usually filtering by type themselves. getInstance creates the single
 * instance lazily, and every caller shares its one subject.
 */
package com.lordeza.wdparkingBJ.Rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线(RxJava 1): send 发送事件, toObserverable 订阅
 */
public class RxBus {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile RxBus instance;

    /**
     * SerializedSubject lets send be called from several threads; PublishSubject delivers only
     * events sent after subscription, with no replay.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 发送事件
     */
    public void send(Object event) {
        bus.onNext(event);
    }

    /**
     * 事件的 Observable
     */
    public Observable<Object> toObserverable() {
        return bus;
    }

    /**
     * 是否有订阅者
     */
    public boolean hasObservers() {
        return bus.hasObservers();
    }
}
