/*
 * Turns each incoming push message into a single system notification whose tap opens a screen
 * chosen from the stored login and language preferences and, for a logged-in user, from the
 * message's data type. Title, body, type and uuid are read from the message data, with the
 * notification part as fallback for title and body. The chosen Intent is kept in a field, wrapped
 * in a PendingIntent and posted on the channel that Util creates. The service also writes shared
 * state into Util: the redirection flag for some message types and the current device token.
 */
package com.rensara.notification

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.rensara.R
import com.rensara.activity.ChooseLanguageActivity
import com.rensara.activity.EventDetailsActivity
import com.rensara.activity.LoginActivity
import com.rensara.activity.NearbyActivity
import com.rensara.activity.NutritionsDetailsActivity
import com.rensara.base.MainActivity
import com.rensara.utility.Util

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Rebuilt on every message; each branch below assigns it before use, so the later non-null
     * assertions hold.
     */
    var notificationIntent : Intent ?= null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("PAYLOAD::::::::", remoteMessage.toString()+"::::::::::")
        Log.d("PAYLOAD::::::::", remoteMessage.messageType+"::::::::::")
        Log.d("PAYLOAD?????", remoteMessage.data.toString()+"??????")
        Log.d("PAYLOAD?????", remoteMessage.data["uuid"].toString()+"??????")



        Log.d("PAYLOAD>>>>", remoteMessage.notification?.title + ">>>>>>>>")
        Log.d("PAYLOAD>>>>", remoteMessage.notification?.body + ">>>>>>>>")
        Log.d("PAYLOAD>>>>", remoteMessage.notification?.clickAction + ">>>>>>>>")
        Log.d("PAYLOAD>>>>", remoteMessage.notification.toString() + ">>>>>>>>")

        // Title and text come from the data, else from the notification part, else are empty. A
        // missing type becomes the literal text "null", so it falls through to the final else branch.
        var title  : String = remoteMessage.data["title"] ?: remoteMessage.notification?.title.orEmpty()
        var msgBody   : String = remoteMessage.data["message"] ?: remoteMessage.notification?.body.orEmpty()
        var type  : String = remoteMessage.data["type"].toString()

        // Called on every message, so the channel exists before the builder below refers to its
        // id.
        val channelId = Util.createNotificationChannel(this)

        // A non-null login preference is treated as a logged-in user and routes by message type;
        // otherwise the tap goes to login or language selection.
        if (Util.getLoginPreference(applicationContext, "LoginInfo", "")!=null){

             // Only "bonus_video" sets the Util redirection flag and only the final else clears
             // it; event, recipe and activity messages leave it as it was.
             if (type.equals("bonus_video")){
                Util.fromNotificatonRedirectionTag = true
                 notificationIntent = Intent(applicationContext, MainActivity::class.java)
            }else if (type.equals("event")){
                 notificationIntent = Intent(applicationContext, EventDetailsActivity::class.java)
                 // A missing uuid becomes the text "null" through toString, so
                 // EventDetailsActivity would receive "null" as eventTag.
                 notificationIntent!!.putExtra("eventTag", remoteMessage.data["uuid"].toString())
            }else if (type.equals("recipe")){
                 notificationIntent = Intent(applicationContext, NutritionsDetailsActivity::class.java)
                 notificationIntent!!.putExtra("nutritionsDetailsTag", remoteMessage.data["uuid"].toString())
            }else if (type.equals("activity")){
                 notificationIntent = Intent(applicationContext, NearbyActivity::class.java)
                 notificationIntent!!.putExtra("activityTag", remoteMessage.data["uuid"].toString())
            }else{
                 Util.fromNotificatonRedirectionTag = false
                 notificationIntent = Intent(applicationContext, MainActivity::class.java)
            }
        }else{
            // A stored language (neither null nor equal to the empty text) means that step is
            // done, so the tap opens login; otherwise it opens language choice first.
            if (Util.getLanguagePreference(applicationContext, "LanguageInfo", "")!=null && Util.getLanguagePreference(applicationContext, "LanguageInfo", "")!=""){
                notificationIntent = Intent(applicationContext, LoginActivity::class.java)
            }else{
                notificationIntent = Intent(applicationContext, ChooseLanguageActivity::class.java)
            }
        }
        // With CLEAR_TOP and SINGLE_TOP, if the target activity is already in the task, the
        // activities above it are closed and the existing instance gets the intent instead of a
        // new one being created.
        notificationIntent!!.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Request code 0 returns any existing matching PendingIntent; FLAG_UPDATE_CURRENT puts
        // this message's extras into it.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // BigTextStyle lets a long body expand past one line, and auto-cancel removes the
        // notification once it is tapped.
        val pushNotification = NotificationCompat.Builder(this, channelId)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(msgBody))
            .setContentText(msgBody)
            .setSmallIcon(R.drawable.ic_push)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        val notificationManager = NotificationManagerCompat.from(applicationContext)

        // The id is always 0, so each new message replaces the notification still shown from the
        // previous one.
        notificationManager.notify(0, pushNotification)
    }

    /**
     * The new token is only stored in Util here; this method does not send it anywhere.
     */
    override fun onNewToken(token: String) {
        Util.deviceToken = token
    }
}
