/*
 * Bridges between camera capture results, JSON, dates and UI text: flash state becomes EXIF tags,
 * JSON is decoded through JsonUtils, a calendar's time is formatted into a TextView, and a
 * work-request code is named. The apply method ignores its input's value and returns null.
 */
package app.helpers;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.arch.core.util.Function;


import camera.EnumOrdinals;

import cameracore.CameraUseCase;
import cameracore.Logger;

import capture.CameraCaptureResult;

import exif.ExifData;

import format.DateFormatter;

import json.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

import text.StringConcat;

import app.util.Strings;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public final class ExifHelper implements Function {
    public static void writeFlashTags(CameraCaptureResult exifData, ExifData.Builder attributes) {
        int value;
        // A raw state of 1 writes nothing; other states map by ordinal, 1 to 32, 2 to 0 and 3 to
        // 1, while any other ordinal only logs and leaves the builder untouched.
        int flash = exifData.getFlashState();
        if (flash != 1) {
            int state = EnumOrdinals.ordinal(flash);
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        Logger.log("ExifData", StringConcat.newBuilder("Unknown flash state: ").append(Strings.stateName(flash)).toString(), null);
                        return;
                    } else {
                        value = 1;
                    }
                } else {
                    value = 0;
                }
            } else {
                value = 32;
            }
            // Bit 0 of the Flash tag means the flash fired.
            if ((value & 1) == 1) {
                // Of the three values only 1 has bit 0 set, so LightSource is written just for
                // ordinal 3, and before the Flash tag.
                attributes.setAttribute("LightSource", String.valueOf(4), attributes.attributes);
            }
            attributes.setAttribute("Flash", String.valueOf(value), attributes.attributes);
        }
    }

    public static <T> T fromJson(Class<T> clazz, String json) {
        return JsonUtils.fromJson(clazz, json);
    }

    public static <T> T from(Class<T> clazz, String json) {
        // Delegates through fromJson, so both names decode identically.
        return fromJson(clazz, json);
    }

    public static void setCalendarText(Calendar calendar, String prop, TextView tv) {
        Date d = calendar.getTime();
        // prop serves only as the name in the null-check message; a null time throws before the
        // text view changes.
        Intrinsics.checkNotNullExpressionValue(d, prop);
        tv.setText(DateFormatter.format(d));
    }
    public static String describeWorkRequest(int requestResult) {
        // Any other code yields the literal string "null", not a null reference.
        return requestResult == 1 ? "RUN_AS_NON_EXPEDITED_WORK_REQUEST" :
                requestResult == 2 ? "DROP_WORK_REQUEST" :
                        "null";
    }
    @Override
    public Object apply(Object value) {
        // A non-Boolean, non-null value throws ClassCastException here; otherwise the result is
        // null.
        Boolean bool = (Boolean) value;
        CameraUseCase.Defaults defaults = CameraUseCase.DEFAULTS;
        return null;
    }
}
