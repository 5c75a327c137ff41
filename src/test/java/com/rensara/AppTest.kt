package com.rensara

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Message
import apistub.ApiServer
import com.google.android.youtube.player.YouTubePlayerView
import com.google.gson.Gson
import com.rensara.model.Login
import com.rensara.utility.UrlConstant
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * Base of the app's tests: each test gets a fresh API stand-in on a free port with BASE_URL
 * pointed at it, and helpers that let the main looper run while replies arrive.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Replaced for every test by startServer; the helpers read its store to seed and inspect
     * users.
     */
    lateinit var server: ApiServer
    /**
     * Looked up on each use, so it is always the running test's application.
     */
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // Port 0 asks for any free port; baseUrl() then reports the one chosen.
        server = ApiServer.start(0)
        // Set before any request is made, because a client built earlier would keep its old
        // address.
        UrlConstant.BASE_URL = server.baseUrl()
        ReflectionHelpers.setStaticField(ApiClient::class.java, "apiClient", null) // getInstance's client keeps its base URL
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper (Retrofit posts its callbacks there) until [done] holds; fails after 10 s. */
    fun idleUntil(done: () -> Boolean) {
        // The deadline is wall-clock time, not looper time, because replies arrive on real network
        // threads.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Lets the looper run for [millis] of app time (delayed posts, replies already on their way). */
    fun idleFor(millis: Long) {
        // The 200 ms of real sleep lets replies already in flight reach the queue; then [millis]
        // of looper time runs the delayed posts that fall due within it.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so start-up requests
     * and the first frame happen before this returns.
     */
    fun <T : Activity> launch(screen: Class<T>, intent: Intent = Intent(app, screen)): T =
        Robolectric.buildActivity(screen, intent).setup().get()

    /**
     * Opens [screen] as over a fast network: its first [replies] replies already wait on the main
     * looper when it starts, ahead of its first frame (which starts a video player) and of the
     * second step of each translation it asked for.
     */
    fun <T : Activity> launchAfterReplies(screen: Class<T>, intent: Intent, replies: Int = 1): T {
        // Only create runs here, so requests sent in onCreate go out, but no later lifecycle step
        // happens yet.
        val controller = Robolectric.buildActivity(screen, intent).create()
        // Blocks until the replies are posted but not run, which places them ahead of anything
        // that start and resume post.
        queuedReplies(replies)
        return controller.start().postCreate(null).resume().visible().get()
    }

    /** Waits, without running the main looper, until [count] replies wait on it; returns them in their order there. */
    fun queuedReplies(count: Int): List<Message> {
        val queue = Looper.getMainLooper().queue
        fun waiting() = synchronized(queue) { // Retrofit's callbacks posted and not yet run
            // Walks MessageQueue's private list from mMessages through each Message's next field;
            // keeping only retrofit2 callbacks ignores the app's own posts.
            generateSequence(ReflectionHelpers.getField<Message?>(queue, "mMessages")) { ReflectionHelpers.getField(it, "next") }
                .filter { it.callback?.javaClass?.name?.startsWith("retrofit2.") == true }.toList()
        }
        val end = System.currentTimeMillis() + 10_000
        // Polls with plain sleeps, because running the looper here would consume the replies being
        // counted.
        while (waiting().size < count) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        // The queue is read again after the loop, so more than [count] replies can be returned if
        // extra ones arrived.
        return waiting()
    }

    /** Runs the waiting [reply] now, ahead of whatever was posted before it. */
    fun runFirst(reply: Message) {
        val run = reply.callback
        // Taking the message out of the queue first means the looper cannot run it a second time
        // later.
        reply.target.removeCallbacks(run)
        run.run()
    }

    /** The video that [screen]'s player [view] has cued once it started after the screen's first [replies] replies. */
    fun cuedAfterReplies(screen: Class<out Activity>, intent: Intent, view: Int, replies: Int = 1): String? =
        launchAfterReplies(screen, intent, replies).also { idleFor(50) }.findViewById<YouTubePlayerView>(view).cuedVideo

    /** The next activity the app asked to start, waiting for it. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        // nextStartedActivity pops the intent, so it is kept the moment it appears; the !! below
        // cannot fail, because idleUntil returns only once next is set.
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /** Waits for a toast and returns its text. */
    fun toast(): String {
        // This waits for any toast at all; a test that needs a new one calls ShadowToast.reset
        // first.
        idleUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Posts a form to the stand-in as the app does and returns the reply's JSON text; a user_uuid
     * field posts with that user's session, opening one if they have none.
     */
    fun post(path: String, vararg fields: Pair<String, String>): String {
        val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        server.store.users[fields.toMap()["user_uuid"]]?.let { user ->
            if (user.auth_token == null) user.auth_token = "token-" + user.uuid
            conn.setRequestProperty("x-auth-token", user.auth_token)
        }
        conn.doOutput = true
        conn.outputStream.use { out ->
            out.write(fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        return conn.inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * Registers a user with the stand-in and stores the login the way LoginActivity does
     * (language, LoginInfo, auth token), so a test can start behind the login.
     */
    fun signIn(email: String = "ann@example.com", password: String = "secret123"): Login {
        // The registration reply is not read; only the login that follows is parsed.
        post("register", "name" to "Ann Lee", "email" to email, "phone" to "07700 900123",
            "password" to password, "type" to "A", "share_data" to "1")
        val login = Gson().fromJson(post("login", "email" to email, "password" to password,
            "device_uuid" to "device-1", "device_type" to "A", "fcm_token" to "token-1", "apns" to ""), Login::class.java)
        Util.setLanguagePreference(app, "LanguageInfo", "en")
        Util.setLoginPreference(app, "LoginInfo", login)
        Util.auth_token = login.data!!.auth_token
        return login
    }
}
