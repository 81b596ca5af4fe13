package com.priroria.wb.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.WheelOptions;
import com.priroria.wb.milian.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom sheet with year, month and day wheels, from 1950 to this year; the day wheel follows the
 * chosen year and month. It starts at pickerOptions.date, or today, and commit hands the picked
 * date to pickerOptions.timeSelectListener.
 */
public class BirthdaySelectPop extends BottomPopupView {

    static final int START_YEAR = 1950;

    PickerOptions mPickerOptions;
    TextView commitView;
    LinearLayout optionsPicker;
    WheelOptions<String> wheelOptions;
    int endYear;

    public BirthdaySelectPop(Context context, PickerOptions pickerOptions) {
        super(context);
        mPickerOptions = pickerOptions;
        pickerOptions.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        commitView = findViewById(R.id.commitView);
        commitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });

        optionsPicker = findViewById(R.id.llPickView);
        endYear = Calendar.getInstance().get(Calendar.YEAR);
        // initPic must run first, because setPicker and reSetCurrentItems both use wheelOptions.
        initPic();
        wheelOptions.setPicker(getYears(), getMonths(), getDays());
        reSetCurrentItems();
    }

    /**
     * The wheels keep their month and day when the year or month changes (isRestoreItem true),
     * so only a day past the end of the new month moves, to the month's last day.
     */
    protected void initPic() {
        wheelOptions = new WheelOptions<>(optionsPicker, true);
        if (mPickerOptions.optionsSelectChangeListener != null) {
            wheelOptions.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);
        }
        wheelOptions.setTextContentSize(mPickerOptions.textSizeContent);
        wheelOptions.setItemsVisible(mPickerOptions.itemsVisibleCount);
        wheelOptions.setAlphaGradient(mPickerOptions.isAlphaGradient);
        wheelOptions.setTextXOffset(mPickerOptions.x_offset_one, mPickerOptions.x_offset_two,
                mPickerOptions.x_offset_three);
        wheelOptions.setCyclic(false, false, false);
        wheelOptions.setTypeface(mPickerOptions.font);
        wheelOptions.setDividerColor(mPickerOptions.dividerColor);
        wheelOptions.setDividerType(mPickerOptions.dividerType);
        wheelOptions.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelOptions.setTextColorOut(mPickerOptions.textColorOut);
        wheelOptions.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelOptions.isCenterLabel(mPickerOptions.isCenterLabel);
        wheelOptions.setLabels("年", "月", "日");
    }

    /**
     * A start date outside 1950..this year shows the nearest end of that range.
     */
    private void reSetCurrentItems() {
        Calendar date = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        int yearIndex = Math.max(0, Math.min(endYear - START_YEAR, date.get(Calendar.YEAR) - START_YEAR));
        wheelOptions.setCurrentItems(yearIndex, date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    List<String> getYears() {
        List<String> data = new ArrayList<>();
        for (int year = START_YEAR; year <= endYear; year++) {
            data.add(String.valueOf(year));
        }
        return data;
    }

    /**
     * The same twelve months for every year.
     */
    List<List<String>> getMonths() {
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(String.valueOf(month));
        }
        List<List<String>> data = new ArrayList<>();
        for (int year = START_YEAR; year <= endYear; year++) {
            data.add(months);
        }
        return data;
    }

    /**
     * Per year and month, the days 1 to the month's length (29 for February of a leap year).
     */
    List<List<List<String>>> getDays() {
        List<List<String>> dayLists = new ArrayList<>();
        for (int length = 0; length <= 31; length++) {
            List<String> days = new ArrayList<>();
            for (int day = 1; day <= length; day++) {
                days.add(String.valueOf(day));
            }
            dayLists.add(days);
        }
        Calendar calendar = Calendar.getInstance();
        List<List<List<String>>> data = new ArrayList<>();
        for (int year = START_YEAR; year <= endYear; year++) {
            List<List<String>> yearDays = new ArrayList<>();
            for (int month = 0; month < 12; month++) {
                calendar.clear();
                calendar.set(year, month, 1);
                yearDays.add(dayLists.get(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
            data.add(yearDays);
        }
        return data;
    }

    /**
     * The picked day at midnight, local time.
     */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            int[] items = wheelOptions.getCurrentItems();
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(START_YEAR + items[0], items[1], items[2] + 1);
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), commitView);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_birthday_select;
    }
}
