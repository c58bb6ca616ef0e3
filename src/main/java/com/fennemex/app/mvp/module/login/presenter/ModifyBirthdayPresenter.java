package com.fennemex.app.mvp.module.login.presenter;

import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.module.login.ModifyBirthdayActivity;

import java.util.Calendar;

/**
 * 修改出生日期：把传入的生日（如1990-3-7或1990-03-07）设为滚轮的默认选中
 */
public class ModifyBirthdayPresenter extends Presenter<ModifyBirthdayActivity> {
    private static final int DEFAULT_YEAR = 1990;

    public void loadBirthday() {
        int year = DEFAULT_YEAR;
        int month = 0;
        int day = 1;
        String birthday = getView().getIntent().getStringExtra("birthday");
        if (!TextUtils.isEmpty(birthday)) {
            String[] parts = birthday.trim().split("[-/ ]");
            try {
                if (parts.length >= 3) {
                    year = Integer.parseInt(parts[0]);
                    month = Integer.parseInt(parts[1]) - 1;
                    day = Integer.parseInt(parts[2]);
                }
            } catch (NumberFormatException e) {
                year = DEFAULT_YEAR;
                month = 0;
                day = 1;
            }
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        if (year < 1890 || year > thisYear || month < 0 || month > 11 || day < 1 || day > 31) {
            year = DEFAULT_YEAR;
            month = 0;
            day = 1;
        }
        getView().initWheels(year, month, day);
    }
}
