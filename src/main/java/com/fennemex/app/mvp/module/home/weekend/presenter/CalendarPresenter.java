/*
 * Drives a CalendarActivity that shows product entries for each day. onCreate reads the intent
 * extras, resolves the departure city id and sets the date window through initDates. loadData then
 * requests the calendar list from SpendWeekendModel, with this presenter as the listener. onNext
 * decrypts and parses the reply and queues its day entries. A background thread then files the
 * entries into calendarItems by year, month and day, and the view is refreshed afterwards on the
 * main thread. Dialogs are dismissed in onPause and onDestroy; subscriptions are cancelled only in
 * onDestroy.
 */
package com.fennemex.app.mvp.module.home.weekend.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.model.SpendWeekendModel;
import com.fennemex.app.mvp.model.bean.ProductCalendarListReceiveDemand544;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RepProductCalendarListDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.weekend.activity.CalendarActivity;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.VersionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

@NBSInstrumented
public class CalendarPresenter extends Presenter<CalendarActivity> implements SpendWeekendModel.OnLoadLaunchPageImgListener {


    /**
     * startDate also works as a cursor. After a default window, and after a long preset range, it
     * is moved to the day after endDate.
     */
    public Calendar startDate, endDate;
    /**
     * Months here are 1-based (Calendar.MONTH + 1), so they can be compared directly with the
     * month part of the server's date strings.
     */
    public int startYear, startMonth, startDay;
    public int endYear, endMonth, endDay;

    public Subscription subscription;

    public boolean hasTimeRange;
    public int subProductType;

    public ProductCalendarListReceiveDemand544 productCalendarList;
    /**
     * onNext appends to this list and fillCalendarData takes entries off its front. Entries that
     * match no month in the window stay in the list.
     */
    private List<RepProductCalendarListDTO> pendingItems = new ArrayList<>();
    /**
     * Static, so every instance shares it, and the last presenter created sets the value. It
     * defaults to 1 when the extra is absent.
     */
    public static int benchmarkNight;
    public int nightCount;
    /**
     * The outer key is the year, the middle key the month from 1 to 12, and the inner key the day
     * of the month, mapping to that day's entry.
     */
    public SparseArray<SparseArray<SparseArray<RepProductCalendarListDTO>>> calendarItems;


    public SpendWeekendModel spendWeekendModel = new SpendWeekendModel();
    public NetWorksSubscriber dataSubscriber;
    /**
     * 最大起始时间段
     */
    public int maxMonth = 2;
    /**
     * 最大、最小可选天数
     */
    public int maxNight;
    public int minNight;

    public String startCityAddress;
    /**
     * Stays "2" when no departure city name can be found.
     */
    public String cityId = "2";
    public long productId;
    public List<Long> subProductIds;
    public String startTime, endTime;
    public SimpleDateFormat dateFormat;
    public String endDateStr;
    public String calendarType;

    @Override
    protected void onCreate(CalendarActivity calendarActivity, Bundle bundle) {
        super.onCreate(calendarActivity, bundle);
        readIntentArgs();
    }

    private void readIntentArgs() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The single-select flag is written straight onto the activity.
        getView().isSingleSelect = getView().getIntent().getBooleanExtra("setmIsSingleSelect", false);
        startCityAddress = getView().getIntent().getStringExtra("startCityAddress");
        productId = getView().getIntent().getLongExtra("ProductID", 0);
        // An unchecked cast of the serializable extra; it is null when the extra is missing.
        subProductIds = (List<Long>) getView().getIntent().getSerializableExtra("SubProductID");

        benchmarkNight = getView().getIntent().getIntExtra("BenchmarkNight", 1);
        startTime = getView().getIntent().getStringExtra("StartTime");
        endTime = getView().getIntent().getStringExtra("EndTime");
        maxNight = getView().getIntent().getIntExtra("MaxNight", 0);
        minNight = getView().getIntent().getIntExtra("MinNight", 0);
        calendarType = getView().getIntent().getStringExtra("type");
        subProductType = getView().getIntent().getIntExtra("SubProductType", 0);

