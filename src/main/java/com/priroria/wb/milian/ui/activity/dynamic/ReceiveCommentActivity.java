/*
 * Lists the comments the user has received, a page at a time, inside a SmartRefreshLayout. Pulling
 * down reloads the first page through fetchData(true), and loading more appends the next page
 * through fetchData(false). Tapping a comment opens the dynamic it belongs to. Voice comments are
 * played by finding or downloading an audio file named by the MD5 of its URL, then starting a
 * player while a Handler counts the seconds down on the tapped comment's time label. setVoiceInfo
 * must run before playVoice, because playback, the countdown and stopVoice all share
 * mSumVoiceTime, mPlayVoiceTime and mTvVoiceTime.
 */
package com.priroria.wb.milian.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.interfaces.OnItemClickListener;
import com.priroria.wb.common.interfaces.VoicePlayCallBack;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.DynamicApiModel;
import com.priroria.wb.common.util.CommonAppConfig;
import com.priroria.wb.common.util.DownloadUtil;
import com.priroria.wb.common.util.L;
import com.priroria.wb.common.util.MD5Util;
import com.priroria.wb.common.util.VoiceMediaPlayerUtil;
import com.priroria.wb.common.util.WordUtil;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.bean.DynamicCommentBean;
import com.priroria.wb.milian.ui.adapter.DynamicCommentAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReceiveCommentActivity extends DarkToolbarActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Issues the received-comments request; one instance serves every page load.
     */
    DynamicApiModel dynamicApiModel = new DynamicApiModel();

    DynamicCommentAdapter dynamicCommentAdapter;

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,ReceiveCommentActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_comment;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleText("收到的评论");
        // initVoiceCall runs before initRecyclerView, so the voice callback exists before the
        // adapter does; stopVoiceAnim checks the adapter for null for this reason.
        initVoiceCall();
        initSmartRefreshlayout();
        initRecyclerView();
        // Loads the first page as soon as the views are ready.
        fetchData(true);
    }

    protected void initSmartRefreshlayout(){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    protected void initRecyclerView(){
        dynamicCommentAdapter = new DynamicCommentAdapter(this,false);
        dynamicCommentAdapter.setOnItemClickListener(new OnItemClickListener<DynamicCommentBean>() {
            @Override
            public void onItemClick(DynamicCommentBean bean, int position) {
                // Opens the dynamic the comment belongs to, looked up by its dynamic id.
                DynamicDetailActivity.start(ReceiveCommentActivity.this, bean.getDynamicId());
            }
        });
        dynamicCommentAdapter.setActionListener(new DynamicCommentAdapter.ActionListener() {
            // Expanding and collapsing replies do nothing on this page.
            @Override
            public void onExpandClicked(DynamicCommentBean bean) {
            }

            @Override
            public void onCollapsedClicked(DynamicCommentBean bean) {
            }

            @Override
            public void onVoicePlay(DynamicCommentBean bean, final TextView tvVoiceTime) {
                if (bean != null && bean.isVoice()) {
                    // The duration must be a whole-number string, since it is parsed as an int;
                    // setting it first makes the countdown start from this comment's length and
                    // write to its own label.
                    setVoiceInfo(Integer.parseInt(bean.getVoiceDuration()), tvVoiceTime);
                    playVoice(bean.getVoiceLink());
                }
            }

            @Override
            public void onVoicePause(DynamicCommentBean bean) {
                // Pausing needs no bean check: it acts on whatever the shared player is doing.
                pauseVoice();
            }

            @Override
            public void onVoiceResume(DynamicCommentBean bean) {
                if (bean != null && bean.isVoice()) {
                    // Resuming continues the countdown from the remaining mPlayVoiceTime rather
                    // than from the full length.
                    resumeVoice(bean.getVoiceLink());
                }
            }

            @Override
            public void onVoiceStop(DynamicCommentBean bean) {
                stopVoice();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dynamicCommentAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fetchData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fetchData(false);
    }

    @Override
    protected void fetchData(final boolean refresh){
        super.fetchData(refresh);
        // mNextRequestPage selects the page; this activity is also passed to the call.
        dynamicApiModel.receivedComment(mNextRequestPage, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean bean) {
                // Both the refresh and load-more spinners end before the result is applied, even
                // if it turns out empty.
                stopRefresh();
                List<DynamicCommentBean> list = bean.fromJsonList(new TypeToken<List<DynamicCommentBean>>(){}.getType());
                // An empty page empties the list on refresh and adds nothing on load-more.
                if(list == null) list = new ArrayList<>();
                for(DynamicCommentBean temp : list){
                    if(temp != null){
                        // Each received comment is marked as a top-level node; null entries are
                        // skipped here but still passed to the adapter.
                        temp.setParentNode(true);
                    }
                }

                if(refresh){
                    // Refresh replaces the whole list, while load-more appends the page after the
                    // existing rows.
                    dynamicCommentAdapter.refreshData(list);
                }else{
                    dynamicCommentAdapter.insertList(list);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // After a failed load-more, mNextRequestPage is stepped back by one; a failed
                // refresh leaves it unchanged.
                if (!refresh) mNextRequestPage--;
                stopRefresh();
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void stopRefresh(){
        super.stopRefresh();
        // Both finish calls are made because the method does not track which gesture started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    protected void initVoiceCall(){
        // Only onPlayAutoEnd has an effect: when a clip finishes on its own or its download fails,
        // the adapter's playing animation is stopped.
        mVoicePlayCallBack = new VoicePlayCallBack() {
            @Override
            public void onPlayStart() {
            }

            @Override
            public void onPlayResume() {
            }

            @Override
            public void onPlayPause() {
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void onPlayAutoEnd() {
                stopVoiceAnim();
            }
        };
    }

    /***
     * 停止播放语音动画图标
     */
    public void stopVoiceAnim() {
        if(dynamicCommentAdapter != null){
            dynamicCommentAdapter.stopVoiceAnim();
        }
    }

    /**
     * Replaces the callback set by initVoiceCall, so auto-end would no longer stop the adapter
     * animation unless the new callback does it.
     */
    public void setVoicePlayCallBack(VoicePlayCallBack voicePlayCallBack) {
        mVoicePlayCallBack = voicePlayCallBack;
    }

    public void setVoiceInfo(int time, TextView tvVoiceTime) {
        // Both counters start at the full length: mPlayVoiceTime counts down and mSumVoiceTime
        // restores it. For time 5 the label reads 5s, then 4s, 3s, 2s and 1s at one-second ticks.
        mSumVoiceTime = time;
        mPlayVoiceTime = time;
        mTvVoiceTime = tvVoiceTime;
    }

    /**
     * 播放语音
     */
    public void playVoice(String voiceUrl) {
        // An empty or null URL is ignored: nothing plays and no callback fires.
        if(TextUtils.isEmpty(voiceUrl)) return;
        // The cache file is named by the URL's MD5, so a clip already downloaded once is played
        // from disk without another download.
        String mp3Path = MD5Util.getMD5(voiceUrl);
        File mp3 = new File(CommonAppConfig.VOICE_PATH + mp3Path);
        if (mp3.exists()) {
            playVoiceFile(mp3);
        } else {
            // One DownloadUtil is created lazily and reused for later downloads.
            if (mDownloadUtil == null) {
                mDownloadUtil = new DownloadUtil();
            }
            mDownloadUtil.download("voice", CommonAppConfig.VOICE_PATH, mp3Path, voiceUrl, new DownloadUtil.Callback() {
                @Override
                public void onSuccess(File file) {
                    playVoiceFile(file);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed download shows an error toast and reports onPlayAutoEnd so the
                    // adapter's animation does not keep running.
                    ToastUtils.showShort(WordUtil.getString(R.string.video_play_error));
                    if (mVoicePlayCallBack != null) {
                        mVoicePlayCallBack.onPlayAutoEnd();
                    }
                }
            });
        }
    }

    /**
     * 停止播放语音
     */
    public void stopVoice() {
        // Stopping halts the player, cancels pending ticks, reports onPlayEnd and puts the label
        // back to the full length.
        if (mVoiceMediaPlayerUtil != null) {
            mVoiceMediaPlayerUtil.stopPlay();
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
        if (mVoicePlayCallBack != null) {
            mVoicePlayCallBack.onPlayEnd();
        }
        mPlayVoiceTime = mSumVoiceTime;
        if (mTvVoiceTime != null) {
            mTvVoiceTime.setText(mPlayVoiceTime + "s");
        }
    }

    /**
     * 暂停播放语音
     */
    public void pauseVoice() {
        // The player is paused only if it has started, but pending ticks are always cancelled so
        // the countdown freezes.
        if (mVoiceMediaPlayerUtil != null && mVoiceMediaPlayerUtil.isStarted()) {
            mVoiceMediaPlayerUtil.pausePlay();
            if (mVoicePlayCallBack != null) {
                mVoicePlayCallBack.onPlayPause();
            }
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    /**
     * 恢复播放语音
     */
    public void resumeVoice(String voiceUrl) {
        // Does nothing if no clip has been played yet, because the player is created only in
        // playVoiceFile.
        if (mVoiceMediaPlayerUtil == null) {
            return;
        }
        if (mVoiceMediaPlayerUtil.isPaused()) {
            mVoiceMediaPlayerUtil.resumePlay();
        } else {
            // A player that is not paused is restarted from voiceUrl as given, not from the cached
            // local file.
            mVoiceMediaPlayerUtil.startPlay(voiceUrl);
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
        if (mVoicePlayCallBack != null) {
            mVoicePlayCallBack.onPlayResume();
        }
    }

    /**
     * Created lazily on the first playVoiceFile; message what=0 is the one-second countdown tick.
     */
    private Handler mHandler;
    private VoiceMediaPlayerUtil mVoiceMediaPlayerUtil;
    protected VoicePlayCallBack mVoicePlayCallBack;
    protected DownloadUtil mDownloadUtil;
    protected TextView mTvVoiceTime;
    protected int mSumVoiceTime;
    protected int mPlayVoiceTime;

    /**
     * 播放语音文件
     */
    private void playVoiceFile(File file) {
        if (mHandler == null) {
            // The no-argument Handler binds to the looper of the thread that first calls
            // playVoiceFile.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Each tick decrements the counter and schedules the next while it is
                    // positive. For 5 seconds, ticks show 4s down to 1s; the tick that reaches 0
                    // resets the counter to 5 without rewriting the label and schedules nothing
                    // more.
                    --mPlayVoiceTime;
                    if (mPlayVoiceTime > 0) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                        if (mTvVoiceTime != null) {
                            mTvVoiceTime.setText(mPlayVoiceTime + "s");
                        }
                    } else {
                        mPlayVoiceTime = mSumVoiceTime;
                    }
                }
            };
        }


        // The player and its end listener are created once; when a clip ends on its own, the
        // listener resets the label to the full length, cancels ticks and reports onPlayAutoEnd.
        if (mVoiceMediaPlayerUtil == null) {
            mVoiceMediaPlayerUtil = new VoiceMediaPlayerUtil(mContext);
            mVoiceMediaPlayerUtil.setActionListener(new VoiceMediaPlayerUtil.ActionListener() {
                @Override
                public void onPlayEnd() {
                    L.e("---show-onPlayAutoEnd-");
                    mPlayVoiceTime = mSumVoiceTime;
                    if (mTvVoiceTime != null) {
                        mTvVoiceTime.setText(mPlayVoiceTime + "s");
                    }
                    if (mHandler != null) {
                        mHandler.removeMessages(0);
                    }
                    if (mVoicePlayCallBack != null) {
                        mVoicePlayCallBack.onPlayAutoEnd();
                    }
                }
            });
        }
        // Playback starts from the local file, the first tick is scheduled one second later, and
        // the label shows the full duration right away.
        mVoiceMediaPlayerUtil.startPlay(file.getAbsolutePath());
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
        if (mVoicePlayCallBack != null) {
            mVoicePlayCallBack.onPlayStart();
        }
        if (mTvVoiceTime != null) {
            mTvVoiceTime.setText(mSumVoiceTime + "s");
        }
    }

    @Override
    protected void onDestroy() {
        // A voice comment still playing is stopped and its player released.
        stopVoice();
        super.onDestroy();
    }
}
