/*
 * Shows four web pages in a swipeable pager under a tab strip, each page a WebFragment that loads
 * a wallet or cash-record URL carrying the current uid and token as query parameters. initWidget
 * builds the four URLs first and only then calls initViews. initViews wraps the URLs in fragments,
 * hands them to the pager, and builds the indicator whose titles come from titles. The indicator
 * and the pager are bound both ways, so tapping a title moves the pager and swiping moves the
 * highlighted title.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.base.adapter.base.pager.CommPagerAdapter;
import com.priroria.wb.common.util.HtmlConfig;
import com.priroria.wb.common.util.StringUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.ui.fragment.WebFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CashDetailActivity extends DarkToolbarActivity {
    /**
     * Filled by initViews in page order, so the fragment at index i is shown under titles[i].
     */
    List<Fragment> fragments = new ArrayList<>();
    CommPagerAdapter commPagerAdapter;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CashDetailActivity.class));
    }

    /**
     * Tab labels by page index. Its length is the tab count the navigator reports, so it must stay
     * equal to the number of fragments added in initViews.
     */
    final String[] titles = {"充值" , "支出" , "收入" , "提现"};

    /**
     * Page URLs, empty until initWidget fills them. They must be set before initViews reads them.
     */
    String url0 = "";
    String url1 = "";
    String url2 = "";
    String url3 = "";
    @Override
    protected void initWidget() {
        super.initWidget();
        String uid = Tools.getUid();
        String token = Tools.getToken();
        // Each URL joins the base page address with the uid and token query pieces in the order
        // given.
        url0 = StringUtil.contact(HtmlConfig. WALLET_RECHARGE,"?uid=",uid,"&token=",token);
        url1 = StringUtil.contact(HtmlConfig. WALLET_EXPAND,"?uid=",uid,"&token=",token);
        url2 = StringUtil.contact(HtmlConfig. WALLET_INCOME,"?uid=",uid,"&token=",token);
        url3 = StringUtil.contact(HtmlConfig. CASH_RECORD,"?uid=",uid,"&token=",token);
        // Runs last so every fragment receives a filled URL; calling it before the assignments
        // would load the empty strings.
        initViews();
    }

    /**
     * Each call appends four more fragments to the shared list, so a second call would leave eight
     * pages against only four titles.
     */
    protected void initViews() {
        fragments.add(WebFragment.newInstance(url0));
        fragments.add(WebFragment.newInstance(url1));
        fragments.add(WebFragment.newInstance(url2));
        fragments.add(WebFragment.newInstance(url3));
        commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 3 with four pages keeps every page within range. From page 0, pages 1 to 3
        // all lie within three steps, so switching tabs does not destroy any WebFragment.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(commPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends gradually between the lighter normal grey
                // and the darker selected colour as the pager scrolls, instead of switching at
                // once.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xFF969696);
                simplePagerTitleView.setSelectedColor(0xFF323232);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // index is final, so each listener keeps its own tab position. The null check
                // covers a click that arrives after unbinding has cleared the pager field.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the width of the title text instead of
                // the whole tab. The 2 dp radius is converted to pixels for the current screen
                // density.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(SizeUtils.dp2px(2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.global));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets scroll events from the pager drive the indicator's
        // position and colour transitions.
        ViewPagerHelper.bind(mIndicator, viewPager);
    }


    @Override
    protected int getLayoutId() {
        // This layout must contain views with the ids indicator and viewPager, because the
        // generated binding looks up both as required.
        return R.layout.activity_like;
    }
}
