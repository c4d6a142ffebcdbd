/*
 * Shows a small popup menu pinned to the top-right of the screen, listing title-and-icon entries
 * in a vertical RecyclerView. The entry list and the listener come in through the constructor.
 * onCreate builds the adapter and gives it the list, and onStart sizes and places the window each
 * time the dialog starts. Each row gets a DialogItemClickListener, which reports the row's
 * position through the listener and then closes this dialog.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.databinding.ItemDialHomeTopBinding;
import views.ViewFinder;

import base.BaseBindingAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velraro.app.hwearpro.R;
import com.velraro.watch.base.VBViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class HomeTopDialog extends Dialog {
    /**
     * This is the raw list from the constructor; every element must be a DialogItem, because
     * convert casts each one.
     */
    public List<DialogItem> items;
    public DialogItemAdapter adapter;
    public DialogListener listener;

    public static final class DialogItem {
        public String title;
        /**
         * Drawable resource for the row icon; 0 means the row has no icon, and convert hides the
         * image.
         */
        public int iconRes;

        public DialogItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    /**
     * The class is inner rather than static, so each adapter is tied to the dialog that created
     * it.
     */
    public final class DialogItemAdapter extends BaseBindingAdapter {

        // owning dialog, read by the item click listeners
        final HomeTopDialog dialog = HomeTopDialog.this;

        @Override
        public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_dial_home_top, parent, false);
            RelativeLayout layout = (RelativeLayout) view;
            // Required children are looked up in order, and missingId always names the lookup in
            // progress, so the exception reports the first one missing; a layout without the
            // divider, for example, reports the line ID.
            int missingId = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_icon, view);
            if (ivIcon != null) {
                missingId = R.id.line;
                View line = ViewFinder.findChildViewById(R.id.line, view);
                if (line != null) {
                    missingId = R.id.tv_text;
                    TextView tvText = (TextView) ViewFinder.findChildViewById(R.id.tv_text, view);
                    if (tvText != null) {
                        return new ItemDialHomeTopBinding(layout, layout, ivIcon, line, tvText);
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final void convert(BaseViewHolder holder, Object o) {
            DialogItem item = (DialogItem) o;
            VBViewHolder h = (VBViewHolder) holder;
            ItemDialHomeTopBinding binding = (ItemDialHomeTopBinding) h.getBinding();
            final ItemDialHomeTopBinding binding1 = binding;
            binding.tvText.setText(item.title);
            // Rows are recycled, so both branches must set visibility, or a reused row could keep
            // an earlier row's hidden icon.
            if (item.iconRes == 0) binding1.ivIcon.setVisibility(View.GONE);
            else {
                binding1.ivIcon.setVisibility(View.VISIBLE);
                binding1.ivIcon.setImageResource(item.iconRes);
            }
            // A new listener is made at each bind, holding this adapter and the bound item, so the
            // item's index is worked out at click time.
            binding1.itemLayout.setOnClickListener(
                    (View.OnClickListener)(new DialogItemClickListener(this, item)));
            // no divider under the last entry
            if( (this.getItemCount()-1) == (item != null ? !this.getData().isEmpty() ? this.getData().indexOf(item) : -1 : -1) )
                binding1.line.setVisibility(View.INVISIBLE);
            else binding1.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_top);
        recyclerView = findViewById(R.id.rv_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter stays null until the dialog is first created, and the item list is handed
        // over only after the adapter is attached.
        this.adapter = new DialogItemAdapter();
        recyclerView.setAdapter(this.adapter);
        this.adapter.setList(this.items);
    }

    public interface DialogListener {}

    public RecyclerView recyclerView;

    /**
     * The listener is stored as a DialogListener; DialogItemClickListener later casts it back to
     * this concrete type to reach its handler.
     */
    public HomeTopDialog(Context context, ArrayList items, com.applovin.exoplayer2.e.b.c_2 listener) {
        super(context, R.style.BaseDialog2);
        this.items = (List<DialogItem>) items;
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window w = getWindow();
        // With top-right gravity, x and y are offsets in pixels from the right and top edges, here
        // 20 and 120.
        w.setGravity(Gravity.TOP | Gravity.RIGHT);
        Display d = w.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams lp = w.getAttributes();
        // The width is 40% of the display width, so a 1080 px wide screen gives 432 px.
        lp.width = (int) ((double) dm.widthPixels * 0.4);
        lp.y=120;
        lp.x=20;
        w.setAttributes(lp);
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
