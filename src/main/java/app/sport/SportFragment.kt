/*
 * Shows a map with the device's current position above four paged sport-type tabs, and fetches the
 * distance total for each type. initViews wires the MapView, builds four SportTypeFragment pages
 * held in fragments and served by SportPagerAdapter, and labels the tabs. It then observes the
 * view model's totals through TotalKiloHandler, asks for the totals, and either starts location
 * updates or shows the location dialog. Location results go to locationCallback, which drops one
 * marker on googleMap once the map is ready and then stops updates. Each fragment lifecycle
 * callback is forwarded to the MapView, and an "action_sport" event of 1 requests the totals
 * again.
 */
package app.sport

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import dialog.SetLocationDialog as LocationPermissionDialog
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import androidx.core.content.ContextCompat
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import com.velraro.watch.databinding.FragmentSportBinding
import viewmodel.ViewModelProviderHelper as ViewModelUtils
import app.device2.AppPreferences
import base.BaseVmFragment

class SportFragment : BaseVmFragment<SportVm>(R.layout.fragment_sport), OnMapReadyCallback,
    EasyPermissions.PermissionCallbacks {

    val binding: FragmentSportBinding by viewBinding(FragmentSportBinding::bind)
    /**
     * Assigned in initViews; requestLocationUpdates, locationCallback and onDestroy all read it,
     * so none of them may run before initViews or the lateinit read throws.
     */
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Built once per fragment instance, so the object given to requestLocationUpdates is the same
     * one removeLocationUpdates later matches, both inside the callback and in onDestroy.
     */
    val locationCallback: LocationCallback
    /**
     * The page list SportPagerAdapter reads for getItem and getCount; initViews refills it before
     * the adapter is attached.
     */
    val fragments: ArrayList<Fragment>
    /**
     * Null until onMapReady; location results that arrive earlier are dropped without removing
     * updates, so updates keep coming until one lands after the map is ready.
     */
    var googleMap: GoogleMap? = null

    init {
        fragments = arrayListOf()

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val locations = locationResult.locations
                // Uses the last entry of the batch; an empty batch yields null and the result is
                // ignored.
                val location = if (locations.isEmpty()) {
                    null
                } else {
                    locations[locations.size - 1]
                }
                location?.let {
                    app.helpers.DebugLog.f("lat=${it.latitude},lon=${it.longitude}")
                    googleMap?.let { map ->
                        val latLng = LatLng(it.latitude, it.longitude)
                        val markerOptions = MarkerOptions()
                        markerOptions.position(latLng)
                        markerOptions.title("Marker")
                        map.addMarker(markerOptions)
                        // Zoom level 16 frames the fix closely.
                        googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16F))
                        // 获取到一次位置信息就行
                        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
                    }
                }
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Restores the map's own state from the nested bundle that onSaveInstanceState stores
        // under the same key; on first creation it stays null and MapView.onCreate gets null.
        var mapViewBundle: Bundle? = null
        val test = savedInstanceState?.getBundle("MapViewBundleKey")
        test?.let {
            mapViewBundle = test
        }
        binding.mapView.apply {
            // MapView.onCreate must come before the other forwarded lifecycle calls; getMapAsync
            // later hands the map to onMapReady.
            onCreate(mapViewBundle)
            getMapAsync(this@SportFragment)

        }

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // Clearing first keeps a recreated view from appending a second set of pages; types 1 to 4
        // follow the tab labels run, walk, climb and ride set below, and they select
        // SportTypeFragment's event keys.
        fragments.clear()
        fragments.add(SportTypeFragment.newInstance(1))
        fragments.add(SportTypeFragment.newInstance(2))
        fragments.add(SportTypeFragment.newInstance(3))
        fragments.add(SportTypeFragment.newInstance(4))

        // 给ViewPager内部的RecyclerView设置固定id
        for (i in 0 until binding.viewPager.childCount) {
            val child = binding.viewPager.getChildAt(i)
            if (child is RecyclerView) {
                child.id = 99999999
                break
            }
        }

        binding.viewPager.apply {
            adapter = SportPagerAdapter(this@SportFragment, childFragmentManager)
            // With four pages, a limit of 4 keeps every page created, so each page keeps its total
            // observer and text while another tab is shown.
            offscreenPageLimit = 4
        }

        val arrayList = arrayListOf(
            resources.getString(R.string.sport_run),
            resources.getString(R.string.sport_walk),
            resources.getString(R.string.sport_climb),
            resources.getString(R.string.sport_ride)
        )
        // setupWithViewPager rebuilds the tabs from the adapter, which gives no page titles, so
        // the labels are set afterwards; getTabAt returns null past the last tab, and that label
        // is skipped.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        arrayList.forEachIndexed { i, s ->
            binding.tabLayout.getTabAt(i)?.let {
                it.setText(s)
            }
        }.let {
            // forEachIndexed returns Unit, so this let only runs the selection of tab 0 after all
            // labels are set.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0), true)
        }

        binding.tabLayout.addOnTabSelectedListener(EmptyTabSelectedListener())

        // 获取各个类型运动的总公里数:跑步,快走,爬楼,骑车
        (ViewModelUtils.getViewModel(this, SportVm::class.java) as SportVm).typeTotalkiloResp
            .observe(this, TotalKiloHandler)

        // The totals observer is registered above, before this request, so the response reaches
        // TotalKiloHandler, which fans it out to the four pages.
        refreshSportData()
        // Only an explicit true starts updates at once; any other value shows the location dialog
        // instead.
        if (AppPreferences.setLocationPref == true) {
            requestLocationUpdates()
        } else {
            // An anonymous subclass of the inner dialog class, built with the current activity, so
            // this must run while the fragment is attached.
            object : LocationPermissionHandler() {
            }.show()
        }
    }

    /**
     * 获取运动数据
     */
    fun refreshSportData() {
        // A missing token is sent as an empty string rather than skipping the request.
        val gpsToken = AppPreferences.getToken2() ?: ""
        val sportVm = ViewModelUtils.getViewModel(this, SportVm::class.java) as SportVm
        sportVm.requestTypeTotalKilo(gpsToken)
    }

    // 请求高精度定位更新
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // Check location permissions
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Stops without requesting when both fine and coarse are missing; either one granted
            // is enough to continue.
            return
        }

        // The chain sets a priority and a one-hour interval (60 × 60 × 1000 = 3,600,000 ms), but
        // the two calls below replace both, leaving priority 100 and a 3,000 ms interval with
        // waitForAccurateLocation still on.
        val locationRequest = LocationRequest.create()
            .setPriority(102).setInterval(60 * 60 * 1000L)
            .setWaitForAccurateLocation(true)
        locationRequest.setPriority(100)
        locationRequest.setInterval(3000L)
        // Results are delivered on the main looper, so locationCallback can touch googleMap
        // directly.
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * This and the following lifecycle overrides forward the same event to the MapView, which
     * relies on them to run its map.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // Reuses a nested bundle already under the key, or creates and stores one, so the map's
        // state lands where initViews looks for it.
        var mapViewBundle = bundle.getBundle("MapViewBundleKey")
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            bundle.putBundle("MapViewBundleKey", mapViewBundle)
        }
        binding.mapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onDestroyView() {
        // The map is destroyed before super, while binding can still reach mapView.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because the callback removes updates only after a fix arrives with the map ready;
        // without this, updates would outlive the fragment.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    override fun onMapReady(map: GoogleMap) {
        app.helpers.DebugLog.f("onMapReady-->googleMap=${map}")
        // Later location results use this map; results that arrived earlier were already dropped.
        googleMap = map
    }

    override fun observeLiveBus() {
        app.helpers.DebugLog.f("observeLiveBus")
        LiveEventBus.get("action_sport", Int::class.javaObjectType).observe(this, Observer { value: Int ->
            app.helpers.DebugLog.f("observeLiveBus it=$value")
            // Only the value 1 requests the totals again; any other value is logged and ignored.
            if (1 == value) {
                refreshSportData()
            }
        })
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The settings dialog appears only when a permission is permanently denied; an ordinary
        // denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this,
                    perms
                )
        ) {
            // Some permissions are permanently denied: show the app settings dialog
            val builder = AppSettingsDialog.Builder(this)
            builder.setRationale(resources.getString(R.string.str_location_info))
            builder.setPositiveButton(resources.getString(R.string.ok))
            builder.setNegativeButton(resources.getString(R.string.cancel))
            builder.setRequestCode(100)
            builder.build().show()
        }
    }

    /**
     * Nothing happens on grant; this page starts no location updates here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * The location dialog this page shows; its OK button (ui.clicks.SecondaryClickListener 10)
     * stores the choice and starts location updates for outer.
     */
    open inner class LocationPermissionHandler : LocationPermissionDialog(requireActivity()) {
        @JvmField
        val outer: SportFragment = this@SportFragment
    }

    companion object {
        /** The page's delegated properties (it has none of its own). */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf()
    }
}
