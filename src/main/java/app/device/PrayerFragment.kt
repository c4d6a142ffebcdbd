/*
 * Gets the device's location and asks the view model for today's prayer times at that spot, then
 * shows the reply in the layout. onViewCreated first subscribes PrayerTimingsBinder to the view
 * model's LiveData, then sets up the location manager and starts the permission check. Once access
 * is granted, a cached network location triggers the request at once; otherwise the listener waits
 * for a fix and sends a request on each update. The shared location field links these paths to
 * requestPrayerTimes, and onPause stops the updates.
 */
package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import app.helpers.DebugLog
import base.BaseVmFragment
import com.velraro.app.hwearpro.R
import databinding.FragmentPrayerBinding
import java.text.SimpleDateFormat
import java.util.Date
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.PermissionRequest
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AfterPermissionGranted
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import viewmodel.ViewModelProviderHelper

class PrayerFragment :
    BaseVmFragment<PrayerViewModel>(R.layout.fragment_prayer),
    EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {

    override fun onRationaleAccepted(requestCode: Int) {

    }

    override fun onRationaleDenied(requestCode: Int) {

    }

    override fun onPermissionsGranted(requestCode: Int, list: List<String>) {

    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
    }

    private lateinit var locationManager: LocationManager
    private var location: Location? = null
    val binding by viewBinding(FragmentPrayerBinding::bind)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscribing before any request is made means the first reply already has an observer;
        // the fragment itself is the lifecycle owner.
        ViewModelProviderHelper.get(this, PrayerViewModel::class.java).prayerTimes
            .observe(this, PrayerTimingsBinder(this))
        // This lateinit field must be assigned before requestLocationPermission and onPause run,
        // because both of them use it.
        locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        requestLocationPermission()
    }

    /**
     * Each network fix overwrites the stored location and sends a fresh request, so several fixes
     * lead to several requests.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(loc: Location) {
            location = loc
            requestPrayerTimes()
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }

    // Asks for location access; once granted, uses the last known network location or waits for updates
    @AfterPermissionGranted(1000)
    private fun requestLocationPermission() {
        DebugLog.f("requestLocationPermission")
        val perms = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // The request is made only when neither fine nor coarse access is held; having either one
        // is enough to go on.
        if (
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Code 1000 matches the annotation, so EasyPermissions calls this method again after
            // the user grants both permissions, and that call takes the else branch.
            PermissionRequest.Builder(
                this,
                1000,
                *perms
            ).apply {
                setRationale(R.string.str_location_EasyPermissions)
            }.build().let(EasyPermissions::requestPermissions)
        } else {
            // The cached fix is stored in location even when it is null. A non-null value is
            // logged and used right away, while null falls through to live updates every 10000 ms
            // or 1 meter of movement.
            if (locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    .also { location = it } != null
            ) DebugLog.f("getLastKnownLocation lat=${location?.latitude},lon=${location?.longitude}")
                .apply {
                    requestPrayerTimes()
                }
            else locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                10000,
                1f,
                locationListener
            )
        }
    }

    /**
     * A dialog pointing to the app settings appears only when a permission is permanently denied;
     * otherwise nothing further happens and no location is fetched.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(
                requireActivity(),
                perms
            )
        ) {
            // The labels are read from resources on each call, and request code 100 tags the
            // return from the settings screen.
            AppSettingsDialog.Builder(requireActivity()).apply {
                setTitle(requireContext().resources.getString(R.string.str_location_EasyPermissions))
                setPositiveButton(requireContext().resources.getString(R.string.ok))
                setNegativeButton(requireContext().resources.getString(R.string.cancel))
                setRequestCode(100)
            }.build().show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the listener so no fixes arrive while the fragment is paused; nothing in this
        // class restarts it on resume.
        locationManager.removeUpdates(locationListener)
    }

    /**
     * Does nothing while location is null. Otherwise it sends the current date, written as
     * day-month-four-digit-year with dashes, plus the stored latitude and longitude.
     */
    fun requestPrayerTimes() {
        if (location != null) ViewModelProviderHelper.get(this, PrayerViewModel::class.java).getPrayerTime(
            date = SimpleDateFormat("dd-MM-yyyy").format(Date(System.currentTimeMillis())),
            latitude = location!!.latitude,
            longitude = location!!.longitude
        )
    }
}
