/*
 * Shows the user's earnings summary, converts a typed number of coins into the cash it pays out,
 * and submits a withdrawal to a chosen payout account. initWidget starts with no account chosen
 * and requests the summary and the saved accounts separately. showMoney takes the rate from the
 * summary and reruns whenever the input or the summary changes. The account picker lists the saved
 * accounts plus an entry that opens addAccount, whose returned account becomes the chosen one.
 * After a withdrawal is accepted, the input is cleared and the summary reloaded.
 */
package com.priroria.wb.milian.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.priroria.wb.common.base.activity.DarkToolbarActivity;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.CashApiModel;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.resp.CashAccountObj;
import com.priroria.wb.milian.entity.resp.ProfitObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益: income, the withdrawable part, and a withdrawal of coins to a chosen payout account.
 */
public class MyProfitActivity extends DarkToolbarActivity {

    @BindView(R.id.rightTxtView)
    TextView rightTxtView;
    @BindView(R.id.all_name)
    TextView mAllName;
    @BindView(R.id.all)
    TextView mAll;
    @BindView(R.id.can_name)
    TextView mCanName;
    @BindView(R.id.can)
    TextView mCan;
    @BindView(R.id.get_name)
    TextView mGetName;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.choose_tip)
    View mChooseTip;
    @BindView(R.id.account_group)
    View mAccountGroup;
    @BindView(R.id.account_icon)
    ImageView mAccountIcon;
    @BindView(R.id.account)
    TextView mAccount;
    @BindView(R.id.edit)
    EditText mEdit;
    @BindView(R.id.btn_cash)
    View mBtnCash;

    CashApiModel cashApiModel = new CashApiModel();
    /**
     * Earnings summary; null until getProfit succeeds, then the source of the cash rate and the
     * tip.
     */
    ProfitObj profitObj;
    /**
     * Saved payout accounts shown by the picker; replaced on each load and never null.
     */
    List<CashAccountObj> accountList = new ArrayList<>();
    /**
     * The account a withdrawal goes to; null until one is picked or added.
     */
    CashAccountObj account;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyProfitActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_profit;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleText("我的收益");
        rightTxtView.setText("明细");
        // Every edit recomputes the payout preview.
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showMoney();
            }
        });
        // Starts in the no-account state, showing the choose prompt.
        showAccount(null);
        // Coins may be typed before either request returns; showMoney shows 0 until the rate is
        // known.
        getProfit();
        getAccountList();
    }

    protected void getProfit() {
        cashApiModel.getProfit(this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                List<ProfitObj> list = data.fromJsonList(new TypeToken<List<ProfitObj>>() {
                }.getType());
                // An empty result leaves the summary views as they were.
                if (list == null || list.isEmpty()) return;
                profitObj = list.get(0);
                mAllName.setText(profitObj.getAll_name());
                mAll.setText(profitObj.getAll());
                mCanName.setText(profitObj.getCan_name());
                mCan.setText(profitObj.getCan());
                mGetName.setText(profitObj.getGet_name());
                mTip.setText(profitObj.getTip());
                // Reruns now that the rate is known, in case coins were typed before it arrived.
                showMoney();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    protected void getAccountList() {
        cashApiModel.getUserAccountList(this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                List<CashAccountObj> list = data.fromJsonList(new TypeToken<List<CashAccountObj>>() {
                }.getType());
                // A null result empties the picker list instead of leaving it null.
                accountList = list == null ? new ArrayList<>() : list;
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * What the typed number of coins pays out, in yuan, at the server's rate.
     */
    protected void showMoney() {
        String votes = mEdit.getText().toString().trim();
        double rate = 0;
        // If profitObj is still null or its rate is not a number, the exception is swallowed and
        // rate stays 0, which shows 0 below.
        try {
            rate = Double.parseDouble(profitObj.getCash_rate());
        } catch (Exception e) {
        }
        // This also keeps the division below away from a zero or negative rate.
        if (TextUtils.isEmpty(votes) || rate <= 0) {
            mMoney.setText("0");
            return;
        }
        try {
            // Coins are divided by the rate and shown with two decimals in the default locale. For
            // example, 250 coins at a rate of 10 show 25.00. Long.parseLong rejects a decimal or
            // too long an input, which shows 0.
            mMoney.setText(String.format("%.2f", Long.parseLong(votes) / rate));
        } catch (NumberFormatException e) {
            mMoney.setText("0");
        }
    }

    protected void showAccount(CashAccountObj obj) {
        // Records obj as the withdrawal target; null returns the screen to the prompt state.
        account = obj;
        if (obj == null) {
            mChooseTip.setVisibility(View.VISIBLE);
            mAccountGroup.setVisibility(View.GONE);
            return;
        }
        mChooseTip.setVisibility(View.GONE);
        mAccountGroup.setVisibility(View.VISIBLE);
        // Any type other than WeChat or bank gets the Alipay icon.
        switch (obj.getType()) {
            case CashAccountObj.TYPE_WX:
                mAccountIcon.setImageResource(R.mipmap.icon_cash_wx);
                break;
            case CashAccountObj.TYPE_BANK:
                mAccountIcon.setImageResource(R.mipmap.icon_cash_bank);
                break;
            default:
                mAccountIcon.setImageResource(R.mipmap.icon_cash_ali);
                break;
        }
        mAccount.setText(accountText(obj));
    }

    protected String accountText(CashAccountObj obj) {
        // Joins name, bank and account with single spaces, skipping blanks. For example, name A
        // with no bank and account 123 gives "A 123".
        String name = TextUtils.isEmpty(obj.getName()) ? "" : obj.getName() + " ";
        String bank = TextUtils.isEmpty(obj.getAccount_bank()) ? "" : obj.getAccount_bank() + " ";
        return name + bank + obj.getAccount();
    }

    @OnClick(R.id.rightTxtView)
    public void rightTxtViewClick() {
        CashDetailActivity.start(this);
    }

    @OnClick(R.id.btn_cash)
    public void btn_cashClick() {
        // Only emptiness is checked here. The text goes to setCash as typed, and a rejection shows
        // through onFailure.
        String votes = mEdit.getText().toString().trim();
        if (TextUtils.isEmpty(votes)) {
            ToastUtils.showShort("请输入提现金额");
            return;
        }
        if (account == null) {
            ToastUtils.showShort("请选择提现账户");
            return;
        }
        // The loading view is closed in both callbacks.
        showLoading();
        cashApiModel.setCash(votes, account.getId(), this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                closeLoading();
                ToastUtils.showShort("提现申请已提交");
                // Clearing the input also resets the preview through the text watcher.
                mEdit.setText("");
                // Reloads so the summary reflects the withdrawal.
                getProfit();
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                ToastUtils.showShort(msg);
            }
        });
    }

    @OnClick(R.id.btn_choose_account)
    public void btn_choose_accountClick() {
        // Makes one slot more than the accounts, for the 添加账户 entry at the end. With no saved
        // accounts, the picker shows only that entry.
        String[] items = new String[accountList.size() + 1];
        for (int i = 0; i < accountList.size(); i++) {
            items[i] = accountText(accountList.get(i));
        }
        items[accountList.size()] = "添加账户";
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asBottomList("", items, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Positions below the account count index accountList in the order the
                        // items were built; the final position opens addAccount.
                        if (position < accountList.size()) {
                            showAccount(accountList.get(position));
                        } else {
                            addAccount();
                        }
                    }
                })
                .show();
    }

    /**
     * Asks for a new payout account and saves it with Cash.SetUserAccount; the new one is chosen.
     */
    protected void addAccount() {
        // The parent is null because the view is placed into the dialog, not into a layout here.
        View view = getLayoutInflater().inflate(R.layout.dialog_cash_account, null);
        RadioGroup typeGroup = view.findViewById(R.id.typeGroup);
        EditText nameEdit = view.findViewById(R.id.nameEdit);
        EditText accountEdit = view.findViewById(R.id.accountEdit);
        EditText bankEdit = view.findViewById(R.id.bankEdit);
        new AlertDialog.Builder(this)
                .setTitle("添加账户")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    int checked = typeGroup.getCheckedRadioButtonId();
                    // When neither WeChat nor bank is checked, including when nothing is checked,
                    // the type falls back to Alipay.
                    int type = checked == R.id.typeWx ? CashAccountObj.TYPE_WX
                            : checked == R.id.typeBank ? CashAccountObj.TYPE_BANK : CashAccountObj.TYPE_ALI;
                    // The fields are sent trimmed and as they are, so blank fields still reach the
                    // request.
                    cashApiModel.setUserAccount(accountEdit.getText().toString().trim(), nameEdit.getText().toString().trim(),
                            bankEdit.getText().toString().trim(), type, this, new NetCallback<JsonBean>() {
                                @Override
                                public void onSuccess(JsonBean data) {
                                    List<CashAccountObj> list = data.fromJsonList(new TypeToken<List<CashAccountObj>>() {
                                    }.getType());
                                    // The first returned account becomes the chosen one. The list
                                    // is then reloaded so the picker includes it.
                                    if (list != null && !list.isEmpty()) showAccount(list.get(0));
                                    getAccountList();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    ToastUtils.showShort(msg);
                                }
                            });
                })
                .show();
    }

    @OnClick(R.id.shuomingView)
    public void shuomingViewClick() {
        // This and btn_tipClick open the same dialog.
        showTip();
    }

    @OnClick(R.id.btn_tip)
    public void btn_tipClick() {
        showTip();
    }

    protected void showTip() {
        // Nothing opens until the summary has loaded.
        if (profitObj == null) return;
        // The last argument hides the cancel button, so 知道了 is the only button, and it only closes
        // the dialog.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm("提现说明", profitObj.getTip(), "", "知道了", null, null, true)
                .show();
    }
}
