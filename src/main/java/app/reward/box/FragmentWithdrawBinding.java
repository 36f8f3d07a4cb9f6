/*
 * Wraps the fragment_withdraw layout as one object holding typed, final references to its root
 * ScrollView and 52 child views, so callers use fields instead of repeated id lookups. Calls run
 * inflate, then bind, then the constructor: inflate builds the view tree, bind finds each child by
 * id in a fixed order, and the constructor is reached only when every lookup has found a view. If
 * any lookup fails, bind throws a NullPointerException naming the first absent id, so no instance
 * is built with a missing view. The object keeps no other state, and getRoot hands back the
 * ScrollView that bind received.
 */
package app.reward.box;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;
import com.hjq.ui.widget.PagerView;
import com.hjq.ui.widget.autotext.AutofitTextView;

/**
 * Implements ViewBinding, whose one required method is getRoot; every other member is specific to
 * this layout. Fields are set once in the constructor and never reassigned, so an instance stays
 * tied to the single view tree it was bound from, and inflating again produces a new, independent
 * instance.
 */
public final class FragmentWithdrawBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts the view it receives to ScrollView, so a root of any other
     * class fails with ClassCastException before any binding is constructed.
     */
    @NonNull
    public final ScrollView rootScrollView;

    @NonNull
    public final LinearLayout avaCard;

    @NonNull
    public final TextView availableNum;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView bbNext;

    @NonNull
    public final LinearLayout bottomView;

    /**
     * btnNext and btnNextMask are both CustomTextView from com.hjq.ui but come from different ids,
     * btnNext and btnNext_mask, so they are two separate views and a change to one does not reach
     * the other.
     */
    @NonNull
    public final CustomTextView btnNext;

    @NonNull
    public final CustomTextView btnNextMask;

    @NonNull
    public final ConstraintLayout cardBase;

    @NonNull
    public final TextView cardTitle;

    /**
     * Stored as found; the binding configures nothing on this PagerView or on any other field,
     * leaving all setup to the code that holds the binding.
     */
    @NonNull
    public final PagerView channelView;

    @NonNull
    public final CardView coinCard;

    @NonNull
    public final ImageView coinImage;

    /**
     * Typed as AutofitTextView, so the view under id coinNum must be that class or a subclass; the
     * same holds for moneyNumber, textView and textView2.
     */
    @NonNull
    public final AutofitTextView coinNum;

    @NonNull
    public final TextView colon;

    @NonNull
    public final ImageView countryArrow;

    @NonNull
    public final ImageView countryImg;

    @NonNull
    public final TextView countryName;

    @NonNull
    public final RelativeLayout countryView;

    @NonNull
    public final TextView currencyName;

    @NonNull
    public final ImageView faqBtn;

    @NonNull
    public final ImageView goHistoryIcon;

    @NonNull
    public final ConstraintLayout historyViewBg;

    @NonNull
    public final LinearLayout howtow;

    /**
     * line and maskHow are declared as plain View, so a widget of any class under those ids binds,
     * but only View methods are reachable through these fields without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llEmpty;

    /**
     * Each mask-prefixed field comes from its own mask_ id, distinct from the matching unprefixed
     * id such as country_view or currency_name, so setting text or visibility on countryName
     * leaves maskCountryName unchanged and both must be updated when both should change.
     */
    @NonNull
    public final TextView maskBtn;

    @NonNull
    public final ImageView maskClickHand;

    @NonNull
    public final LinearLayout maskClickView;

    @NonNull
    public final TextView maskColon;

    @NonNull
    public final LinearLayout maskContentView;

    @NonNull
    public final ImageView maskCountryArrow;

    @NonNull
    public final ImageView maskCountryImg;

    @NonNull
    public final TextView maskCountryName;

    @NonNull
    public final RelativeLayout maskCountryView;

    @NonNull
    public final TextView maskCurrencyName;

    @NonNull
    public final View maskHow;

    @NonNull
    public final LinearLayout maskView;

    @NonNull
    public final AutofitTextView moneyNumber;

    @NonNull
    public final RelativeLayout nextMaskView;

    @NonNull
    public final TextView pendingNum;

    @NonNull
    public final TextView retry;

    @NonNull
    public final TextView reviewText;

    @NonNull
    public final AutofitTextView textView;

    @NonNull
    public final AutofitTextView textView2;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final TextView tvEqual;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUseLink;

    @NonNull
    public final TextView tvUseLinkMask;

    @NonNull
    public final TextView wHistoryText;

    @NonNull
    public final ImageView waitIcon;

    public FragmentWithdrawBinding(@NonNull ScrollView rootScrollView,
                                    @NonNull LinearLayout avaCard, @NonNull TextView availableNum,
                                    @NonNull ImageView back, @NonNull ImageView bbNext,
                                    @NonNull LinearLayout bottomView, @NonNull CustomTextView btnNext,
                                    @NonNull CustomTextView btnNextMask,
                                    @NonNull ConstraintLayout cardBase, @NonNull TextView cardTitle,
                                    @NonNull PagerView channelView, @NonNull CardView coinCard,
                                    @NonNull ImageView coinImage, @NonNull AutofitTextView coinNum,
                                    @NonNull TextView colon, @NonNull ImageView countryArrow,
                                    @NonNull ImageView countryImg, @NonNull TextView countryName,
                                    @NonNull RelativeLayout countryView,
                                    @NonNull TextView currencyName, @NonNull ImageView faqBtn,
                                    @NonNull ImageView goHistoryIcon,
                                    @NonNull ConstraintLayout historyViewBg,
                                    @NonNull LinearLayout howtow, @NonNull View line,
                                    @NonNull LinearLayout llEmpty, @NonNull TextView maskBtn,
                                    @NonNull ImageView maskClickHand,
                                    @NonNull LinearLayout maskClickView,
                                    @NonNull TextView maskColon,
                                    @NonNull LinearLayout maskContentView,
                                    @NonNull ImageView maskCountryArrow,
                                    @NonNull ImageView maskCountryImg,
                                    @NonNull TextView maskCountryName,
                                    @NonNull RelativeLayout maskCountryView,
                                    @NonNull TextView maskCurrencyName, @NonNull View maskHow,
                                    @NonNull LinearLayout maskView,
                                    @NonNull AutofitTextView moneyNumber,
                                    @NonNull RelativeLayout nextMaskView,
                                    @NonNull TextView pendingNum, @NonNull TextView retry,
                                    @NonNull TextView reviewText, @NonNull AutofitTextView textView,
                                    @NonNull AutofitTextView textView2,
                                    @NonNull ConstraintLayout titleBar, @NonNull TextView tvEqual,
                                    @NonNull TextView tvHistory, @NonNull TextView tvTitle,
                                    @NonNull TextView tvUseLink, @NonNull TextView tvUseLinkMask,
                                    @NonNull TextView wHistoryText, @NonNull ImageView waitIcon) {
        // Each field takes the parameter of the same name. Adding a view to the binding means
        // adding a field, a parameter here, an assignment, a lookup in bind and an argument in
        // bind's final call, with the argument placed at the matching position.
        this.rootScrollView = rootScrollView;
        this.avaCard = avaCard;
        this.availableNum = availableNum;
        this.back = back;
        this.bbNext = bbNext;
        this.bottomView = bottomView;
        this.btnNext = btnNext;
        this.btnNextMask = btnNextMask;
        this.cardBase = cardBase;
        this.cardTitle = cardTitle;
        this.channelView = channelView;
        this.coinCard = coinCard;
        this.coinImage = coinImage;
        this.coinNum = coinNum;
        this.colon = colon;
        this.countryArrow = countryArrow;
        this.countryImg = countryImg;
        this.countryName = countryName;
        this.countryView = countryView;
        this.currencyName = currencyName;
        this.faqBtn = faqBtn;
        this.goHistoryIcon = goHistoryIcon;
        this.historyViewBg = historyViewBg;
        this.howtow = howtow;
        this.line = line;
        this.llEmpty = llEmpty;
        this.maskBtn = maskBtn;
        this.maskClickHand = maskClickHand;
        this.maskClickView = maskClickView;
        this.maskColon = maskColon;
        this.maskContentView = maskContentView;
        this.maskCountryArrow = maskCountryArrow;
        this.maskCountryImg = maskCountryImg;
        this.maskCountryName = maskCountryName;
        this.maskCountryView = maskCountryView;
        this.maskCurrencyName = maskCurrencyName;
        this.maskHow = maskHow;
        this.maskView = maskView;
        this.moneyNumber = moneyNumber;
        this.nextMaskView = nextMaskView;
        this.pendingNum = pendingNum;
        this.retry = retry;
        this.reviewText = reviewText;
        this.textView = textView;
        this.textView2 = textView2;
        this.titleBar = titleBar;
        this.tvEqual = tvEqual;
        this.tvHistory = tvHistory;
        this.tvTitle = tvTitle;
        this.tvUseLink = tvUseLink;
        this.tvUseLinkMask = tvUseLinkMask;
        this.wHistoryText = wHistoryText;
        this.waitIcon = waitIcon;
    }

    /**
     * Returns the ScrollView that bind received; since the field is final, every call yields the
     * same instance.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScrollView;
    }

    /**
     * Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
     * the parent rather than the new view when it attaches itself, and bind needs the layout's own
     * top view. parent is still passed so the inflater can build layout params from it.
     */
    @NonNull
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
        // When attachToParent is true, parent is dereferenced here, so a caller asking to attach
        // must pass a non-null parent; with false, parent may be null and the view comes back
        // unattached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required id is missing the new tree is already a child
        // of parent when the exception leaves this method.
        return bind(root);
    }

    /**
     * Accepts any view tree from fragment_withdraw, whether from inflate or inflated elsewhere.
     * Looks up the 52 children one by one and either returns a fully populated binding or throws,
     * never a partial one.
     */
    @NonNull
    public static FragmentWithdrawBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its value survives a break; after a break it holds
        // the id of the lookup that failed and feeds the error message below.
        int id;
        // Any failed lookup breaks out of this block and skips the return, so control reaches the
        // code after the block only when a view is missing.
        missingId:
        {
            // id is set before each lookup, not after, so at a break it always names the view that
            // was just searched for, not the last one found.
            id = R.id.avaCard;
            // findChildViewById is generic in its return type, so the typed local forces a cast; a
            // view found under the id but of another class fails with ClassCastException here
            // instead of the missing-id NullPointerException.
            LinearLayout avaCard = ViewBindings.findChildViewById(rootView, id);
            if (avaCard == null) {
                break missingId;
            }

            id = R.id.availableNum;
            TextView availableNum = ViewBindings.findChildViewById(rootView, id);
            if (availableNum == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bbNext;
            ImageView bbNext = ViewBindings.findChildViewById(rootView, id);
            if (bbNext == null) {
                break missingId;
            }

            // The resource id uses underscores while the local and field use camelCase; only this
            // line ties them together, so renaming bottom_view in the layout also needs a change
            // here.
            id = R.id.bottom_view;
            LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.btnNext;
            CustomTextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // The resource id here mixes camelCase and an underscore, btnNext_mask, and must be
            // spelled the same way in the layout for the lookup to succeed.
            id = R.id.btnNext_mask;
            CustomTextView btnNextMask = ViewBindings.findChildViewById(rootView, id);
            if (btnNextMask == null) {
                break missingId;
            }

            id = R.id.cardBase;
            ConstraintLayout cardBase = ViewBindings.findChildViewById(rootView, id);
            if (cardBase == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.channelView;
            PagerView channelView = ViewBindings.findChildViewById(rootView, id);
            if (channelView == null) {
                break missingId;
            }

            id = R.id.coinCard;
            CardView coinCard = ViewBindings.findChildViewById(rootView, id);
            if (coinCard == null) {
                break missingId;
            }

            id = R.id.coinImage;
            ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
            if (coinImage == null) {
                break missingId;
            }

            id = R.id.coinNum;
            AutofitTextView coinNum = ViewBindings.findChildViewById(rootView, id);
            if (coinNum == null) {
                break missingId;
            }

            id = R.id.colon;
            TextView colon = ViewBindings.findChildViewById(rootView, id);
            if (colon == null) {
                break missingId;
            }

            id = R.id.country_arrow;
            ImageView countryArrow = ViewBindings.findChildViewById(rootView, id);
            if (countryArrow == null) {
                break missingId;
            }

            id = R.id.country_img;
            ImageView countryImg = ViewBindings.findChildViewById(rootView, id);
            if (countryImg == null) {
                break missingId;
            }

            id = R.id.country_name;
            TextView countryName = ViewBindings.findChildViewById(rootView, id);
            if (countryName == null) {
                break missingId;
            }

            id = R.id.country_view;
            RelativeLayout countryView = ViewBindings.findChildViewById(rootView, id);
            if (countryView == null) {
                break missingId;
            }

            id = R.id.currency_name;
            TextView currencyName = ViewBindings.findChildViewById(rootView, id);
            if (currencyName == null) {
                break missingId;
            }

            id = R.id.faq_btn;
            ImageView faqBtn = ViewBindings.findChildViewById(rootView, id);
            if (faqBtn == null) {
                break missingId;
            }

            id = R.id.goHistoryIcon;
            ImageView goHistoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (goHistoryIcon == null) {
                break missingId;
            }

            id = R.id.history_view_bg;
            ConstraintLayout historyViewBg = ViewBindings.findChildViewById(rootView, id);
            if (historyViewBg == null) {
                break missingId;
            }

            id = R.id.howtow;
            LinearLayout howtow = ViewBindings.findChildViewById(rootView, id);
            if (howtow == null) {
                break missingId;
            }

            // Assigned to a plain View, so the class check on the result always passes and only
            // the null check can fail for this id.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.mask_btn;
            TextView maskBtn = ViewBindings.findChildViewById(rootView, id);
            if (maskBtn == null) {
                break missingId;
            }

            id = R.id.mask_click_hand;
            ImageView maskClickHand = ViewBindings.findChildViewById(rootView, id);
            if (maskClickHand == null) {
                break missingId;
            }

            id = R.id.mask_click_view;
            LinearLayout maskClickView = ViewBindings.findChildViewById(rootView, id);
            if (maskClickView == null) {
                break missingId;
            }

            id = R.id.mask_colon;
            TextView maskColon = ViewBindings.findChildViewById(rootView, id);
            if (maskColon == null) {
                break missingId;
            }

            id = R.id.mask_content_view;
            LinearLayout maskContentView = ViewBindings.findChildViewById(rootView, id);
            if (maskContentView == null) {
                break missingId;
            }

            id = R.id.mask_country_arrow;
            ImageView maskCountryArrow = ViewBindings.findChildViewById(rootView, id);
            if (maskCountryArrow == null) {
                break missingId;
            }

            id = R.id.mask_country_img;
            ImageView maskCountryImg = ViewBindings.findChildViewById(rootView, id);
            if (maskCountryImg == null) {
                break missingId;
            }

            id = R.id.mask_country_name;
            TextView maskCountryName = ViewBindings.findChildViewById(rootView, id);
            if (maskCountryName == null) {
                break missingId;
            }

            id = R.id.mask_country_view;
            RelativeLayout maskCountryView = ViewBindings.findChildViewById(rootView, id);
            if (maskCountryView == null) {
                break missingId;
            }

            id = R.id.mask_currency_name;
            TextView maskCurrencyName = ViewBindings.findChildViewById(rootView, id);
            if (maskCurrencyName == null) {
                break missingId;
            }

            id = R.id.mask_how;
            View maskHow = ViewBindings.findChildViewById(rootView, id);
            if (maskHow == null) {
                break missingId;
            }

            id = R.id.mask_view;
            LinearLayout maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.moneyNumber;
            AutofitTextView moneyNumber = ViewBindings.findChildViewById(rootView, id);
            if (moneyNumber == null) {
                break missingId;
            }

            id = R.id.next_mask_view;
            RelativeLayout nextMaskView = ViewBindings.findChildViewById(rootView, id);
            if (nextMaskView == null) {
                break missingId;
            }

            id = R.id.pendingNum;
            TextView pendingNum = ViewBindings.findChildViewById(rootView, id);
            if (pendingNum == null) {
                break missingId;
            }

            id = R.id.retry;
            TextView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.reviewText;
            TextView reviewText = ViewBindings.findChildViewById(rootView, id);
            if (reviewText == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so when several ids are absent, the exception
            // reports only the earliest one in the sequence; fixing it can then surface the next
            // missing id on the following run.
            id = R.id.textView;
            AutofitTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            AutofitTextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_equal;
            TextView tvEqual = ViewBindings.findChildViewById(rootView, id);
            if (tvEqual == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_use_link;
            TextView tvUseLink = ViewBindings.findChildViewById(rootView, id);
            if (tvUseLink == null) {
                break missingId;
            }

            id = R.id.tv_use_link_mask;
            TextView tvUseLinkMask = ViewBindings.findChildViewById(rootView, id);
            if (tvUseLinkMask == null) {
                break missingId;
            }

            id = R.id.wHistoryText;
            TextView wHistoryText = ViewBindings.findChildViewById(rootView, id);
            if (wHistoryText == null) {
                break missingId;
            }

            // The last of the 52 lookups; passing this check means every local is non-null, which
            // is what lets the constructor's fields be treated as never null.
            id = R.id.waitIcon;
            ImageView waitIcon = ViewBindings.findChildViewById(rootView, id);
            if (waitIcon == null) {
                break missingId;
            }

            // The constructor call is positional and many neighbouring parameters share a type,
            // such as runs of TextView, so two swapped arguments still compile but bind views to
            // the wrong fields; the order must match the constructor's parameter list exactly.
            return new FragmentWithdrawBinding((ScrollView) rootView, avaCard, availableNum, back,
                    bbNext, bottomView, btnNext, btnNextMask, cardBase, cardTitle, channelView,
                    coinCard, coinImage, coinNum, colon, countryArrow, countryImg, countryName,
                    countryView, currencyName, faqBtn, goHistoryIcon, historyViewBg, howtow, line,
                    llEmpty, maskBtn, maskClickHand, maskClickView, maskColon, maskContentView,
                    maskCountryArrow, maskCountryImg, maskCountryName, maskCountryView,
                    maskCurrencyName, maskHow, maskView, moneyNumber, nextMaskView, pendingNum,
                    retry, reviewText, textView, textView2, titleBar, tvEqual, tvHistory, tvTitle,
                    tvUseLink, tvUseLinkMask, wHistoryText, waitIcon);
        }
        // Reached only through a break. Example: if avaCard, availableNum and back are found but
        // bbNext is not, id equals R.id.bbNext at the break, and getResourceName turns it into the
        // full name of the form package:id/bbNext for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, not a checked exception, so callers of bind and inflate
        // are not forced to handle it, and a layout missing any required id fails as soon as it is
        // bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
