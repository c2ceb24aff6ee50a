/*
 * Receives the ResultData that ResultDispatcher.dispatch delivers to its listener.
 */
package com.drabelio.android.phone.zbehavior.callback;

public interface ResultCallback {
    void onResult(ResultData result);
}
