/*
 * Tests the merchandise detail screen, opened with a product UUID. Tests wait for the
 * similar-products row to bind, and check the product fields, image pager, size chart and similar
 * products. An enquiry is sent only for an available size and closes the screen. An unavailable
 * size shows a toast and sends nothing. Tapping a similar product replaces this screen with one
 * for that product.
 */
package com.rensara.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rensara.AppTest
import com.rensara.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MerchandiseDetailsActivityTest : AppTest() {
    private fun open(uuid: String) = launch(MerchandiseDetailsActivity::class.java,
        Intent(app, MerchandiseDetailsActivity::class.java).putExtra("merchandiseUUID", uuid))

    private fun MerchandiseDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Returns the bound row at adapter position i, failing with a null pointer if it has not been
     * laid out.
     */
    private fun MerchandiseDetailsActivity.row(list: Int, i: Int): View =
        findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * The similar-products list arrives last among the pieces the tests read. Waiting for its
     * first row stands for the whole screen being loaded.
     */
    private fun MerchandiseDetailsActivity.loaded() =
        idleUntil { findViewById<RecyclerView>(R.id.rv_similarProduct).findViewHolderForAdapterPosition(0) != null }

    /**
     * Size rows react to a tap on their tv_size label, not on the row itself.
     */
    private fun MerchandiseDetailsActivity.pickSize(i: Int) = row(R.id.rv_sizes, i).findViewById<View>(R.id.tv_size).performClick()

    @Test
    fun showsTheProductAndSendsAnEnquiryForTheChosenSize() {
        val login = signIn()
        val screen = open("pr-tshirt")
        screen.loaded()
        // The colour label is filled separately from the lists, so it gets its own wait.
        idleUntil { screen.text(R.id.tv_tColor).isNotEmpty() }
        assertEquals(listOf("Course T-Shirt", "Course T-Shirt", "Colour: Navy", "£12.00"), listOf(screen.text(R.id.tv_merchandiseNameTitle),
            screen.text(R.id.tv_tName), screen.text(R.id.tv_tColor), screen.text(R.id.tv_tPrice)))
        assertEquals("Soft cotton T-shirt with the course logo.", screen.text(R.id.tv_productDesc).trim())
        assertEquals(2, screen.findViewById<ViewPager>(R.id.vp_tPager).adapter!!.count)
        assertEquals(listOf("S", "M", "L"), (0..2).map { screen.row(R.id.rv_sizes, it).findViewById<TextView>(R.id.tv_size).text.toString() })
        // Size L carries the visible inactive marker, which the later test relies on when picking
        // index 2.
        assertEquals(View.VISIBLE, screen.row(R.id.rv_sizes, 2).findViewById<View>(R.id.tv_inActive).visibility)
        assertEquals(listOf("WATER BOTTLE", "COURSE HOODIE"),
            (0..1).map { screen.row(R.id.rv_similarProduct, it).findViewById<TextView>(R.id.tv_tShirtDesc).text.toString() })

        screen.pickSize(1)
        screen.findViewById<View>(R.id.btn_enquire).performClick()
        assertEquals("Thank you! We have received your enquiry for Course T-Shirt (size M).", toast())
        assertTrue(screen.isFinishing)
        val enquiry = server.store.enquiries.single()
        assertEquals(listOf(login.data!!.uuid, "pr-tshirt", "M"), listOf(enquiry.user_uuid, enquiry.product_uuid, enquiry.product_size))
    }

    @Test
    fun aProductWithoutImagesStillOffersItsSizesAndSimilarProducts() {
        signIn()
        // Clears the seeded product's image list before opening the screen. The screen must still
        // fill the size chart and similar products with no pager images.
        server.store.seed.products.first { it.uuid == "pr-tshirt" }.images = emptyList()
        val screen = open("pr-tshirt")
        screen.loaded()
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.rv_sizes).adapter!!.itemCount)
    }

    @Test
    fun withoutAnAvailableSizeNoEnquiryIsSent() {
        signIn()
        val screen = open("pr-tshirt")
        screen.loaded()
        screen.pickSize(2) // L is not available
        screen.findViewById<View>(R.id.btn_enquire).performClick()
        assertEquals("Please select a size from size chart!", toast())
        idleFor(500)
        assertTrue(server.store.enquiries.isEmpty())
        // The screen stays open after the refused enquiry, unlike the successful case, which
        // finishes it.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aSimilarProductReplacesTheScreen() {
        signIn()
        val screen = open("pr-tshirt")
        screen.loaded()
        // Row 1 of the similar products is the hoodie. The new screen gets that product's UUID
        // under the same extra key.
        screen.row(R.id.rv_similarProduct, 1).performClick()
        assertTrue(screen.isFinishing)
        val next = nextStarted()
        assertEquals(MerchandiseDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("pr-hoodie", next.getStringExtra("merchandiseUUID"))
    }
}
