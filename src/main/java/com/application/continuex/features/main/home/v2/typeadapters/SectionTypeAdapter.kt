/*
 * Maps section JSON to the concrete Section class named by its "type" field, and writes sections
 * back as JSON. Reading pulls the full element with elementAdapter, checks "type", then binds the
 * object with the shared NetworkManager Gson. Writing converts the section to a tree with that
 * Gson and streams it out with elementAdapter. Several types resolve to classes from the sleep
 * repository package.
 */
package com.application.continuex.features.main.home.v2.typeadapters

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.features.main.home.sleep.repository.SleepGraphSection
import com.application.continuex.features.main.home.sleep.repository.SleepInfoCardSection
import com.application.continuex.features.main.home.sleep.repository.SleepStagesSection
import com.application.continuex.features.main.home.v2.dtos.ActivityLogsSection
import com.application.continuex.features.main.home.v2.dtos.InfoDetailsSection
import com.application.continuex.features.main.home.v2.dtos.MetricsSection
import com.application.continuex.features.main.home.v2.dtos.PeriodInfoWidget
import com.application.continuex.features.main.home.v2.dtos.Section
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class SectionTypeAdapter(private val elementAdapter: TypeAdapter<JsonElement>) : TypeAdapter<Section>() {
    private val gson: Gson = NetworkManager.gson

    override fun write(out: JsonWriter, value: Section?) {
        if (value == null) {
            out.nullValue()
            return
        }
        // A null section is written as JSON null. For any other section, its runtime class decides
        // which fields reach the tree.
        val tree = gson.toJsonTree(value)
        elementAdapter.write(out, tree)
    }


    override fun read(reader: JsonReader): Section? {
        val jsonElement = elementAdapter.read(reader)
        // JSON null maps to a null section.
        if (jsonElement.isJsonNull) {
            return null
        }
        // asJsonObject throws if the element is an array or a primitive, so only objects get past
        // this point.
        val jsonObject = jsonElement.asJsonObject
        // Without a "type" key, the result stays null.
        val fieldValue = jsonObject.get("type")?.asString
        var value: Section? = null

        if (fieldValue != null) {
            // Matching is exact and case-sensitive, and unlisted types return null without error.
            // "aggregated_graph" and "graph" both bind to SleepGraphSection, so {"type":"graph"}
            // and {"type":"aggregated_graph"} produce the same class.
            value = when (fieldValue) {
                "info_widget" -> {
                    gson.fromJson(jsonObject, InfoDetailsSection::class.java)

                }
                "period_info_widget" -> {
                    gson.fromJson(jsonObject, PeriodInfoWidget::class.java)

                }
                "aggregated_graph" -> {
                    gson.fromJson(jsonObject, SleepGraphSection::class.java)

                }
                "activity_logs" -> {
                    gson.fromJson(jsonObject, ActivityLogsSection::class.java)

                }
                "info" -> {
                    gson.fromJson(jsonObject, SleepInfoCardSection::class.java)

                }
                "sleep_stages" -> {
                    gson.fromJson(jsonObject, SleepStagesSection::class.java)

                }
                "graph" -> {
                    gson.fromJson(jsonObject, SleepGraphSection::class.java)

                }
                "metrics" -> {
                    gson.fromJson(jsonObject, MetricsSection::class.java)

                }
                else -> null
            }
        }
        return value
    }
}
