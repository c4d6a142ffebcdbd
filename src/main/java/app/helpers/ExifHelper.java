package app.helpers;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.arch.core.util.Function;

import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;

import camera.EnumOrdinals;

import cameracore.CameraUseCase;
import cameracore.Logger;

import capture.CameraCaptureResult;

import exif.ExifData;

import format.DateFormatter;

import json.JsonMapper;

import app.lanvoro.Intrinsics;

import text.StringConcat;

import app.util.Strings;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public final class ExifHelper implements Function, l_2, g_2.a_2 {
    /**
     * Flash state 1 writes no tags. Other states map by ordinal to EXIF Flash values: 1 gives 32,
     * 2 gives 0 and 3 gives 1. Any other ordinal is logged and no tag is written.
     */
    public static void writeFlashTags(CameraCaptureResult exifData, ExifData.Builder attributes) {
        int value;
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
                // EXIF LightSource 4 means flash, so it is written only when the flash fired.
                attributes.setAttribute("LightSource", String.valueOf(4), attributes.attributes);
            }
            attributes.setAttribute("Flash", String.valueOf(value), attributes.attributes);
        }
    }

    public static Object fromJson(Class<?> clazz, String json) {
        return new JsonMapper().fromJson(clazz, json);
    }

    public static void setCalendarText(Calendar calendar, String prop, TextView tv) {
        Date d = calendar.getTime();
        // prop is only the label used in the null-check message.
        Intrinsics.checkNotNullExpressionValue(d, prop);
        tv.setText(DateFormatter.format(d));
    }
    public static String describeWorkRequest(int requestResult) {
        // Any value other than 1 or 2 yields the text "null", not a null reference.
        return requestResult == 1 ? "RUN_AS_NON_EXPEDITED_WORK_REQUEST" :
                requestResult == 2 ? "DROP_WORK_REQUEST" :
                        "null";
    }
    @Override
    public h_2[] a(Uri uri, Map responseHeaders) {
        return b0_2.a(this, uri, responseHeaders);
    }

    @Override
    public Object apply(Object value) {
        // The cast fails for non-Boolean input, and the method always returns null.
        Boolean bool = (Boolean) value;
        CameraUseCase.Defaults defaults = CameraUseCase.DEFAULTS;
        return null;
    }

    @Override
    public h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.j.a_2.d();
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
    }
}
