/*
 * Shows a sport session on a Google map with a route line, a start marker, elapsed time, distance
 * and a three-bar GPS signal indicator. initViews creates the MapView and requests the map
 * asynchronously. onMapReady then seeds the shared polylineOptions from the saved LocationEvent
 * list in the "list" extra and draws it. Live fixes from the event bus are appended to that same
 * polylineOptions and redrawn whenever a map exists, while sport updates refresh the text and the
 * bars. hasDrawFirst is shared by both paths so that the start marker and the zoom happen once.
 * Each lifecycle callback is forwarded to the MapView, and its state is kept under
 * "MapViewBundleKey".
 */
package com.velraro.watch.ui.sport.map

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import base.BaseActivity
import clicks.ClickDispatcher
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import databinding.SportAmapBinding
import event.LocationEvent
import event.SportEvent
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import app.device2.WatchUtils
import app.helpers.DebugLog

class SportAmapActivity : BaseActivity<SportAmapBinding>(), OnMapReadyCallback {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Set by whichever comes first, a saved point in onMapReady or the first live fix once the map
     * is ready, so the start marker and zoom happen once.
     */
    private var hasDrawFirst = false
    /**
     * Stays null until onMapReady, so fixes that arrive earlier are only collected into
     * polylineOptions and nothing is drawn.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Rebuilt from the intent extra on every onMapReady, and used only to seed the polyline and to
     * place the first marker.
     */
    private var points: ArrayList<LatLng> = arrayListOf()
    /**
     * Replaced in onMapReady, seeded with the saved points; the location observer appends to it,
     * also while the map is not ready yet.
     */
    var polylineOptions = PolylineOptions()

