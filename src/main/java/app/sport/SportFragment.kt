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
import dialog.LocationPermissionDialog
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import com.velraro.watch.databinding.FragmentSportBinding
import d7.ViewModelUtils
import app.device2.AppPreferences
import base.BaseVmFragment

class SportFragment : BaseVmFragment<SportVm>(R.layout.fragment_sport), u6.c_2,
    fg.c_2.a_2 {

    val binding: FragmentSportBinding by viewBinding(FragmentSportBinding::bind)
    lateinit var fusedLocationProviderClient: t6.a_2
    val locationCallback: t6.b_2
    val fragments: ArrayList<Fragment>
    var googleMap: u6.a_2? = null

    init {
        fragments = arrayListOf()

        locationCallback = object : t6.b_2() {
            // Only the last entry of the result is used; an empty result yields null and nothing
            // happens.
            override fun a(locationResult: LocationResult) {
                val locations = locationResult.n
                val location = if (locations.isEmpty()) {
                    null
                } else {
                    locations[locations.size - 1]
                }
                location?.let {
                    androidx.databinding.a_2.f("lat=${it.latitude},lon=${it.longitude}")
                    // Until the map is ready, fixes are logged but ignored and updates keep
                    // coming; the one-shot stop below only happens once googleMap is set.
                    googleMap?.let { map ->
                        val latLng = LatLng(it.latitude, it.longitude)
                        val markerOptions = w6.d_2()
                        markerOptions.n = latLng
                        markerOptions.t = "Marker"
                        map.a(markerOptions)
                        googleMap!!.c(h6.a_2.f(latLng, 16F))
                        // 获取到一次位置信息就行
                        fusedLocationProviderClient.d(locationCallback)
                    }
                }
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        var mapViewBundle: Bundle? = null
        val test = savedInstanceState?.getBundle("MapViewBundleKey")
        test?.let {
            mapViewBundle = test
        }
        binding.mapView.apply {
            b(mapViewBundle)
            a(this@SportFragment)

        }

        // Must be set before requestLocationUpdates and H(), which both use this lateinit client.
        fusedLocationProviderClient = t6.a_2(b0())

        // Types 1–4 in this order must line up with the tab titles below and with
        // SportTypeFragment's sportType branches.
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

        // Set only after the four fragments are added, since getCount reads the list size.
        binding.viewPager.apply {
            adapter = SportPagerAdapter(this@SportFragment, q())
            // With four pages, this limit keeps every page alive, so each keeps its own distance
            // observer.
            offscreenPageLimit = 4
        }

        val arrayList = arrayListOf(
            v().getString(R.string.sport_run),
            v().getString(R.string.sport_walk),
            v().getString(R.string.sport_climb),
            v().getString(R.string.sport_ride)
        )
        // Titles are applied afterwards by index, so they follow the fragments' order.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        arrayList.forEachIndexed { i, s ->
            binding.tabLayout.h(i)?.let {
                it.a(s)
            }
        }.let {
            binding.tabLayout.l(binding.tabLayout.h(0), true)
        }

        binding.tabLayout.a(EmptyTabSelectedListener())

        // 获取各个类型运动的总公里数:跑步,快走,爬楼,骑车
        (ViewModelUtils.getViewModel(this, SportVm::class.java) as SportVm).typeTotalkiloResp
            .observe(this, TotalKiloHandler)

        refreshSportData()
        // Updates are requested only when the stored preference is exactly true; false or null
        // shows the dialog instead.
        if (AppPreferences.setLocationPref == true) {
            requestLocationUpdates()
        } else {
            object : LocationPermissionDialog(b0()) {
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
        if (w0.a_2.a(
                f0(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            w0.a_2.a(
                f0(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Returns silently only when both permissions are missing; either one being granted is
            // enough to continue.
            return
        }

        val locationRequest = LocationRequest(
            102, 60 * 60 * 1000L, 10 * 60 * 1000L, false, Long.MAX_VALUE,
            Int.MAX_VALUE, 0.0F, 0L, true
        )
        locationRequest.n = 100
        locationRequest.d(3000L)
        fusedLocationProviderClient.e(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    override fun N() {
        super.N()
        binding.mapView.e()
    }

    override fun P() {
        super.P()
        val mapViewHelper = binding.mapView.n
        mapViewHelper.c(null, i6.g_2(mapViewHelper))
    }

    override fun M() {
        super.M()
        val mapViewHelper = binding.mapView.n
        val mapViewDelegate = mapViewHelper.a
        if (mapViewDelegate != null) {
            try {
                mapViewDelegate.b.onPause()
            } catch (e: RemoteException) {
                throw w6.g_2(e)
            }
        } else {
            mapViewHelper.b(5)
        }
    }

    override fun Q() {
        super.Q()
        binding.mapView.g()
    }

    /**
     * Saves under the same "MapViewBundleKey" that initViews reads, creating the nested bundle if
     * absent.
     */
    override fun O(bundle: Bundle) {
        var mapViewBundle = bundle.getBundle("MapViewBundleKey")
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            bundle.putBundle("MapViewBundleKey", mapViewBundle)
        }
        binding.mapView.f(mapViewBundle)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.d()
    }

    /**
     * Makes the same d(locationCallback) call the callback makes after its first fix, so updates
     * end here even if no fix arrived.
     */
    override fun H() {
        super.H()
        binding.mapView.c()
        fusedLocationProviderClient.d(locationCallback)
    }

    override fun g(map: u6.a_2) {
        androidx.databinding.a_2.f("onMapReady-->googleMap=${map}")
        // The location callback only places a marker once this field is set.
        googleMap = map
    }

    override fun observeLiveBus() {
        androidx.databinding.a_2.f("observeLiveBus")
        LiveEventBus.get("action_sport", Int::class.javaObjectType).observe(this, Observer { value: Int ->
            androidx.databinding.a_2.f("observeLiveBus it=$value")
            // Only the value 1 triggers a refresh; any other value is logged and ignored.
            if (1 == value) {
                refreshSportData()
            }
        })
    }

    override fun c(requestCode: Int, perms: MutableList<String>) {
        if (gg.e_2.d(this)
                .g(
                    perms
                )
        ) {
            // Some permissions are permanently denied: show the app settings dialog
            val builder = fg.b_2.b_3(this)
            builder.d = v().getString(R.string.str_location_info)
            builder.e = v().getString(R.string.ok)
            builder.f = v().getString(R.string.cancel)
            // The dialog appears only when the check above returns true for the given perms.
            builder.g = 100
            builder.a().d()
        }
    }

    override fun p(list: ArrayList<*>) {
    }
}
