/*
 * The single callback that both loading observers forward each received value to.
 */
package com.calvotra.net.callback

interface ResultListener<T> {

    fun onNext(result: T)
}
