/*
 * Hosts a two-page ViewPager of DynamicListFragment lists, with a MagicIndicator title strip, a
 * publish button and a filter button. initWidget fills titleList and fragments in matching order
 * before initMagicIndicator and initViewPager read them. The sex field is shared state: it seeds
 * the first list, picks the preselected option in the filter popup, and is rewritten when a VIP
 * user chooses a filter. Publishing opens DynamicPubActivity directly for some users. For other
 * users it asks the server first and shows OpenVipPop when the reply does not allow it.
 */
package com.priroria.wb.milian.ui.fragment.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.adapter.base.pager.CommPagerAdapter;
import com.priroria.wb.common.base.fragment.BaseFragment;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.util.StatusBarUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.common.view.pop.OpenVipPop;
import com.priroria.wb.common.view.titles.ColorFlipPagerTitleView;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.resp.Isfree;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicPubActivity;
import com.priroria.wb.milian.ui.fragment.dynamic.DynamicListFragment;
import com.priroria.wb.view.pop.DynamicFilterPop;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DynamicTabFragment extends BaseFragment {
    @BindView(R.id.llTopViewView)
    LinearLayout llTopViewView;

    @BindView(R.id.filterView)
    View filterView;

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Kept index-aligned with titleList. Index 0 is the filterable list that filterViewClick casts
     * and updates, and index 1 is the second list.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    CommPagerAdapter mCommPagerAdapter;

    UserApiModel userApiModel = new UserApiModel();

    /**
     * Sex value taken from Tools.getSex; it is read and rewritten by filterViewClick and passed to
     * the first list.
     */
    String sex;

    public static DynamicTabFragment newInstance() {
        return new DynamicTabFragment();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        StatusBarUtil.setPaddingSmart(getActivity(), llTopViewView);
        sex = Tools.getSex();
        // A null or empty sex falls back to "0", the same value that the second list is always
        // given.
        if (TextUtils.isEmpty(sex)) sex = "0";

        titleList.add("最新");
        titleList.add("关注");

        // Only the first list receives the current sex; the second is fixed at "0" and is never
        // refiltered.
        fragments.add(DynamicListFragment.newInstance(1, sex));
        fragments.add(DynamicListFragment.newInstance(2, "0"));

        // Both setups read titleList and fragments, so they must run after the lists are filled.
        initMagicIndicator();
        initViewPager();
    }

    @OnClick(R.id.pubView)
    public void pubViewClick() {
        checkPubMiss();
    }

    /**
     * Decides whether the user may publish. With no stored user info nothing happens. Sex "2" or
     * isvip "1" opens DynamicPubActivity at once. Any other user triggers checkPermission(3, ...),
     * and the reply decides.
     */
    protected void checkPubMiss() {
        UserBaseInfo.UserBeant userBeant = Tools.getInfo();
        if (userBeant == null) return;
        if ("2".equals(userBeant.getSex())) {
            DynamicPubActivity.start(getActivity());
            return;
        }
        if ("1".equals(userBeant.getIsvip())) {
            DynamicPubActivity.start(getActivity());//vip发布
            return;
        }
        userApiModel.checkPermission(3, null, this, new NetCallback<JsonBean>() {

            @Override
            public void onSuccess(JsonBean jsonBean) {
                // The reply is parsed as a list of Isfree and only the first entry counts; a
                // missing or empty list does nothing at all.
                List<Isfree> list = jsonBean.fromJsonList(new TypeToken<List<Isfree>>() {
                }.getType());
                if (list == null || list.isEmpty()) return;
                Isfree isfree = list.get(0);
                // An is_free of "0" allows publishing; any other value, including null, shows
                // OpenVipPop instead.
                if ("0".equals(isfree.getIs_free())) {
                    DynamicPubActivity.start(DynamicTabFragment.this.getActivity());
                } else {
                    new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                            .dismissOnTouchOutside(false)
                            .asCustom(new OpenVipPop(getContext(), null))
                            .show();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the callback's message is shown as a short toast, with no retry.
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Opens DynamicFilterPop with an option preselected from the current sex, then applies the
     * chosen option to the first list, but only for VIP users.
     */
    @OnClick(R.id.filterView)
    public void filterViewClick() {
        // Maps sex to a popup option in reverse: sex "1" preselects option 2, sex "2" preselects
        // 1, and any other value, including "0", preselects 0. The initial "1" is always
        // overwritten, so parseInt below only ever sees "0", "1" or "2".
        String myFilter = "1";
        if ("1".equals(sex)) {
            myFilter = "2";
        } else if ("2".equals(sex)) {
            myFilter = "1";
        } else {
            myFilter = "0";
        }
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                .asCustom(new DynamicFilterPop(getContext(), Integer.parseInt(myFilter), new DynamicFilterPop.SelectPosback() {
                    @Override
                    public void onSelectBack(int self) {
                        // User info is read again when the choice is made; if none is stored, a
                        // toast is shown and the choice is dropped.
                        UserBaseInfo.UserBeant userBeant = Tools.getInfo();
                        if (userBeant == null) {
                            ToastUtils.showShort("信息错误");
                            return;
                        }

                        // Non-VIP users keep the old sex and see OpenVipPop; the choice only takes
                        // effect when isvip is "1".
                        if ("1".equals(userBeant.getIsvip())) {
                            // Reverses the earlier mapping. Option 1 becomes sex "2", option 2
                            // becomes "1", and any other option is stored as its own number, so 0
                            // gives "0". Example: with sex "1" the popup opens on 2; choosing 1
                            // sets sex to "2", and reopening then preselects 1.
                            if (self == 1) {
                                sex = "2";
                            } else if (self == 2) {
                                sex = "1";
                            } else {
                                sex = self + "";
                            }

                            // The cast relies on index 0 of fragments being the
                            // DynamicListFragment added in initWidget.
                            DynamicListFragment dynamicListFragment = (DynamicListFragment) fragments.get(0);
                            dynamicListFragment.filterSex(sex);
                        } else {
                            new XPopup.Builder(getContext())
                                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new OpenVipPop(getContext(), null))
                                    .show();
                        }
                    }
                }))
                .show();
    }

    /**
     * Builds the tab strip from titleList. Clicking a title moves the ViewPager to that index, and
     * ViewPagerHelper.bind keeps the strip in step with swipes.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titleList, so it must stay the same length as fragments.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(titleList.get(index));
                colorFlipPagerTitleView.setTextSize(17);
                colorFlipPagerTitleView.setTypeface(null, Typeface.BOLD);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.c_a8));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tab captures its own index, so a click scrolls with animation to
                        // the matching page.
                        viewPager.setCurrentItem(index, true);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#7C3AEA"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Pages are managed by the child fragment manager, which ties the lists to this fragment's
     * lifecycle.
     */
    protected void initViewPager() {
        mCommPagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments);
        // The offscreen limit equals the page count, so with two pages both lists stay alive while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(mCommPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The filter only applies to the first list, so the button is hidden on the other
                // page. INVISIBLE keeps the button's space, so the layout does not shift.
                if (position == 0) {
                    filterView.setVisibility(View.VISIBLE);
                } else {
                    filterView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_dynamic;
    }

}
