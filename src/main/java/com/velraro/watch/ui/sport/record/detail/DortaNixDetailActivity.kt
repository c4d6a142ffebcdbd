/*
 * Shows a recorded sport route on a Google map. initViews starts the MapView with any saved map
 * state, wires the back button and asks for the map asynchronously. onMapReady then parses the
 * route from a JSON list of LatLng in the intent, marks and zooms to the first point, and draws
 * the whole route as a green line. Each lifecycle override passes the matching event on to the
 * MapView, and onSaveInstanceState saves its state under the key initViews reads back.
 */
package com.velraro.watch.ui.sport.record.detail

import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.helpers.DebugLog
import androidx.viewbinding.ViewBinding
import app.device2.StatusBarUtils
import app.ui.clicks.TertiaryClickListener
import base.BaseActivity
import bindings.SportRecordDetailBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velraro.app.hwearpro.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import views.ViewFinder
import java.lang.reflect.Type

class DortaNixDetailActivity : BaseActivity<ViewBinding>(), OnMapReadyCallback {

    /**
     * Null until onMapReady assigns it, which is why every map call below goes through ?.
     */
    var googleMap: GoogleMap? = null


    /**
     * Replaced as a whole by the parsed list in onMapReady, so the clear just before that has no
     * lasting effect.
     */
    var points: MutableList<LatLng> = mutableListOf<LatLng>()
    /**
     * Lets the marker and camera move happen once per activity instance, even if onMapReady runs
     * again; the polyline is added on every run.
     */
    var hasCentered = false
    lateinit var polylineOptions: PolylineOptions // 单独保存polyline配置

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.common_transparent))

        // Null on a first start, which MapView.onCreate accepts; the key must match the one used
        // in onSaveInstanceState.
        val mapViewBundle = savedInstanceState?.getBundle("MapViewBundleKey")
        (binding as SportRecordDetailBinding).mapView.onCreate(mapViewBundle)
        (binding as SportRecordDetailBinding).mapView.getMapAsync(this)
        (binding as SportRecordDetailBinding).flBack.setOnClickListener(TertiaryClickListener(this, 10))
    }

    override fun onMapReady(googleMapParam: GoogleMap) {


        googleMap = googleMapParam
        points.clear()


        val pointsData: String? = intent.getStringExtra("KEY_POINTS")

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds LatLng
        // objects from their latitude and longitude fields; for example
        // [{"latitude":1.0,"longitude":2.0}] gives one point.
        val type: Type = object : TypeToken<ArrayList<LatLng>>() {}.getType()
        val originList: ArrayList<LatLng> = Gson().fromJson<ArrayList<LatLng>>(pointsData, type)
        points = originList
        DebugLog.f("originList=" + originList)

        // run returns this, so the field holds the configured options: 5 px wide, green, with the
        // points joined in list order.
        polylineOptions = PolylineOptions().run {
            width(5f)
            color(Color.GREEN)
            addAll(points)
            this
        }

        // With an empty route there is no marker and no camera move, but an empty polyline is
        // still added below.
        if (!hasCentered && points.isNotEmpty()) {
            hasCentered = true
            googleMap?.addMarker(
                MarkerOptions()
                .position(LatLng(points[0].latitude, points[0].longitude))
                .icon(BitmapDescriptorFactory.defaultMarker()))
            // Moves at once, without animation, to zoom level 20, centred on the route's first
            // point.
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom( LatLng(points[0].latitude, points[0].longitude), 20f ))
        }
        googleMap?.addPolyline(polylineOptions)
    }

    override fun onDestroy() {
        super.onDestroy()
        (binding as SportRecordDetailBinding).mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        (binding as SportRecordDetailBinding).mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        (binding as SportRecordDetailBinding).mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        (binding as SportRecordDetailBinding).mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reuses a bundle already stored under the key, or creates and attaches one, so the
        // MapView always writes into the bundle that initViews reads.
        var mapViewBundle = outState.getBundle("MapViewBundleKey")
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle("MapViewBundleKey", mapViewBundle)
        }
        (binding as SportRecordDetailBinding).mapView.onSaveInstanceState(mapViewBundle)
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_sport_record_detail, null, false)
        // id tracks the view being checked, so the exception names the first missing one; if
        // mapView is absent, id is R.id.mapView.
        var id = R.id.fl_back
        val flBack = ViewFinder.find<FrameLayout>(R.id.fl_back, view)
        if (flBack != null) {
            id = R.id.mapView
            val mapView = ViewFinder.find<MapView>(R.id.mapView, view)
            if (mapView != null) {
                id = R.id.title_view
                // title_view and tv_title are only checked to exist; the binding does not hold
                // them.
                if (ViewFinder.find<RelativeLayout>(R.id.title_view, view) != null) {
                    id = R.id.tv_title
                    if (ViewFinder.find<TextView>(R.id.tv_title, view) != null) {
                        return SportRecordDetailBinding(view as RelativeLayout, flBack, mapView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        (binding as SportRecordDetailBinding).mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        (binding as SportRecordDetailBinding).mapView.onStop()
    }

    companion object
}
