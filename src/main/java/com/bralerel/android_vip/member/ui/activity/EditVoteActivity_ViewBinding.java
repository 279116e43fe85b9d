/*
 * Connects EditVoteActivity's view fields to views looked up by id in source. Ten views, namely
 * the back button, the finish button, the option-add row and seven option labels, get debouncing
 * click listeners that all call the same target.onClick, so that method must tell them apart by
 * view id. The other fields, the title and option inputs, the add label and the option group, are
 * only assigned. unbind clears every field and listener, and can run only once.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

/**
 * @description:编辑投票界面
 */
public class EditVoteActivity_ViewBinding implements Unbinder {
  private EditVoteActivity target;

  /**
   * Each view* field keeps a clickable view so unbind can remove its listener.
   */
  private View viewBackImage;

  private View viewFinishVote;

  private View viewVoteOptionAdd;

  private View viewOption1;

  private View viewOption2;

  private View viewOption3;

  private View viewOption4;

  private View viewOption5;

  private View viewOption6;

  private View viewOption7;

  @UiThread
  public EditVoteActivity_ViewBinding(final EditVoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'onClick'");
    // castView checks that the found view is the expected type before it is assigned.
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewBackImage = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The finish button shares the same onClick as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.tv_finish_vote, "field 'tvFinishVote' and method 'onClick'");
    target.tvFinishVote = Utils.castView(view, R.id.tv_finish_vote, "field 'tvFinishVote'", TextView.class);
    viewFinishVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only two option inputs are bound; the seven option labels below are bound separately as
    // clickable views.
    target.editVoteTitle = Utils.findRequiredViewAsType(source, R.id.edit_vote_title, "field 'editVoteTitle'", EditText.class);
    target.editVoteOption1 = Utils.findRequiredViewAsType(source, R.id.edit_vote_option1, "field 'editVoteOption1'", EditText.class);
    target.editVoteOption2 = Utils.findRequiredViewAsType(source, R.id.edit_vote_option2, "field 'editVoteOption2'", EditText.class);
    target.tvVoteOptionAdd = Utils.findRequiredViewAsType(source, R.id.tv_vote_option_add, "field 'tvVoteOptionAdd'", TextView.class);
    // The option-add row is clickable, while its label tvVoteOptionAdd above is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_vote_option_add, "field 'rlVoteOptionAdd' and method 'onClick'");
    target.rlVoteOptionAdd = Utils.castView(view, R.id.rl_vote_option_add, "field 'rlVoteOptionAdd'", RelativeLayout.class);
    viewVoteOptionAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven option labels follow the same pattern: find, cast, remember for unbind, then
    // forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.tv_option1, "field 'tvOption1' and method 'onClick'");
    target.tvOption1 = Utils.castView(view, R.id.tv_option1, "field 'tvOption1'", TextView.class);
    viewOption1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option2, "field 'tvOption2' and method 'onClick'");
    target.tvOption2 = Utils.castView(view, R.id.tv_option2, "field 'tvOption2'", TextView.class);
    viewOption2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option3, "field 'tvOption3' and method 'onClick'");
    target.tvOption3 = Utils.castView(view, R.id.tv_option3, "field 'tvOption3'", TextView.class);
    viewOption3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option4, "field 'tvOption4' and method 'onClick'");
    target.tvOption4 = Utils.castView(view, R.id.tv_option4, "field 'tvOption4'", TextView.class);
    viewOption4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option5, "field 'tvOption5' and method 'onClick'");
    target.tvOption5 = Utils.castView(view, R.id.tv_option5, "field 'tvOption5'", TextView.class);
    viewOption5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option6, "field 'tvOption6' and method 'onClick'");
    target.tvOption6 = Utils.castView(view, R.id.tv_option6, "field 'tvOption6'", TextView.class);
    viewOption6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option7, "field 'tvOption7' and method 'onClick'");
    target.tvOption7 = Utils.castView(view, R.id.tv_option7, "field 'tvOption7'", TextView.class);
    viewOption7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener; it is the container field for the option views.
    target.llOptionGroup = Utils.findRequiredViewAsType(source, R.id.ll_option_group, "field 'llOptionGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVoteActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field so the activity no longer references its views.
    target.ivBackImage = null;
    target.tvFinishVote = null;
    target.editVoteTitle = null;
    target.editVoteOption1 = null;
    target.editVoteOption2 = null;
    target.tvVoteOptionAdd = null;
    target.rlVoteOptionAdd = null;
    target.tvOption1 = null;
    target.tvOption2 = null;
    target.tvOption3 = null;
    target.tvOption4 = null;
    target.tvOption5 = null;
    target.tvOption6 = null;
    target.tvOption7 = null;
    target.llOptionGroup = null;

    // Each stored view loses its listener before the reference is dropped, so no listener keeps
    // the activity reachable.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewFinishVote.setOnClickListener(null);
    viewFinishVote = null;
    viewVoteOptionAdd.setOnClickListener(null);
    viewVoteOptionAdd = null;
    viewOption1.setOnClickListener(null);
    viewOption1 = null;
    viewOption2.setOnClickListener(null);
    viewOption2 = null;
    viewOption3.setOnClickListener(null);
    viewOption3 = null;
    viewOption4.setOnClickListener(null);
    viewOption4 = null;
    viewOption5.setOnClickListener(null);
    viewOption5 = null;
    viewOption6.setOnClickListener(null);
    viewOption6 = null;
    viewOption7.setOnClickListener(null);
    viewOption7 = null;
  }
}
