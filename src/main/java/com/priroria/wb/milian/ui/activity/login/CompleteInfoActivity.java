/*
 * Screen where the user fills in optional profile details (height, weight, hometown, the wechat
 * field, signature and figure labels) and submits them. initWidget reads the intent flags, binds
 * the label list and requests the base info; its callback fills the fields and can open the wechat
 * or signature editor straight away. Each row opens an XPopup whose callback writes the chosen
 * value back into its TextView, and commitViewClick reads those texts back, strips units and sends
 * only the non-empty fields. Hometown picker data is parsed from the bundled province.json through
 * AsyncUtil on first use, and the label catalogue is fetched by the user's sex on first open.
 * Leaving while isFromHome is false always routes to MainActivity before finishing.
 */
package com.priroria.wb.milian.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkBaseActivity;
import com.priroria.wb.common.entity.FigureLabel;
import com.priroria.wb.common.entity.UserBaseInfo;
import com.priroria.wb.common.entity.event.SkipEvent;
import com.priroria.wb.common.entity.event.UpdateInfoEvent;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.AuthApiModel;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.util.AsyncUtil;
import com.priroria.wb.common.util.FastClickUtil;
import com.priroria.wb.common.util.GetJsonDataUtil;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.bean.AddressJsonBean;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.adapter.FigureLabelAdapter;
import com.priroria.wb.view.pop.FigureLabelSelectPop;
import com.priroria.wb.view.pop.HeightSelectPop;
import com.priroria.wb.view.pop.HomeTownSelectPop;
import com.priroria.wb.view.pop.PersonSignSelectPop;
import com.priroria.wb.view.pop.WechatSelectPop;
import com.priroria.wb.view.pop.WeightSelectPop;
import com.lxj.xpopup.XPopup;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class CompleteInfoActivity extends DarkBaseActivity {
    @BindView(R.id.backView)
    View backView;
    @BindView(R.id.skipView)
    TextView skipView;
    @BindView(R.id.heightTxtView)
    TextView heightTxtView;
    @BindView(R.id.weightTxtView)
    TextView weightTxtView;
    @BindView(R.id.hometownView)
    TextView hometownView;
    @BindView(R.id.wechatView)
    TextView wechatView;
    @BindView(R.id.signTxtView)
    TextView signTxtView;
    @BindView(R.id.labelRecyclerView)
    RecyclerView labelRecyclerView;

    @BindView(R.id.labelTxtView)
    TextView labelTxtView;
    @BindView(R.id.llSignView)
    LinearLayout llSignView;
    @BindView(R.id.llwechatView)
    LinearLayout llwechatView;

    /**
     * Created once in refreshLabelView over selectList; selectList is only changed in place with
     * clear and addAll, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    FigureLabelAdapter labelAdapter;
    /**
     * Set from intent extras in initWidget; true hides the skip button and means leaving does not
     * start MainActivity.
     */
    boolean  isFromHome;
    /**
     * When true, the wechat popup opens automatically once the base info has loaded.
     */
    boolean  isEditWechat;
    boolean  isEditSign;
    /**
     * Filled from the server in refreshView or by the hometown picker, and read by
     * commitViewClick.
     */
    String  province;
    String  city;
    List<FigureLabel> selectList = new ArrayList<>();
    /**
     * Full label catalogue for the user's sex; while it is empty, showLabel fetches it again
     * before opening the dialog.
     */
    List<FigureLabel> labelAllList = new ArrayList<>();

    UserApiModel  userApiModel = new UserApiModel();
    AuthApiModel  authApiModel = new AuthApiModel();
    /**
     * Stays null until getBaseInfo succeeds; showLabel returns early while it is null because the
     * label request needs its sex.
     */
    UserBaseInfo.UserBeant  info;
    UserBaseInfo userBaseInfo;


    /**
     * Leaves isEditSign out of the intent, so initWidget reads it as false.
     */
    public static  void start(Activity activity,boolean isFromHome,boolean isEditWechat) {
        Intent intent = new Intent(activity,CompleteInfoActivity.class);
        intent.putExtra("isFromHome", isFromHome);
        intent.putExtra("isEditWechat", isEditWechat);

        activity.startActivity(intent);
    }
    public static  void start(Activity activity,boolean isFromHome,boolean isEditWechat,boolean isEditSign) {
        Intent intent = new Intent(activity,CompleteInfoActivity.class);
        intent.putExtra("isFromHome", isFromHome);
        intent.putExtra("isEditWechat", isEditWechat);
        intent.putExtra("isEditSign", isEditSign);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Every flag defaults to false when its extra is missing.
        isFromHome=   getIntent().getBooleanExtra("isFromHome",false);
        isEditWechat=   getIntent().getBooleanExtra("isEditWechat",false);
        isEditSign=   getIntent().getBooleanExtra("isEditSign",false);
             // Only one of back and skip is ever shown: back for a visit from home, skip during
             // onboarding.
             if(isFromHome) {
                 backView.setVisibility(View.VISIBLE);
                 skipView.setVisibility(View.INVISIBLE);
             }
          else {
                 backView.setVisibility(View.INVISIBLE);
                 skipView.setVisibility(View.VISIBLE);
             }
            // The adapter has to exist before getBaseInfo's callback calls
            // labelAdapter.notifyDataSetChanged.
            refreshLabelView();
            // Requests page 1 of the base info; the fields stay empty until the response arrives.
            getBaseInfo(1);
    }

    @OnClick(R.id.backView)
    public void backViewClick() {
        // During onboarding there is no earlier screen to return to, so MainActivity is started
        // before finishing.
        if(!isFromHome) {
            MainActivity.start(this);
        }
        finish();
    }
    @Override
    public void onBackPressed() {
        if(!isFromHome) {
            MainActivity.start(this);
        }
        finish();
    }
    @OnClick(R.id.skipView)
    public void skipViewClick() {
        // Listeners receive SkipEvent before MainActivity is started and this screen finishes.
        EventBus.getDefault().post(new SkipEvent());
        MainActivity.start(this);
        finish();
    }

    @OnClick(R.id.llHeightView)
    public void llHeightViewClick() {
        // Strips the unit so the popup gets a bare value, e.g. "170cm" becomes "170"; an empty
        // field passes "".
        String  defaultValue = heightTxtView.getText().toString().trim().replace("cm","");
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new HeightSelectPop(this,defaultValue,new HeightSelectPop.SelectCallback(){
                    @Override
                    public void onSelectBack(int position, String mHeight) {
                        // The unit is stored in the view text and removed again by
                        // commitViewClick.
                        heightTxtView.setText(mHeight+"cm");
                    }
                }))
                .show();
    }


    @OnClick(R.id.llWeightView)
    public void llWeightViewClick() {
        String  defaultValue = weightTxtView.getText().toString().trim().replace("kg","");
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new WeightSelectPop(this, defaultValue,new WeightSelectPop.SelectCallback(){
                    @Override
                    public void onSelectBack(int position, String mWeight) {
                        weightTxtView.setText(mWeight+"kg");
                    }
                })).show();
    }


    @OnClick(R.id.llhometownView)
    public void llhometownViewClick() {
        // Picker data is loaded only while options1Items is empty; once loaded, later taps open
        // the picker directly.
        if(options1Items==null||options1Items.isEmpty()) {
            showLoading();
            // The AddressJsonBean passed to onSuccess is blank and only signals that initJsonData
            // has finished.
            loadJson(new NetCallback<AddressJsonBean>() {
                @Override
                public void onSuccess(AddressJsonBean data) {
                    closeLoading();
                    showPickView();
                }

                @Override
                public void onFailure(int code, String msg) {
                    closeLoading();
                }
            });
        }
        else {
            showPickView();
        }

    }

    @OnClick(R.id.llwechatView)
    public void llwechatViewClick() {
        String  defaultValue = wechatView.getText().toString().trim();
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new WechatSelectPop(this,defaultValue,new WechatSelectPop.SelectCallback(){
                    @Override
                    public void onSelectBack(String  mWechat) {
                       wechatView.setText(mWechat);
                    }
                }))
                .show();
    }
    @OnClick(R.id.llSignView)
    public void llSignViewClick() {
        String  defaultValue = signTxtView.getText().toString().trim();
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new PersonSignSelectPop(this, defaultValue,new PersonSignSelectPop.SelectCallback(){
                    @Override
                    public void onSelectBack(int position, String sign) {
                        signTxtView.setText(sign);
                    }
                })).show();
    }

    @OnClick(R.id.llLabelView)
    public void llLabelViewClick() {
         showLabel();
    }
    /**
     * Opens the label chooser, fetching the catalogue first when none is cached; on failure the
     * list is reset to empty so the next tap retries.
     */
    protected void showLabel() {
        if(info==null) {
            return;
        }
        if(labelAllList==null||labelAllList.isEmpty()) {
            Map<String, Object> params = new HashMap<>();
            params.put("sex", info.getSex());
            showLoading();
            // Labels are requested by the user's sex, so different sexes can get different
            // catalogues.
            authApiModel.getLabel(params, this, new NetCallback<JsonBean>() {
                @Override
                public void onSuccess(JsonBean data) {
                    closeLoading();
                    // A null parse result is replaced by an empty list so labelAllList is never
                    // null after a response.
                    List<FigureLabel> figureLabels = data.fromJsonList(new TypeToken<List<FigureLabel>>() {
                    }.getType());
                    if (figureLabels == null) {
                        figureLabels = new ArrayList<>();
                    }
                    labelAllList = figureLabels;
                    showLabelDialog();
                }
                @Override
                public void onFailure(int code, String msg) {
                    closeLoading();
                    labelAllList = new ArrayList<>();
                }
            });
        }
        else {
            showLabelDialog();
        }

    }
    protected  void  showLabelDialog() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new FigureLabelSelectPop(this, labelAllList,selectList,new FigureLabelSelectPop.SelectNeedCallback(){
                    @Override
                    public void onSelectBack(List<FigureLabel> selectLabeles) {
                        // The placeholder text is visible only when no label is selected, matching
                        // what refreshLab does on load.
                        if(selectLabeles.isEmpty()) {
                            labelTxtView.setVisibility(View.VISIBLE);
                        }
                        else {
                            labelTxtView.setVisibility(View.GONE);
                        }
                        // Updated in place because labelAdapter was built over this same list
                        // object.
                        selectList.clear();
                        selectList.addAll(selectLabeles);
                        labelAdapter.notifyDataSetChanged();
                    }
                })).show();
    }
    @OnClick(R.id.commitView)
    public void commitViewClick() {
        // Rapid repeat taps show a short toast and send nothing.
        if (FastClickUtil.isFastClick()) {
            ToastUtils.showShort("操作频繁");
            return;
        }
        // Units are stripped back off the view texts, e.g. "65kg" becomes "65".
        String height = heightTxtView.getText().toString().trim();
        height = height.replace("cm","");
        String weight = weightTxtView.getText().toString().trim();
        weight = weight.replace("kg","");
        String wechat = wechatView.getText().toString().trim();
        String signTxt = signTxtView.getText().toString().trim();

        Map<String, Object> params = new HashMap<>();
        if(!TextUtils.isEmpty(height)) {
            params.put("height", height);
        }
        if(!TextUtils.isEmpty(weight)) {
            params.put("weight", weight);
        }
        // Province is sent only when set and not the special literal; city is sent alongside it
        // even if empty.
        if(!"好像在火星".equals(province)&&!TextUtils.isEmpty(province)) {
            params.put("province", province);
            params.put("city", city);
        }
        if(!TextUtils.isEmpty(wechat)) {
            params.put("wechat", wechat);
        }
        if(!TextUtils.isEmpty(signTxt)) {
            params.put("signature", signTxt);
        }
        // Joins the selected label ids with commas and no trailing comma, e.g. ids 3 and 7 give
        // "3,7"; a label with no id adds an empty entry.
        String labelIds = "";
        if(selectList!=null&&!selectList.isEmpty()) {
            for(int i=0;i<selectList.size();i++) {
                String  id = getId(selectList.get(i));
                if(i!= selectList.size()-1) {
                    labelIds = labelIds + id +",";
                }
                else {
                    labelIds = labelIds + id;
                }
            }
        }
        if(!TextUtils.isEmpty(labelIds)){
            params.put("label", labelIds);
        }
        // Checked before uid and token are added, because those two keys are always present and
        // would hide an empty form.
        if(params.isEmpty()){
            ToastUtils.showShort("请修改信息");
            return;
        }
        params.put("uid", Tools.getUid());
        params.put("token", Tools.getToken());
        showLoading();
        // On success, listeners receive UpdateInfoEvent and the screen closes, going to
        // MainActivity first during onboarding; on failure it stays open with the inputs kept.
        userApiModel.replenishData(params,this,new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                closeLoading();
                EventBus.getDefault().post(new UpdateInfoEvent());
                if(!isFromHome) {
                    MainActivity.start(CompleteInfoActivity.this);
                }
                finish();
            }
            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
            }
        });
    }

    /**
     * Copies the server values from info into the views; units are appended only to non-empty
     * height and weight, so an empty value shows a blank field, not a bare "cm".
     */
    protected void refreshView() {
        if(userBaseInfo==null||userBaseInfo.getInfo()==null) {
            return;
        }
        if (TextUtils.isEmpty(info.getHeight())) {
            heightTxtView.setText("");
        }
        else  {
            heightTxtView.setText(info.getHeight() + "cm");
        }

        if (TextUtils.isEmpty(info.getWeight())) {
            weightTxtView.setText("");
        }
        else {
            weightTxtView.setText(info.getWeight()+"kg");
        }
        wechatView.setText(info.getWechat());
        // Reloading overwrites any hometown already picked in this session with the server values.
        province = info.getProvince();
        city=info.getCity();
        // No province shows a blank field. The province that equals this literal is shown alone
        // without a city; any other is shown as "province-city".
        if (TextUtils.isEmpty(province)) {
            hometownView.setText("");
        } else if("好像在火星".equals(province)) {
            hometownView.setText(province);
        }else {
            hometownView.setText(province + "-" + city);
        }

        signTxtView.setText(info.getSignature());
    }


    /**
     * p is sent as-is; initWidget passes 1.
     */
    protected void getBaseInfo(int p) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Tools.getUid());
        params.put("token", Tools.getToken());
        params.put("p", p);
        showLoading();
        userApiModel.getBaseInfo(params,this,new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                closeLoading();
                userBaseInfo = data.fromJson(UserBaseInfo.class);
                if(userBaseInfo!=null&&userBaseInfo.getInfo()!=null) {
                    info = userBaseInfo.getInfo();
                    List<FigureLabel> labelList = info.getLabel_list();
                    if (labelList == null) {
                        labelList = new ArrayList<>();
                    }
                    // Labels without an id or colour are dropped before they fill the selection,
                    // so the adapter never shows them.
                    labelList = filterFigureLabelList(labelList);
                    refreshLab(labelList);
                    selectList.clear();
                    selectList.addAll(labelList);
                    labelAdapter.notifyDataSetChanged();
                }
                // Runs even when no info was parsed; refreshView then returns without touching the
                // views.
                refreshView();
                // The click is simulated only after refreshView, so the popup opens with the
                // server value as its default.
                if(isEditWechat) {
                    llwechatView.performClick();
                }
                if(isEditSign) {
                    llSignView.performClick();
                }
                Log.e("Tag","");
            }
            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Lays the selected labels out in a single horizontal row, with nested scrolling turned off.
     */
    protected  void refreshLabelView() {
        labelAdapter = new FigureLabelAdapter(selectList);
        LinearLayoutManager  layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecyclerView.setNestedScrollingEnabled(false);
        labelRecyclerView.setLayoutManager(layoutManager);
        labelRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping any label chip reopens the full chooser, whatever its position.
                showLabel();
            }
        });
    }
    /**
     * Shows the placeholder text when the list is null or empty and hides it otherwise.
     */
    protected  void  refreshLab(List<FigureLabel> list) {
        if(list!=null&&!list.isEmpty()) {
            labelTxtView.setVisibility(View.GONE);
        }
        else {
            labelTxtView.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Built once on the first picker open and reused, so the style and listener are set up only
     * once.
     */
    PickerOptions mPickerOptions;
    protected void showPickView() {
        if(mPickerOptions==null) {
            mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
            mPickerOptions.textColorCenter = ContextCompat.getColor(this, R.color.c_7C3AEA);
            mPickerOptions.textColorOut = ContextCompat.getColor(this, R.color.c_2e);
            mPickerOptions.lineSpacingMultiplier = 3.0f;
            mPickerOptions.textSizeContent = 15;
            mPickerOptions.itemsVisibleCount = 5;
            mPickerOptions.dividerType = WheelView.DividerType.FILL;
            // Receives the selected province, city and area indexes; each level falls back to ""
            // when its list is empty.
            mPickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int pv, int sv, int pop, View v) {
                    //返回的分别是三个级别的选中位置
                    String pvoptionsText =  "";
                    if(options1Items.size()>0) {
                           pvoptionsText = options1Items.get(pv).getPickerViewText();
                    }

                    String svoptionsText = "";
                    // City names are read from options2Items at the province index, which
                    // initJsonData keeps aligned with options1Items.
                    if(options2Items.size()>0&&options2Items.get(pv).size()>0) {
                        svoptionsText = options2Items.get(pv).get(sv);
                    }
                    String popoptionText = "";
                    if(options2Items.size()>0&&options3Items.get(pv).size()>0&&options3Items.get(pv).get(sv).size()>0) {
                        popoptionText = options3Items.get(pv).get(sv).get(pop);
                    }
                    // Only province and city are stored; the view shows "province-city", e.g.
                    // "A-B".
                    province  = pvoptionsText;
                    city     = svoptionsText;
                    hometownView.setText(pvoptionsText+"-"+svoptionsText);
                }
            };
        }


        // The popup gets only the province and city lists, so the user picks two levels.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new HomeTownSelectPop(this,mPickerOptions,options1Items,options2Items))
                .show();

    }

    /**
     * Builds three lists indexed in parallel: provinces, then city names per province, then area
     * names per city. For example, province 0 with cities A and B gives options2Items[0] = [A, B]
     * and options3Items[0] = [areas of A, areas of B].
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取json文件数据

        // An empty result leaves all three lists empty, and the hometown click will try to load
        // them again.
        ArrayList<AddressJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // A new list is made for each city and the city's areas are copied into it.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }


    }

    /**
     * Parses the JSON array one object at a time with Gson; any exception stops the loop and
     * returns the entries parsed so far, so malformed input gives a short or empty list instead of
     * throwing.
     */
    public ArrayList<AddressJsonBean> parseData(String result) {//Gson 解析
        ArrayList<AddressJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AddressJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressJsonBean.class);
                detail.add(entity);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return detail;
    }
    /**
     * The three lists must keep the same province order, since the picker indexes all of them with
     * the same province position.
     */
    private List<AddressJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Runs initJsonData inside the AsyncUtil observable and then emits one blank AddressJsonBean
     * and completes, so the callback learns only that parsing finished.
     */
    protected void loadJson(NetCallback<AddressJsonBean> netCallback) {
        AsyncUtil.createAsync(new ObservableOnSubscribe<AddressJsonBean>() {
            @Override
            public void subscribe(ObservableEmitter<AddressJsonBean> emitter) throws Exception {
                initJsonData();
                emitter.onNext(new AddressJsonBean());
                emitter.onComplete();
            }
        }, this, netCallback);
    }
    /**
     * Prefers getId, falls back to getLaelid, and returns "" when both are empty; commitViewClick
     * and filterFigureLabelList depend on that order.
     */
    protected  String  getId(FigureLabel figureLabel) {
        if(!TextUtils.isEmpty(figureLabel.getId())) {
            return  figureLabel.getId();
        }
        if(!TextUtils.isEmpty(figureLabel.getLaelid())) {
            return  figureLabel.getLaelid();
        }
        return "";
    }
    /**
     * Keeps only labels that have a non-empty id (by getId's fallback) and a non-empty colour,
     * preserving input order; an empty input gives an empty list.
     */
    protected List<FigureLabel> filterFigureLabelList(List<FigureLabel> inList) {
        List<FigureLabel> outList = new ArrayList<>();
        for(FigureLabel figureLabel:inList) {
            if (!TextUtils.isEmpty(getId(figureLabel)) && !TextUtils.isEmpty(figureLabel.getColour())) {
                outList.add(figureLabel);
            }
        }
        return outList;
    }
}
