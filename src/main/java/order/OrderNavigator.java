package order;

import android.content.Context;

import com.hjq.bean.OrderBean;
import com.hjq.model.OrderManager;
import com.hjq.ui.activity.WithDrawInfoActivity;

/**
 * Opens the screens of the user's orders.
 */
public class OrderNavigator {

    /**
     * Opens the detail of the order of OrderManager's list with that id; nothing when none has it.
     */
    public static void openOrderDetail(Context context, String orderId) {
        // Only the first order with a matching id opens. A null orderId never equals a real id, so
        // nothing opens.
        for (OrderBean order : OrderManager.INSTANCE.getOrders()) {
            if (order.getOrderId().equals(orderId)) {
                WithDrawInfoActivity.startActivityByInfo(context, order);
                return;
            }
        }
    }
}
