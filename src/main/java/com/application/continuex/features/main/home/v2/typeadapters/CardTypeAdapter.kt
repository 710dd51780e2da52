/*
 * Turns home-screen card JSON into the Card subclass named by its "type" string, and writes cards
 * back out as JSON. Both directions go through a JsonElement tree. Reading loads the whole element
 * with elementAdapter, then the shared NetworkManager Gson binds the object to the chosen class.
 * Writing builds the tree with that Gson and streams it out with elementAdapter.
 */
package com.application.continuex.features.main.home.v2.typeadapters

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.features.main.home.v2.dtos.AverageMetricCard
import com.application.continuex.features.main.home.v2.dtos.Card
import com.application.continuex.features.main.home.v2.dtos.GraphMetricCard
import com.application.continuex.features.main.home.v2.dtos.MetricCard
import com.application.continuex.features.main.home.v2.dtos.RichInfoCard
import com.application.continuex.features.main.home.v2.dtos.TextInfoCard
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class CardTypeAdapter(private val elementAdapter: TypeAdapter<JsonElement>) : TypeAdapter<Card>() {
    private val gson: Gson = NetworkManager.gson

    override fun write(out: JsonWriter, value: Card?) {
        if (value == null) {
            out.nullValue()
            return
        }
        // A null card is written as JSON null. Any other card is turned into a tree by the shared
        // Gson, which takes its fields from the card's runtime class.
        val tree = gson.toJsonTree(value)
        elementAdapter.write(out, tree)
    }

    override fun read(reader: JsonReader): Card? {
        val jsonElement = elementAdapter.read(reader)
        // An explicit JSON null yields a null card rather than an error.
        if (jsonElement.isJsonNull) {
            return null
        }
        // Any non-null element must be an object, because asJsonObject throws for arrays and
        // primitives.
        val jsonObject = jsonElement.asJsonObject
        // If the "type" key is missing, fieldValue is null and the method returns a null card.
        val fieldValue = jsonObject.get("type")?.asString
        var value: Card? = null

        if (fieldValue != null) {
            // Matching is exact, and an unknown type returns null instead of throwing. "metric_2"
            // and "metric_3" both map to MetricCard. For example, {"type":"metric_5"} is bound as
            // AverageMetricCard.
            value = when (fieldValue) {
                "rich_info" -> {
                    gson.fromJson(jsonObject, RichInfoCard::class.java)

                }
                "metric_2" -> {
                    gson.fromJson(jsonObject, MetricCard::class.java)

                }
                "metric_3" -> {
                    gson.fromJson(jsonObject, MetricCard::class.java)

                }
                "metric_4" -> {
                    gson.fromJson(jsonObject, GraphMetricCard::class.java)

                }
                "metric_5" -> {
                    gson.fromJson(jsonObject, AverageMetricCard::class.java)

                }
                "text_info" -> {
                    gson.fromJson(jsonObject, TextInfoCard::class.java)

                }
                else -> null
            }
        }
        return value
    }
}
