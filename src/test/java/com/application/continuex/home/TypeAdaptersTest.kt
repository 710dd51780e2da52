/*
 * Checks how the app's shared Gson instance reads the backend's polymorphic lists, with each
 * element's class chosen by its "type" field. Each test builds a JSON list from type names, parses
 * it through NetworkManager.gson, and compares the resulting element classes in order, with null
 * expected for an unknown or missing type. The last test also round-trips parsed responses through
 * a Parcel and through Java serialization to check that nested payloads survive.
 */
package com.application.continuex.home

import android.os.Parcel
import com.application.continuex.AppTestRunner
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.features.main.home.sleep.repository.SleepGraphSection
import com.application.continuex.features.main.home.sleep.repository.SleepInfoCardSection
import com.application.continuex.features.main.home.sleep.repository.SleepStagesSection
import com.application.continuex.features.main.home.v2.dtos.ActivityLogsSection
import com.application.continuex.features.main.home.v2.dtos.AverageMetricCard
import com.application.continuex.features.main.home.v2.dtos.GraphMetricCard
import com.application.continuex.features.main.home.v2.dtos.InfoDetailsSection
import com.application.continuex.features.main.home.v2.dtos.MetricCard
import com.application.continuex.features.main.home.v2.dtos.MetricsSection
import com.application.continuex.features.main.home.v2.dtos.NewHomeResponse
import com.application.continuex.features.main.home.v2.dtos.PeriodInfoWidget
import com.application.continuex.features.main.home.v2.dtos.RichInfoCard
import com.application.continuex.features.main.home.v2.dtos.TextInfoCard
import com.application.continuex.features.main.timeline.data.data.ActivityTimelineCard
import com.application.continuex.features.main.timeline.data.data.BioscopeTimelineCard
import com.application.continuex.features.main.timeline.data.data.BottomSection
import com.application.continuex.features.main.timeline.data.data.FoodTimelineCard
import com.application.continuex.features.main.timeline.data.data.HomeResponse
import com.application.continuex.features.main.timeline.data.data.MoodTimelineCard
import com.application.continuex.features.main.timeline.data.data.SleepTimelineCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** The backend's polymorphic lists read as the app's Gson reads them: the class by "type"; an unknown or missing type reads as null. */
@RunWith(AppTestRunner::class)
class TypeAdaptersTest {
    /**
     * Stops the global Koin context after each test.
     */
    @After fun tearDown() = stopKoin()

    /**
     * Maps each element to its Kotlin class, keeping nulls in place; the list itself must not be
     * null.
     */
    private fun types(list: List<Any?>?) = list!!.map { it?.javaClass?.kotlin }
    /**
     * Builds comma-separated JSON objects, one per name; an empty name gives an object with no
     * "type" field, which covers the missing-type case.
     */
    private fun typed(vararg types: String) = types.joinToString { if (it.isEmpty()) """{"id":"x"}""" else """{"type":"$it","id":"x"}""" }

    @Test
    fun sectionsAreChosenByType() {
        // "graph" and "aggregated_graph" both read as the same section class; "weather" is unknown
        // and the last entry has no type, so both are null.
        val json = """{"sections":[${typed("metrics", "activity_logs", "info_widget", "period_info_widget", "graph", "aggregated_graph", "info", "sleep_stages", "weather", "")}]}"""
        assertEquals(listOf(MetricsSection::class, ActivityLogsSection::class, InfoDetailsSection::class, PeriodInfoWidget::class, SleepGraphSection::class,
            SleepGraphSection::class, SleepInfoCardSection::class, SleepStagesSection::class, null, null),
            types(NetworkManager.gson.fromJson(json, NewHomeResponse::class.java).sections))
    }

    @Test
    fun cardsAreChosenByType() {
        // "metric_2" and "metric_3" share one class, "hero" is unknown, and the last card has no
        // type.
        val json = """{"sections":[{"type":"metrics","cards":[${typed("metric_2", "metric_3", "metric_4", "metric_5", "rich_info", "text_info", "hero", "")}]}]}"""
        val cards = (NetworkManager.gson.fromJson(json, NewHomeResponse::class.java).sections!!.single() as MetricsSection).cards
        assertEquals(listOf(MetricCard::class, MetricCard::class, GraphMetricCard::class, AverageMetricCard::class, RichInfoCard::class, TextInfoCard::class, null, null), types(cards))
        // The adapted card still carries its own id and type fields.
        assertEquals(listOf("x" to "metric_2"), cards!!.take(1).map { it!!.id to it.type })
    }

    @Test
    fun timelineCardsAreChosenByType() {
        // "activity_layout" reads as a BottomSection, while "steps" is unknown and the last entry
        // has no type.
        val json = """{"bottom_section":{"timeline":[${typed("nutrition", "mood", "sleep", "bioscope", "workout", "activity_layout", "steps", "")}]}}"""
        assertEquals(listOf(FoodTimelineCard::class, MoodTimelineCard::class, SleepTimelineCard::class, BioscopeTimelineCard::class, ActivityTimelineCard::class, BottomSection::class, null, null),
            types(NetworkManager.gson.fromJson(json, HomeResponse::class.java).bottomSection!!.timeline))
    }

    /** A home response with bioscope and sleep cards parcels whole, and a rich info card with its trend serializes whole. */
    @Test
    fun cardsWithTheirPayloadsParcelAndSerialize() {
        // The same header fragment is spliced into both timeline cards.
        val header = """"header":{"title":{"text":"t"}}"""
        val json = """{"bottom_section":{"timeline":[{"type":"bioscope",$header,"bioscope":{"metrics":[{"id":"m","value":{"text":"72"},
            "tag":{"label":"High","background_color_detail":{"hex":"#FFFFFF","alpha":40}}}],"content":{"markup_text":"Steady"}}},
            {"type":"sleep",$header,"sleep":{"breakdown":[{"title":{"text":"Deep"},"value":{"text":"2h"}}]}}]}}"""
        val parcel = Parcel.obtain()
        NetworkManager.gson.fromJson(json, HomeResponse::class.java).writeToParcel(parcel, 0)
        // Rewinds the parcel to the start; reading from the end would yield nothing.
        parcel.setDataPosition(0)
        val timeline = HomeResponse.createFromParcel(parcel).bottomSection!!.timeline!!
        // A nested tag label inside the bioscope metric survives the parcel round trip.
        assertEquals("High", (timeline[0] as BioscopeTimelineCard).bioscope!!.metrics!!.single().tag!!.label)
        assertEquals("Deep", (timeline[1] as SleepTimelineCard).sleep!!.breakdown!!.single().title!!.text)

        val cards = """{"sections":[{"type":"metrics","cards":[{"type":"rich_info","trend":{"has_increased":true,"value":{"value":5}},
            "click_action":{"action":"deeplink","deeplink":{"url":"continuex://trends","params":{"id":"glide_score"}}}}]}]}"""
        val card = (NetworkManager.gson.fromJson(cards, NewHomeResponse::class.java).sections!!.single() as MetricsSection).cards!!.single()
        // Java serialization throws NotSerializableException if any nested object in the card is
        // not Serializable.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(card) }.toByteArray()
        // The trend's value 5 reads back as numericalValue 5.0 after deserialization.
        assertEquals(5.0, (ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as RichInfoCard).trend!!.value!!.numericalValue)
    }
}
