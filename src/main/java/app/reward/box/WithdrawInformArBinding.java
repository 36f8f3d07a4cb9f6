/*
 * Holds typed references to the RelativeLayout root of the activity_withdraw_inform_ar layout and
 * 47 of its descendant views, so callers can reach each one without their own id lookups or casts.
 * Both inflate overloads end in bind, which finds each view by id and builds an instance only when
 * every lookup succeeds; otherwise it throws and no instance exists. The constructor only stores
 * what bind found, and every field is final. Callers therefore get either a fully populated object
 * or an exception, never a partly filled one.
 */
package app.reward.box;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;

/**
 * View binding for the activity_withdraw_inform_ar layout.
 */
public final class WithdrawInformArBinding implements ViewBinding {
  /**
   * The same object that getRoot returns and that bind received as rootView. bind casts it to
   * RelativeLayout, so the layout's top element must be of that type.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView cardMessage;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final ImageView dialogAccountBack;

  @NonNull
  public final ImageView dialogAccountBackground;

  @NonNull
  public final RelativeLayout dialogAccountView;

  @NonNull
  public final TextView fee;

  @NonNull
  public final LinearLayout informAr1;

  @NonNull
  public final LinearLayout informAr2;

  /**
   * Declared as plain View rather than a subclass, so only View methods are available through this
   * field without a cast; the same holds for informArMask and statusBar.
   */
  @NonNull
  public final View informAr3;

  @NonNull
  public final TextView informArAccountError;

  @NonNull
  public final ImageView informArAccountImg;

  @NonNull
  public final EditText informArAccountNum;

  @NonNull
  public final TextView informArAccountTitle;

  @NonNull
  public final LinearLayout informArAccountView;

  @NonNull
  public final ImageButton informArBack;

  /**
   * Typed as the library's CustomTextView, so the view bind finds under inform_ar_btn must be that
   * class or a subclass.
   */
  @NonNull
  public final CustomTextView informArBtn;

  @NonNull
  public final TextView informArCoin;

  @NonNull
  public final LinearLayout informArEdit;

  @NonNull
  public final TextView informArEmailError;

  @NonNull
  public final ImageView informArEmailImg;

  @NonNull
  public final EditText informArEmailNum;

  @NonNull
  public final TextView informArEmailTitle;

  @NonNull
  public final LinearLayout informArEmailView;

  @NonNull
  public final LinearLayout informArLinks;

  @NonNull
  public final TextView informArLinks1;

  @NonNull
  public final TextView informArLinks2;

  @NonNull
  public final View informArMask;

  @NonNull
  public final TextView informArMoney;

  @NonNull
  public final ImageView informArNameImg;

  @NonNull
  public final EditText informArNameNum;

  @NonNull
  public final TextView informArNameTitle;

  @NonNull
  public final LinearLayout informArNameView;

  @NonNull
  public final ImageView informArPhotoArrow;

  @NonNull
  public final TextView informArPhotoCode;

  @NonNull
  public final LinearLayout informArPhotoCodeView;

  @NonNull
  public final TextView informArPhotoError;

  @NonNull
  public final ImageView informArPhotoImg;

  @NonNull
  public final EditText informArPhotoNum;

  @NonNull
  public final ImageView informArPhotoQuestion;

  @NonNull
  public final TextView informArPhotoTitle;

  @NonNull
  public final LinearLayout informArPhotoView;

  @NonNull
  public final TextView informArTitle;

  @NonNull
  public final RelativeLayout informArUse;

  @NonNull
  public final ImageView informArUseArrow;

  @NonNull
  public final ImageView informArUseImg;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final View statusBar;

