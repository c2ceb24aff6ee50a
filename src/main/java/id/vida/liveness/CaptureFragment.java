/*
 * A capture-screen fragment in which every lifecycle, click and extra method is native, so the
 * Java class declares only view fields and signatures. It implements View.OnClickListener itself,
 * so every view it wires can share one onClick. Each of the three static factories binds this
 * fragment to one private native lambda method and returns it as a plain Runnable. One native
 * overload of a takes a list of CroppedFaceImage and returns a list of byte arrays; the other
 * returns a VidaLivenessResponse.
 */
package id.vida.liveness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import id.vida.liveness.dto.VidaLivenessResponse;
import id.vida.liveness.utils.SegmentedProgressBar;

import java.util.List;

import liveness.Loader;

public class CaptureFragment extends Fragment implements View.OnClickListener {

    /**
     * These view fields start null, and no Java code here assigns them, so anything reading them
     * must run after they are set.
     */
    public ConstraintLayout rootLayout;
    public SegmentedProgressBar progressBar;
    public AppCompatImageView closeImage;
    public AppCompatImageView backImage;
    public AppCompatTextView titleText;
    public AppCompatImageView illustrationImage;
    public AppCompatButton primaryButton;
    public AppCompatButton secondaryButton;

    static {
        System.loadLibrary("liveness");
        Loader.l(-294652279);
    }

    // Runnable factories invoked from native code
    private static Runnable $liveness$C93dabdf9(final CaptureFragment fragment) {
        // The lambda captures the fragment, so the Runnable keeps the fragment reachable until the
        // Runnable itself is dropped.
        return () -> fragment.lambda$made$2();
    }

    private static Runnable $liveness$C93cc3219(final CaptureFragment fragment) {
        return () -> fragment.lambda$made$1();
    }

    private static Runnable $liveness$C93bda639(final CaptureFragment fragment) {
        return () -> fragment.lambda$made$0();
    }

    @Nullable
    @Override
    public native View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public native void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState);

    @Override
    public native void onClick(View view);

    public final native void b();

    public final native void c();

    private native void lambda$made$0();

    private native void lambda$made$1();

    private native void lambda$made$2();

    public final native void g();

    public final native List<byte[]> a(List<CroppedFaceImage> images);

    public final native VidaLivenessResponse a();
}
