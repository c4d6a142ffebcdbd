package com.velraro.watch.launch

import android.app.Activity
import backend.BackendServer
import com.velraro.watch.ble.WatchHost
import watch.StandInWatch
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.junit.internal.TextListener
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the stand-in backend (stubs/backend) on 127.0.0.1 and points the app at it, puts the stand-in watch (stubs/watch) in range, then starts the app's launcher activity (MAIN/LAUNCHER from the manifest) in a Robolectric sandbox outside
 * `mvn test`: `mvn -q test-compile exec:exec@run-app`. Surefire ignores it (the name matches no test pattern).
 * Writes target/screenshots/launch.png and prints the view tree.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val backend = BackendServer().start()
        System.setProperty("app.api.baseUrl", backend.baseUrl())
        System.setProperty("app.prayer.baseUrl", backend.prayerBaseUrl())
        println("Stand-in backend: ${backend.baseUrl()}")
        // The stand-in watch (stubs/watch) advertises in range: the bind screen's scan finds it.
        val watch = WatchHost(StandInWatch("HW01-2B01", "C4:7C:8D:6A:2B:01")).also { it.advertise() }.watch
        println("Stand-in watch: ${watch.name} ${watch.mac}")
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name} (package ${app.packageName})")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        println("Launching ${cls.name}")
        var controller = Robolectric.buildActivity(cls, intent).setup()
        var activity = controller.get()
        val seconds = System.getProperty("launch.seconds", "1").toLong()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        // The host's part: an activity that the shown one starts is started in turn (a few hops at most).
        for (hop in 1..5) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val nextCls = Class.forName(next.component!!.className) as Class<Activity>
            println("Started ${nextCls.name}")
            controller = Robolectric.buildActivity(nextCls, next).setup()
            activity = controller.get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        }
        dump(activity.window.decorView, 0)
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File(System.getProperty("launch.screenshot", "target/screenshots/launch.png"))
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath} (${root.width}x${root.height})")
        controller.pause().stop().destroy()
        backend.stop()
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + " [${v.left},${v.top} ${v.width}x${v.height}]" + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", System.getProperty("robolectric.usePreinstrumentedJars", "false"))
            val core = JUnitCore()
            core.addListener(TextListener(System.out))
            val result = core.run(AppLauncher::class.java)
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
