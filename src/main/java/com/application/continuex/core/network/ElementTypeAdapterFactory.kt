package com.application.continuex.core.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Hands [rawType] itself to the adapter that [adapter] builds over Gson's JsonElement adapter.
 * Subclasses are left to Gson, since the adapters parse the concrete classes through it.
 */
open class ElementTypeAdapterFactory(
    private val rawType: Class<*>,
    private val adapter: (TypeAdapter<JsonElement>) -> TypeAdapter<*>
) : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
        if (type.rawType == rawType) adapter(gson.getAdapter(JsonElement::class.java)) as TypeAdapter<T> else null
}