    override fun initData() {
        //位置信息
        LiveEventBus
            .get("ACTION_VALID_LOCATION_CHANGE", LocationEvent::class.java)
            .observe(this) {
                app.helpers.DebugLog.f("ACTION_VALID_LOCATION_CHANGE-->hasDrawFirst=$hasDrawFirst,it=$it")
                // The first fix places the marker only if onMapReady found no saved points,
                // because onMapReady would otherwise have set hasDrawFirst already.
                if (!hasDrawFirst && googleMap != null) {
                    hasDrawFirst = true
                    googleMap?.apply {
                        addMarker(MarkerOptions().apply {
                            position(LatLng(it.latitude, it.longitude))
                            icon(BitmapDescriptorFactory.defaultMarker())
                        })
                    }
                    googleMap?.apply {
                        // Zoom 20 centres tightly on the start point. The same level is used for a
                        // saved start point in onMapReady.
                        moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 20f))
                    }
                }
                val latLng = LatLng(it.latitude, it.longitude)
                checkNotNull(latLng) { "point must not be null." }
                // The whole accumulated options object is passed to addPolyline, so each fix draws
                // the full route so far rather than just the new segment.
                polylineOptions.add(latLng)
                googleMap?.apply {
                    addPolyline(polylineOptions)
                }
            }
        //数字信息
        LiveEventBus
            .get("ACTION_UPDATE_SPORT_EVENT", SportEvent::class.java)
            .observe(this) {
                app.helpers.DebugLog.f("ACTION_UPDATE_SPORT_EVENT it=$it")
                binding.tvTime.text = it.time
                // The distance is cut to an Int before formatting, so a value of 1234.7 is
                // formatted as 1234.
                binding.tvKm.text =
                    WatchUtils.formatDistance(it.distance.toInt())
                // Signal bars (accuracy is an error radius, smaller is better): 150 gives gps1 and
                // gps2 dark with gps3 grey; 50 gives all three dark; 250 only gps1; 0 or less
                // leaves all three grey.
                var accuracy = it.accuracy
                if (accuracy > 0) {
                    binding.gps1.setBackgroundColor(resources.getColor(R.color.black))
                } else {
                    binding.gps1.setBackgroundColor(resources.getColor(R.color.color_7f7f7f))
                }
                // With accuracy between 100 and 199, gps1 and gps2 are dark and gps3 is grey.
                if (accuracy > 0 && accuracy < 200) {
                    binding.gps2.setBackgroundColor(resources.getColor(R.color.black))
                } else {
                    binding.gps2.setBackgroundColor(resources.getColor(R.color.color_7f7f7f))
                }
                if (accuracy <= 0 || accuracy >= 100) {
                    binding.gps3.setBackgroundColor(resources.getColor(R.color.color_7f7f7f))
                } else {
                    binding.gps3.setBackgroundColor(resources.getColor(R.color.black))
                }
            }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.common_transparent))
        // Reads back the bundle that onSaveInstanceState stored under the same key. It is null on
        // a fresh start, which MapView.onCreate accepts.
        val mapViewBundle = savedInstanceState?.getBundle("MapViewBundleKey")
        // onCreate must reach the MapView before getMapAsync is called. onMapReady is invoked
        // later through the OnMapReadyCallback.
        binding.mapView.onCreate(mapViewBundle)
        binding.mapView.getMapAsync(this)

        // Only the values 0 and 1 set the unit label. Any other value leaves the text from the
        // layout.
        when (AppPreferences.getMetricEnglishUnit2()) {
            0 -> {
                binding.tvUnit.text = getString(R.string.unit_distance)
            }
            1 -> {
                binding.tvUnit.text = getString(R.string.unit_distance_en)
            }
        }
        binding.ivBack.setOnClickListener(
            ClickDispatcher(
                this,
                7
            )
        )
    }

    override fun onMapReady(googleMap: GoogleMap) {
        app.helpers.DebugLog.f("onMapReady=$googleMap")
        this.googleMap = googleMap
        // Clearing first keeps a repeated onMapReady from adding the saved points twice.
        points.clear()
        // The caller must pass a serializable list of LocationEvent under "list". A missing extra
        // makes this non-null cast fail.
        val list = intent.getSerializableExtra("list") as List<LocationEvent>
        if (!list.isNullOrEmpty()) {
            list.forEach {
                points.add(LatLng(it.latitude, it.longitude))
            }
        }
        // A fresh green options object, 5 pixels wide, holding the saved route. It replaces the
        // field so that later live fixes extend this route.
        val polylineOptions = PolylineOptions().apply {
            width(5f)
            color(Color.GREEN)
            for (point in points) {
                add(point)
            }
        }
        this.polylineOptions = polylineOptions
        DebugLog.logValue("initData list.size=", list.size)
        // The first saved point becomes the start marker. With an empty list, the first live fix
        // takes this role instead.
        if (!hasDrawFirst && points.isNotEmpty()) {
            hasDrawFirst = true
            googleMap?.apply {
                addMarker(MarkerOptions().apply {
                    position(LatLng(points[0].latitude, points[0].longitude))
                    icon(BitmapDescriptorFactory.defaultMarker())
                })
            }
            googleMap?.apply {
                moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(points[0].latitude, points[0].longitude),
                        20f
                    )
                )
            }
        }
        // Draws the saved route at once. With an empty list this adds a polyline with no points.
        googleMap?.apply {
            addPolyline(polylineOptions)
        }
    }

    override fun createBinding(): SportAmapBinding {
        // The view is inflated without a parent. Required views are then looked up one by one in a
        // fixed order, and each lookup depends on the previous one succeeding.
        val rootView = layoutInflater.inflate(R.layout.activity_amap, null, false)
        // Holds the id of the first required view that turns out to be missing
        var missingId = R.id.gps1
        val gps1: View? = views.ViewFinder.b(R.id.gps1, rootView)
        if (gps1 != null) {
            missingId = R.id.gps2
            val gps2: View? = views.ViewFinder.b(R.id.gps2, rootView)
            if (gps2 != null) {
                missingId = R.id.gps3
                val gps3: View? = views.ViewFinder.b(R.id.gps3, rootView)
                if (gps3 != null) {
                    missingId = R.id.iv_back
                    val ivBack = views.ViewFinder.b(R.id.iv_back, rootView) as ImageView?
                    if (ivBack != null) {
                        missingId = R.id.mapView
                        val mapView = views.ViewFinder.b(R.id.mapView, rootView) as MapView?
                        if (mapView != null) {
                            missingId = R.id.tv_km
                            val tvKm = views.ViewFinder.b(R.id.tv_km, rootView) as TextView?
                            if (tvKm != null) {
                                missingId = R.id.tvTime
                                val tvTime = views.ViewFinder.b(R.id.tvTime, rootView) as TextView?
                                if (tvTime != null) {
                                    missingId = R.id.tv_unit
                                    val tvUnit = views.ViewFinder.b(R.id.tv_unit, rootView) as TextView?
                                    if (tvUnit != null) {
                                        // The root is cast to RelativeLayout, so the layout's root
                                        // element must be one.
                                        return SportAmapBinding(
                                            rootView as RelativeLayout, gps1, gps2, gps3, ivBack,
                                            mapView, tvKm, tvTime, tvUnit
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to mapView is found but tv_km is missing, missingId is still
        // R.id.tv_km, and the exception names that resource.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reuses the bundle under the key if one exists, or creates and stores a new one. The
        // MapView then writes into the bundle that initViews reads back.
        var mapViewBundle = outState.getBundle("MapViewBundleKey")
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle("MapViewBundleKey", mapViewBundle)
        }
        binding.mapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }
}