  public WithdrawInformArBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView cardMessage,
      @NonNull ImageView channelIcon, @NonNull ImageView dialogAccountBack,
      @NonNull ImageView dialogAccountBackground, @NonNull RelativeLayout dialogAccountView,
      @NonNull TextView fee, @NonNull LinearLayout informAr1, @NonNull LinearLayout informAr2,
      @NonNull View informAr3, @NonNull TextView informArAccountError,
      @NonNull ImageView informArAccountImg, @NonNull EditText informArAccountNum,
      @NonNull TextView informArAccountTitle, @NonNull LinearLayout informArAccountView,
      @NonNull ImageButton informArBack, @NonNull CustomTextView informArBtn,
      @NonNull TextView informArCoin, @NonNull LinearLayout informArEdit,
      @NonNull TextView informArEmailError, @NonNull ImageView informArEmailImg,
      @NonNull EditText informArEmailNum, @NonNull TextView informArEmailTitle,
      @NonNull LinearLayout informArEmailView, @NonNull LinearLayout informArLinks,
      @NonNull TextView informArLinks1, @NonNull TextView informArLinks2,
      @NonNull View informArMask, @NonNull TextView informArMoney, @NonNull ImageView informArNameImg,
      @NonNull EditText informArNameNum, @NonNull TextView informArNameTitle,
      @NonNull LinearLayout informArNameView, @NonNull ImageView informArPhotoArrow,
      @NonNull TextView informArPhotoCode, @NonNull LinearLayout informArPhotoCodeView,
      @NonNull TextView informArPhotoError, @NonNull ImageView informArPhotoImg,
      @NonNull EditText informArPhotoNum, @NonNull ImageView informArPhotoQuestion,
      @NonNull TextView informArPhotoTitle, @NonNull LinearLayout informArPhotoView,
      @NonNull TextView informArTitle, @NonNull RelativeLayout informArUse,
      @NonNull ImageView informArUseArrow, @NonNull ImageView informArUseImg,
      @NonNull LinearLayout llCoin, @NonNull View statusBar) {
    // Each parameter goes to the field of the same name; the argument order must match the order
    // bind passes them, since several neighbouring parameters share a type and a swap would still
    // compile.
    this.rootLayout = rootLayout;
    this.cardMessage = cardMessage;
    this.channelIcon = channelIcon;
    this.dialogAccountBack = dialogAccountBack;
    this.dialogAccountBackground = dialogAccountBackground;
    this.dialogAccountView = dialogAccountView;
    this.fee = fee;
    this.informAr1 = informAr1;
    this.informAr2 = informAr2;
    this.informAr3 = informAr3;
    this.informArAccountError = informArAccountError;
    this.informArAccountImg = informArAccountImg;
    this.informArAccountNum = informArAccountNum;
    this.informArAccountTitle = informArAccountTitle;
    this.informArAccountView = informArAccountView;
    this.informArBack = informArBack;
    this.informArBtn = informArBtn;
    this.informArCoin = informArCoin;
    this.informArEdit = informArEdit;
    this.informArEmailError = informArEmailError;
    this.informArEmailImg = informArEmailImg;
    this.informArEmailNum = informArEmailNum;
    this.informArEmailTitle = informArEmailTitle;
    this.informArEmailView = informArEmailView;
    this.informArLinks = informArLinks;
    this.informArLinks1 = informArLinks1;
    this.informArLinks2 = informArLinks2;
    this.informArMask = informArMask;
    this.informArMoney = informArMoney;
    this.informArNameImg = informArNameImg;
    this.informArNameNum = informArNameNum;
    this.informArNameTitle = informArNameTitle;
    this.informArNameView = informArNameView;
    this.informArPhotoArrow = informArPhotoArrow;
    this.informArPhotoCode = informArPhotoCode;
    this.informArPhotoCodeView = informArPhotoCodeView;
    this.informArPhotoError = informArPhotoError;
    this.informArPhotoImg = informArPhotoImg;
    this.informArPhotoNum = informArPhotoNum;
    this.informArPhotoQuestion = informArPhotoQuestion;
    this.informArPhotoTitle = informArPhotoTitle;
    this.informArPhotoView = informArPhotoView;
    this.informArTitle = informArTitle;
    this.informArUse = informArUse;
    this.informArUseArrow = informArUseArrow;
    this.informArUseImg = informArUseImg;
    this.llCoin = llCoin;
    this.statusBar = statusBar;
  }

  /**
   * Satisfies the ViewBinding contract, letting code that only knows the interface get the top
   * view. The return type is narrowed to RelativeLayout, which is allowed because it is a subtype
   * of View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Convenience form for when there is no parent: passes a null parent and false. With no parent,
   * LayoutInflater does not turn the root element's layout_ attributes into layout params, so the
   * returned root has none until it is added somewhere.
   */
  @NonNull
  public static WithdrawInformArBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the layout params for the inflated root even if it is not
   * attached. If attachToParent is true the parent must be non-null, because addView is called on
   * it directly.
   */
  @NonNull
  public static WithdrawInformArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater returns the parent
    // instead of the inflated view, and bind would then be handed the wrong object to search and
    // cast.
    View root = inflater.inflate(R.layout.activity_withdraw_inform_ar, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view while
    // still giving the caller the attach-to-parent behaviour.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the id lookups; when attachToParent is true and a required view is missing, the
    // root has already been added to the parent before bind throws.
    return bind(root);
  }

  /**
   * Works on any view tree already built from this layout, such as one inflated elsewhere. Lookups
   * run in the fixed order below, so when several views are missing only the first one in that
   * order is reported.
   */
  @NonNull
  public static WithdrawInformArBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // The labelled block turns each failed lookup into a jump straight past the constructor call
    // to the exception code at the end. Normal completion never reaches that code, because the
    // block ends with a return.
    missingId: {
      // Set before the search so that, if the search fails, id already holds the value the
      // exception needs; reordering these two lines would report the previously checked view
      // instead.
      id = R.id.cardMessage;
      // findChildViewById searches the descendants of rootView and returns null when nothing has
      // the id. The result type is inferred from the variable, so a view with this id but of an
      // unrelated class fails here with ClassCastException rather than returning null.
      TextView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.channelIcon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.dialog_account_back;
      ImageView dialogAccountBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccountBack == null) {
        break missingId;
      }

      id = R.id.dialog_account_background;
      ImageView dialogAccountBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccountBackground == null) {
        break missingId;
      }

      id = R.id.dialog_account_view;
      RelativeLayout dialogAccountView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccountView == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.inform_ar_1;
      LinearLayout informAr1 = ViewBindings.findChildViewById(rootView, id);
      if (informAr1 == null) {
        break missingId;
      }

      id = R.id.inform_ar_2;
      LinearLayout informAr2 = ViewBindings.findChildViewById(rootView, id);
      if (informAr2 == null) {
        break missingId;
      }

      id = R.id.inform_ar_3;
      // Only existence is checked for this lookup; any View subclass is accepted, since the target
      // variable is plain View.
      View informAr3 = ViewBindings.findChildViewById(rootView, id);
      if (informAr3 == null) {
        break missingId;
      }

      id = R.id.inform_ar_account_error;
      TextView informArAccountError = ViewBindings.findChildViewById(rootView, id);
      if (informArAccountError == null) {
        break missingId;
      }

      id = R.id.inform_ar_account_img;
      ImageView informArAccountImg = ViewBindings.findChildViewById(rootView, id);
      if (informArAccountImg == null) {
        break missingId;
      }

      id = R.id.inform_ar_account_num;
      EditText informArAccountNum = ViewBindings.findChildViewById(rootView, id);
      if (informArAccountNum == null) {
        break missingId;
      }

      id = R.id.inform_ar_account_title;
      TextView informArAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (informArAccountTitle == null) {
        break missingId;
      }

      id = R.id.inform_ar_account_view;
      LinearLayout informArAccountView = ViewBindings.findChildViewById(rootView, id);
      if (informArAccountView == null) {
        break missingId;
      }

      id = R.id.inform_ar_back;
      ImageButton informArBack = ViewBindings.findChildViewById(rootView, id);
      if (informArBack == null) {
        break missingId;
      }

      id = R.id.inform_ar_btn;
      // A view under inform_ar_btn that is not a CustomTextView fails the implicit cast here
      // instead of reaching the null check.
      CustomTextView informArBtn = ViewBindings.findChildViewById(rootView, id);
      if (informArBtn == null) {
        break missingId;
      }

      id = R.id.inform_ar_coin;
      TextView informArCoin = ViewBindings.findChildViewById(rootView, id);
      if (informArCoin == null) {
        break missingId;
      }

      id = R.id.inform_ar_edit;
      LinearLayout informArEdit = ViewBindings.findChildViewById(rootView, id);
      if (informArEdit == null) {
        break missingId;
      }

      id = R.id.inform_ar_email_error;
      TextView informArEmailError = ViewBindings.findChildViewById(rootView, id);
      if (informArEmailError == null) {
        break missingId;
      }

      id = R.id.inform_ar_email_img;
      ImageView informArEmailImg = ViewBindings.findChildViewById(rootView, id);
      if (informArEmailImg == null) {
        break missingId;
      }

      id = R.id.inform_ar_email_num;
      EditText informArEmailNum = ViewBindings.findChildViewById(rootView, id);
      if (informArEmailNum == null) {
        break missingId;
      }

      id = R.id.inform_ar_email_title;
      TextView informArEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (informArEmailTitle == null) {
        break missingId;
      }

      id = R.id.inform_ar_email_view;
      LinearLayout informArEmailView = ViewBindings.findChildViewById(rootView, id);
      if (informArEmailView == null) {
        break missingId;
      }

      id = R.id.inform_ar_links;
      LinearLayout informArLinks = ViewBindings.findChildViewById(rootView, id);
      if (informArLinks == null) {
        break missingId;
      }

      id = R.id.inform_ar_links_1;
      TextView informArLinks1 = ViewBindings.findChildViewById(rootView, id);
      if (informArLinks1 == null) {
        break missingId;
      }

      id = R.id.inform_ar_links_2;
      TextView informArLinks2 = ViewBindings.findChildViewById(rootView, id);
      if (informArLinks2 == null) {
        break missingId;
      }

      id = R.id.inform_ar_mask;
      View informArMask = ViewBindings.findChildViewById(rootView, id);
      if (informArMask == null) {
        break missingId;
      }

      id = R.id.inform_ar_money;
      TextView informArMoney = ViewBindings.findChildViewById(rootView, id);
      if (informArMoney == null) {
        break missingId;
      }

      id = R.id.inform_ar_name_img;
      ImageView informArNameImg = ViewBindings.findChildViewById(rootView, id);
      if (informArNameImg == null) {
        break missingId;
      }

      id = R.id.inform_ar_name_num;
      EditText informArNameNum = ViewBindings.findChildViewById(rootView, id);
      if (informArNameNum == null) {
        break missingId;
      }

      id = R.id.inform_ar_name_title;
      TextView informArNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (informArNameTitle == null) {
        break missingId;
      }

      id = R.id.inform_ar_name_view;
      LinearLayout informArNameView = ViewBindings.findChildViewById(rootView, id);
      if (informArNameView == null) {
        break missingId;
      }

      id = R.id.inform_ar_photo_arrow;
      ImageView informArPhotoArrow = ViewBindings.findChildViewById(rootView, id);
      if (informArPhotoArrow == null) {
        break missingId;
      }

      id = R.id.inform_ar_photo_code;
      TextView informArPhotoCode = ViewBindings.findChildViewById(rootView, id);
      if (informArPhotoCode == null) {
        break missingId;
      }

      id = R.id.inform_ar_photo_code_view;
      LinearLayout informArPhotoCodeView = ViewBindings.findChildViewById(rootView, id);
      if (informArPhotoCodeView == null) {
        break missingId;
      }

      id = R.id.inform_ar_photo_error;
      TextView informArPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (informArPhotoError == null) {
        break missingId;
      }

      id = R.id.inform_ar_photo_img;
      ImageView informArPhotoImg = ViewBindings.findChildViewById(rootView, id);
      if (informArPhotoImg == null) {
        break missingId;
      }

      id = R.id.inform_ar_photo_num;
      EditText informArPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (informArPhotoNum == null) {
        break missingId;
      }

      id = R.id.inform_ar_photo_question;
      ImageView informArPhotoQuestion = ViewBindings.findChildViewById(rootView, id);
      if (informArPhotoQuestion == null) {
        break missingId;
      }

      id = R.id.inform_ar_photo_title;
      TextView informArPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (informArPhotoTitle == null) {
        break missingId;
      }

      id = R.id.inform_ar_photo_view;
      LinearLayout informArPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (informArPhotoView == null) {
        break missingId;
      }

      id = R.id.inform_ar_title;
      TextView informArTitle = ViewBindings.findChildViewById(rootView, id);
      if (informArTitle == null) {
        break missingId;
      }

      id = R.id.inform_ar_use;
      RelativeLayout informArUse = ViewBindings.findChildViewById(rootView, id);
      if (informArUse == null) {
        break missingId;
      }

      id = R.id.inform_ar_use_arrow;
      ImageView informArUseArrow = ViewBindings.findChildViewById(rootView, id);
      if (informArUseArrow == null) {
        break missingId;
      }

      id = R.id.inform_ar_use_img;
      ImageView informArUseImg = ViewBindings.findChildViewById(rootView, id);
      if (informArUseImg == null) {
        break missingId;
      }

      id = R.id.llCoin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor call below means all 47 searches returned non-null.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // rootView becomes rootLayout through a cast, so a root of any other type raises
      // ClassCastException here, after all the child lookups have passed.
      return new WithdrawInformArBinding((RelativeLayout) rootView, cardMessage, channelIcon,
          dialogAccountBack, dialogAccountBackground, dialogAccountView, fee, informAr1, informAr2,
          informAr3, informArAccountError, informArAccountImg, informArAccountNum,
          informArAccountTitle, informArAccountView, informArBack, informArBtn, informArCoin,
          informArEdit, informArEmailError, informArEmailImg, informArEmailNum, informArEmailTitle,
          informArEmailView, informArLinks, informArLinks1, informArLinks2, informArMask,
          informArMoney, informArNameImg, informArNameNum, informArNameTitle, informArNameView,
          informArPhotoArrow, informArPhotoCode, informArPhotoCodeView, informArPhotoError,
          informArPhotoImg, informArPhotoNum, informArPhotoQuestion, informArPhotoTitle,
          informArPhotoView, informArTitle, informArUse, informArUseArrow, informArUseImg, llCoin,
          statusBar);
    }
    // Reached only through a break, so id is the first required view that was not found. For
    // example, if inform_ar_photo_code is absent, the searches up to inform_ar_photo_code_view are
    // never run, and id holds R.id.inform_ar_photo_code. getResourceName then turns that number
    // into a name of the form package:id/inform_ar_photo_code.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, so the log shows which id
    // the layout lacks rather than a bare number. Callers catching layout problems must expect
    // this type and also ClassCastException from the type checks above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
