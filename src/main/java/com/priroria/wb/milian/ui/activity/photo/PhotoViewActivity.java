/*
 * Shows a swipeable full-screen gallery with one PhotoFragment per image URL, a "current/total"
 * counter and an optional menu that deletes the photo on screen. The launcher picks the source:
 * start passes FileResponse records, whose URLs are read out, and startUrls passes plain URL
 * strings. initWidget builds a URL list and one fragment per URL in the same order, then hands the
 * fragments to a pager adapter. A successful delete removes the current index from the
 * FileResponse, URL and fragment lists, refreshes the adapter and the counter, and closes the
 * screen once no photo is left.
 */
package com.priroria.wb.milian.ui.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.priroria.wb.common.base.activity.LightBaseActivity;
import com.priroria.wb.common.base.adapter.base.pager.CommPagerAdapter;
import com.priroria.wb.common.entity.resp.base.FileResponse;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.PhotoApiModel;
import com.priroria.wb.common.util.MyStatusBarUtil;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.bean.event.PhotoRemoveEvent;
import com.priroria.wb.milian.ui.fragment.photo.PhotoFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 照片浏览
 */
public class PhotoViewActivity extends LightBaseActivity {


    /**
     * 显示更多操作按钮
     */
    boolean isShowMore;

    @BindView(R.id.llTopViewView)
    LinearLayout llTopViewView;
    @BindView(R.id.moreView)
    ImageView moreView;// 更多操作

    @BindView(R.id.numView)
    TextView numView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    // 当前显示的是第几张
    int curPosition;
    CommPagerAdapter commPagerAdapter;
    /**
     * One fragment per entry of imageList, in the same order; both lists shrink at the same index
     * on delete.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Only set when the screen is launched through start; it is null after startUrls.
     */
    List<FileResponse> fileResponseList;
    /**
     * Only set when the screen is launched through startUrls.
     */
    List<String> responseList;
    PhotoApiModel photoApiModel = new PhotoApiModel();
    /**
     * URLs shown by the pager: FileResponse URLs first, then the plain URL strings. Its size is
     * the counter's total.
     */
    List<String> imageList = new ArrayList<>();

    /**
     * Launches the gallery from server file records, opening at position. The cast to Serializable
     * throws ClassCastException if the given List implementation is not serializable.
     */
    public static void start(Activity context, List<FileResponse> imageList, boolean isShowMore, int
            position) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("fileResponseList", (Serializable) imageList);
        intent.putExtra("isShowMore", isShowMore);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Same as start but for bare URL strings, stored under a different extra key so initWidget can
     * tell the two sources apart.
     */
    public static void startUrls(Activity context, List<String> imageList, boolean isShowMore, int
            position) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("responseList", (Serializable) imageList);
        intent.putExtra("isShowMore", isShowMore);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        MyStatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, llTopViewView);

        // Missing extras fall back to no menu and the first page.
        isShowMore = getIntent().getBooleanExtra("isShowMore", false);
        curPosition = getIntent().getIntExtra("position", 0);
        fileResponseList = (List<FileResponse>) getIntent().getSerializableExtra("fileResponseList");
        responseList = (List<String>) getIntent().getSerializableExtra("responseList");
        // 是否显示更多操作的按钮
        if (isShowMore) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
        if (fileResponseList != null) {
            for (FileResponse fileResponse : fileResponseList) {
                imageList.add(fileResponse.getUrl());
            }
        }
        if (responseList != null) {
            imageList.addAll(responseList);
        }
        // Because each URL gets its own fragment in order, fragments.get(i) shows
        // imageList.get(i).
        for (String image : imageList) {
            fragments.add(PhotoFragment.newInstance(image));
        }

        // Pages are keyed by their fragment, not their index, so a deleted photo's page is not shown again.
        commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public long getItemId(int position) {
                return fragments.get(position).hashCode();
            }
        };
        // Keeps up to three pages on each side of the current one alive instead of destroying them
        // when swiped away.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(commPagerAdapter);
        // ViewPager clamps an out-of-range position to the valid pages, and since the listener is
        // added only afterwards, this jump fires no onPageSelected.
        viewPager.setCurrentItem(curPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 当前显示的是第几张
                refreshNum();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the counter for the starting page, which the listener above never reports.
        refreshNum();
    }

    /**
     * Formats the 1-based current page over the total; e.g. current item 2 with 5 images shows
     * "3/5".
     */
    protected void refreshNum() {
        int curIndex = viewPager.getCurrentItem();
        int total = imageList.size();
        numView.setText((curIndex + 1) + "/" + total);
    }

    @OnClick(R.id.backView)
    public void backViewClick() {
        finish();
    }

    @OnClick(R.id.moreView)
    public void moreViewClick() {
        // Opens a bottom sheet with a single delete entry, so the selected position and text are
        // not examined.
        new XPopup.Builder(this).isDestroyOnDismiss(true)
                .asBottomList("", new String[]{"删除"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Nothing can be deleted once every photo is gone.
                                if (imageList.isEmpty()) {
                                    return;
                                }
                                showLoading();
                                // Captured now so the success callback removes the page that was
                                // on screen when delete was chosen, even if the user swiped
                                // meanwhile.
                                final int pos = viewPager.getCurrentItem();

                                // 请求删除照片
                                final FileResponse fileResponse = fileResponseList.get(pos);
                                photoApiModel.delPhoto(fileResponse.getId(), PhotoViewActivity.this, new NetCallback<JsonBean>() {
                                    @Override
                                    public void onSuccess(JsonBean bean) {
                                        // Broadcasts the deleted photo id over EventBus to any
                                        // subscribers.
                                        EventBus.getDefault().post(new PhotoRemoveEvent(fileResponse.getId()));
                                        ToastUtils.showShort("照片删除成功");
                                        closeLoading();
                                        // Removes index pos from all three lists before notifying
                                        // the adapter and refreshing the counter, so both read the
                                        // shortened lists; e.g. deleting the second of three
                                        // photos leaves two pages and the total drops from 3 to 2.
                                        fileResponseList.remove(pos);
                                        imageList.remove(pos);
                                        fragments.remove(pos);
                                        commPagerAdapter.notifyDataSetChanged();

                                        // 当前显示的是第几张
                                        refreshNum();

                                        // Deleting the last photo closes the screen.
                                        if (imageList.isEmpty()) {
                                            finish();
                                        }

                                    }

                                    @Override
                                    public void onFailure(int code, String message) {
                                        // On failure only the loading indicator is dismissed; the
                                        // photo stays in place.
                                        closeLoading();

                                    }
                                });
                            }
                        }).show();
    }



}
