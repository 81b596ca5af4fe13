/*
 * Bottom-sheet filter that collects an index from a three-item grid, a start and end age, and a
 * location, and returns all four through SelectPosback on confirm. The location is either the
 * everything option (sent as an empty string) or a "province-city" label. onCreate wires the views
 * and seeds them from the constructor values and the location stored in CommonAppConfig. The age
 * chips open Ag2SelectPop, while the location chip switches selectLoc and, through showHomeTown,
 * parses province.json once into three index-aligned lists before showing HomeTownSelectPop.
 * Confirm reads everything back from the views, so the text on screen is what gets returned.
 */
package com.priroria.wb.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.util.AsyncUtil;
import com.priroria.wb.common.util.CommonAppConfig;
import com.priroria.wb.common.util.GetJsonDataUtil;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.bean.AddressJsonBean;
import com.priroria.wb.milian.ui.adapter.choice.DynamicChoiceAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeFilterPop extends BottomPopupView implements View.OnClickListener{
    RecyclerView recyclerView;
    DynamicChoiceAdapter dynamicChoiceAdapter;
    int sex;
    TextView startAgeView;
    TextView endAgeView;
    TextView resetView;
    TextView confirmView;
    String startAge;
    String endAge;
    SelectPosback selectPosback;
    LinearLayout llAllLocView;
    TextView allLocView;
    TextView curLocView;
    /**
     * refreshLoc reads this value to colour the two chips, and confirm sends an empty location
     * while it is 1.
     */
    int selectLoc=1;//1 全球 2 故乡
    /**
     * 解析数据
     */
    private List<AddressJsonBean> options1Items = new ArrayList<>();
    /**
     * Cities per province: entry i holds the city names of options1Items[i], so both lists share
     * one index.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Areas per city, nested the same way: options3Items[i][c] lists the areas of city c in
     * province i.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * startAge falls back to "18" when null or empty, while endAge is kept as given; an empty
     * endAge later makes confirm skip the age comparison. These constructor values are also what
     * the reset button restores.
     */
    public HomeFilterPop(@NonNull Context context, int sex, String startAge, String endAge,SelectPosback posback) {
        super(context);
        this.sex = sex;
        this.startAge = startAge;
        if (TextUtils.isEmpty(startAge)){
            this.startAge = "18";
        }
        this.endAge = endAge;
        selectPosback = posback;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        startAgeView = findViewById(R.id.startAgeView);
        endAgeView = findViewById(R.id.endAgeView);
        startAgeView.setOnClickListener(this);
        endAgeView.setOnClickListener(this);
        llAllLocView = findViewById(R.id.llAllLocView);
        llAllLocView.setOnClickListener(this);
        allLocView = findViewById(R.id.allLocView);
        curLocView = findViewById(R.id.curLocView);
        curLocView.setOnClickListener(this);

        startAgeView.setText(startAge);
        endAgeView.setText(endAge);
        String province = CommonAppConfig.getInstance().getmProvince();
        String city = CommonAppConfig.getInstance().getmCity();
        // The current-location chip starts with the stored province and city, and is left blank
        // when no province is stored.
        if (!TextUtils.isEmpty(province)){
            curLocView.setText(province + "-" + city);
        }else {
            curLocView.setText("");
        }

        // The grid holds the strings "0", "1" and "2" in three columns. setSelection takes the
        // constructor's sex as a position, so sex needs to be 0, 1 or 2 to match an item.
        dynamicChoiceAdapter = new DynamicChoiceAdapter(getList());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.setAdapter(dynamicChoiceAdapter);
        dynamicChoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                dynamicChoiceAdapter.setSelection(position);
            }
        });
        dynamicChoiceAdapter.setSelection(sex);

        resetView = findViewById(R.id.resetView);
        confirmView = findViewById(R.id.confirmView);

        // Reset restores the constructor's values rather than the last confirmed ones and switches
        // back to the everything option. It also overwrites any picked hometown with the stored
        // location again.
        resetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置
                //还原默认选项
                dynamicChoiceAdapter.setSelection(sex);
                startAgeView.setText(startAge);
                endAgeView.setText(endAge);
                selectLoc =1;
                refreshLoc();
                String province = CommonAppConfig.getInstance().getmProvince();
                String city = CommonAppConfig.getInstance().getmCity();
                if (!TextUtils.isEmpty(province)){
                    curLocView.setText(province + "-" + city);
                }else {
                    curLocView.setText("");
                }
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads back the grid index and the age texts from the views, so whatever the
                // sub-pickers wrote into the chips is what gets returned.
                int sex = dynamicChoiceAdapter.getSelected();
                String startAge = startAgeView.getText().toString().trim();
                String endAge = endAgeView.getText().toString().trim();
                // Ages are compared only when an end age is set. With start 18 and end 18, the
                // check 18 <= 18 holds, so a toast is shown and the popup stays open; end 19
                // passes.
                if (!TextUtils.isEmpty(endAge)) {
                    int startAgeInt  =Integer.parseInt(startAge);
                    int endAgeInt  =Integer.parseInt(endAge);
                    if (endAgeInt<=startAgeInt){
                        ToastUtils.showShort("结束年龄必须大于开始年龄");
                        return;
                    }
                }

                // With selectLoc 1 the location is an empty string; with 2 it is the chip's text,
                // which is either the stored location or the last picked "province-city".
                String loc = selectLoc==1?"":curLocView.getText().toString().trim();
                // The index is sent as a string, so position 2 becomes "2".
                selectPosback.onSelectBack(sex+"",startAge,endAge,loc);
                dismiss();
            }
        });

        findViewById(com.priroria.wb.im.R.id.closeView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Applies the initial selectLoc of 1 so the everything chip starts highlighted.
        refreshLoc();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }
    /**
     * Swaps the checked and unchecked backgrounds, and the white and c_7d text colours, between
     * the everything chip and the current-location chip according to selectLoc.
     */
    protected void refreshLoc(){
        if (selectLoc==1){
            llAllLocView.setBackgroundResource(R.drawable.bg_sex_choice_checked);
            allLocView.setTextColor(ContextCompat.getColor(getContext(), com.priroria.wb.im.R.color.white));
            curLocView.setBackgroundResource(R.drawable.bg_sex_choice_uncheck);
            curLocView.setTextColor(ContextCompat.getColor(getContext(), com.priroria.wb.im.R.color.c_7d));
        }else {
            llAllLocView.setBackgroundResource(R.drawable.bg_sex_choice_uncheck);
            allLocView.setTextColor(ContextCompat.getColor(getContext(), com.priroria.wb.im.R.color.c_7d));
            curLocView.setBackgroundResource(R.drawable.bg_sex_choice_checked);
            curLocView.setTextColor(ContextCompat.getColor(getContext(), com.priroria.wb.im.R.color.white));
        }
    }
    List<String> getList(){
        List<String> list= new ArrayList<>();
        list.add("0");
        list.add("1");
        list.add("2");
        return list;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each age chip opens an Ag2SelectPop seeded with the chip's current text. Its callback
        // writes the chosen age straight into the chip, where confirm later reads it.
        if (id==R.id.startAgeView){
            //开始年龄
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .asCustom(new Ag2SelectPop(getContext(),startAgeView.getText().toString(), new Ag2SelectPop.SelectCallback() {
                        @Override
                        public void onSelectBack(int index, String age) {
                            startAgeView.setText(age);
                        }
                    }))
                    .show();

        }else if (id==R.id.endAgeView){
            //结束年龄
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .asCustom(new Ag2SelectPop(getContext(),endAgeView.getText().toString(), new Ag2SelectPop.SelectCallback() {
                        @Override
                        public void onSelectBack(int index, String age) {
                            endAgeView.setText(age);
                        }
                    }))
                    .show();
        }else if (id==R.id.llAllLocView){
            //全球
            selectLoc = 1;
            refreshLoc();
        }else if (id==R.id.curLocView){
            // The location chip is selected before the picker appears. Dismissing the picker
            // without committing therefore still leaves selectLoc at 2, with the chip's existing
            // text.
            selectLoc = 2;
            refreshLoc();
            //故乡
            showHomeTown();
        }
    }
    /**
     * Loads the address lists only on first use. An empty options1Items, as before any load or
     * after a parse that produced nothing, triggers loadJson; its success opens the picker and a
     * failure toasts the message.
     */
    protected void showHomeTown(){
        if (options1Items == null || options1Items.isEmpty()) {
            loadJson(new NetCallback<AddressJsonBean>() {
                @Override
                public void onSuccess(AddressJsonBean data) {
                    showPickView();
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        } else {
            showPickView();
        }
    }
    PickerOptions mPickerOptions;
    /**
     * Builds the picker options once and reuses them on every later open, so the colours, spacing
     * and select listener are set a single time. Each open creates a fresh HomeTownSelectPop over
     * the same lists.
     */
    protected void showPickView() {
        if (mPickerOptions == null) {
            mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
            mPickerOptions.textColorCenter = ContextCompat.getColor(getContext(),com.priroria.wb.im.R.color.c_7C3AEA);
            mPickerOptions.textColorOut = ContextCompat.getColor(getContext(),com.priroria.wb.im.R.color.c_2e);
            mPickerOptions.lineSpacingMultiplier = 3;
            mPickerOptions.textSizeContent = 15;
            mPickerOptions.itemsVisibleCount =5;
            mPickerOptions.dividerType = WheelView.DividerType.FILL;
            mPickerOptions.optionsSelectListener = new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String province = "";
                    String city="";
                    if (options1Items.size()>0){
                        province = options1Items.get(options1).getPickerViewText();
                    }
                    if (options2Items.size()>0 && options2Items.get(options1).size()>0){
                        city =options2Items.get(options1).get(options2);
                    }
                    //返回的分别是三个级别的选中位置
                    if ( options2Items.size()>0
                          && options3Items.get(options1).size()>0
                          &&options3Items.get(options1).get(options2).size()>0)
                    {
                        //如果需要三级  最低级联 取此值
                        String area = options3Items.get(options1).get(options2).get(options3);
                    }
                    HomeFilterPop.this.province = province;
                    HomeFilterPop.this.city =city;
                    curLocView.setText(province+"-"+city);
                }
            };
        }
        // Only the province and city lists are passed, so the picker is filled with two levels.
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .asCustom(new HomeTownSelectPop(getContext(),mPickerOptions,options1Items,options2Items))
                .show();
    }
    /**
     * Last province and city written by the picker's select listener.
     */
    String province;
    String city;
    /**
     * Appends to options2Items and options3Items, so it fills them once: a second load (a tap
     * while the first still runs) waits for it and finds them filled. options1Items is set last,
     * so a non-empty one means the other two are complete.
     */
    private synchronized void initJsonData() {//解析数据
        if (!options1Items.isEmpty()) return;
        String JsonData = new GetJsonDataUtil().getJson(getContext(), "province.json");//获取assets目录下的json文件数据
        ArrayList<AddressJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        for (int i = 0; i<jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            // For each city, its name goes into the province's city list and a copy of its area
            // list into the province's area list, both at index c.
            for (int c = 0; c<jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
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
        this.options1Items = jsonBean;
    }
    /**
     * Converts each element of the JSON array into an AddressJsonBean with Gson. Any exception
     * stops the loop and the entries parsed so far are returned, so bad input gives a shorter or
     * empty list rather than an error.
     */
    public ArrayList<AddressJsonBean> parseData(String result) {//Gson 解析
        ArrayList<AddressJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i<data.length(); i++) {
                AddressJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
    /**
     * Runs initJsonData inside the ObservableOnSubscribe handed to AsyncUtil.createAsync together
     * with this view and the callback. It then emits one newly constructed AddressJsonBean and
     * completes; showHomeTown's onSuccess ignores that value and reads the filled fields instead.
     */
    protected void loadJson(NetCallback<AddressJsonBean> netCallback){
        AsyncUtil.createAsync(new ObservableOnSubscribe<AddressJsonBean>() {
            @Override
            public void subscribe(ObservableEmitter<AddressJsonBean> emitter) throws Exception {
                initJsonData();
                emitter.onNext(new AddressJsonBean());
                emitter.onComplete();
            }
        },this,netCallback);
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_home_filter;
    }
    /**
     * Receives the grid index as a string, the start and end age texts (the end may be empty), and
     * the location, which is empty for the everything option.
     */
    public interface SelectPosback{
        void onSelectBack(String sex,String startAge,String endAge,String locAddress);
    }
}
