/*
 * Receives ReadNfcTask status callbacks, stops the icon timer task (repeated cancels are
 * harmless), and hands each state with its data to StateUpdateTask on the UI thread.
 */
package com.drabelio.nfc;

import com.drabelio.builder.nfc.ReadCallback;

import java.util.HashMap;

final class StateCallbackListener implements ReadCallback
{
    final NFCScanActivity activity;
    
	@Override
	public final void onStatus(final int state, final HashMap data) {
		if (activity.timerTask != null) {
			activity.timerTask.cancel();
		}
		activity.runOnUiThread(new StateUpdateTask(this, state, data));
	}

	StateCallbackListener(final NFCScanActivity activity) {
		super();
		this.activity = activity;
	}
}
