/*
 * Plays a single video described by a VideoBean with a Tencent VOD player drawing into a
 * TXCloudVideoView, loops it at the end, and offers either delete or report from a bottom menu.
 * initWidget reads the extras, configures the player with autoplay and this activity as listener,
 * then calls startPlay. Player events then hide the cover, resize the view and set the start and
 * end flags. Taps on the root view toggle a user pause, while lifecycle pause and resume go
 * through pausePlay and resumePlay, which leave a user pause in place. onDestroy releases the
 * player, after which the null-checked player calls do nothing.
 */
package com.priroria.wb.milian.ui.activity.photo;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.priroria.wb.common.base.activity.LightBaseActivity;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.entity.resp.base.VideoBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.VideoApiModel;
import com.priroria.wb.common.util.L;
import com.priroria.wb.common.util.MyStatusBarUtil;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.bean.event.VideoRemoveEvent;
import com.priroria.wb.milian.ui.activity.user.ReportActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayActivity extends LightBaseActivity implements ITXVodPlayListener, View.OnClickListener {

    /**
     * Hooks for first-frame, playback-begin and loading events, forwarded from onPlayEvent only
     * when mActionListener is non-null.
     */
    public interface ActionListener {
        void onFirstFrame();

        void onPlayBegin();

        void onPlayLoading();
    }

    /**
     * 显示更多操作 删除
     */
    boolean isShowMore;

    /**
     * 隐藏更多操作按钮
     */
    boolean hideMore;

    @BindView(R.id.llTopViewView)
    LinearLayout llTopViewView;
    @BindView(R.id.moreView)
    ImageView moreView;// 更多操作


    VideoApiModel videoApiModel = new VideoApiModel();

    @BindView(R.id.video_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.video_cover)
    View mVideoCover;
    @BindView(R.id.btn_play)
    View mPlayBtn;

    private TXVodPlayer mPlayer;
    private TXVodPlayConfig mTXVodPlayConfig;
    private String mCachePath;
    /**
     * Set by lifecycle pauses and cleared by resumePlay, which resumes playback only while it is
     * set.
     */
    private boolean mPaused;
    /**
     * Becomes true on the playback-begin event; taps on the video do nothing until then.
     */
    private boolean mStartPlay;
    private boolean mEndPlay;
    /**
     * User pause from a tap on the root view; while set, it keeps resumePlay from restarting the
     * video.
     */
    private boolean mClickPaused;
    /**
     * Pop-in animation for the play button, run when a tap pauses the video.
     */
    private ObjectAnimator mPlayBtnAnimator;
    private ActionListener mActionListener;
    private VideoBean mVideoBean;

    /**
     * Launches with the menu button visible; isShowMore makes its single entry delete instead of
     * report.
     */
    public static void start(Activity context, VideoBean bean, boolean isShowMore) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoBean", bean);
        intent.putExtra("isShowMore", isShowMore);
        context.startActivity(intent);
    }

    /**
     * hideMore travels under the "isShowMore2" key, which initWidget reads back into hideMore; the
     * shorter overload leaves it absent, so it reads as false.
     */
    public static void start(Activity context, VideoBean bean, boolean isShowMore, boolean hideMore) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoBean", bean);
        intent.putExtra("isShowMore", isShowMore);
        intent.putExtra("isShowMore2", hideMore);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        MyStatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, llTopViewView);
        mVideoBean = (VideoBean) getIntent().getSerializableExtra("videoBean");
        // 是否展示更多操作的按钮
        isShowMore = getIntent().getBooleanExtra("isShowMore", false);
        hideMore = getIntent().getBooleanExtra("isShowMore2", false);
        moreView.setVisibility(View.VISIBLE);
        // hideMore hides the button outright. When the button is shown, isShowMore chooses
        // between delete and report.
        if (hideMore) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
        }
        mCachePath = mContext.getCacheDir().getAbsolutePath();
        mTXCloudVideoView = findViewById(R.id.video_view);
        // 按视频分辨率适配
        mTXCloudVideoView.setRenderMode(1);
        mPlayer = new TXVodPlayer(mContext);
        mTXVodPlayConfig = new TXVodPlayConfig();

        mTXVodPlayConfig.setMaxCacheItems(15);
        mTXVodPlayConfig.setProgressInterval(200);

        mPlayer.setConfig(mTXVodPlayConfig);
        // With autoplay on, startPlay alone begins playback and no separate resume is needed.
        mPlayer.setAutoPlay(true);
        mPlayer.setVodListener(this);
        mPlayer.setPlayerView(mTXCloudVideoView);
        // Taps anywhere on the root reach onClick, which toggles the user pause.
        findViewById(R.id.root).setOnClickListener(this);
        mVideoCover = findViewById(R.id.video_cover);

        mPlayBtn = findViewById(R.id.btn_play);
        // The button starts at four times its size and fully transparent, shrinks to 0.8 and
        // settles at 1.0 while fading in, over 150 ms with acceleration.
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(mPlayBtn, PropertyValuesHolder.ofFloat("scaleX", 4f, 0.8f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 4f, 0.8f, 1.0f), PropertyValuesHolder.ofFloat("alpha", 0f, 1.0f));
        mPlayBtnAnimator.setDuration(150);
        mPlayBtnAnimator.setInterpolator(new AccelerateInterpolator());
        // Without a VideoBean extra, playback never starts.
        if (mVideoBean != null) {
            startPlay(mVideoBean);
        }
    }

    @OnClick(R.id.backView)
    public void backViewClick() {
        finish();
    }

    @OnClick(R.id.moreView)
    public void moreViewClick() {
        // The entry text is what onSelect compares, so these labels and the checks below must
        // match.
        String[] items = isShowMore ? new String[]{"删除"} : new String[]{"举报"};
        new XPopup.Builder(this).isDestroyOnDismiss(true)
                .asBottomList("", items,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if ("删除".equals(text)) {

                                    // Delete is skipped silently when there is no video.
                                    if (mVideoBean != null) {
                                        showLoading();
                                        videoApiModel.delVideo(mVideoBean.getId(), VideoPlayActivity.this, new NetCallback<JsonBean>() {
                                            @Override
                                            public void onSuccess(JsonBean bean) {
                                                // Broadcasts the deleted video id on EventBus before
                                                // the screen closes.
                                                EventBus.getDefault().post(new VideoRemoveEvent(mVideoBean.getId()));
                                                closeLoading();
                                                ToastUtils.showShort("视频删除成功");
                                                finish();
                                            }

                                            @Override
                                            public void onFailure(int code, String message) {
                                                closeLoading();
                                                // Shows the server's message and keeps the screen
                                                // open.
                                                ToastUtils.showShort(message);
                                            }
                                        });

                                    }
                                } else if ("举报".equals(text)) {

                                    ReportActivity.start(VideoPlayActivity.this, mVideoBean.getId(), 2);
                                }
                            }
                        }).show();
    }


    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        switch (event) {
            case 2003: // 首帧
                if (mActionListener != null) {
                    mActionListener.onFirstFrame();
                }
                break;
            case 2007: // 加载中
                if (mActionListener != null) {
                    mActionListener.onPlayLoading();
                }
                break;
            case 2004: // 开始播放
                mStartPlay = true;
                if (mActionListener != null) {
                    mActionListener.onPlayBegin();
                }
                break;
            case 2006: // 播放结束
                // Looping: the end event seeks back to 0 and resumes, so playback restarts at
                // once; mEndPlay only records that an end was seen.
                replay();
                if (!mEndPlay) {
                    mEndPlay = true;
                }
                break;
            case 2009: // 分辨率改变
                // The two event parameters are passed as width and height; a missing one defaults
                // to 0, which onVideoSizeChanged ignores.
                onVideoSizeChanged(param.getInt("EVT_PARAM1", 0), param.getInt("EVT_PARAM2", 0));
                if (mVideoCover != null && mVideoCover.getVisibility() == View.VISIBLE) {
                    mVideoCover.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }


    /**
     * Fits the view height to the video. A video wider than 9:16 gets a height scaled from the
     * view's width: 1920x1080 (ratio about 1.78 > 0.5625) in a 1080-pixel-wide view gives
     * 1080/1920*1080 = 607. For 720x1280 the ratio is exactly 0.5625, not greater, so the height
     * stays -1, which is MATCH_PARENT.
     */
    public void onVideoSizeChanged(float videoWidth, float videoHeight) {
        if (mTXCloudVideoView != null && videoWidth > 0 && videoHeight > 0) {
            int height = -1;
            // The cast requires the video view's parent to be a RelativeLayout; any other parent
            // throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
            float videoRatio = videoWidth / videoHeight;
            float portraitRatio = 9f / 16;
            if (videoRatio > portraitRatio) {
                height = (int) (mTXCloudVideoView.getWidth() / videoWidth * videoHeight);
            }
            // A new layout pass is requested only when the height actually changes.
            if (height != layoutParams.height) {
                layoutParams.height = height;
                mTXCloudVideoView.requestLayout();
            }
            if (mVideoCover != null && mVideoCover.getVisibility() == View.VISIBLE) {
                mVideoCover.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Resets the per-video flags and shows the cover before checking the bean, so a null bean or
     * an empty href leaves the cover up and nothing playing.
     */
    public void startPlay(VideoBean bean) {
        mStartPlay = false;
        mClickPaused = false;
        mEndPlay = false;
        mVideoBean = bean;
        if (mVideoCover != null && mVideoCover.getVisibility() != View.VISIBLE) {
            mVideoCover.setVisibility(View.VISIBLE);
        }
        hidePlayBtn();
        L.e("播放视频--->" + bean);
        if (bean == null) {
            return;
        }
        String videoUrl = bean.getHref();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        // Rebuilds the config with the same limits as initWidget if it is missing.
        if (mTXVodPlayConfig == null) {
            mTXVodPlayConfig = new TXVodPlayConfig();
            mTXVodPlayConfig.setMaxCacheItems(15);
            mTXVodPlayConfig.setProgressInterval(200);
        }

        // HLS playlists (.m3u8) get no cache folder; other URLs are cached under the app cache
        // directory.
        if (videoUrl.endsWith(".m3u8")) {
            mTXVodPlayConfig.setCacheFolderPath(null);
        } else {
            mTXVodPlayConfig.setCacheFolderPath(mCachePath);
        }
        mPlayer.setConfig(mTXVodPlayConfig);

        if (mPlayer != null) {
            mPlayer.startPlay(videoUrl);
        }
    }

    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.stopPlay(false);
        }
    }

    /**
     * Restarts the current source from the beginning by seeking to 0 and resuming.
     */
    private void replay() {
        if (mPlayer != null) {
            mPlayer.seek(0);
            mPlayer.resume();
        }
    }

    /**
     * Detaches this activity as listener before dropping the player, so no events arrive after
     * destroy; mActionListener is cleared too.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.stopPlay(false);
            mPlayer.setVodListener(null);
        }
        mPlayer = null;
        mActionListener = null;
    }

    /**
     * On the first onResume, mPaused is still false, so nothing is resumed here and autoplay has
     * already started the video.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumePlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        pausePlay();
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    public void pausePlay() {
        mPaused = true;
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * Resumes only after a pausePlay, unless a tap paused the video, and clears the flag in either
     * case.
     */
    public void resumePlay() {
        if (mPaused && !mClickPaused) {
            if (mPlayer != null) {
                mPlayer.resume();
            }
        }
        mPaused = false;
    }

    private void showPlayBtn() {
        if (mPlayBtn != null && mPlayBtn.getVisibility() != View.VISIBLE) {
            mPlayBtn.setVisibility(View.VISIBLE);
        }
    }

    private void hidePlayBtn() {
        if (mPlayBtn != null && mPlayBtn.getVisibility() == View.VISIBLE) {
            mPlayBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ignored until playback has begun. The player call is chosen from the old flag before the
     * flag flips: the first tap pauses and shows the animated play button, the second resumes and
     * hides it. A tap pause survives leaving and returning to the screen because resumePlay checks
     * mClickPaused.
     */
    private void clickTogglePlay() {
        if (!mStartPlay) {
            return;
        }
        if (mPlayer != null) {
            if (mClickPaused) {
                mPlayer.resume();
            } else {
                mPlayer.pause();
            }
        }
        mClickPaused = !mClickPaused;
        if (mClickPaused) {
            showPlayBtn();
            if (mPlayBtnAnimator != null) {
                mPlayBtnAnimator.start();
            }
        } else {
            hidePlayBtn();
        }
    }

    /**
     * Passes straight to the player and does nothing after release.
     */
    public void setMute(boolean isMute) {
        if (mPlayer != null) {
            mPlayer.setMute(isMute);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.root) {
            clickTogglePlay();
        }
    }
}
