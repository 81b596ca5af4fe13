/*
 * Shows a list of report reasons fetched from the server, lets the user pick one and submits it
 * against the id given at launch. start puts the target id and a type code into the intent.
 * initWidget reads them back, sets up the list and requests the reasons. The report button handler
 * then sends the chosen reason's name to the user, video or dynamic API, chosen by type. The
 * selection lives in the adapter, which both the row click listener and the submit handler use.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.DynamicApiModel;
import com.priroria.wb.common.network.model.UserApiModel;
import com.priroria.wb.common.network.model.VideoApiModel;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.ReportObj;
import com.priroria.wb.milian.ui.adapter.choice.ReportChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends DarkToolbarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * One API model per kind of target; submitting picks one by type, while the reason list always
     * comes from dynamicApiModel.
     */
    DynamicApiModel dynamicApiModel = new DynamicApiModel();
    UserApiModel userApiModel = new UserApiModel();
    VideoApiModel videoApiModel = new VideoApiModel();

    /**
     * type selects the endpoint in btn_reportClick: 1 for user, 2 for video, 3 for dynamic.
     */
    public static void start(Activity activity, String id, int type) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    String id;
    int type;
    ReportChoiceAdapter reportChoiceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleText("举报");

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // A missing type extra defaults to 1, so the report goes to the user endpoint.
        type = intent.getIntExtra("type", 1);

        // Starts empty; rows appear only once the reason request succeeds.
        reportChoiceAdapter = new ReportChoiceAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(reportChoiceAdapter);
        reportChoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a row only records it as the selection; nothing is sent until the report
                // button is pressed.
                reportChoiceAdapter.setSelection(position);
            }
        });

        dynamicApiModel.getReport(this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                // Parses the response as a list of ReportObj; a null result becomes an empty list
                // so the adapter is never given null.
                List<ReportObj> list = data.fromJsonList(new TypeToken<List<ReportObj>>() {
                }.getType());
                if (null == list) {
                    list = new ArrayList<>();
                }
                reportChoiceAdapter.setNewInstance(list);
            }

            // A failure is ignored, which leaves the list empty so no reason can be picked.
            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    @OnClick(R.id.btn_report)
    public void btn_reportClick() {
        // A selection of -1 means no row was chosen; the user is asked to pick a reason and
        // nothing is sent.
        if (reportChoiceAdapter.getSelected() == -1) {
            ToastUtils.showShort("请选择举报理由");
            return;
        }

        // Only the chosen reason's name goes to the server, not its position.
        ReportObj obj = reportChoiceAdapter.getItem(reportChoiceAdapter.getSelected());
        NetCallback<JsonBean> netCallback = new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                // Both outcomes close the loading indicator, but only success closes the screen;
                // after a failure the server's message is shown and the user stays here to try
                // again.
                closeLoading();
                ToastUtils.showShort("举报成功,会马上核实");
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                closeLoading();
                ToastUtils.showShort(message);
            }
        };
        showLoading();
        if (type == 1) {
            userApiModel.setReport(id, obj.getName(), this, netCallback);
        } else if (type == 2) {
            videoApiModel.setReport(id, obj.getName(), this, netCallback);
        } else if (type == 3) {
            dynamicApiModel.setReport(id, obj.getName(), this, netCallback);
        }
    }
}
