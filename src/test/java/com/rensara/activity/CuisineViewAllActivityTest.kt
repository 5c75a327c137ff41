/*
 * Opens the all-recipes list for the cuisine given by cuisineUUID and cuisineName, then checks its
 * rows and its upper-cased headings. It also checks that tapping a recipe opens
 * NutritionsDetailsActivity with that recipe's uuid.
 */
package com.rensara.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensara.AppTest
import com.rensara.R
import org.junit.Assert.assertEquals
import org.junit.Test

class CuisineViewAllActivityTest : AppTest() {
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listsTheCuisinesRecipesAndOpensOne() {
        signIn()
        val screen = launch(CuisineViewAllActivity::class.java, Intent(app, CuisineViewAllActivity::class.java)
            .putExtra("cuisineUUID", "ct-indian").putExtra("cuisineName", "Indian"))
        val recipes = screen.findViewById<RecyclerView>(R.id.rv_cuisineViewAll)
        // Waits until the adapter is set and the second row is bound and labelled, because its
        // views are read right after.
        idleUntil { recipes.adapter != null && recipes.findViewHolderForAdapterPosition(1)?.itemView?.text(R.id.tv_cuisineName) == "Meat" }
        assertEquals(2, recipes.adapter!!.itemCount)
        val tikka = recipes.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf("350 Kcl", "Chicken Tikka Skewers"), listOf(tikka.text(R.id.tv_cuisineKcl), tikka.text(R.id.tv_cusineRcpName)))
        // Both headings are built from the cuisineName extra and upper-cased.
        assertEquals("INDIAN CUISINE", screen.window.decorView.text(R.id.tv_cuisineTitle))
        assertEquals("VIEW ALL INDIAN CUISINE", screen.window.decorView.text(R.id.tv_cuisineAllTitle))

        tikka.performClick()
        val next = nextStarted()
        assertEquals(NutritionsDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("rc-tikka", next.getStringExtra("nutritionsDetailsTag"))
    }
}
