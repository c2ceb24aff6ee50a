/*
 * A DialogFragment that asks for permissions and listens to its own clicks. The constructor passes
 * an array from one native routine to a second native routine. View creation, click handling and
 * the permission result callback are all native. makeRunnable wraps one native body as a Runnable
 * that can be posted or run later.
 */
package id.vida.liveness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import liveness.Loader;

public class PermissionDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Held on the fragment as a public field; nothing in the Java code shown assigns it.
     */
    public String[] permissions;
    public AppCompatButton allowButton;
    public AppCompatButton denyButton;

    static {
        System.loadLibrary("liveness");
        Loader.l(-2087152858);
    }

    public PermissionDialog() {
        super();
        Object[] os = $liveness$B784944ee();
        $liveness$E784944ee(this, os);
    }

    private static native Object[] $liveness$B784944ee();

    private static native void $liveness$E784944ee(Object instance, Object values);

    @Override
    public native View onCreateView(final LayoutInflater inflater,
                                    final ViewGroup container,
                                    final Bundle savedInstanceState);

    @Override
    public native void onViewCreated(final View view,
                                     final Bundle savedInstanceState);

    @Override
    public native void onClick(View v);

    /**
     * Fragment callback for the outcome of a permission request; its parameter named permissions
     * is separate from the field of the same name.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode,
                                                  String[] permissions,
                                                  int[] grantResults);

    public final native boolean a();
    public final native void c();
    private native void lambda$made$0();

    /**
     * The returned Runnable keeps a reference to dialog until it is released, so posting it delays
     * collection of the fragment.
     */
    private static Runnable makeRunnable(PermissionDialog dialog)
    {
        return () -> dialog.lambda$made$0();
    }

    public final native void d();
}
