/*
 * Finishes the activity with the stored code; StateUpdateTask posts it 800 ms after a failure
 * state.
 */
package com.drabelio.nfc;

final class DelayedStateTask implements Runnable
{
    final NFCScanActivity activity;
    final int code;

	@Override
	public final void run() {
		activity.finishWithCode(code);
	}

	DelayedStateTask(final NFCScanActivity activity, final int code) {
		super();
		this.activity = activity;
		this.code = code;
	}
}
