/*
 * A RecyclerView adapter that keeps a list of GestureItem and binds rows through GuideViewHolder,
 * which holds a TextView and an ImageView. View creation, binding and item count are native. The
 * adapter and its holder are each built in two native steps, and the first step's array supplies
 * whatever the superclass constructor needs.
 */
package id.vida.liveness;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import liveness.Loader;

public final class  GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {

    public List<GestureItem> items;

    static {
        System.loadLibrary("liveness");
        Loader.l(-637279547);
    }

    public GuideAdapter(List items) {
        // The native builder runs inside this(), before RecyclerView.Adapter's constructor, and
        // receives the raw list.
        this($liveness$B73ebcb65(items));
    }

    private GuideAdapter(Object[] os) {
        super();
        $liveness$E73ebcb65(this, os);
    }

    private static native Object[] $liveness$B73ebcb65(List items);

    private static native void $liveness$E73ebcb65(Object instance, Object values);

    @NonNull
    @Override
    public final native GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public final native void onBindViewHolder(@NonNull GuideViewHolder holder, int position);

    @Override
    public final native int getItemCount();

    public static final class GuideViewHolder extends RecyclerView.ViewHolder {

        public TextView labelText;
        public ImageView iconImage;

        static {
            System.loadLibrary("liveness");
            Loader.l(89166296);
        }

        public GuideViewHolder(@NonNull View itemView) {
            this($liveness$B23a41889(itemView));
        }

        private GuideViewHolder(Object[] os) {
            // RecyclerView.ViewHolder needs the item view in its constructor, so the view is taken
            // from os[2] of the builder result rather than straight from the itemView argument. A
            // non-View there fails with ClassCastException.
            super((View) os[2]);
            $liveness$E23a41889(this, os);
        }

        private static native Object[] $liveness$B23a41889(View itemView);

        private static native void $liveness$E23a41889(Object instance, Object values);
    }
}
