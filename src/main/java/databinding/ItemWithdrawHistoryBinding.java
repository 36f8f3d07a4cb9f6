/*
 * Holds typed references to the seven child views of the withdraw-history row layout and to its
 * LinearLayout root. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order. It builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the resource of the first id it could not find. Callers either hand
 * an already inflated row to bind or let inflate create one, optionally adding it to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

/**
 * Typed handles to the views of item_withdraw_history, rooted at a LinearLayout.
 */
public final class ItemWithdrawHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final TextView orderIdText;

    @NonNull
    public final LinearLayout detailButton;

    @NonNull
    public final ImageView arrowIcon;

    /**
     * Reached only from bind, after every lookup has succeeded, so each field is non-null for the
     * binding's whole life.
     */
    private ItemWithdrawHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText, @NonNull TextView timeText, @NonNull TextView amountText, @NonNull ImageView typeIcon, @NonNull TextView orderIdText, @NonNull LinearLayout detailButton, @NonNull ImageView arrowIcon) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.timeText = timeText;
        this.amountText = amountText;
        this.typeIcon = typeIcon;
        this.orderIdText = orderIdText;
        this.detailButton = detailButton;
        this.arrowIcon = arrowIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the view passed to bind. bind casts it to LinearLayout, so a layout whose root
        // is another type fails there with a ClassCastException.
        return rootView;
    }

    @NonNull
    public static ItemWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the row gets no layout params from a parent and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the root stays the layout's own, then adds it when asked.
     */
    @NonNull
    public static ItemWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout's own root
        // rather than parent. A non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.item_withdraw_history, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every child or throws naming the first one missing.
     */
    @NonNull
    public static ItemWithdrawHistoryBinding bind(@NonNull View rootView) {
        // id always holds the id of the last lookup, so after a break it names the view that was
        // missing.
        int id;
        // The labeled block lets every failed lookup jump to the single throw below instead of
        // repeating it seven times.
        missingId:
        {
            id = R.id.tv_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tv_order_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            id = R.id.tv_order_code;
            TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
            if (orderIdText == null) {
                break missingId;
            }

            id = R.id.llMessage;
            LinearLayout detailButton = ViewBindings.findChildViewById(rootView, id);
            if (detailButton == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            // Only reached when all seven lookups found a view.
            return new ItemWithdrawHistoryBinding((LinearLayout) rootView, statusText, timeText, amountText, typeIcon, orderIdText, detailButton, arrowIcon);
        }
        // getResourceName turns the int id into its full package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
