/*
 * Takes foods from the food search into the meal form and checks the meal the backend stores.
 * Picks are made with each row's add button. A food not in the catalogue is added by name from the
 * search text. The selection is then opened in LogFoodActivity, where quantities are edited or
 * items removed before logging. The second test empties the meal and checks that nothing is sent.
 */
package com.application.continuex.logging

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.signIn
import com.application.continuex.features.activity_logging.foodLogging.activity.FindFoodActivity
import com.application.continuex.features.activity_logging.foodLogging.activity.LogFoodActivity
import com.application.continuex.features.main.MainTabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Two foods picked from the catalogue and one added by name, given quantities and logged as one meal. */
@Config(qualifiers = "h1000dp")
@RunWith(AppTestRunner::class)
class FoodLoggingTest {
    @Test
    fun twoFoodsSelectedAndLogged() {
        val user = signIn("food@example.com")
        val find = Robolectric.buildActivity(FindFoodActivity::class.java).setup().get()
        val list = find.findViewById<RecyclerView>(R.id.food_recycler_view)
        settle { find.root.shows("Rice") }
        // Logging stays disabled until at least one food is picked.
        assertFalse(find.findViewById<View>(R.id.logFoodButton).isEnabled)
        for (food in listOf("Banana", "Rice")) {
            list.row(food).findViewById<View>(R.id.ibFoodAdd).performClick()
            // The remove button appearing confirms that the row counts as picked.
            settle { list.row(food).findViewById<View>(R.id.ibFoodRemove).isShown }
        }
        assertTrue(find.findViewById<View>(R.id.logFoodButton).isEnabled)
        find.findViewById<EditText>(R.id.logging_search_bar_search_bar).setText("Kimchi")
        // Kimchi has no catalogue match, so the search offers to add it by name.
        settle { find.findViewById<View>(R.id.add_food_button).isShown }
        find.findViewById<View>(R.id.add_food_button).performClick()
        find.findViewById<View>(R.id.logFoodButton).performClick()

        val log = open(LogFoodActivity::class.java)
        val rows = log.findViewById<RecyclerView>(R.id.foodRecyclerView)
        settle { log.root.shows("Banana") && log.root.shows("Rice") && log.root.shows("Kimchi") }
        rows.row("Banana").findViewById<EditText>(R.id.quantityEdit).setText("2")
        log.findViewById<View>(R.id.log_meal_button).performClick()

        settle { user.logs.isNotEmpty() }
        val items = user.logs.values.single().items().associateBy { it["name"].asString }
        assertEquals(setOf("Banana", "Rice", "Kimchi"), items.keys)
        // Only Banana's quantity was edited. Rice, and Kimchi added by name, keep the serving
        // unit.
        assertEquals(2.0, items["Banana"]!!["measurements"].asJsonObject["quantity"].asDouble, 0.0)
        assertEquals("serving", items["Rice"]!!["measurements"].asJsonObject["unit"].asString)
        assertEquals("serving", items["Kimchi"]!!["measurements"].asJsonObject["unit"].asString)
        // The success text contains a line break followed by a space, and must match exactly.
        settle { log.root.shows("Saved Food\n Successfully!") }
        started(MainTabActivity::class.java)
    }

    /** With every item removed, the meal can't be logged. */
    @Test
    fun emptyMealIsRefused() {
        val user = signIn("food-rules@example.com")
        val find = Robolectric.buildActivity(FindFoodActivity::class.java).setup().get()
        val list = find.findViewById<RecyclerView>(R.id.food_recycler_view)
        settle { find.root.shows("Coffee") }
        list.row("Coffee").findViewById<View>(R.id.ibFoodAdd).performClick()
        settle { list.row("Coffee").findViewById<View>(R.id.ibFoodRemove).isShown }
        find.findViewById<View>(R.id.logFoodButton).performClick()

        val log = open(LogFoodActivity::class.java)
        val rows = log.findViewById<RecyclerView>(R.id.foodRecyclerView)
        settle { log.root.shows("Coffee") }
        rows.row("Coffee").findViewById<View>(R.id.removeButton).performClick()
        settle { !log.root.shows("Coffee") }
        // With the meal empty the button is disabled, and the click that follows must still send
        // nothing.
        assertFalse(log.findViewById<View>(R.id.log_meal_button).isEnabled)
        log.findViewById<View>(R.id.log_meal_button).performClick()
        idle()
        assertTrue(user.logs.isEmpty())
    }
}
