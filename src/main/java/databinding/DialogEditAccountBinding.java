/*
 * Gives typed handles to the views of the dialog_edit_account layout, taken from the com.hjq.http
 * resources. inflate builds the view tree and hands its root to bind. bind looks up all 24
 * children by id and only then builds the binding through the private constructor. A missing child
 * ends bind with an exception naming its id, so every binding that is returned holds all its
 * views. Many field names differ from their ids, so the id is noted on each field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

/**
 * Typed handles to the views of dialog_edit_account, rooted at a RelativeLayout.
 */
public final class DialogEditAccountBinding implements ViewBinding {
    /**
     * The layout's top element, cast in bind; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Looked up under id dialog_pay_background, so renaming the field leaves the layout untouched.
     */
    @NonNull
    public final ImageView flipView;

    /**
     * From id dialog_name_num; the only input with no error text field beside it.
     */
    @NonNull
    public final EditText nameInput;

    /**
     * From id dialog_email_num; emailError and emailBox belong with it.
     */
    @NonNull
    public final EditText emailInput;

    /**
     * From id dialog_photo_num; photoError and photoBox belong with it.
     */
    @NonNull
    public final EditText photoInput;

    /**
     * From id dialog_account_num; accountError and accountBox belong with it.
     */
    @NonNull
    public final EditText accountInput;

    /**
     * From id dialog_photo_code.
     */
    @NonNull
    public final TextView photoCodeText;

    /**
     * From id dialog_photo_question; an ImageView despite its title-like name.
     */
    @NonNull
    public final ImageView photoTitle;

    /**
     * From id dialog_account_view_ru, a different container from accountBox, which is
     * dialog_account_view.
     */
    @NonNull
    public final LinearLayout accountLayout;

    /**
     * The one view whose id, channelIcon, matches its field name.
     */
    @NonNull
    public final ImageView channelIcon;

    /**
     * From id dialog_account_error.
     */
    @NonNull
    public final TextView accountError;

    /**
     * From id dialog_account_view.
     */
    @NonNull
    public final LinearLayout accountBox;

    /**
     * From id dialog_account_title.
     */
    @NonNull
    public final TextView accountTitle;

    /**
     * From id dialog_photo_code_view.
     */
    @NonNull
    public final LinearLayout countrySelect;

    /**
     * From id dialog_arrow.
     */
    @NonNull
    public final ImageView countryHint;

    /**
     * From id dialog_cancel.
     */
    @NonNull
    public final TextView cancelButton;

    /**
     * From id dialog_confirm.
     */
    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final RelativeLayout helpPanel;

    /**
     * From id dialog_mask; typed as a plain View, so any view class in the layout binds.
     */
    @NonNull
    public final View helpOverlay;

    /**
     * From id dialog_back.
     */
    @NonNull
    public final ImageView closeHelp;

    /**
     * From id dialog_photo_error.
     */
    @NonNull
    public final TextView photoError;

    /**
     * From id dialog_photo_view.
     */
    @NonNull
    public final LinearLayout photoBox;

    /**
     * From id dialog_email_error.
     */
    @NonNull
    public final TextView emailError;

    /**
     * From id dialog_email_view.
     */
    @NonNull
    public final LinearLayout emailBox;

    /**
     * From id dialog_name_view.
     */
    @NonNull
    public final LinearLayout nameBox;

