package com.alipay.zoloz.hardware.camera.widget.focus;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Util class to handle focus and metering area.
 */
public class FocusAreas {

    /**
     * @param focalX focal point x
     * @param focalY focal point y
     * @param screenWidth the device screen width
     * @param screenHeight the device screen height
     * @param frameAngle the angle between surface and natural device orientation
     * @return Focus area and metering area
     */
    public static List<Camera.Area> buildFocusAreas(float focalX,
                                                    float focalY,
                                                    int screenWidth,
                                                    int screenHeight,
                                                    int frameAngle) {
        // The negative angle rotates the point from screen orientation back into sensor
        // orientation. With frameAngle 90, point (-1000, -500) becomes (-500, 1000).
        final double frameRad = -frameAngle * Math.PI / 180;
        // Camera.Area coordinates run from -1000 to 1000 on both axes. On a 1080-wide screen, x
        // 540 maps to 0 and x 0 maps to -1000.
        double screenX = focalX / screenWidth * 2000f - 1000f;
        double screenY = focalY / screenHeight * 2000f - 1000f;
        final double focusPointX = screenX * Math.cos(frameRad) - screenY * Math.sin(frameRad);
        final double focusPointY = screenX * Math.sin(frameRad) + screenY * Math.cos(frameRad);
        final Rect rectForFocusArea = toRect(focusPointX, focusPointY, 150);
        final Rect rectForMeteringArea = toRect(focusPointX, focusPointY, 300);
        final List<Camera.Area> areas = new ArrayList<>(2);
        // Index 0 is the focus area with the maximum weight 1000. Index 1 is the wider metering
        // area with weight 100.
        areas.add(new Camera.Area(rectForFocusArea, 1000));
        areas.add(new Camera.Area(rectForMeteringArea, 100));
        return areas;
    }

    private static Rect toRect(double centerX, double centerY, double size) {
        final double halfWidth = size / 2;
        // Each edge is clamped to the legal range, so near a border the rectangle shrinks instead
        // of shifting. A centre x of 950 with size 150 gives right 1000, not 1025.
        final int top = (int) Math.max(centerY - halfWidth, -1000);
        final int bottom = (int) Math.min(centerY + halfWidth, 1000);
        final int left = (int) Math.max(centerX - halfWidth, -1000);
        final int right = (int) Math.min(centerX + halfWidth, 1000);
        return new Rect(left, top, right, bottom);
    }

}
