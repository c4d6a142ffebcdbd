package com.velraro.watch

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import adstate.AdShowState
import app.ads.GdprCallback
import app.ble.task.BleConnection
import app.device2.AppPreferences
import com.anythink.core.api.ATSDK
import com.velraro.watch.ui.welcome.BackToFrontSplashActivity
import com.velraro.watch.ui.welcome.WelcomeActivity
import map.MapViewDelegate
import org.litepal.LitePal

/**
 * The application: holds the one BLE connection of the app, tracks whether a screen is in the
 * foreground, and starts the consent-gated SDKs once the privacy policy is accepted.
 */
class App : Application() {

    /** Created on first use, then shared by every screen and service. */
    private val ble: BleConnection by lazy { BleConnection(this) }

    /** Activities started and not yet stopped. */
    private var startedActivities = 0

    /** When the last screen left the foreground (elapsed ms); 0 until the app first goes to the background. */
    private var backgroundSince = 0L

    override fun onCreate() {
        super.onCreate()
        app = this
        LitePal.initialize(this)
        registerActivityLifecycleCallbacks(ForegroundTracker())
        // Consent given in an earlier run: the SDKs start with the app.
        if (AppPreferences.privacy) {
            initData(true)
        }
    }

    /**
     * Called once the user accepts the privacy policy (and at start when accepted before):
     * starts the ad SDK, which checks EU traffic for the GDPR consent dialog.
     */
    fun initData(privacyAgreed: Boolean) {
        if (!privacyAgreed) return
        ATSDK.checkIsEuTraffic(this, GdprCallback(this))
        ATSDK.init(this, AD_APP_ID, AD_APP_KEY)
    }

    // The one BLE connection, under each name the callers use.
    @get:JvmName("bleConnectHelperProperty")
    val bleConnectHelper: BleConnection get() = ble
    fun bleConnectHelper(): BleConnection = ble
    fun getBleConnectHelper(): BleConnection = ble

    @get:JvmName("bleConnectionProperty")
    val bleConnection: BleConnection get() = ble
    fun bleConnection(): BleConnection = ble
    fun getBleConnection(): BleConnection = ble

    @get:JvmName("bleManagerProperty")
    val bleManager: BleConnection get() = ble
    fun getBleManager(): BleConnection = ble

    val bleHelper: BleConnection get() = ble
    val repository: BleConnection get() = ble
    fun connection(): BleConnection = ble
    fun getDeviceActionHandler(): BleConnection = ble
    fun getSyncManager(): BleConnection = ble

    /** This application, for callers that reach it as App.instance.instance. */
    @get:JvmName("instanceSelf")
    val instance: App get() = this

    /** App.instance() reads the same instance as App.instance. */
    operator fun invoke(): App = this

    private inner class ForegroundTracker : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // Back in the foreground: the back-to-front splash, when its mode is on (getExtend's
            // back_to_front.ad_mode != 0) and the app stayed away at least ad_show_intervals seconds,
            // unless an interstitial is still on screen or a splash screen is the one coming back.
            if (startedActivities == 0 && backgroundSince > 0 && AppPreferences.backToFrontAdMode != 0
                && SystemClock.elapsedRealtime() - backgroundSince >= AppPreferences.backToFrontAdIntervals * 1000L
                && !AdShowState.isInterstitialShowing
                && activity !is WelcomeActivity && activity !is BackToFrontSplashActivity
            ) {
                activity.startActivity(Intent(activity, BackToFrontSplashActivity::class.java))
            }
            startedActivities++
            MapViewDelegate.isForeground = true
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivities--
            if (startedActivities <= 0) {
                startedActivities = 0
                MapViewDelegate.isForeground = false
                backgroundSince = SystemClock.elapsedRealtime()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** The same instance under the holder name some screens use. */
    object AppHolder {
        @get:JvmName("instanceProperty")
        val instance: App get() = App.instance

        @JvmStatic
        fun getInstance(): App = App.instance
    }

    companion object {
        /** Placeholders for the ad platform's app id and key. */
        private const val AD_APP_ID = "YOUR_AD_APP_ID"
        private const val AD_APP_KEY = "YOUR_AD_APP_KEY"

        private var app: App? = null

        /** Set in onCreate, before any screen or service runs. */
        @get:JvmName("instanceProperty")
        val instance: App get() = app!!

        /** Null only before onCreate. */
        @JvmStatic
        val INSTANCE: App? get() = app

        @JvmStatic
        fun getInstance(): App = instance

        @JvmStatic
        fun get(): App = instance

        @JvmStatic
        fun getApp(): App = instance
    }
}
