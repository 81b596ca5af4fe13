/*
 * Binds UserHomeActivity's layout views to its fields and routes clicks on nine views to the
 * activity's click methods. The constructor finds each view by id in a source view, which is the
 * window's decor view by default. It assigns the typed fields on the target and attaches a
 * debouncing click listener to each clickable view, keeping that view in a private field. unbind
 * may run only once: it clears every field it set on the target and detaches the listeners, so the
 * activity no longer holds these views.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.milian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UserHomeActivity target;

  /**
   * These root fields exist so unbind can remove the listeners the constructor attached. Where the
   * activity also has a field for the view, it holds the same view object.
   */
  private View attentRootView;

  private View showWechatRootView;

  private View inviteWechatRootView;

  private View backRootView;

  private View moreRootView;

  private View llGiftRootView;

  private View videoRootView;

  private View voiceRootView;

  private View privateChatRootView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs, or the required lookups fail.
   */
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field or method from its description string, when the
   * id is missing in source. castView also throws when the view is not the expected class, so a
   * layout change that drops or retypes a view fails here at bind time.
   */
  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llTopViewView = Utils.findRequiredView(source, R.id.llTopViewView, "field 'llTopViewView'");
    target.llsignTxtView = Utils.findRequiredViewAsType(source, R.id.llsignTxtView, "field 'llsignTxtView'", LinearLayout.class);
    target.signTxtView = Utils.findRequiredViewAsType(source, R.id.signTxtView, "field 'signTxtView'", TextView.class);
    // attentView is both a field and a click target: the view is found once, cast for the field,
    // kept in attentRootView for unbinding, and then given the listener.
    view = Utils.findRequiredView(source, R.id.attentView, "field 'attentView' and method 'attentViewClick'");
    target.attentView = Utils.castView(view, R.id.attentView, "field 'attentView'", TextView.class);
    attentRootView = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until the main
    // thread has handled the current one. A quick double tap therefore calls attentViewClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attentViewClick();
      }
    });
    target.thumbView = Utils.findRequiredViewAsType(source, R.id.thumbView, "field 'thumbView'", ImageView.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nicknameView, "field 'nicknameView'", TextView.class);
    target.sexView = Utils.findRequiredViewAsType(source, R.id.sexView, "field 'sexView'", ImageView.class);
    target.vipView = Utils.findRequiredViewAsType(source, R.id.vipView, "field 'vipView'", ImageView.class);
    target.isauthView = Utils.findRequiredViewAsType(source, R.id.isauthView, "field 'isauthView'", ImageView.class);
    target.ageTxtView = Utils.findRequiredViewAsType(source, R.id.ageTxtView, "field 'ageTxtView'", TextView.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.cityView, "field 'cityView'", TextView.class);
    target.fansTxtView = Utils.findRequiredViewAsType(source, R.id.fansTxtView, "field 'fansTxtView'", TextView.class);
    target.heightView = Utils.findRequiredViewAsType(source, R.id.heightView, "field 'heightView'", TextView.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.weightView, "field 'weightView'", TextView.class);
    target.constellationView = Utils.findRequiredViewAsType(source, R.id.constellationView, "field 'constellationView'", TextView.class);
    target.hometownView = Utils.findRequiredViewAsType(source, R.id.hometownView, "field 'hometownView'", TextView.class);
    target.last_online_timeView = Utils.findRequiredViewAsType(source, R.id.last_online_timeView, "field 'last_online_timeView'", TextView.class);
    target.figureLabelView = Utils.findRequiredViewAsType(source, R.id.figureLabelView, "field 'figureLabelView'", TextView.class);
    target.wechatView = Utils.findRequiredViewAsType(source, R.id.wechatView, "field 'wechatView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showWechatView, "field 'showWechatView' and method 'showWechatViewClick'");
    target.showWechatView = Utils.castView(view, R.id.showWechatView, "field 'showWechatView'", TextView.class);
    showWechatRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWechatViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteWechatView, "field 'inviteWechatView' and method 'inviteWechatViewClick'");
    target.inviteWechatView = Utils.castView(view, R.id.inviteWechatView, "field 'inviteWechatView'", TextView.class);
    inviteWechatRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteWechatViewClick();
      }
    });
    target.gifNumView = Utils.findRequiredViewAsType(source, R.id.gifNumView, "field 'gifNumView'", TextView.class);
    target.noGifView = Utils.findRequiredViewAsType(source, R.id.noGifView, "field 'noGifView'", TextView.class);
    target.giftRecyclerView = Utils.findRequiredViewAsType(source, R.id.giftRecyclerView, "field 'giftRecyclerView'", RecyclerView.class);
    target.photoNumView = Utils.findRequiredViewAsType(source, R.id.photoNumView, "field 'photoNumView'", TextView.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'photoRecyclerView'", RecyclerView.class);
    target.videoNumView = Utils.findRequiredViewAsType(source, R.id.videoNumView, "field 'videoNumView'", TextView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoRecyclerView, "field 'videoRecyclerView'", RecyclerView.class);
    target.dynamicNumView = Utils.findRequiredViewAsType(source, R.id.dynamicNumView, "field 'dynamicNumView'", TextView.class);
    target.dynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamicRecyclerView, "field 'dynamicRecyclerView'", RecyclerView.class);
    // backView and the five views after it are click targets only. No activity field receives
    // them, so the private root field used by unbind is the only reference kept.
    view = Utils.findRequiredView(source, R.id.backView, "method 'backViewClick'");
    backRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreView, "method 'moreViewClick'");
    moreRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llGiftView, "method 'llGiftViewClick'");
    llGiftRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llGiftViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoView, "method 'videoViewClick'");
    videoRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceView, "method 'voiceViewClick'");
    voiceRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voiceViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privateChatView, "method 'privateChatViewClick'");
    privateChatRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privateChatViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserHomeActivity target = this.target;
    // A second call finds target null and throws rather than touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first means any later call throws, even if a step below fails.
    this.target = null;

    // Clearing every field the constructor set lets the activity drop its view references.
    // Activity code that reads these fields after unbind sees null.
    target.refreshLayout = null;
    target.llTopViewView = null;
    target.llsignTxtView = null;
    target.signTxtView = null;
    target.attentView = null;
    target.thumbView = null;
    target.nicknameView = null;
    target.sexView = null;
    target.vipView = null;
    target.isauthView = null;
    target.ageTxtView = null;
    target.cityView = null;
    target.fansTxtView = null;
    target.heightView = null;
    target.weightView = null;
    target.constellationView = null;
    target.hometownView = null;
    target.last_online_timeView = null;
    target.figureLabelView = null;
    target.wechatView = null;
    target.showWechatView = null;
    target.inviteWechatView = null;
    target.gifNumView = null;
    target.noGifView = null;
    target.giftRecyclerView = null;
    target.photoNumView = null;
    target.photoRecyclerView = null;
    target.videoNumView = null;
    target.videoRecyclerView = null;
    target.dynamicNumView = null;
    target.dynamicRecyclerView = null;

    // Listeners are detached too, because each anonymous listener holds the activity and would
    // otherwise keep it reachable through the views.
    attentRootView.setOnClickListener(null);
    attentRootView = null;
    showWechatRootView.setOnClickListener(null);
    showWechatRootView = null;
    inviteWechatRootView.setOnClickListener(null);
    inviteWechatRootView = null;
    backRootView.setOnClickListener(null);
    backRootView = null;
    moreRootView.setOnClickListener(null);
    moreRootView = null;
    llGiftRootView.setOnClickListener(null);
    llGiftRootView = null;
    videoRootView.setOnClickListener(null);
    videoRootView = null;
    voiceRootView.setOnClickListener(null);
    voiceRootView = null;
    privateChatRootView.setOnClickListener(null);
    privateChatRootView = null;
  }
}
