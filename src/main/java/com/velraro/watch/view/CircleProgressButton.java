/*
 * Turns a press-and-hold ring into a control for a running sport session. Touch down and up call
 * setProgressA with 100 and 0, two linear one-second animators move progressA and progressB, and
 * onDraw watches for progressA reaching 100. At that point it acts on the owning
 * StartSportActivity: short sessions are dropped with a toast, longer ones have their route and
 * totals uploaded through SportViewModel for a logged-in user. When the watch connection and
 * device config allow it, a SportCommandTask is then posted to the connection.
 */
package com.velraro.watch.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import base.BaseViewModel;
import app.ble.task.BleConnection;
import app.ble.task.SportCommandTask;
import app.util.CommonUtils;
import event.LocationEvent;
import json.JsonUtils;
import listener.SportStopListener;
import app.device2.AppPreferences;
import sport.map.helpers.SportViewModel;
import sport.map.helpers.UploadDortaNixCoroutineKt;
import viewmodel.ViewModelProviderHelper;
import app.widget.RingProgressView;

import com.google.android.gms.maps.model.LatLng;
import com.velraro.app.hwearpro.R;
import com.velraro.watch.network.bean.DeviceConfigResp;
import com.velraro.watch.network.bean.User;
import com.velraro.watch.ui.sport.map.StartSportActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CircleProgressButton extends RingProgressView {
    public Listener listener;

    public CircleProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initAnimators() {
        // With a single value the animator runs up to 100; the listener copies each integer step
        // into progressA and invalidates only when the step changes, so frames landing on the same
        // integer skip a redraw.
        this.animatorA = ValueAnimator.ofInt(100);
        this.animatorA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                if (progressA != ((Integer) animation.getAnimatedValue()).intValue()) {
                    progressA = ((Integer) animation.getAnimatedValue()).intValue();
                    CircleProgressButton.this.invalidate();
                }
            }
        });
        this.animatorA.setInterpolator(new LinearInterpolator());
        this.animatorA.setDuration(1000);
        // animatorB mirrors animatorA for progressB with the same linear 1000 ms timing.
        this.animatorB = ValueAnimator.ofInt(100);
        this.animatorB.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                if (progressB != ((Integer) animation.getAnimatedValue()).intValue()) {
                    progressB = ((Integer) animation.getAnimatedValue()).intValue();
                    CircleProgressButton.this.invalidate();
                }
            }
        });
        this.animatorB.setInterpolator(new LinearInterpolator());
        this.animatorB.setDuration(1000);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resetting progressA to 0 before acting makes this branch run once each time the ring
        // fills, since the next draw sees 0.
        if (this.progressA == 100) {
            this.progressA = 0;
            CircleProgressButton.this.invalidate();
            // listener must be a SportStopListener whose activity is a StartSportActivity; any
            // other listener, or none, fails this cast or dereference.
            final StartSportActivity activity = (StartSportActivity) ((SportStopListener) listener).activity;

            // Sessions whose total is under 10 are not uploaded: a toast is shown and the activity
            // finishes.
            if (activity.pathRecordModel.total < (float) 10) {
                Toast.makeText(activity, R.string.sport_time_too_short, Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                final AppPreferences preferences = AppPreferences.instance;

                User user;
                String userInfo = preferences.getUserInfo2();

                // A missing or empty stored profile yields no user, and then nothing is uploaded.
                if (userInfo == null || userInfo.length() == 0) {
                    user = null;
                } else {
                    user = ((User) JsonUtils.fromJson(User.class, userInfo));
                }
                if (user != null) {

                    activity.progressDialog.show();

                    //上传运动记录
                    String token = preferences.getToken2();

                    if (token == null) {
                        token = "";
                    }
                    // Weight is stored as text, and Float.parseFloat throws on null or non-numeric
                    // text; a weight of 0 falls back to 60 before calories are computed.
                    float weight = Float.parseFloat(user.getWeight());
                    if (weight == 0) {
                        weight = 60f;
                    }
                    // For the pace v below: lastUpdated of 1,800,000 ms gives 1800 s (long
                    // division truncates first), and a total of 5000 gives 5, so v is 360.
                    float calculateCalories = CommonUtils.calculateCalories(weight, activity.pathRecordModel.total);
                    // Pace in seconds per kilometre (as the history shows it): seconds of
                    // lastUpdated over the total in km, truncated to int when passed to the upload.
                    float v = (float) (activity.pathRecordModel.lastUpdated.getTime() / 1000) / (activity.pathRecordModel.total / 1000);
                    final List<LatLng> latLngList = new ArrayList<>();
                    // Each sample is copied to a LatLng so the route serializes with Gson as a
                    // JSON array of latitude/longitude objects.
                    for (LocationEvent naviLatLng : activity.pathRecordModel.samples) {
                        LatLng latLng = new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
                        latLngList.add(latLng);
                    }
                    String sport_points = new Gson().toJson(latLngList);
                    app.helpers.DebugLog.f("uploadData--> sport_points=" + sport_points);

                    SportViewModel sportViewModel = (SportViewModel) ViewModelProviderHelper.get(activity, SportViewModel.class);
                    // The token is copied to an effectively final local so the lambda can capture
                    // it; elapsed time and lastUpdated are passed in whole seconds, and total,
                    // calories and pace are truncated to int.
                    final String uploadToken = token;
                    BaseViewModel.launch(sportViewModel, (scope, cont) -> UploadDortaNixCoroutineKt.uploadDortaNix(
                            sportViewModel, uploadToken, activity.sportType, (int) (activity.elapsedTime / 1000), (int) activity.pathRecordModel.total,
                            (int) (activity.pathRecordModel.lastUpdated.getTime() / 1000), (int) calculateCalories, (int) v, sport_points, cont
                    ), null, 14);
                }
            }


            // The device command is sent whether or not the upload branch ran, but only while the
            // connection reports connected and the device config has sport2 set to 1.
            if (activity.sportService.connected) {

                DeviceConfigResp deviceConfigResp = activity.deviceConfig;

                if (deviceConfigResp != null && deviceConfigResp.getConfigs().getSport2() == 1) {
                    final int mappedSportType = StartSportActivity.mapSportType(activity.sportType);
                    final BleConnection sportService = activity.sportService;
                    // The task is posted to the connection's handler rather than run here, so
                    // onDraw does not wait for it.
                    sportService.pushHandler.post(new SportCommandTask(
                            sportService, mappedSportType, 0
                    ));
                }

            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true for ACTION_DOWN is what lets this view receive the matching ACTION_UP;
        // other actions, including cancel, go to the superclass.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setProgressA(100);
                return true;
            case MotionEvent.ACTION_UP:
                setProgressA(0);
                return true;
            default:
                return super.onTouchEvent(motionEvent);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods; onDraw casts the stored instance to SportStopListener to reach the
     * activity.
     */
    public interface Listener {
    }
}
