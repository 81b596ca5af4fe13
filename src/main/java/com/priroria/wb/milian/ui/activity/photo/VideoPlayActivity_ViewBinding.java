/*
 * Wires VideoPlayActivity's bound fields, including the video view, cover and play button, and its
 * two click handlers to views found under a root view, and clears them in unbind. Every lookup is
 * required, so the layout must contain each id used here.
 */
package com.priroria.wb.milian.ui.activity.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priroria.wb.milian.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View moreViewView;

  private View backViewView;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Looks everything up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    target.llTopViewView = Utils.findRequiredViewAsType(source, R.id.llTopViewView, "field 'llTopViewView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.moreView, "field 'moreView' and method 'moreViewClick'");
    target.moreView = Utils.castView(view, R.id.moreView, "field 'moreView'", ImageView.class);
    moreViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreViewClick();
      }
    });
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    // The cover and play button are bound as plain Views, so any view type in the layout is
    // accepted.
    target.mVideoCover = Utils.findRequiredView(source, R.id.video_cover, "field 'mVideoCover'");
    target.mPlayBtn = Utils.findRequiredView(source, R.id.btn_play, "field 'mPlayBtn'");
    // The back button is looked up only to attach its click handler; the activity holds no field
    // for it.
    view = Utils.findRequiredView(source, R.id.backView, "method 'backViewClick'");
    backViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopViewView = null;
    target.moreView = null;
    target.mTXCloudVideoView = null;
    target.mVideoCover = null;
    target.mPlayBtn = null;

    // Detaching both listeners stops clicks from reaching the activity once it is unbound.
    moreViewView.setOnClickListener(null);
    moreViewView = null;
    backViewView.setOnClickListener(null);
    backViewView = null;
  }
}
