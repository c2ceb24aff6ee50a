/*
 * A bottom-sheet dialog that shows an error message and has two buttons. It also handles its own
 * clicks through View.OnClickListener. It keeps a listener, its views, the message text and a
 * DialogState in public fields. Setters for the state, the text and the listener are native, as
 * are view creation, click handling and the theme. The constructor passes an array from one native
 * routine to a second native routine.
 */
package id.vida.liveness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.vida.liveness.listeners.VidaErrorDialogEventListener;

import liveness.Loader;

public class VidaErrorDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public VidaErrorDialogEventListener listener;
    public AppCompatTextView errorText;
    public AppCompatButton negativeButton;
    public AppCompatButton positiveButton;
    public String errorMessage;
    /**
     * Holds the DialogState that the native setState receives; no Java code shown here reads it.
     */
    public DialogState state;

    static {
        System.loadLibrary("liveness");
        Loader.l(-555919906);
    }

    public VidaErrorDialog() {
        super();
        Object[] os = $liveness$Bfbbcf846();
        $liveness$Efbbcf846(this, os);
    }

    private static native Object[] $liveness$Bfbbcf846();

    private static native void $liveness$Efbbcf846(Object instance, Object values);

    @Override
    public native void onClick(View view);

    @Override
    public native View onCreateView(final LayoutInflater inflater,
                                    final ViewGroup container,
                                    final Bundle savedInstanceState);

    @Override
    public native void onViewCreated(View view, Bundle savedInstanceState);

    /**
     * These three setters are native, so any update to the matching fields or views happens inside
     * the library.
     */
    public native void setState(DialogState state);
    public native void setErrorText(String text);
    public native void setListener(VidaErrorDialogEventListener listener);

    /**
     * Overriding getTheme lets the bottom sheet's style come from native code instead of the
     * default.
     */
    @Override
    public native int getTheme();

    private native void lambda$made$0();

    /**
     * Returns a Runnable that calls the native lambda body on dialog. The Runnable holds a reference to
     * dialog for as long as it lives.
     */
    private static Runnable makeRunnable(VidaErrorDialog dialog) {
        return () -> dialog.lambda$made$0();
    }

    /**
     * Public and native, so other classes can call it alongside the dialog's lifecycle methods.
     */
    public final native void b();
}
