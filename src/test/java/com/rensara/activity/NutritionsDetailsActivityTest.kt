/*
 * Checks the recipe detail screen, which takes a recipe UUID as an extra, fills its title,
 * calories, cuisine, time, overview, ingredients and instructions from the server's reply, and
 * shows the server's message as a toast when the recipe is unknown.
 */
package com.rensara.activity

import android.content.Intent
import android.widget.TextView
import com.rensara.AppTest
import com.rensara.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NutritionsDetailsActivityTest : AppTest() {
    private fun open(uuid: String) = launch(NutritionsDetailsActivity::class.java,
        Intent(app, NutritionsDetailsActivity::class.java).putExtra("nutritionsDetailsTag", uuid))

    @Test
    fun showsTheRecipeAsTheReplyGivesIt() {
        signIn()
        val screen = open("rc-dal")
        // A local helper reading a TextView by id. The wait below uses the overview text, which is
        // filled from the same reply as every other field.
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        idleUntil { text(R.id.tv_cuisineOverViewDetails).isNotEmpty() }
        assertEquals("Red Lentil Dal", text(R.id.tv_cuisineTitle))
        assertEquals("Red Lentil Dal", text(R.id.tv_recipeNae))
        assertEquals("390 Kcl", text(R.id.tv_kcl))
        assertEquals("Vegan", text(R.id.tv_cuisineName))
        // Cooking time and ingredient count are joined into one label: 30 minutes and 6
        // ingredients give "30 mins. 6 ingrediance".
        assertEquals("30 mins. 6 ingrediance", text(R.id.tv_timeIngrediance))
        assertEquals("A cheap, filling dinner packed with fibre.", text(R.id.tv_cuisineOverViewDetails).trim())
        assertTrue(text(R.id.tv_ingredientsDetails).contains("150 g red lentils"))
        assertTrue(text(R.id.tv_instructionDetails).contains("Fry the onion and garlic until soft."))
        assertEquals(listOf("OVERVIEW", "INGREDIENTS", "INSTRUCTIONS"),
            listOf(text(R.id.tv_overview), text(R.id.tv_ingredients), text(R.id.tv_instruction)))
    }

    @Test
    fun anUnknownRecipeShowsTheServersMessage() {
        signIn()
        // The screen's result is not kept, because only the toast for the missing recipe is
        // checked.
        open("rc-missing")
        assertEquals("Recipe not found.", toast())
    }
}
