package xyz.fenrelia.professionalpos

import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The start: the app as Android starts it, its providers first, then the launcher activity that
 * the manifest names, followed to the screen that it opens. Prints what that screen shows.
 */
class AppStart : AppTest() {
    @Test
    fun start() {
        var intent = TestHost.launcherIntent()
        var activity: Activity
        do {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // Permission requests are started too; the next screen is the app's own activity.
            intent = generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.packageName == activity.packageName } ?: break
        } while (activity.isFinishing)
        val texts = TestHost.shownTexts(activity)
        println("${activity.javaClass.simpleName} shows:\n" + texts.joinToString("\n") { "  $it" })
        assertTrue(texts.isNotEmpty())
    }
}
