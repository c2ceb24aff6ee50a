/*
 * Runs on the UI thread once per timer tick. It bumps the activity's shared tick counter and swaps
 * the icon bitmap, so the scan screen alternates between two images.
 */
package com.drabelio.nfc;

import android.graphics.BitmapFactory;

import com.drabelio.nfc.resources.NfcResources;

final class ImageToggleRunnable implements Runnable {

    final ImageToggleTask task;

    ImageToggleRunnable(ImageToggleTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The counter is increased before the parity test. If tick starts at 0, the first run sees
        // 1, which is odd, so it shows the prepare image.
        task.activity.tick++;
        // Alternates the icon between the "prepare" and "reading" images on every tick.
        if (task.activity.tick % 2 == 1) {
            task.activity.iconView.setImageBitmap(BitmapFactory.decodeResource(task.activity.getResources(),
                    NfcResources.DrawableIds.znfc_prepare));
        } else {
            task.activity.iconView.setImageBitmap(BitmapFactory.decodeResource(task.activity.getResources(),
                    NfcResources.DrawableIds.znfc_reading));
        }
    }

}
