/*
 * Binds a list of country entries into RecyclerView rows. Each row shows a name, a currency code,
 * a flag loaded with Picasso, a radio image and a flow of channel-link images. The selected
 * country is kept as a code string, and a row shows the checked radio when its country code
 * matches that string, ignoring case. Touching a row tints it while pressed. On release the row
 * reports its country and currency codes to the listener, becomes the selection, and every row is
 * rebound so only matching rows show as checked.
 */
package com.hjq.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.http.R;
import com.hjq.http.bean.CountryListBean;
import com.hjq.ui.widget.FlowLayout;
import com.hjq.ui.widget.TagFlowLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<CountryListBean.CountriesMessage> countriesMessages = new ArrayList<>();
    /**
     * The current selection. It is compared with equalsIgnoreCase on every bind and replaced on
     * every touch release, so it must not be null.
     */
    private String countryCode = "";

    /**
     * The list reference is stored as given, and bind and getItemCount read that same list. A
     * caller's later changes to it show after a notify.
     */
    public CountryAdapter(Context c, String code, List<CountryListBean.CountriesMessage> messages) {
        this.context = c;
        mInflater = LayoutInflater.from(context);
        countryCode = code;
        countriesMessages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_country, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryListBean.CountriesMessage countriesMessage = countriesMessages.get(position);
        // A null entry returns before any view is set, so a recycled holder keeps the texts and
        // images of the entry it showed before.
        if (countriesMessage == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.countryName.setText(countriesMessage.getCountryName());
        viewHolder.currencyCode.setText(countriesMessage.getCurrencyCode());
        // An empty flag URL loads the default image directly. A non-empty one shows the same
        // default while loading and if loading fails.
        if (!countriesMessage.getNationalFlagUrl().isEmpty()) {
            Picasso.get().load(countriesMessage.getNationalFlagUrl()).error(R.mipmap.country_img_default)
                    .placeholder(R.mipmap.country_img_default).into(viewHolder.countryImg);
        } else {
            Picasso.get().load(R.mipmap.country_img_default)
                    .into(viewHolder.countryImg);
        }
        if (countryCode.equalsIgnoreCase(countriesMessage.getCountryCode())) {
            Picasso.get().load(R.mipmap.radio_ed).into(viewHolder.radioImg);
        } else {
            Picasso.get().load(R.mipmap.radio_not).into(viewHolder.radioImg);
        }
        // A new TagAdapter is built on every bind over this entry's channel links. Each tag
        // inflates item_country_tag and loads the link only when it is non-empty; otherwise the
        // layout's own image stays.
        TagAdapter tagAdapter = new TagAdapter<String>(countriesMessage.getChannelLinks()) {
            @Override
            public View getView(FlowLayout parent, int position, String channelLink) {
                ImageView channelLinkImg = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_country_tag,
                        viewHolder.tagFlowLayout, false);
                if (!StringUtils.isEmpty(channelLink)) {
                    Picasso.get().load(channelLink).placeholder(R.mipmap.channel_bg).error(R.mipmap.channel_bg).into(channelLinkImg);
                }
                return channelLinkImg;
            }
        };

        viewHolder.tagFlowLayout.setAdapter(tagAdapter);
        // The listener is replaced on each bind and captures this bind's entry, so a recycled row
        // always reports the entry it was last bound to.
        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.FFE6E6E6));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                        break;
                    case MotionEvent.ACTION_UP:
                        viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                        if (listener != null) {
                            listener.countryClick(countriesMessage.getCountryCode(), countriesMessage.getCurrencyCode());
                        }
                        // Setting the new code before notifyDataSetChanged makes every row rebind
                        // against it. The previously selected row then loads the unchecked radio
                        // image.
                        countryCode = countriesMessage.getCountryCode();
                        notifyDataSetChanged();
                        break;
                }
                // Returning true for every action consumes the gesture, so this row receives the
                // ACTION_UP that commits the selection. Move events fall through the switch
                // unchanged.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return countriesMessages.size();
    }

    public interface OnCountryClickListener {
        void countryClick(String countryCode, String currencyCode);
    }

    /**
     * When this is null, a touch release still changes the selection but reports nothing.
     */
    public OnCountryClickListener listener;

    public void setOnCountryClickListener(OnCountryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's views once per holder so bind only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView countryName;
        public TextView currencyCode;
        public ImageView countryImg;
        public ImageView radioImg;
        public TagFlowLayout tagFlowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            radioImg = itemView.findViewById(R.id.radio_img);
            countryImg = itemView.findViewById(R.id.country_img);
            countryName = itemView.findViewById(R.id.country_name);
            currencyCode = itemView.findViewById(R.id.country_code);
            tagFlowLayout = itemView.findViewById(R.id.country_tag_view);
        }
    }
}
