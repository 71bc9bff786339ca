package com.pridarel.wifihotspot2018.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.pridarel.wifihotspot2018.view.MaxHeightLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows the native ad of each placement through the loader registered for it.
 */
public class AdHelper {
    private static final Map<String, BaseAdLoader> loaders = new HashMap<>();

    static void register(String placement, BaseAdLoader loader, String adUnitId, int layoutId) {
        loader.adUnitId = adUnitId;
        loader.layoutId = layoutId;
        loaders.put(placement, loader);
    }

    public static void loadAd(Context context, String placement, AdCallback callback) {
        BaseAdLoader loader = loaders.get(placement);
        loader.context = context;
        loader.callback = callback;
        loader.loadAd();
    }

    // A new load whose result nobody waits for.
    public static void requestAd(Context context, String placement) {
        loadAd(context, placement, new AdCallback());
    }

    // The dialog shows only when the loader put a loaded ad into its slot.
    public static void showAd(Context context, String placement) {
        BaseAdLoader loader = loaders.get(placement);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MaxHeightLayout slot = new MaxHeightLayout(context);
        dialog.setContentView(slot);
        loader.context = context;
        loader.container = slot;
        loader.displayAd();
        if (slot.getChildCount() > 0) {
            dialog.show();
        }
    }
}