    /**
     * Private, so every instance comes from bind with all its views already found.
     */
    private DialogEditAccountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView flipView, @NonNull EditText nameInput, @NonNull EditText emailInput, @NonNull EditText photoInput, @NonNull EditText accountInput, @NonNull TextView photoCodeText, @NonNull ImageView photoTitle, @NonNull LinearLayout accountLayout, @NonNull ImageView channelIcon, @NonNull TextView accountError, @NonNull LinearLayout accountBox, @NonNull TextView accountTitle, @NonNull LinearLayout countrySelect, @NonNull ImageView countryHint, @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull RelativeLayout helpPanel, @NonNull View helpOverlay, @NonNull ImageView closeHelp, @NonNull TextView photoError, @NonNull LinearLayout photoBox, @NonNull TextView emailError, @NonNull LinearLayout emailBox, @NonNull LinearLayout nameBox) {
        this.rootView = rootView;
        this.flipView = flipView;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.photoInput = photoInput;
        this.accountInput = accountInput;
        this.photoCodeText = photoCodeText;
        this.photoTitle = photoTitle;
        this.accountLayout = accountLayout;
        this.channelIcon = channelIcon;
        this.accountError = accountError;
        this.accountBox = accountBox;
        this.accountTitle = accountTitle;
        this.countrySelect = countrySelect;
        this.countryHint = countryHint;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.helpPanel = helpPanel;
        this.helpOverlay = helpOverlay;
        this.closeHelp = closeHelp;
        this.photoError = photoError;
        this.photoBox = photoBox;
        this.emailError = emailError;
        this.emailBox = emailBox;
        this.nameBox = nameBox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The same view bind received, typed as RelativeLayout rather than ViewBinding's plain
        // View.
        return rootView;
    }

    @NonNull
    public static DialogEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent nothing can be attached, so attachToParent is fixed to false.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the root stays the layout's own, then adds it when asked.
     */
    @NonNull
    public static DialogEditAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, the inflater still uses it to give the root matching layout params.
        View root = inflater.inflate(R.layout.dialog_edit_account, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every child or throws naming the first one missing.
     */
    @NonNull
    public static DialogEditAccountBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found.
        int id;
        // Labeled block: a failed lookup breaks to the throw after it, and only a full pass
        // returns from inside.
        missingId:
        {
            // Lookups run in field order, so when several views are absent only the first one,
            // here dialog_pay_background, is reported.
            id = R.id.dialog_pay_background;
            // findChildViewById searches under the root's children, not the root itself. Its
            // result is cast to the field's type, so a view of another class in the layout fails
            // with ClassCastException rather than the missing-view message.
            ImageView flipView = ViewBindings.findChildViewById(rootView, id);
            if (flipView == null) {
                break missingId;
            }

            id = R.id.dialog_name_num;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.dialog_email_num;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.dialog_photo_num;
            EditText photoInput = ViewBindings.findChildViewById(rootView, id);
            if (photoInput == null) {
                break missingId;
            }

            id = R.id.dialog_account_num;
            EditText accountInput = ViewBindings.findChildViewById(rootView, id);
            if (accountInput == null) {
                break missingId;
            }

            id = R.id.dialog_photo_code;
            TextView photoCodeText = ViewBindings.findChildViewById(rootView, id);
            if (photoCodeText == null) {
                break missingId;
            }

            id = R.id.dialog_photo_question;
            ImageView photoTitle = ViewBindings.findChildViewById(rootView, id);
            if (photoTitle == null) {
                break missingId;
            }

            id = R.id.dialog_account_view_ru;
            LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountLayout == null) {
                break missingId;
            }

            id = R.id.channelIcon;
            ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
            if (channelIcon == null) {
                break missingId;
            }

            id = R.id.dialog_account_error;
            TextView accountError = ViewBindings.findChildViewById(rootView, id);
            if (accountError == null) {
                break missingId;
            }

            id = R.id.dialog_account_view;
            LinearLayout accountBox = ViewBindings.findChildViewById(rootView, id);
            if (accountBox == null) {
                break missingId;
            }

            id = R.id.dialog_account_title;
            TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountTitle == null) {
                break missingId;
            }

            id = R.id.dialog_photo_code_view;
            LinearLayout countrySelect = ViewBindings.findChildViewById(rootView, id);
            if (countrySelect == null) {
                break missingId;
            }

            id = R.id.dialog_arrow;
            ImageView countryHint = ViewBindings.findChildViewById(rootView, id);
            if (countryHint == null) {
                break missingId;
            }

            id = R.id.dialog_cancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.dialog_confirm;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.dialog_paytm_view;
            RelativeLayout helpPanel = ViewBindings.findChildViewById(rootView, id);
            if (helpPanel == null) {
                break missingId;
            }

            id = R.id.dialog_mask;
            View helpOverlay = ViewBindings.findChildViewById(rootView, id);
            if (helpOverlay == null) {
                break missingId;
            }

            id = R.id.dialog_back;
            ImageView closeHelp = ViewBindings.findChildViewById(rootView, id);
            if (closeHelp == null) {
                break missingId;
            }

            id = R.id.dialog_photo_error;
            TextView photoError = ViewBindings.findChildViewById(rootView, id);
            if (photoError == null) {
                break missingId;
            }

            id = R.id.dialog_photo_view;
            LinearLayout photoBox = ViewBindings.findChildViewById(rootView, id);
            if (photoBox == null) {
                break missingId;
            }

            id = R.id.dialog_email_error;
            TextView emailError = ViewBindings.findChildViewById(rootView, id);
            if (emailError == null) {
                break missingId;
            }

            id = R.id.dialog_email_view;
            LinearLayout emailBox = ViewBindings.findChildViewById(rootView, id);
            if (emailBox == null) {
                break missingId;
            }

            id = R.id.dialog_name_view;
            LinearLayout nameBox = ViewBindings.findChildViewById(rootView, id);
            if (nameBox == null) {
                break missingId;
            }

            // All 24 views were found. The root cast needs the layout's top element to be a
            // RelativeLayout, or it throws ClassCastException.
            return new DialogEditAccountBinding((RelativeLayout) rootView, flipView, nameInput, emailInput, photoInput, accountInput, photoCodeText, photoTitle, accountLayout, channelIcon, accountError, accountBox, accountTitle, countrySelect, countryHint, cancelButton, confirmButton, helpPanel, helpOverlay, closeHelp, photoError, photoBox, emailError, emailBox, nameBox);
        }
        // getResourceName gives the full package:type/entry name; for example, it ends in
        // id/dialog_confirm when the confirm button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
