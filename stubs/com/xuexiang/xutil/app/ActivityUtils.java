// Stand-in for the XUtil library's ActivityUtils: starting activities without an activity at hand.
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.xuexiang.xui.XUI;

import java.io.Serializable;
import java.util.Map;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(XUI.getContext(), cls));
    }

    /**
     * Starts from the application kept by XUI.init; outside an activity the intent needs a new
     * task.
     */
    public static void startActivity(Intent intent) {
        Context context = XUI.getContext();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Each map entry becomes an extra under its key; values must be Serializable or Parcelable.
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode,
                                              Map<String, Object> params) {
        Intent intent = new Intent(activity, cls);
        Bundle extras = new Bundle();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Parcelable) {
                    extras.putParcelable(entry.getKey(), (Parcelable) value);
                } else {
                    extras.putSerializable(entry.getKey(), (Serializable) value);
                }
            }
        }
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }
}
