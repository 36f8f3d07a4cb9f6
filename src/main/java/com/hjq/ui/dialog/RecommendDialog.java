/*
 * Reads the recommended apps from Remote when the dialog is built and binds them through an inline
 * RecyclerView adapter. Each row shows the app's name and, when an icon URL is given, loads the
 * icon with Picasso behind a placeholder. Tapping a row asks the system to view the app's URL.
 */
package com.hjq.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bean.RecommendBean;
import com.hjq.http.R;
import com.ixdazo.app.coin.manager.Remote;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The apps the host recommends (Remote's recommend data): icon and name; a tap opens the app's link.
 */
public class RecommendDialog extends Dialog {

    public RecommendDialog(Activity activity) {
        super(activity, R.style.RewardDialog);
        setContentView(R.layout.dialog_recommend);
        // Fetched only here. The adapter reads this same list for every count and bind.
        List<RecommendBean> items = Remote.getInstance().getRecommendData();
        RecyclerView list = findViewById(R.id.dialog_recycler);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The row
                // is inflated against its parent to get layout params but is not attached to it.
                return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_recommend, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                RecommendBean item = items.get(position);
                View row = holder.itemView;
                ((TextView) row.findViewById(R.id.item_recommend_title)).setText(item.getName());
                // An empty icon string skips the Picasso call, so the image view keeps whatever
                // the layout or an earlier bind left in it.
                if (!item.getIcon().isEmpty()) {
                    Picasso.get().load(item.getIcon()).placeholder(R.mipmap.ic_app_placeholder)
                            .into((ImageView) row.findViewById(R.id.item_recommend_icon));
                }
                row.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()))));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }
}
