/*
 * A guide-screen fragment with a title, two side icons, an illustration and one action button, all
 * held in public fields. Its lifecycle, click and long-click handling are native, as are two more
 * methods. It registers as both click and long-click listener, so one instance can serve every
 * view it wires.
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
import androidx.fragment.app.Fragment;

import liveness.Loader;

public class GuideFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {

    public AppCompatTextView titleText;
    public AppCompatImageView rightIcon;
    public AppCompatImageView leftIcon;
    public AppCompatImageView illustrationImage;
    public AppCompatButton actionButton;

    static {
        System.loadLibrary("liveness");
        Loader.l(1211894119);
    }

    @Nullable
    @Override
    public native View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public native void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState);

    public final native void a();

    public final native void b();

    @Override
    public native void onClick(View view);

    /**
     * The result says whether the long click was consumed; returning true keeps the framework from
     * also delivering a click for the same press.
     */
    @Override
    public native boolean onLongClick(View v);
}