        calendarItems = new SparseArray<>();
        // nightCount is computed only when both times are present. If parsing fails, hasTimeRange
        // is still true and nightCount stays 0.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            hasTimeRange = true;
            try {
                nightCount = daysBetween(dateFormat.parse(startTime), dateFormat.parse(endTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        if (startCityAddress != null && startCityAddress.length() != 0) {

        } else {
            // When the intent gives no departure city, the name saved in the "StartCity"
            // preferences is used, then formatted by VersionUtil.
            startCityAddress = getView().getSharedPreferences("StartCity", Context.MODE_PRIVATE).getString("name", "");
            startCityAddress = VersionUtil.formatCityName(startCityAddress);
        }

        if(!"".equals(startCityAddress)) {
            cityId = DaoManager.getInstance().getCityIdByName(startCityAddress);
        }
        // initDates relies on dateFormat, which is created at the top of this method.
        initDates();
    }


    private Dialog loadingDialog;
    private AlertDialog errorDialog;

    public void showError(Exception e) {
        // The dialog that handleException returns is kept so that onPause and onDestroy can
        // dismiss it.
        errorDialog = ExceptionUtil.handleException(e, getView(), loadingDialog);
    }

    public void loadData(boolean isShowDialog) {
        showLoading(isShowDialog);
        // Sends the startTime and endDateStr set by initDates. The returned subscriber is kept so
        // onDestroy can unsubscribe it.
        dataSubscriber = spendWeekendModel.loadSpendWeekendCListData(getView(), cityId, productId, subProductIds, startTime, endDateStr, subProductType, this);
    }

    public void showLoading(boolean show) {
        if (show) {
            // Only the dialog stored in this field is dismissed by hideLoading, onPause and
            // onDestroy.
            loadingDialog = ToastUtil.showLoadingDialog(getView());
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (dataSubscriber != null) {
            dataSubscriber.unSubscribe();
        }
        AppManager.getInstance().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    /**
     * Both dates are truncated to midnight in the default time zone before the milliseconds are
     * divided by 86,400,000. So 23:00 one day and 01:00 the next give 1, and a date2 earlier than
     * date1 gives a negative count.
     */
    public int daysBetween(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        long between_days = (cal2.getTime().getTime() - cal1.getTime().getTime()) / (1000 * 3600 * 24);
        return (int) between_days;
    }


    /**
     * The date is parsed with the given pattern, and "" is returned if parsing fails. DAY_OF_WEEK
     * runs from 1 for Sunday to 7 for Saturday, so after subtracting 1 the switch index counts
     * from 0 for Sunday.
     */
    public String weekdayOf(String dateString, String dateStyle) {
        String weekday = null;

        Calendar c = new GregorianCalendar();
        SimpleDateFormat df = new SimpleDateFormat(dateStyle);
        try {
            c.setTime(df.parse(dateString));
        } catch (Exception e) {
            return "";
        }

        int dayofweek = c.get(c.DAY_OF_WEEK);
        dayofweek -= 1;

        switch (dayofweek) {
            case 0:
                weekday = "";
                break;
            case 1:
                weekday = "";
                break;
            case 2:
                weekday = "";
                break;
            case 3:
                weekday = "";
                break;
            case 4:
                weekday = "";
                break;
            case 5:
                weekday = "";
                break;
            case 6:
                weekday = "";
                break;
        }

        return weekday;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // A null error skips the error dialog, but the view is still told the load failed.
        if (e != null) {
            showError((Exception) e);
        }
        getView().onLoadFailed();
    }

    @Override
    public void onNext(ReceiveDTO result) {
        String JSONString = "";
        try {
            // Only a reply with code 1000 and non-empty content is parsed. Any other reply shows
            // its MS message and reports failure.
            if (result != null && result.getMC() == 1000 && result.getContent().length() > 0) {
                // The content arrives DES-encrypted and must be decrypted before it is parsed as
                // JSON.
                JSONString = DesCipher.desDecrypt(result.getContent());
                LogUtil.i(getView(), "RECEIVE JSONSting =>>" + JSONString);
                productCalendarList = null;
                Gson gson = spendWeekendModel.getGson();
                productCalendarList = (!(gson instanceof Gson)
                        ? gson.fromJson(JSONString, ProductCalendarListReceiveDemand544.class)
                        : NBSGsonInstrumentation.fromJson(gson, JSONString, ProductCalendarListReceiveDemand544.class));
                if (productCalendarList != null) {
                    List<RepProductCalendarListDTO> list = productCalendarList.getPDSList();
                    if (list != null && list.size() > 0) {
                        // Entries are appended rather than replacing the list. The view is
                        // refreshed only after loadCalendarAsync has filed them.
                        pendingItems.addAll(list);
                        loadCalendarAsync();
                    } else {
                        // An empty list needs no background filing, so the view refreshes at once.
                        getView().refreshCalendar();
                    }
                } else {
                    getView().refreshCalendar();
                }
            } else {
                ToastUtil.showToast((Context) getView(), result.getMS());
                getView().onLoadFailed();
            }

        } catch (Exception e) {
            showError(e);
            getView().onLoadFailed();

        }
    }

    /**
     * Sets a 62-day window starting at startDate, fills the year, month and day fields of both
     * ends, and writes startTime and endDateStr. dateStart and dateEnd are copies taken before
     * startDate is moved to the day after endDate.
     */
    public void initDefaultDates() {
        // Only the first call creates the calendars. Each later call starts at the advanced
        // startDate, so every call shifts the window forward by 63 days.
        if (startDate == null && endDate == null) {
            startDate = Calendar.getInstance();
            endDate = Calendar.getInstance();
        }
        endDate.setTime(startDate.getTime());
        endDate.add(Calendar.DATE, 62);
        Date dateStart = startDate.getTime(),
                dateEnd = endDate.getTime();
        startYear = startDate.get(Calendar.YEAR);
        startMonth = startDate.get(Calendar.MONTH) + 1;
        startDay = startDate.get(Calendar.DATE);
        endYear = endDate.get(Calendar.YEAR);
        endMonth = endDate.get(Calendar.MONTH) + 1;
        endDay = endDate.get(Calendar.DATE);
        startDate.setTime(endDate.getTime());
        startDate.add(Calendar.DATE, 1);
        startTime = dateFormat.format(dateStart);
        endDateStr = dateFormat.format(dateEnd);
    }

    /**
     * The window runs from StartTime. If the preset range is at most 62 nights, the window ends at
     * EndTime itself and maxMonth becomes 12. A longer range is cut to a 62-day window, and
     * startDate moves on past it. For example, a 30-night range ends at EndTime, while a 100-night
     * range ends 62 days after the start and leaves nightCount at 10.
     */
    public void initDatesFromTime() {
        try {
            if (startDate == null && endDate == null) {
                startDate = Calendar.getInstance();
                endDate = Calendar.getInstance();
                // A parse failure jumps to the catch, so none of the window fields are set.
                startDate.setTime(dateFormat.parse(startTime));
            }
            endDate.setTime(startDate.getTime());
            endDate.add(Calendar.DATE, 62);
            Date dateStart = startDate.getTime(),
                    dateEnd = endDate.getTime();
            startYear = startDate.get(Calendar.YEAR);
            startMonth = startDate.get(Calendar.MONTH) + 1;
            startDay = startDate.get(Calendar.DATE);
            endYear = endDate.get(Calendar.YEAR);
            endMonth = endDate.get(Calendar.MONTH) + 1;
            endDay = endDate.get(Calendar.DATE);

            if (nightCount > 62) {
                startDate.setTime(endDate.getTime());
                startDate.add(Calendar.DATE, 1);
                nightCount -= 90;
            } else {
                endDate.setTime(dateFormat.parse(endTime));
                dateEnd = dateFormat.parse(endTime);
                maxMonth = 12;
            }
            startTime = dateFormat.format(dateStart);
            endDateStr = dateFormat.format(dateEnd);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    public void initDates() {
        if (hasTimeRange) {
            initDatesFromTime();
        } else {
            initDefaultDates();
        }
    }

    public void loadCalendarAsync() {
        // fillCalendarData runs on an io thread and the refresh on the main thread. The
        // subscription is kept so onDestroy can cancel it.
        subscription = rx.Observable.create(new rx.Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                fillCalendarData();
                subscriber.onNext(null);
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        getView().refreshCalendar();
                    }
                });
    }

    /**
     * Walks the months of the window in order. For each month it moves the leading pendingItems
     * whose year and month match into that month's day map. The list must be sorted by date: the
     * first entry that does not match ends the month.
     */
    public void fillCalendarData() {
        int month, year;
        month = startMonth;
        for (year = startYear; year <= endYear; year++) {
            SparseArray<SparseArray<RepProductCalendarListDTO>> yearItem;
            // This local shadows the maxMonth field, which is left unchanged.
            int maxMonth = endMonth;
            // When the window crosses a year end, the first year runs to December. For example,
            // start month 11 and end month 1 give months 11 and 12, then month 1 of the next year,
            // since month is reset to 1 after each year.
            if (month > endMonth && year == startYear) {
                maxMonth = 12;
            }
            // Existing year and month maps are reused, so a later fill merges into them instead of
            // replacing them.
            if (calendarItems.get(year) != null) {
                yearItem = calendarItems.get(year);
            } else {
                yearItem = new SparseArray<>();
            }
            for (; month <= maxMonth; month++) {
                SparseArray<RepProductCalendarListDTO> monthItem;
                if (yearItem.get(month) != null) {
                    monthItem = yearItem.get(month);
                } else {
                    monthItem = new SparseArray<>();
                }
                while (pendingItems.size() > 0) {
                    RepProductCalendarListDTO cl = pendingItems.get(0);
                    // Slashes become dashes so that both date styles split into year, month and
                    // day at indexes 0, 1 and 2.
                    if (month == Integer.parseInt(cl.getDate().replace("/", "-").split("-")[1])
                            && year == Integer.parseInt(cl.getDate().replace("/", "-").split("-")[0])) {
                        monthItem.put(Integer.parseInt(cl.getDate().replace("/", "-").split("-")[2]), cl);
                        // Removing the filed entry brings the next one to the front for the
                        // following check.
                        pendingItems.remove(cl);
                    } else {
                        break;
                    }
                }
                yearItem.put(month, monthItem);
            }
            // A new year map is stored only once; a reused one is already in calendarItems.
            if (calendarItems.get(year) == null) {
                calendarItems.put(year, yearItem);
            }
            month = 1;
        }

    }


}
