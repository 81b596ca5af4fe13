/*
 * Looks up the fragment's profile-screen views by resource ID in a root view, assigns them to the
 * fragment's fields, and routes taps on fourteen views to the fragment's click methods. The
 * constructor does all lookups and wiring at once, and unbind() undoes both. unbind() must run at
 * most once, after the constructor: a second call finds no target and throws. Views that only need
 * a click handler are never stored on the fragment; they are kept here so unbind() can detach
 * their listeners.
 */
package com.priroria.wb.milian.ui.fragment.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.priroria.wb.common.view.scrollview.IdeaScrollView;
import com.priroria.wb.common.view.scrollview.IdeaViewPager;
import com.priroria.wb.milian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements the Butterknife Unbinder contract, so whoever creates this binding keeps it and calls
 * unbind() when the fragment's views are released.
 */
public class MineTabFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as its marker that bindings
   * were already cleared.
   */
  private MineTabFragment target;

  /**
   * Each of the fourteen click-view fields keeps one view that got a listener in the constructor.
   * unbind() needs these references because the method-only views are not reachable through the
   * fragment.
   */
  private View immortalClickView;

  private View llsignClickView;

  private View registerClickView;

  private View settingsClickView;

  private View addDynimicClickView;

  private View vipClickView;

  private View llFllowClickView;

  private View llFansClickView;

  private View llVisitClickView;

  private View llProfitClickView;

  private View chargeClickView;

  private View llGiftClickView;

  private View editImageClickView;

  private View editTxtClickView;

  /**
   * Every lookup is a required one, so a layout lacking any of these IDs, or holding one with the
   * wrong widget class, makes Butterknife throw IllegalStateException here. The quoted description
   * strings only feed that error message. Because the listeners are anonymous classes, they
   * capture the constructor parameter target, not the this.target field.
   */
  public MineTabFragment_ViewBinding(MineTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view under source and checks its class, so the
    // fragment field gets a typed reference such as a LinearLayout.
    target.llTopViewView = Utils.findRequiredViewAsType(source, R.id.llTopViewView, "field 'llTopViewView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ideaScrollView = Utils.findRequiredViewAsType(source, R.id.ideaScrollView, "field 'ideaScrollView'", IdeaScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", IdeaViewPager.class);
    // These four layouts are bound with no class check, so the fragment's fields receive a plain
    // View and any widget type in the layout is accepted.
    target.oneLayout = Utils.findRequiredView(source, R.id.oneLayout, "field 'oneLayout'");
    target.twoLayout = Utils.findRequiredView(source, R.id.twoLayout, "field 'twoLayout'");
    target.threeLayout = Utils.findRequiredView(source, R.id.threeLayout, "field 'threeLayout'");
    target.fourLayout = Utils.findRequiredView(source, R.id.fourLayout, "field 'fourLayout'");
    // Shared scratch variable, reused for each view that gets a listener; the view's lasting
    // reference is copied into its own field right after each lookup.
    View view;
    // This view is both a fragment field and a click source, so it is fetched once untyped, then
    // cast for the field. The same instance is then used for the listener, which avoids a second
    // lookup.
    view = Utils.findRequiredView(source, R.id.immortalView, "field 'immortalView' and method 'immortalViewClick'");
    target.immortalView = Utils.castView(view, R.id.immortalView, "field 'immortalView'", TextView.class);
    // Kept so unbind() can clear this listener even after the fragment's own immortalView field
    // has been nulled.
    immortalClickView = view;
    // DebouncingOnClickListener blocks further clicks on any debounced view until the main thread
    // runs its posted re-enable. A quick double tap therefore reaches immortalViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured fragment directly, so the click works without reading this binding's
        // target field.
        target.immortalViewClick();
      }
    });
    target.authedView = Utils.findRequiredViewAsType(source, R.id.authedView, "field 'authedView'", ImageView.class);
    target.rlVipView = Utils.findRequiredViewAsType(source, R.id.rlVipView, "field 'rlVipView'", RelativeLayout.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nicknameView, "field 'nicknameView'", TextView.class);
    target.sexView = Utils.findRequiredViewAsType(source, R.id.sexView, "field 'sexView'", ImageView.class);
    target.followsTxtView = Utils.findRequiredViewAsType(source, R.id.followsTxtView, "field 'followsTxtView'", TextView.class);
    target.fansTxtView = Utils.findRequiredViewAsType(source, R.id.fansTxtView, "field 'fansTxtView'", TextView.class);
    target.visitorsTxtView = Utils.findRequiredViewAsType(source, R.id.visitorsTxtView, "field 'visitorsTxtView'", TextView.class);
    target.coinView = Utils.findRequiredViewAsType(source, R.id.coinView, "field 'coinView'", TextView.class);
    // Same field-plus-method pattern as the immortal view: one untyped lookup, a cast for the
    // fragment field, and the same instance then carries the listener.
    view = Utils.findRequiredView(source, R.id.llsignView, "field 'llsignView' and method 'llsignViewClick'");
    target.llsignView = Utils.castView(view, R.id.llsignView, "field 'llsignView'", LinearLayout.class);
    llsignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llsignViewClick();
      }
    });
    target.signTxtView = Utils.findRequiredViewAsType(source, R.id.signTxtView, "field 'signTxtView'", TextView.class);
    target.heightTxtView = Utils.findRequiredViewAsType(source, R.id.heightTxtView, "field 'heightTxtView'", TextView.class);
    target.weightTxtView = Utils.findRequiredViewAsType(source, R.id.weightTxtView, "field 'weightTxtView'", TextView.class);
    target.ageTxtView = Utils.findRequiredViewAsType(source, R.id.ageTxtView, "field 'ageTxtView'", TextView.class);
    target.constellationView = Utils.findRequiredViewAsType(source, R.id.constellationView, "field 'constellationView'", TextView.class);
    target.hometownView = Utils.findRequiredViewAsType(source, R.id.hometownView, "field 'hometownView'", TextView.class);
    target.needsView = Utils.findRequiredViewAsType(source, R.id.needsView, "field 'needsView'", TextView.class);
    target.figureLabelView = Utils.findRequiredViewAsType(source, R.id.figureLabelView, "field 'figureLabelView'", TextView.class);
    target.wechatView = Utils.findRequiredViewAsType(source, R.id.wechatView, "field 'wechatView'", TextView.class);
    target.gifNumView = Utils.findRequiredViewAsType(source, R.id.gifNumView, "field 'gifNumView'", TextView.class);
    target.noGifView = Utils.findRequiredViewAsType(source, R.id.noGifView, "field 'noGifView'", TextView.class);
    target.giftRecyclerView = Utils.findRequiredViewAsType(source, R.id.giftRecyclerView, "field 'giftRecyclerView'", RecyclerView.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'photoRecyclerView'", RecyclerView.class);
    target.photoNumView = Utils.findRequiredViewAsType(source, R.id.photoNumView, "field 'photoNumView'", TextView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoRecyclerView, "field 'videoRecyclerView'", RecyclerView.class);
    target.videoNumView = Utils.findRequiredViewAsType(source, R.id.videoNumView, "field 'videoNumView'", TextView.class);
    target.llDynamicView = Utils.findRequiredViewAsType(source, R.id.llDynamicView, "field 'llDynamicView'", LinearLayout.class);
    target.llDynamicNumTxtView = Utils.findRequiredViewAsType(source, R.id.llDynamicNumTxtView, "field 'llDynamicNumTxtView'", TextView.class);
    target.dynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamicRecyclerView, "field 'dynamicRecyclerView'", RecyclerView.class);
    // From here on each view only needs a click handler. The description names only the method,
    // and the fragment gets no field for the view.
    view = Utils.findRequiredView(source, R.id.registerView, "method 'registerViewClick'");
    // This field is the only reference to the register view that outlives the constructor, so
    // unbind() relies on it.
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsView, "method 'settingsViewClick'");
    settingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addDynimicView, "method 'addDynimicViewClick'");
    addDynimicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDynimicViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vipView, "method 'vipViewClick'");
    vipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFllowView, "method 'llFllowViewClick'");
    llFllowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llFllowViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFansView, "method 'llFansViewClick'");
    llFansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llFansViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llVisitView, "method 'llVisitViewClick'");
    llVisitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llVisitViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llProfitView, "method 'llProfitViewClick'");
    llProfitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llProfitViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chargeView, "method 'chargeViewClick'");
    chargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chargeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llGiftView, "method 'llGiftViewClick'");
    llGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llGiftViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editImageView, "method 'editImageViewClick'");
    editImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editImageViewClick();
      }
    });
    // Last of the method-only bindings. Each follows the same three steps: find the view, remember
    // it in a field, then attach a debounced listener that forwards to one fragment method.
    view = Utils.findRequiredView(source, R.id.editTxtView, "method 'editTxtViewClick'");
    editTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTxtViewClick();
      }
    });
  }

  /**
   * Releases everything the constructor set up. It must be called exactly once; a second call
   * throws instead of quietly doing nothing.
   */
  @Override
  public void unbind() {
    // Copies the field into a local first, so the fragment can still be cleared after this.target
    // itself is nulled.
    MineTabFragment target = this.target;
    // A null target means unbind() already ran, since only unbind() sets it to null after
    // construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other clearing, so a repeated call fails at the check above.
    this.target = null;

    // Nulls every view field the constructor assigned, so the fragment keeps no references to the
    // released views. Only field bindings appear here; method-only views were never put on the
    // fragment.
    target.llTopViewView = null;
    target.refreshLayout = null;
    target.tabLayout = null;
    target.ideaScrollView = null;
    target.viewPager = null;
    target.oneLayout = null;
    target.twoLayout = null;
    target.threeLayout = null;
    target.fourLayout = null;
    target.immortalView = null;
    target.authedView = null;
    target.rlVipView = null;
    target.avatarImageView = null;
    target.nicknameView = null;
    target.sexView = null;
    target.followsTxtView = null;
    target.fansTxtView = null;
    target.visitorsTxtView = null;
    target.coinView = null;
    target.llsignView = null;
    target.signTxtView = null;
    target.heightTxtView = null;
    target.weightTxtView = null;
    target.ageTxtView = null;
    target.constellationView = null;
    target.hometownView = null;
    target.needsView = null;
    target.figureLabelView = null;
    target.wechatView = null;
    target.gifNumView = null;
    target.noGifView = null;
    target.giftRecyclerView = null;
    target.photoRecyclerView = null;
    target.photoNumView = null;
    target.videoRecyclerView = null;
    target.videoNumView = null;
    target.llDynamicView = null;
    target.llDynamicNumTxtView = null;
    target.dynamicRecyclerView = null;

    // Each listener holds the fragment captured at construction, so it must be detached from its
    // view before the field is dropped. If it were left in place, a click would still call the
    // fragment's handler and the view would keep the fragment reachable.
    immortalClickView.setOnClickListener(null);
    immortalClickView = null;
    llsignClickView.setOnClickListener(null);
    llsignClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    settingsClickView.setOnClickListener(null);
    settingsClickView = null;
    addDynimicClickView.setOnClickListener(null);
    addDynimicClickView = null;
    vipClickView.setOnClickListener(null);
    vipClickView = null;
    llFllowClickView.setOnClickListener(null);
    llFllowClickView = null;
    llFansClickView.setOnClickListener(null);
    llFansClickView = null;
    llVisitClickView.setOnClickListener(null);
    llVisitClickView = null;
    llProfitClickView.setOnClickListener(null);
    llProfitClickView = null;
    chargeClickView.setOnClickListener(null);
    chargeClickView = null;
    llGiftClickView.setOnClickListener(null);
    llGiftClickView = null;
    editImageClickView.setOnClickListener(null);
    editImageClickView = null;
    editTxtClickView.setOnClickListener(null);
    // After this, every click field is null, and the listeners attached in the constructor have
    // all been removed.
    editTxtClickView = null;
  }
}
