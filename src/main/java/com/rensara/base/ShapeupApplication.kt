/*
 * Application subclass holding an eventtag string; onCreate adds nothing beyond its superclass.
 */
package com.rensara.base

import android.app.Application

class ShapeupApplication : Application() {
    lateinit var eventtag: String
    override fun onCreate() {
        super.onCreate()
    }


}
