/*
 * Generic callback with one method, onNext, that receives a single value of type T.
 */
package com.calvotra.api.observer;

public interface ObserverOnNextListener<T> {
    public void onNext(T t);
}
