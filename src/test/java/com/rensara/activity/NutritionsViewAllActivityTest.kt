/*
 * Tests the recipe bank, which receives the meal types and the tapped index from the dashboard. A
 * chip row switches meal type, and below it a list of cuisines each holds a nested list of
 * recipes. One flow browses the chosen type and switches chips in a deliberate reply order. It
 * then checks which chip shows as inactive, and follows a cuisine's view-all and one recipe to
 * their screens.
 */
package com.rensara.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rensara.AppTest
import com.rensara.R
import com.rensara.model.Nutritions
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.URL

class NutritionsViewAllActivityTest : AppTest() {
    /**
     * Returns the bound row at adapter position i.
     */
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Cuisine titles by position. A row not yet bound gives null, so comparisons fail until every
     * row is bound.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)?.itemView?.text(R.id.tv_cusineTitle) }

    @Test
    fun browsesTheChosenMealTypeAnotherChipACuisineAndARecipe() {
        signIn()
        // The dashboard hands on the meal types it loaded and the tapped one's index.
        val mealTypes = Gson().fromJson(URL(server.baseUrl() + "meal_types").readText(), Nutritions::class.java).data
        val screen = launch(NutritionsViewAllActivity::class.java, Intent(app, NutritionsViewAllActivity::class.java)
            .putExtra("nutritionsTag", mealTypes).putExtra("nutritionsPosition", 1))
        val cuisines = screen.findViewById<RecyclerView>(R.id.rv_cuisineAll)
        // Index 1 is the lunch meal type, whose first cuisine is Indian. The title check rules out
        // a list bound before its data arrived.
        idleUntil { cuisines.adapter?.itemCount == 2 && cuisines.titles()[0] == "INDIAN CUISINE" }
        val lunch = cuisines.titles()
        assertEquals("THE RECIPE BANK", screen.findViewById<TextView>(R.id.tv_nutritionName).text.toString())
        // Row 0 of the nested recipe list under the first cuisine.
        val dal = cuisines.row(0).findViewById<RecyclerView>(R.id.rv_cusine).row(0)
        assertEquals(listOf("390 Kcl", "Red Lentil Dal", "Indian"),
            listOf(dal.text(R.id.tv_kcl), dal.text(R.id.tv_recipeNae), dal.text(R.id.tv_cuisineName)))

        val chips = screen.findViewById<RecyclerView>(R.id.rv_nutritionsView)
        chips.row(0).findViewById<View>(R.id.cv_nutritionTop).performClick()
        // The first tap's reply is held back rather than delivered, setting up two replies in
        // flight.
        queuedReplies(1)
        chips.row(1).findViewById<View>(R.id.cv_nutritionTop).performClick()
        runFirst(queuedReplies(2)[1]) // the second tap's reply comes first
        idleFor(300)
        // The older reply for chip 0 arrives after chip 1's and must not replace it, so the lunch
        // cuisines stay shown.
        assertEquals(lunch, cuisines.titles())
        chips.row(0).findViewById<View>(R.id.cv_nutritionTop).performClick()
        idleUntil { cuisines.titles() == listOf("BRITISH CUISINE") }
        chips.adapter!!.notifyDataSetChanged() // the chips bound again, as after scrolling
        idleFor(100)
        // After rebinding, chip 0, the current one, hides its inactive overlay and chip 1 shows
        // it.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), (0..1).map { chips.row(it).findViewById<View>(R.id.tv_inActiveNutritions).visibility })

        cuisines.row(0).findViewById<View>(R.id.tv_cuisineViewAll).performClick()
        val viewAll = nextStarted()
        assertEquals(CuisineViewAllActivity::class.java.name, viewAll.component!!.className)
        // View all on a cuisine passes its UUID and display name.
        assertEquals(listOf("ct-british", "British"), listOf(viewAll.getStringExtra("cuisineUUID"), viewAll.getStringExtra("cuisineName")))

        // Row 1 of the British cuisine's recipes is the omelette, passed on under
        // nutritionsDetailsTag.
        cuisines.row(0).findViewById<RecyclerView>(R.id.rv_cusine).row(1).performClick()
        val recipe = nextStarted()
        assertEquals(NutritionsDetailsActivity::class.java.name, recipe.component!!.className)
        assertEquals("rc-omelette", recipe.getStringExtra("nutritionsDetailsTag"))
    }
}
