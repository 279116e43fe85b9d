/*
 * Connects LoginAreaActivity's annotated fields to the views of its layout and sends row and back
 * taps to its Onclick method. The constructor looks up each id in the source view, checks its type
 * and stores it on the activity. For the thirteen tappable views it also keeps its own reference
 * and attaches a debouncing click listener. unbind undoes this: it clears the activity's fields,
 * then uses the kept references to detach the listeners. The binding must be built once the layout
 * exists, and unbound at most once.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class LoginAreaActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private LoginAreaActivity target;

  /**
   * These View references copy the activity's clickable fields so that unbind can still remove the
   * listeners after it has nulled those fields.
   */
  private View viewIvBackImage;

  private View viewRlAustralia;

  private View viewRlCanada;

  private View viewRlChina;

  private View viewRlJapan;

  private View viewRlAomen;

  private View viewRlMalaysia;

  private View viewRlTaiwan;

  private View viewRlKorea;

  private View viewRlHongkong;

  private View viewRlBritain;

  private View viewRlSingapore;

  private View viewRlUsa;

  @UiThread
  public LoginAreaActivity_ViewBinding(LoginAreaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string names the field and the method so the message points at the failing binding; castView
    // then fails unless the view really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_back_image, "field 'ivBackImage' and method 'Onclick'");
    target.ivBackImage = Utils.castView(view, R.id.iv_back_image, "field 'ivBackImage'", LinearLayout.class);
    viewIvBackImage = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the one
    // it just accepted, so a fast double tap cannot call Onclick twice and finish, or set the
    // result, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Views that take no click are bound in a single step with findRequiredViewAsType and get no
    // listener or kept reference.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // divTabBar is typed as a plain View, so no cast is needed; the lookup still fails when the id
    // is missing.
    target.divTabBar = Utils.findRequiredView(source, R.id.div_tab_bar, "field 'divTabBar'");
    // From here on, each region binds its check icon first and then its row; only the row gets a
    // click listener through this binding.
    target.ivSelectedChina = Utils.findRequiredViewAsType(source, R.id.iv_selected_china, "field 'ivSelectedChina'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_china, "field 'rlChina' and method 'Onclick'");
    target.rlChina = Utils.castView(view, R.id.rl_china, "field 'rlChina'", RelativeLayout.class);
    viewRlChina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivSelectedHongkong = Utils.findRequiredViewAsType(source, R.id.iv_selected_hongkong, "field 'ivSelectedHongkong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_hongkong, "field 'rlHongkong' and method 'Onclick'");
    target.rlHongkong = Utils.castView(view, R.id.rl_hongkong, "field 'rlHongkong'", RelativeLayout.class);
    viewRlHongkong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivSelectedTaiwan = Utils.findRequiredViewAsType(source, R.id.iv_selected_taiwan, "field 'ivSelectedTaiwan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_taiwan, "field 'rlTaiwan' and method 'Onclick'");
    target.rlTaiwan = Utils.castView(view, R.id.rl_taiwan, "field 'rlTaiwan'", RelativeLayout.class);
    viewRlTaiwan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivSelectedAustralia = Utils.findRequiredViewAsType(source, R.id.iv_selected_australia, "field 'ivSelectedAustralia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_australia, "field 'rlAustralia' and method 'Onclick'");
    target.rlAustralia = Utils.castView(view, R.id.rl_australia, "field 'rlAustralia'", RelativeLayout.class);
    viewRlAustralia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivSelectedKorea = Utils.findRequiredViewAsType(source, R.id.iv_selected_korea, "field 'ivSelectedKorea'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_korea, "field 'rlKorea' and method 'Onclick'");
    target.rlKorea = Utils.castView(view, R.id.rl_korea, "field 'rlKorea'", RelativeLayout.class);
    viewRlKorea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivSelectedCanada = Utils.findRequiredViewAsType(source, R.id.iv_selected_canada, "field 'ivSelectedCanada'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_canada, "field 'rlCanada' and method 'Onclick'");
    target.rlCanada = Utils.castView(view, R.id.rl_canada, "field 'rlCanada'", RelativeLayout.class);
    viewRlCanada = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivSelectedMalaysia = Utils.findRequiredViewAsType(source, R.id.iv_selected_malaysia, "field 'ivSelectedMalaysia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_malaysia, "field 'rlMalaysia' and method 'Onclick'");
    target.rlMalaysia = Utils.castView(view, R.id.rl_malaysia, "field 'rlMalaysia'", RelativeLayout.class);
    viewRlMalaysia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivSelectedUsa = Utils.findRequiredViewAsType(source, R.id.iv_selected_usa, "field 'ivSelectedUsa'", ImageView.class);
    // Every row listener passes its view to the same Onclick, which tells the regions apart by
    // v.getId(); the listener itself carries no region information.
    view = Utils.findRequiredView(source, R.id.rl_usa, "field 'rlUsa' and method 'Onclick'");
    target.rlUsa = Utils.castView(view, R.id.rl_usa, "field 'rlUsa'", RelativeLayout.class);
    viewRlUsa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivSelectedJapan = Utils.findRequiredViewAsType(source, R.id.iv_selected_japan, "field 'ivSelectedJapan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_japan, "field 'rlJapan' and method 'Onclick'");
    target.rlJapan = Utils.castView(view, R.id.rl_japan, "field 'rlJapan'", RelativeLayout.class);
    viewRlJapan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivSelectedSingapore = Utils.findRequiredViewAsType(source, R.id.iv_selected_singapore, "field 'ivSelectedSingapore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_singapore, "field 'rlSingapore' and method 'Onclick'");
    target.rlSingapore = Utils.castView(view, R.id.rl_singapore, "field 'rlSingapore'", RelativeLayout.class);
    viewRlSingapore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ivSelectedBritain = Utils.findRequiredViewAsType(source, R.id.iv_selected_britain, "field 'ivSelectedBritain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_britain, "field 'rlBritain' and method 'Onclick'");
    target.rlBritain = Utils.castView(view, R.id.rl_britain, "field 'rlBritain'", RelativeLayout.class);
    viewRlBritain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // aomen is bound last here although it is third in the activity's index order; the order of
    // binding has no effect on which code a tap returns.
    target.ivSelectedAomen = Utils.findRequiredViewAsType(source, R.id.iv_selected_aomen, "field 'ivSelectedAomen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_aomen, "field 'rlAomen' and method 'Onclick'");
    target.rlAomen = Utils.castView(view, R.id.rl_aomen, "field 'rlAomen'", RelativeLayout.class);
    viewRlAomen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAreaActivity target = this.target;
    // A second call finds target already null and throws, so whoever holds the binding must call
    // unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the remaining steps, a repeat call still throws even if one
    // of the steps below failed.
    this.target = null;

    // After this, the activity's view fields are null, so activity code that touches them, such as
    // highlightSelectedArea, must not run after unbind.
    target.ivBackImage = null;
    target.titleName = null;
    target.tvRightTitle = null;
    target.divTabBar = null;
    target.ivSelectedChina = null;
    target.rlChina = null;
    target.ivSelectedHongkong = null;
    target.rlHongkong = null;
    target.ivSelectedTaiwan = null;
    target.rlTaiwan = null;
    target.ivSelectedAustralia = null;
    target.rlAustralia = null;
    target.ivSelectedKorea = null;
    target.rlKorea = null;
    target.ivSelectedCanada = null;
    target.rlCanada = null;
    target.ivSelectedMalaysia = null;
    target.rlMalaysia = null;
    target.ivSelectedUsa = null;
    target.rlUsa = null;
    target.ivSelectedJapan = null;
    target.rlJapan = null;
    target.ivSelectedSingapore = null;
    target.rlSingapore = null;
    target.ivSelectedBritain = null;
    target.rlBritain = null;
    target.ivSelectedAomen = null;
    target.rlAomen = null;

    // Listeners are removed through the kept references because the matching activity fields were
    // nulled just above; each anonymous listener captures the activity, so detaching it ends the
    // view's hold on the activity.
    viewIvBackImage.setOnClickListener(null);
    viewIvBackImage = null;
    viewRlChina.setOnClickListener(null);
    viewRlChina = null;
    viewRlHongkong.setOnClickListener(null);
    viewRlHongkong = null;
    viewRlTaiwan.setOnClickListener(null);
    viewRlTaiwan = null;
    viewRlAustralia.setOnClickListener(null);
    viewRlAustralia = null;
    viewRlKorea.setOnClickListener(null);
    viewRlKorea = null;
    viewRlCanada.setOnClickListener(null);
    viewRlCanada = null;
    viewRlMalaysia.setOnClickListener(null);
    viewRlMalaysia = null;
    viewRlUsa.setOnClickListener(null);
    viewRlUsa = null;
    viewRlJapan.setOnClickListener(null);
    viewRlJapan = null;
    viewRlSingapore.setOnClickListener(null);
    viewRlSingapore = null;
    viewRlBritain.setOnClickListener(null);
    viewRlBritain = null;
    viewRlAomen.setOnClickListener(null);
    viewRlAomen = null;
  }
}
