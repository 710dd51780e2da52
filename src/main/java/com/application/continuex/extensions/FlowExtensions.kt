/*
 * Bridges coroutine flows and LiveData: asLiveData relays each flow value through a liveData
 * builder, and combine merges two LiveData sources into one stream of pairs.
 */
package com.application.continuex.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.asLiveData() = liveData { collect { emit(it) } }

fun <A, B> combine(liveDataA: LiveData<A>, liveDataB: LiveData<B>): LiveData<Pair<A?, B?>> {
    return MediatorLiveData<Pair<A?, B?>>().apply {
        var data1: A? = null
        var data2: B? = null
        // Each source keeps the other's last value, so any change emits a new pair; before the
        // other source emits, its side is null.
        addSource(liveDataA) { data1 = it; value = Pair(data1, data2) }
        addSource(liveDataB) { data2 = it; value = Pair(data1, data2) }
    }
}
