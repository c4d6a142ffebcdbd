/*
 * Shows a server-hosted page in a WebView, chosen by the integer KEY_TYPE extra of the launching
 * intent. initViews enables JavaScript, exposes this activity to the page as "android", sets the
 * title, and loads WEB_BASE_URL plus a path for that type. For type 6 it first detects the phone's
 * ROM once, caches the result in RomDetector, and passes a recognised name as a query parameter.
 * Page scripts can call handlerClickSetting to open system settings, and onDestroy tears the
 * WebView down. createBinding builds the binding that all of this reads.
 */
package com.velraro.watch.ui.mine.setting.webview

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.device2.RomDetector
import app.device2.StatusBarUtils
import base.BaseActivity
import androidx.viewbinding.ViewBinding
import com.velraro.app.hwearpro.R
import databinding.WebviewBinding
import java.util.Locale
import views.ViewFinder as ViewLookup

class WebviewActivity : BaseActivity<WebviewBinding>() {

    companion object {
        /**
         * Used when the intent carries no KEY_TYPE. The value 0 matches no branch of the when
         * below, so nothing is loaded and the title keeps the layout's own text.
         */
        const val DEFAULT_TYPE = 0

        /** The pages' host: the same setting as the API's base URL (app.api.baseUrl), else the service host. */
        val WEB_BASE_URL: String
            get() = System.getProperty("app.api.baseUrl") ?: "https://service.example:8183/api/"
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        val type = intent.getIntExtra("KEY_TYPE", DEFAULT_TYPE)
        val webSettings: WebSettings = binding.webview.settings
        // JavaScript must be on for the pages' scripts to run and for the bridge registered next
        // to be callable at all.
        webSettings.javaScriptEnabled = true
        // Registered before any loadUrl call, because WebView injects the object only into pages
        // loaded afterwards. There, scripts reach it as window.android, and only methods marked
        // @JavascriptInterface, such as handlerClickSetting, are visible.
        binding.webview.addJavascriptInterface(this, "android")
        binding.flBack.setOnClickListener { finish() }
        binding.webview.webChromeClient = WebChromeClient()
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.webview.webViewClient = WebViewClient()
        // Every branch appends its path directly to WEB_BASE_URL, which therefore has to end with
        // a slash; type 9, for example, loads the base followed by manual. Branches are not in
        // numeric order, but when matches by value, so the order has no effect.
        when(type){
            1 -> {
                binding.tvTitle.text = resources.getString(R.string.privacy)
                binding.webview.loadUrl("${WEB_BASE_URL}privacyProtectionPolicy")
            }
            2 -> {
                binding.tvTitle.text = resources.getString(R.string.user_service)
                binding.webview.loadUrl("${WEB_BASE_URL}userServiceProtocol")
            }

            3 -> {
                binding.tvTitle.text = resources.getString(R.string.str_my_id_card)
                binding.webview.loadUrl("${WEB_BASE_URL}card")
            }

            4 -> {
                binding.tvTitle.text = resources.getString(R.string.str_my_collection)
                binding.webview.loadUrl("${WEB_BASE_URL}collection")
            }

            6 -> {
                binding.tvTitle.text = resources.getString(R.string.permission_setting)
                // Ten lowercase brand names accepted as the id query value. A detected ROM name
                // outside this list is dropped from the URL.
                val list = ArrayList<String>()
                list.add("huawei")
                list.add("honor")
                list.add("xiaomi")
                list.add("oppo")
                list.add("vivo")
                list.add("realme")
                list.add("oneplus")
                list.add("meizu")
                list.add("samsung")
                list.add("lenovo")
                // Updated only inside the detection block; when romInfo is already cached, this
                // value goes unused.
                var manufacturer = "unknown"
                var romInfo = RomDetector.romInfo
                // Detects the ROM once and caches it in RomDetector.romInfo
                if (romInfo == null) {
                    // The fresh RomInfo is stored before any of its fields is filled. A later
                    // visit skips detection because romInfo is no longer null, and name and
                    // version are set further down in this block.
                    RomDetector.romInfo = RomDetector.RomInfo()
                    // A failure or an empty value when reading the build brand falls back to
                    // unknown. The brand is lowercased with the default locale, as the
                    // manufacturer is below, before both are handed to matchesRom.
                    val brand: String = try {
                        val buildBrand = Build.BRAND
                        if (!TextUtils.isEmpty(buildBrand)) buildBrand.lowercase(Locale.getDefault()) else "unknown"
                    } catch (e: Throwable) {
                        "unknown"
                    }
                    try {
                        val buildManufacturer = Build.MANUFACTURER
                        if (!TextUtils.isEmpty(buildManufacturer)) {
                            manufacturer = buildManufacturer.lowercase(Locale.getDefault())
                        }
                    } catch (e: Throwable) {
                        // keeps the default manufacturer
                    }
                    val info = RomDetector.romInfo
                    // The lists are tried in a fixed order and the first match wins. The matching
                    // list's first entry becomes the name, so a phone matching two lists is named
                    // after the earlier one.
                    if (RomDetector.matchesRom(brand, manufacturer, RomDetector.EMUI_ROMS)) {
                        info.name = RomDetector.EMUI_ROMS[0]
                        val emuiVersion = RomDetector.getRomVersion("ro.build.version.emui")
                        // The property value is split on underscores and trailing empty pieces are
                        // removed. A value such as ABC_10.1 yields 10.1, while a value without an
                        // underscore is kept whole.
                        val parts = emuiVersion.split("_").dropLastWhile { it.isEmpty() }
                        info.version = if (parts.size > 1) parts[1] else emuiVersion
                    } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.VIVO_ROMS)) {
                        info.name = RomDetector.VIVO_ROMS[0]
                        info.version = RomDetector.getRomVersion("ro.vivo.os.build.display.id")
                    } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.INCREMENTAL_ROMS)) {
                        info.name = RomDetector.INCREMENTAL_ROMS[0]
                        info.version = RomDetector.getRomVersion("ro.build.version.incremental")
                    } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.OPPO_ROMS)) {
                        info.name = RomDetector.OPPO_ROMS[0]
                        info.version = RomDetector.getRomVersion("ro.build.version.opporom")
                    } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.LETV_ROMS)) {
                        info.name = RomDetector.LETV_ROMS[0]
                        info.version = RomDetector.getRomVersion("ro.letv.release.version")
                    } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.UI_VERSION_ROMS)) {
                        info.name = RomDetector.UI_VERSION_ROMS[0]
                        info.version = RomDetector.getRomVersion("ro.build.uiversion")
                    } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.MIFAVOR_ROMS)) {
                        info.name = RomDetector.MIFAVOR_ROMS[0]
                        info.version = RomDetector.getRomVersion("ro.build.MiFavor_version")
                    } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.ROM_VERSION_ROMS)) {
                        info.name = RomDetector.ROM_VERSION_ROMS[0]
                        info.version = RomDetector.getRomVersion("ro.rom.version")
                    } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.ROM_ID_ROMS)) {
                        info.name = RomDetector.ROM_ID_ROMS[0]
                        info.version = RomDetector.getRomVersion("ro.build.rom.id")
                    } else {
                        // These fallback lists set only the name. If none matches, the lowercased
                        // manufacturer, or unknown, becomes the name.
                        if (RomDetector.matchesRom(brand, manufacturer, RomDetector.OTHER_ROMS_1)) {
                            info.name = RomDetector.OTHER_ROMS_1[0]
                        } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.OTHER_ROMS_2)) {
                            info.name = RomDetector.OTHER_ROMS_2[0]
                        } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.OTHER_ROMS_3)) {
                            info.name = RomDetector.OTHER_ROMS_3[0]
                        } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.OTHER_ROMS_4)) {
                            info.name = RomDetector.OTHER_ROMS_4[0]
                        } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.OTHER_ROMS_5)) {
                            info.name = RomDetector.OTHER_ROMS_5[0]
                        } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.OTHER_ROMS_6)) {
                            info.name = RomDetector.OTHER_ROMS_6[0]
                        } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.OTHER_ROMS_7)) {
                            info.name = RomDetector.OTHER_ROMS_7[0]
                        } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.OTHER_ROMS_8)) {
                            info.name = RomDetector.OTHER_ROMS_8[0]
                        } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.OTHER_ROMS_9)) {
                            info.name = RomDetector.OTHER_ROMS_9[0]
                        } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.OTHER_ROMS_10)) {
                            info.name = RomDetector.OTHER_ROMS_10[0]
                        } else if (RomDetector.matchesRom(brand, manufacturer, RomDetector.OTHER_ROMS_11)) {
                            info.name = RomDetector.OTHER_ROMS_11[0]
                        } else {
                            info.name = manufacturer
                        }
                        info.version = RomDetector.getRomVersion("")
                    }
                    romInfo = RomDetector.romInfo
                }
                // The lowercased name decides the URL. A name equal to an entry of list loads
                // backstageKeepalive?id= followed by that entry, and any other name loads
                // backstageKeepalive with no query.
                val romName = romInfo.name.lowercase()
                val url = if (list.contains(romName)) {
                    "${WEB_BASE_URL}backstageKeepalive?id=$romName"
                } else {
                    "${WEB_BASE_URL}backstageKeepalive"
                }
                binding.webview.loadUrl(url)
            }

            7 -> {
                binding.tvTitle.text = resources.getString(R.string.device_ac_card_user_agreement)
                binding.webview.loadUrl("${WEB_BASE_URL}nfcCardServiceProtocol")
            }

            8 -> {
                binding.tvTitle.text = resources.getString(R.string.nucleic_22_0908_07)
                binding.webview.loadUrl("${WEB_BASE_URL}nucleicCode")
            }

            5 -> {
                binding.tvTitle.text = resources.getString(R.string.common_question)
                binding.webview.loadUrl("${WEB_BASE_URL}commonProblem")
            }

            9 -> {
                binding.tvTitle.text = resources.getString(R.string.str_user_manual)
                binding.webview.loadUrl("${WEB_BASE_URL}manual")
            }

        }
    }

    /**
     * Page scripts call this on a WebView background thread, not the main thread, so the activity
     * launch is posted with runOnUiThread. The string argument is ignored, and the general system
     * Settings screen opens.
     */
    @JavascriptInterface
    fun handlerClickSetting(str: String) {
        runOnUiThread {
           this@WebviewActivity.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed after the base class finishes its own teardown, releasing its
        // page and the JavaScript bridge to this activity.
        super.onDestroy()
        binding.webview.destroy()
    }

    // Binds the layout's views, failing on the first missing one
    override fun createBinding(): WebviewBinding {
        // Inflated without a parent. The root is cast to LinearLayout, so the layout's top element
        // must be one.
        val view: View = layoutInflater.inflate(R.layout.activity_webview, null, false)
        // id tracks the view being looked up, so the thrown message names the first missing one.
        var id = R.id.fl_back
        val flBack = ViewLookup.findChild(R.id.fl_back, view) as FrameLayout?
        if (flBack != null) {
            id = R.id.title_view
            // title_view is only required to exist; the binding does not keep it.
            if ((ViewLookup.findChild(R.id.title_view, view) as RelativeLayout?) != null) {
                id = R.id.tv_title
                val tvTitle = ViewLookup.findChild(R.id.tv_title, view) as TextView?
                if (tvTitle != null) {
                    id = R.id.webview
                    val webview = ViewLookup.findChild(R.id.webview, view) as WebView?
                    if (webview != null) {
                        return WebviewBinding(view as LinearLayout, flBack, tvTitle, webview)
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout without webview gives a
        // message ending in that view's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
