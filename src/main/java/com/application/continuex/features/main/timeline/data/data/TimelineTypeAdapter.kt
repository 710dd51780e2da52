/*
 * Reads and writes TimelineCard values by their runtime kind. Reading parses the JSON into a tree
 * with the given element adapter, then the "type" string picks a concrete card class for the
 * shared NetworkManager Gson to bind.
 */
package com.application.continuex.features.main.timeline.data.data

import com.application.continuex.core.network.NetworkManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class TimelineTypeAdapter(
    private val elementAdapter: TypeAdapter<JsonElement>
) : TypeAdapter<TimelineCard>() {
    private val gson: Gson = NetworkManager.gson

    override fun write(out: JsonWriter, value: TimelineCard?) {
        if (value == null) {
            out.nullValue()
            return
        }
        // toJsonTree uses the runtime class of value, so subclass fields are written too.
        val tree = gson.toJsonTree(value)
        elementAdapter.write(out, tree)
    }

    override fun read(reader: JsonReader): TimelineCard? {
        val jsonElement = elementAdapter.read(reader)
        // A JSON null gives a null card before asJsonObject, which would throw on it.
        if (jsonElement.isJsonNull) return null
        val jsonObject = jsonElement.asJsonObject
        // A missing or JSON-null "type" gives null, so such a card is dropped instead of bound to
        // a guessed class.
        val type = jsonObject.get("type")?.takeUnless { it.isJsonNull }?.asString ?: return null

        // The "type" field selects the concrete card class; unknown types yield null
        return when (type) {
            "nutrition" -> gson.fromJson(jsonObject, FoodTimelineCard::class.java)
            "mood" -> gson.fromJson(jsonObject, MoodTimelineCard::class.java)
            "sleep" -> gson.fromJson(jsonObject, SleepTimelineCard::class.java)
            "activity_layout" -> gson.fromJson(jsonObject, BottomSection::class.java)
            "bioscope" -> gson.fromJson(jsonObject, BioscopeTimelineCard::class.java)
            "workout" -> gson.fromJson(jsonObject, ActivityTimelineCard::class.java)
            else -> null
        }
    }
}
