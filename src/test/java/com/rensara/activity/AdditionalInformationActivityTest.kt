package com.rensara.activity

import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.norrenia.dialog.GenderListDialog
import com.rensara.AppTest
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class AdditionalInformationActivityTest : AppTest() {

    /** The app's start for a signed-in user who has not filled in the questionnaire. */
    private fun open(): AdditionalInformationActivity {
        // A fresh registration has is_fill_add_info 0, so the splash screen must send the user
        // here; the assert below checks that.
        signIn()
        launch(SplashActivity::class.java)
        val next = nextStarted()
        assertEquals(AdditionalInformationActivity::class.java.name, next.component!!.className)
        val screen = launch(AdditionalInformationActivity::class.java, next)
        // Waits for the full lists: 5 co-morbidities, ethnicities, employment statuses,
        // orientations and disabilities, and 6 religions, so pick() sees every title.
        idleUntil { screen.co_morbitiesSelectedList.size == 5 && screen.ethnicity.size == 5 && screen.religion.size == 6 &&
            screen.employment_status.size == 5 && screen.sexual_orientation.size == 5 && screen.disability.size == 5 }
        return screen
    }

    /** Opens a picker, checks it lists the seeded titles, and picks [title]. */
    private fun pick(screen: AdditionalInformationActivity, field: TextInputEditText, title: String, titles: List<String>) {
        field.performClick()
        // Clicking a field opens a GenderListDialog for every picker on this screen, and it is the
        // newest dialog.
        val dialog = ShadowDialog.getLatestDialog() as GenderListDialog
        val list = dialog.lv_popupList!!
        assertEquals(titles, (0 until list.adapter.count).map { list.adapter.getItem(it) })
        val at = titles.indexOf(title)
        // The row is clicked by its place in titles, so the picker must keep the order the lists
        // arrived in.
        list.performItemClick(list.adapter.getView(at, null, list), at, 0)
        assertEquals(title, field.text.toString())
    }

    /**
     * Answers every question with fixed choices whose stored codes the save test checks; with
     * coMorbidity false, no co-morbidity row is ticked.
     */
    private fun fillAll(screen: AdditionalInformationActivity, coMorbidity: Boolean = true) {
        val b = screen.binding
        b.etName.setText("Ann Lee")
        b.etAge.setText("34")
        b.radioGenderFemale.performClick()
        b.radioBirthYes.performClick()
        pick(screen, b.etEthnicity, "Mixed", listOf("White", "Mixed", "Asian or Asian British", "Black or Black British", "Other"))
        pick(screen, b.etReligion, "Sikh", listOf("No religion", "Christian", "Hindu", "Muslim", "Sikh", "Other"))
        pick(screen, b.etEmploymentStatus, "Student", listOf("Employed", "Self-employed", "Unemployed", "Student", "Retired"))
        pick(screen, b.etSexualOrientation, "Bisexual", listOf("Heterosexual", "Gay or lesbian", "Bisexual", "Other", "Prefer not to say"))
        b.radioPregnantNo.performClick()
        pick(screen, b.etDisability, "Sensory impairment",
            listOf("No disability", "Physical impairment", "Sensory impairment", "Long-term condition", "Prefer not to say"))
        b.radioMentalNotsure.performClick()
        b.radioLearningNo.performClick()
        if (coMorbidity) {
            val list = b.lvComobitiesList
            // Five rows, matching the co-morbidity list size that open() waited for.
            assertEquals(5, list.adapter.count)
            // tick "High blood pressure" in the row the adapter draws for it (the adapter renumbers its box)
            (list.adapter.getView(2, null, list) as ViewGroup).getChildAt(0).performClick()
        }
    }

    @Test
    fun answersAreSavedAndTheAppStartGoesToTheDashboardAfterwards() {
        val screen = open()
        val b = screen.binding
        // the three views the binding maps by number are the ones the screen finds by id
        assertSame(screen.findViewById(R.id.tv_signupSubTitle), b.tvSignupSubTitle)
        assertSame(screen.findViewById(R.id.tl_employmentStatus), b.tlEmploymentStatus)
        assertSame(screen.findViewById(R.id.tl_disability), b.tlDisability)
        assertEquals("Fill up this form for a better analysis of your physical and mental health.", b.tvSignupSubTitle.text.toString())

        fillAll(screen)
        b.btnSave.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)

        // single() also proves that signIn registered exactly one user.
        val user = server.store.users.values.single()
        assertEquals(1, user.is_fill_add_info)
        // Each picked title is stored as its 1-based place in its list: Mixed is second so it
        // gives "2", and Sikh is fifth so it gives "5". Radios give "1" for yes, "2" for no and
        // "3" for not sure, and co-morbidity row 2 gives "3".
        assertEquals(mapOf("gender" to "F", "gender_at_birth_time" to "1", "ethnicity" to "2", "religion" to "5",
            "employment_status" to "4", "sexual_orientation" to "3", "pregnant" to "2", "disability" to "3",
            "mental_illness" to "3", "learning_disability" to "2", "co_morbidities" to listOf("3")), user.additional_information)
        // The app also refreshes its stored ProfileInfo, so later screens see the form as filled.
        assertEquals(1, Util.getProfilePreference(app, "ProfileInfo", "")!!.user!!.is_fill_add_info)

        // A second app start now goes straight to the dashboard, because the flag is now 1.
        launch(SplashActivity::class.java)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun eachMissingAnswerIsReportedInTurn() {
        val screen = open()
        val b = screen.binding
        // Each helper presses Save once and reads one kind of error: a field's TextInputLayout
        // error, or a toast.
        fun fieldError(layout: TextInputLayout): String {
            b.btnSave.performClick()
            // Lets posted work settle before the error is read.
            idleFor(100)
            return layout.error.toString()
        }
        fun toastError(): String {
            // Cleared first, so toast() waits for the toast from this press and not an earlier
            // one.
            ShadowToast.reset()
            b.btnSave.performClick()
            return toast()
        }
        // The checks run top to bottom and stop at the first gap, so each step fills only the
        // field just reported and expects the next one.
        assertEquals("Please Enter Your Full Name", fieldError(b.tlName))
        b.etName.setText("Ann Lee")
        assertEquals("Please Enter Your Age", fieldError(b.tlAge))
        b.etAge.setText("34")
        assertEquals("Please Select Gender", toastError())
        b.radioGenderMale.performClick()
        assertEquals("Please Select Gender Same as Birth", toastError())
        b.radioBirthNo.performClick()
        assertEquals("Please Select Ethnicity", fieldError(b.tlEthnicity))
        // Setting a picker's text directly is enough to pass its check; no dialog choice is
        // needed.
        b.etEthnicity.setText("White")
        assertEquals("Please Select Religion", fieldError(b.tlReligion))
        b.etReligion.setText("Hindu")
        assertEquals("Please Select Employment Status", fieldError(b.tlEmploymentStatus))
        b.etEmploymentStatus.setText("Employed")
        assertEquals("Please Select Sexual Orientation", fieldError(b.tlSexOrientation))
        b.etSexualOrientation.setText("Other")
        assertEquals("Please Select Are you Currently Pregnant?", toastError())
        b.radioPregnantYes.performClick()
        assertEquals("Please Select Disability", fieldError(b.tlDisability))
        b.etDisability.setText("No disability")
        assertEquals("Please Select Are You On The Severe Mental Illness Register?", toastError())
        b.radioMentalYes.performClick()
        assertEquals("Please Select Are You On The Learning Disability Register?", toastError())
        b.radioLearningYes.performClick()
        // Every other answer is given, but no co-morbidity row is ticked.
        assertEquals("Please Select Co-Morbities", toastError())
        // The flag stays 0, because none of the refused presses saved anything.
        assertEquals(0, server.store.users.values.single().is_fill_add_info)
    }

    @Test
    fun aRefusedAnswerIsToastedAndTheFormStays() {
        val screen = open()
        fillAll(screen)
        screen.binding.etAge.setText("250")
        screen.binding.btnSave.performClick()
        assertEquals("The age must be a number between 1 and 120.", toast())
        assertEquals(0, server.store.users.values.single().is_fill_add_info)
        // No screen is started after a refusal.
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).nextStartedActivity)
    }
}
