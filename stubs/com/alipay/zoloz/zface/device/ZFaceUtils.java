package com.alipay.zoloz.zface.device;

import android.graphics.Color;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.AbstractMap;
import java.util.HashMap;

/**
 * Replacement for the eKYC vendor SDK's face capture helpers (absent from this source): a colour from its text
 * ("#RRGGBB", "#AARRGGBB" or a name), or the default when there is none; and an object's public fields as text,
 * by name (empty for null).
 */
public final class ZFaceUtils {
    public static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }

    public static AbstractMap toMap(Object value) {
        HashMap<String, String> map = new HashMap<>();
        if (value != null) {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        map.put(field.getName(), String.valueOf(field.get(value)));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return map;
    }
}
