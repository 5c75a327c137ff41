/*
 * Checks the screen that lists all merchandise. It receives the product list through its intent,
 * shows each item's name and price in a grid, and opens the detail screen with the tapped item's
 * UUID.
 */
package com.rensara.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rensara.AppTest
import com.rensara.R
import com.rensara.model.Merchandise
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.URL

class MerchandiseViewAllActivityTest : AppTest() {
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheProductsHandedOnAndOpensOne() {
        signIn()
        // The dashboard hands on the products it loaded.
        val products = Gson().fromJson(URL(server.baseUrl() + "products").readText(), Merchandise::class.java).data
        val screen = launch(MerchandiseViewAllActivity::class.java,
            Intent(app, MerchandiseViewAllActivity::class.java).putExtra("merchandiseTag", products))
        val grid = screen.findViewById<RecyclerView>(R.id.rv_merchandiseViewAll)
        // The grid binds asynchronously. Waiting for the third item's name means all three rows
        // are bound.
        idleUntil { grid.findViewHolderForAdapterPosition(2)?.itemView?.text(R.id.tv_tShirtDescView) == "COURSE HOODIE" }
        assertEquals(3, grid.adapter!!.itemCount)
        val bottle = grid.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf("WATER BOTTLE", "£6.50"), listOf(bottle.text(R.id.tv_tShirtDescView), bottle.text(R.id.tv_tShirtPriceView)))
        // The title is read through the window's decor view because it is not looked up on the
        // activity itself.
        assertEquals("MERCHANDISE", screen.window.decorView.text(R.id.tv_merchandiseName))

        bottle.performClick()
        // Tapping the bottle opens its detail screen with "pr-bottle" as the merchandiseUUID
        // extra.
        val next = nextStarted()
        assertEquals(MerchandiseDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("pr-bottle", next.getStringExtra("merchandiseUUID"))
    }
}
