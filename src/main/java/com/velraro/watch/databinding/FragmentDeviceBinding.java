/*
 * Gives typed, final references to the fragment_device layout's LinearLayout root and its 38
 * required descendants, ranging from text labels and switches to custom row views and a
 * RecyclerView. inflate creates the tree, optionally adds it to a parent, and passes it to bind.
 * bind checks the ids one by one inside a labeled block and remembers the id it is checking. The
 * first lookup that returns null breaks out of the block, and the method then throws with that
 * id's resource name. Only when all 38 lookups succeed does bind cast the root and call the
 * constructor.
 */
package com.velraro.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velraro.app.hwearpro.R;
import com.velraro.watch.view.CommonItem;
import com.velraro.watch.view.CommonNotifyView;

/** Binding of layout fragment_device (hand-written; no generator runs here): the device tab's header, hot dials and feature rows. */
public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final RelativeLayout noBindRl;
  @NonNull public final ImageView ivMenu;
  @NonNull public final RelativeLayout bindRl;
  @NonNull public final TextView connectStatus;
  @NonNull public final TextView deviceName;
  @NonNull public final TextView tvMac;
  @NonNull public final TextView tvBattery;
  @NonNull public final ImageView ivBattery;
  @NonNull public final TextView btnGoUnBind;
  @NonNull public final RelativeLayout rlMoreBiaopan;
  @NonNull public final RecyclerView dialHotRecyclerView;
  @NonNull public final CardView cardviewDaldedor;
  @NonNull public final ImageView ivMydevice;
  @NonNull public final CommonNotifyView audioNotifyView;
  @NonNull public final CommonItem findWatch;
  @NonNull public final CommonItem infoNotice;
  @NonNull public final CommonItem bleTakePic;
  @NonNull public final RelativeLayout handupScreen;
  @NonNull public final SwitchCompat handupScreenSwitch;
  @NonNull public final CommonItem waterNotify;
  @NonNull public final CommonItem longDownNotify;
  @NonNull public final CommonItem noDisturbMode;
  @NonNull public final CommonItem ciWeathercast;
  @NonNull public final CommonItem clockNotify;
  @NonNull public final CommonItem heartTest;
  @NonNull public final CommonItem ciContact;
  @NonNull public final RelativeLayout firmwareUpdate;
  @NonNull public final ImageView firmwareUpdateIvNewVersion;
  @NonNull public final TextView firmwareUpdateTvRightText;
  @NonNull public final CommonItem collectionCard;
  @NonNull public final CommonItem idCard;
  @NonNull public final CommonItem nucleicCode;
  @NonNull public final CommonItem nfcCard;
  @NonNull public final CommonItem prayer;
  @NonNull public final CommonItem autoTestSetting;
  @NonNull public final CommonItem unitSetting;
  @NonNull public final RelativeLayout lowBatteryRl;
  @NonNull public final SwitchCompat lowBatterySwitch;

  /**
   * Parameters are positional and many share a type: 17 CommonItem, 6 TextView, 6 RelativeLayout
   * and 4 ImageView. A call that reorders two of the same type still compiles and silently binds
   * the wrong views. bind passes them in the same order as the fields are declared.
   */
  public FragmentDeviceBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout noBindRl, @NonNull ImageView ivMenu, @NonNull RelativeLayout bindRl, @NonNull TextView connectStatus, @NonNull TextView deviceName, @NonNull TextView tvMac, @NonNull TextView tvBattery, @NonNull ImageView ivBattery, @NonNull TextView btnGoUnBind, @NonNull RelativeLayout rlMoreBiaopan, @NonNull RecyclerView dialHotRecyclerView, @NonNull CardView cardviewDaldedor, @NonNull ImageView ivMydevice, @NonNull CommonNotifyView audioNotifyView, @NonNull CommonItem findWatch, @NonNull CommonItem infoNotice, @NonNull CommonItem bleTakePic, @NonNull RelativeLayout handupScreen, @NonNull SwitchCompat handupScreenSwitch, @NonNull CommonItem waterNotify, @NonNull CommonItem longDownNotify, @NonNull CommonItem noDisturbMode, @NonNull CommonItem ciWeathercast, @NonNull CommonItem clockNotify, @NonNull CommonItem heartTest, @NonNull CommonItem ciContact, @NonNull RelativeLayout firmwareUpdate, @NonNull ImageView firmwareUpdateIvNewVersion, @NonNull TextView firmwareUpdateTvRightText, @NonNull CommonItem collectionCard, @NonNull CommonItem idCard, @NonNull CommonItem nucleicCode, @NonNull CommonItem nfcCard, @NonNull CommonItem prayer, @NonNull CommonItem autoTestSetting, @NonNull CommonItem unitSetting, @NonNull RelativeLayout lowBatteryRl, @NonNull SwitchCompat lowBatterySwitch) {
    this.rootView = rootView;
    this.noBindRl = noBindRl;
    this.ivMenu = ivMenu;
    this.bindRl = bindRl;
    this.connectStatus = connectStatus;
    this.deviceName = deviceName;
    this.tvMac = tvMac;
    this.tvBattery = tvBattery;
    this.ivBattery = ivBattery;
    this.btnGoUnBind = btnGoUnBind;
    this.rlMoreBiaopan = rlMoreBiaopan;
    this.dialHotRecyclerView = dialHotRecyclerView;
    this.cardviewDaldedor = cardviewDaldedor;
    this.ivMydevice = ivMydevice;
    this.audioNotifyView = audioNotifyView;
    this.findWatch = findWatch;
    this.infoNotice = infoNotice;
    this.bleTakePic = bleTakePic;
    this.handupScreen = handupScreen;
    this.handupScreenSwitch = handupScreenSwitch;
    this.waterNotify = waterNotify;
    this.longDownNotify = longDownNotify;
    this.noDisturbMode = noDisturbMode;
    this.ciWeathercast = ciWeathercast;
    this.clockNotify = clockNotify;
    this.heartTest = heartTest;
    this.ciContact = ciContact;
    this.firmwareUpdate = firmwareUpdate;
    this.firmwareUpdateIvNewVersion = firmwareUpdateIvNewVersion;
    this.firmwareUpdateTvRightText = firmwareUpdateTvRightText;
    this.collectionCard = collectionCard;
    this.idCard = idCard;
    this.nucleicCode = nucleicCode;
    this.nfcCard = nfcCard;
    this.prayer = prayer;
    this.autoTestSetting = autoTestSetting;
    this.unitSetting = unitSetting;
    this.lowBatteryRl = lowBatteryRl;
    this.lowBatterySwitch = lowBatterySwitch;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
   * cast.
   */
  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes are not turned into LayoutParams and
   * the view is left unattached.
   */
  @NonNull public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated LinearLayout rather than parent,
    // which bind needs for its root cast. parent is still supplied so LayoutParams are generated
    // from it.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    // Attaching is done here by hand after inflation, and the root is appended as parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every id resolves under rootView. Otherwise it throws
   * NullPointerException naming the first missing id, in declaration order.
   */
  @NonNull public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each lookup assigns it inside the call's argument, so after a
    // break it still names the id that came back null.
    int id;
    // The labeled block lets every null check jump to the one throw below with a single break,
    // instead of repeating the message code 38 times.
    missingId: {
      // findChildViewById is generic, so the target type sets the cast: a view with this id but a
      // different class throws ClassCastException here and never reaches the missing-id path.
      // Because this first call assigns id before any break can happen, Java treats id as
      // definitely assigned at the throw.
      RelativeLayout noBindRl = ViewBindings.findChildViewById(rootView, id = R.id.no_bind_rl);
      if (noBindRl == null) {
        // Leaves the block without constructing anything, so a partly filled binding is never
        // returned.
        break missingId;
      }
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id = R.id.iv_menu);
      if (ivMenu == null) {
        break missingId;
      }
      RelativeLayout bindRl = ViewBindings.findChildViewById(rootView, id = R.id.bind_rl);
      if (bindRl == null) {
        break missingId;
      }
      TextView connectStatus = ViewBindings.findChildViewById(rootView, id = R.id.connect_status);
      if (connectStatus == null) {
        break missingId;
      }
      TextView deviceName = ViewBindings.findChildViewById(rootView, id = R.id.device_name);
      if (deviceName == null) {
        break missingId;
      }
      TextView tvMac = ViewBindings.findChildViewById(rootView, id = R.id.tv_mac);
      if (tvMac == null) {
        break missingId;
      }
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id = R.id.tv_battery);
      if (tvBattery == null) {
        break missingId;
      }
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id = R.id.iv_battery);
      if (ivBattery == null) {
        break missingId;
      }
      TextView btnGoUnBind = ViewBindings.findChildViewById(rootView, id = R.id.btn_go_un_bind);
      if (btnGoUnBind == null) {
        break missingId;
      }
      RelativeLayout rlMoreBiaopan = ViewBindings.findChildViewById(rootView, id = R.id.rl_more_biaopan);
      if (rlMoreBiaopan == null) {
        break missingId;
      }
      RecyclerView dialHotRecyclerView = ViewBindings.findChildViewById(rootView, id = R.id.dial_hot_recycler_view);
      if (dialHotRecyclerView == null) {
        break missingId;
      }
      CardView cardviewDaldedor = ViewBindings.findChildViewById(rootView, id = R.id.cardview_daldedor);
      if (cardviewDaldedor == null) {
        break missingId;
      }
      ImageView ivMydevice = ViewBindings.findChildViewById(rootView, id = R.id.iv_mydevice);
      if (ivMydevice == null) {
        break missingId;
      }
      // The lookup works the same for the custom CommonNotifyView and CommonItem classes as for
      // framework widgets, since only the id and the cast matter.
      CommonNotifyView audioNotifyView = ViewBindings.findChildViewById(rootView, id = R.id.audio_notify_view);
      if (audioNotifyView == null) {
        break missingId;
      }
      CommonItem findWatch = ViewBindings.findChildViewById(rootView, id = R.id.find_watch);
      if (findWatch == null) {
        break missingId;
      }
      CommonItem infoNotice = ViewBindings.findChildViewById(rootView, id = R.id.info_notice);
      if (infoNotice == null) {
        break missingId;
      }
      CommonItem bleTakePic = ViewBindings.findChildViewById(rootView, id = R.id.ble_take_pic);
      if (bleTakePic == null) {
        break missingId;
      }
      RelativeLayout handupScreen = ViewBindings.findChildViewById(rootView, id = R.id.handup_screen);
      if (handupScreen == null) {
        break missingId;
      }
      SwitchCompat handupScreenSwitch = ViewBindings.findChildViewById(rootView, id = R.id.handup_screen_switch);
      if (handupScreenSwitch == null) {
        break missingId;
      }
      // Worked case: if water_notify were absent, the 19 lookups before it succeed and id is left
      // as R.id.water_notify. The exception names that id even if later ones are also missing.
      CommonItem waterNotify = ViewBindings.findChildViewById(rootView, id = R.id.water_notify);
      if (waterNotify == null) {
        break missingId;
      }
      CommonItem longDownNotify = ViewBindings.findChildViewById(rootView, id = R.id.long_down_notify);
      if (longDownNotify == null) {
        break missingId;
      }
      CommonItem noDisturbMode = ViewBindings.findChildViewById(rootView, id = R.id.no_disturb_mode);
      if (noDisturbMode == null) {
        break missingId;
      }
      CommonItem ciWeathercast = ViewBindings.findChildViewById(rootView, id = R.id.ci_weathercast);
      if (ciWeathercast == null) {
        break missingId;
      }
      CommonItem clockNotify = ViewBindings.findChildViewById(rootView, id = R.id.clock_notify);
      if (clockNotify == null) {
        break missingId;
      }
      CommonItem heartTest = ViewBindings.findChildViewById(rootView, id = R.id.heart_test);
      if (heartTest == null) {
        break missingId;
      }
      CommonItem ciContact = ViewBindings.findChildViewById(rootView, id = R.id.ci_contact);
      if (ciContact == null) {
        break missingId;
      }
      RelativeLayout firmwareUpdate = ViewBindings.findChildViewById(rootView, id = R.id.firmware_update);
      if (firmwareUpdate == null) {
        break missingId;
      }
      ImageView firmwareUpdateIvNewVersion = ViewBindings.findChildViewById(rootView, id = R.id.firmware_update_iv_new_version);
      if (firmwareUpdateIvNewVersion == null) {
        break missingId;
      }
      // Lookup order has no effect on a successful bind; it only decides which missing id is
      // reported when more than one is absent.
      TextView firmwareUpdateTvRightText = ViewBindings.findChildViewById(rootView, id = R.id.firmware_update_tv_right_text);
      if (firmwareUpdateTvRightText == null) {
        break missingId;
      }
      CommonItem collectionCard = ViewBindings.findChildViewById(rootView, id = R.id.collection_card);
      if (collectionCard == null) {
        break missingId;
      }
      CommonItem idCard = ViewBindings.findChildViewById(rootView, id = R.id.id_card);
      if (idCard == null) {
        break missingId;
      }
      CommonItem nucleicCode = ViewBindings.findChildViewById(rootView, id = R.id.nucleic_code);
      if (nucleicCode == null) {
        break missingId;
      }
      CommonItem nfcCard = ViewBindings.findChildViewById(rootView, id = R.id.nfc_card);
      if (nfcCard == null) {
        break missingId;
      }
      CommonItem prayer = ViewBindings.findChildViewById(rootView, id = R.id.prayer);
      if (prayer == null) {
        break missingId;
      }
      CommonItem autoTestSetting = ViewBindings.findChildViewById(rootView, id = R.id.auto_test_setting);
      if (autoTestSetting == null) {
        break missingId;
      }
      CommonItem unitSetting = ViewBindings.findChildViewById(rootView, id = R.id.unit_setting);
      if (unitSetting == null) {
        break missingId;
      }
      RelativeLayout lowBatteryRl = ViewBindings.findChildViewById(rootView, id = R.id.low_battery_rl);
      if (lowBatteryRl == null) {
        break missingId;
      }
      // This is the last of the 38 lookups; reaching the next statement means every child was
      // found.
      SwitchCompat lowBatterySwitch = ViewBindings.findChildViewById(rootView, id = R.id.low_battery_switch);
      if (lowBatterySwitch == null) {
        break missingId;
      }
      // The root is cast only here, so a wrong root type shows up as ClassCastException after all
      // children resolved. The argument order must match the constructor's parameter order
      // exactly.
      return new FragmentDeviceBinding((LinearLayout) rootView, noBindRl, ivMenu, bindRl, connectStatus, deviceName, tvMac, tvBattery, ivBattery, btnGoUnBind, rlMoreBiaopan, dialHotRecyclerView, cardviewDaldedor, ivMydevice, audioNotifyView, findWatch, infoNotice, bleTakePic, handupScreen, handupScreenSwitch, waterNotify, longDownNotify, noDisturbMode, ciWeathercast, clockNotify, heartTest, ciContact, firmwareUpdate, firmwareUpdateIvNewVersion, firmwareUpdateTvRightText, collectionCard, idCard, nucleicCode, nfcCard, prayer, autoTestSetting, unitSetting, lowBatteryRl, lowBatterySwitch);
    }
    // Reached only through a break, so id holds the failed lookup's id. getResourceName turns it
    // into a package-qualified name of the form package:id/entry.
    String missingIdName = rootView.getResources().getResourceName(id);
    // Uses the same exception type and message prefix as the Kotlin bindings in this package, so a
    // missing view looks the same from every binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
