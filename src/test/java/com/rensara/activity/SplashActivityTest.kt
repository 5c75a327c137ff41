package com.rensara.activity

import com.rensara.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class SplashActivityTest : AppTest() {
    @Test
    fun firstStartRegistersTheDeviceAndAsksForALanguage() {
        launch(SplashActivity::class.java)
        assertEquals(ChooseLanguageActivity::class.java.name, nextStarted().component!!.className)
        assertEquals(1, server.store.devices.size)
    }
}
