/*
 * Wraps an inflated reward box dialog layout and holds typed references to its named child views,
 * so callers reach them without repeated lookups. The two inflate methods turn the layout resource
 * into a view tree and pass its root to bind. bind finds each required child by id, in a fixed
 * order, and hands the complete set to the constructor. If any child is absent, bind throws
 * instead, so an instance only ever exists with every field filled. getRoot returns the top view,
 * which callers use as the dialog's content.
 */
package app.reward.box;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.StrokeTextView;

public final class RewardBoxBinding implements ViewBinding {
  /**
   * The layout's top view itself, not found by id; it is also what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Each field from here on holds the child that bind found under the matching R.id name; boxTips
   * is the one whose id is spelled box_tips.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout base;

  @NonNull
  public final TextView boxTips;

  @NonNull
  public final ImageView dialogBox;

  @NonNull
  public final ImageView dialogBtnIcon;

  @NonNull
  public final StrokeTextView dialogBtnText;

  @NonNull
  public final RelativeLayout dialogCollect;

  @NonNull
  public final TextView dialogCollectText;

  @NonNull
  public final LinearLayout dialogGetBtn;

  @NonNull
  public final ImageView dialogLight;

  @NonNull
  public final TextView dialogMax;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView dialogTitleBg;

  @NonNull
  public final ImageView dialogWithdrawChannel;

  @NonNull
  public final TextView dialogWithdrawTo;

  @NonNull
  public final StrokeTextView maxRewardNumber;

  @NonNull
  public final RelativeLayout rewardAfter;

  @NonNull
  public final ImageView rewardAfterCoin;

  @NonNull
  public final RelativeLayout rewardBefore;

  @NonNull
  public final ImageView rewardBeforeCoin;

  @NonNull
  public final StrokeTextView rewardCoinNum;

  @NonNull
  public final StrokeTextView rewardMoneyNum;

  /**
   * Stores the references without checking or looking anything up. bind is the path that
   * guarantees every argument is a real, non-null child of rootView.
   */
  public RewardBoxBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull RelativeLayout base, @NonNull TextView boxTips, @NonNull ImageView dialogBox,
      @NonNull ImageView dialogBtnIcon, @NonNull StrokeTextView dialogBtnText,
      @NonNull RelativeLayout dialogCollect, @NonNull TextView dialogCollectText,
      @NonNull LinearLayout dialogGetBtn, @NonNull ImageView dialogLight, @NonNull TextView dialogMax,
      @NonNull TextView dialogTitle, @NonNull ImageView dialogTitleBg,
      @NonNull ImageView dialogWithdrawChannel, @NonNull TextView dialogWithdrawTo,
      @NonNull StrokeTextView maxRewardNumber, @NonNull RelativeLayout rewardAfter,
      @NonNull ImageView rewardAfterCoin, @NonNull RelativeLayout rewardBefore,
      @NonNull ImageView rewardBeforeCoin, @NonNull StrokeTextView rewardCoinNum,
      @NonNull StrokeTextView rewardMoneyNum) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.base = base;
    this.boxTips = boxTips;
    this.dialogBox = dialogBox;
    this.dialogBtnIcon = dialogBtnIcon;
    this.dialogBtnText = dialogBtnText;
    this.dialogCollect = dialogCollect;
    this.dialogCollectText = dialogCollectText;
    this.dialogGetBtn = dialogGetBtn;
    this.dialogLight = dialogLight;
    this.dialogMax = dialogMax;
    this.dialogTitle = dialogTitle;
    this.dialogTitleBg = dialogTitleBg;
    this.dialogWithdrawChannel = dialogWithdrawChannel;
    this.dialogWithdrawTo = dialogWithdrawTo;
    this.maxRewardNumber = maxRewardNumber;
    this.rewardAfter = rewardAfter;
    this.rewardAfterCoin = rewardAfterCoin;
    this.rewardBefore = rewardBefore;
    this.rewardBeforeCoin = rewardBeforeCoin;
    this.rewardCoinNum = rewardCoinNum;
    this.rewardMoneyNum = rewardMoneyNum;
  }

  /**
   * Satisfies ViewBinding by handing back the stored root, typed as RelativeLayout rather than
   * plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add it somewhere itself.
   */
  @NonNull
  public static RewardBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Otherwise bind would search and cast the parent. A non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.dialog_reward_box, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, or addView has nothing to call on.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built the same way whether or not the root was attached, because bind only
    // searches below root.
    return bind(root);
  }

  /**
   * Accepts an already inflated view tree, for example one a dialog or adapter created, and must
   * be given that layout's root, not one of its children.
   */
  @NonNull
  public static RewardBoxBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the lookup and is reported by id.
    int id;
    // Labeled block: every failed lookup breaks to the code after it, with id still holding the
    // failing id. The success path returns from inside, so the lines after the block run only on
    // failure.
    missingId: {
      // id is set before each lookup so that, at any break, it names exactly the view that was not
      // found.
      id = R.id.adContainer;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches. The declared type must match the layout, or the assignment fails with a
      // ClassCastException.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.base;
      RelativeLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.box_tips;
      TextView boxTips = ViewBindings.findChildViewById(rootView, id);
      if (boxTips == null) {
        break missingId;
      }

      id = R.id.dialogBox;
      ImageView dialogBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogBox == null) {
        break missingId;
      }

      id = R.id.dialogBtnIcon;
      ImageView dialogBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnIcon == null) {
        break missingId;
      }

      id = R.id.dialogBtnText;
      StrokeTextView dialogBtnText = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnText == null) {
        break missingId;
      }

      id = R.id.dialogCollect;
      RelativeLayout dialogCollect = ViewBindings.findChildViewById(rootView, id);
      if (dialogCollect == null) {
        break missingId;
      }

      id = R.id.dialogCollectText;
      TextView dialogCollectText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCollectText == null) {
        break missingId;
      }

      id = R.id.dialogGetBtn;
      LinearLayout dialogGetBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetBtn == null) {
        break missingId;
      }

      id = R.id.dialogLight;
      ImageView dialogLight = ViewBindings.findChildViewById(rootView, id);
      if (dialogLight == null) {
        break missingId;
      }

      id = R.id.dialogMax;
      TextView dialogMax = ViewBindings.findChildViewById(rootView, id);
      if (dialogMax == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialogTitleBg;
      ImageView dialogTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleBg == null) {
        break missingId;
      }

      id = R.id.dialogWithdrawChannel;
      ImageView dialogWithdrawChannel = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawChannel == null) {
        break missingId;
      }

      id = R.id.dialogWithdrawTo;
      TextView dialogWithdrawTo = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawTo == null) {
        break missingId;
      }

      id = R.id.maxRewardNumber;
      StrokeTextView maxRewardNumber = ViewBindings.findChildViewById(rootView, id);
      if (maxRewardNumber == null) {
        break missingId;
      }

      id = R.id.rewardAfter;
      RelativeLayout rewardAfter = ViewBindings.findChildViewById(rootView, id);
      if (rewardAfter == null) {
        break missingId;
      }

      id = R.id.rewardAfterCoin;
      ImageView rewardAfterCoin = ViewBindings.findChildViewById(rootView, id);
      if (rewardAfterCoin == null) {
        break missingId;
      }

      id = R.id.rewardBefore;
      RelativeLayout rewardBefore = ViewBindings.findChildViewById(rootView, id);
      if (rewardBefore == null) {
        break missingId;
      }

      id = R.id.rewardBeforeCoin;
      ImageView rewardBeforeCoin = ViewBindings.findChildViewById(rootView, id);
      if (rewardBeforeCoin == null) {
        break missingId;
      }

      id = R.id.rewardCoinNum;
      StrokeTextView rewardCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (rewardCoinNum == null) {
        break missingId;
      }

      id = R.id.rewardMoneyNum;
      StrokeTextView rewardMoneyNum = ViewBindings.findChildViewById(rootView, id);
      if (rewardMoneyNum == null) {
        break missingId;
      }

      // Only reached once all 22 lookups succeed. The cast requires the layout's top element to be
      // a RelativeLayout; any other root type fails here with a ClassCastException, not the
      // missing-view error.
      return new RewardBoxBinding((RelativeLayout) rootView, adContainer, base, boxTips, dialogBox,
          dialogBtnIcon, dialogBtnText, dialogCollect, dialogCollectText, dialogGetBtn, dialogLight,
          dialogMax, dialogTitle, dialogTitleBg, dialogWithdrawChannel, dialogWithdrawTo,
          maxRewardNumber, rewardAfter, rewardAfterCoin, rewardBefore, rewardBeforeCoin,
          rewardCoinNum, rewardMoneyNum);
    }
    // getResourceName turns the numeric id into its readable name, of the form package:id/entry.
    // For example, a missing dialogTitle yields a message ending in id/dialogTitle, not a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the error type callers see whenever the layout lacks a required
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
