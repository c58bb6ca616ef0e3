/*
 * Adds, finds and deletes events in the device calendar through the calendar content provider,
 * returning message strings instead of throwing. Both add methods follow one path.
 * getOrCreateCalendarId picks the first calendar row or creates one under the account fields
 * below. hasEventWithDescription then stops a second event with the same description, and the
 * event row is inserted with an alert reminder attached to its new id. The description therefore
 * serves as the event's key for both the duplicate check and deleteEventsByDescription.
 */
package com.fennemex.app.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import com.fennemex.app.R;

import java.util.TimeZone;

public class CalendarUtil {

    /**
     * String forms of the provider's calendars, events and reminders URIs, parsed again on every
     * call.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";
    /**
     * Values for the calendar createCalendar makes. accountName and accountType also go into its
     * sync-adapter query parameters, so they must match the inserted values.
     */
    private static String calendarName = "示例出行";
    private static String accountName = "example";
    private static String accountType = "com.android.exchange";
    private static String calendarDisplayName = "示例出行";
    public static String defaultCalendarTitle;
    public static String defaultEventDescription;

    /**
     * Returns the _ID of the first row the provider lists, which may be any calendar on the device
     * rather than one createCalendar made. Returns -1 when there is no cursor or no rows.
     */
    public static int getCalendarId(Context context) {
        int id = -1;
        Cursor cursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);
        if (cursor == null)
            return -1;
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
        return id;
    }

    /**
     * Builds the insert URI with CALLER_IS_SYNCADAPTER and the account name and type, because the
     * provider accepts calendar inserts only from a sync adapter. Returns the new row id, or -1
     * when the insert gives no URI.
     */
    private static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        // 创建账户
        ContentValues value = new ContentValues();
        value.put(Calendars.NAME, calendarName);
        value.put(Calendars.ACCOUNT_NAME, accountName);
        value.put(Calendars.ACCOUNT_TYPE, accountType);
        value.put(Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        value.put(Calendars.VISIBLE, 1);
        value.put(Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        value.put(Calendars.SYNC_EVENTS, 1);
        value.put(Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(Calendars.OWNER_ACCOUNT, accountName);
        value.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calendarsUri);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, accountType)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * Creates a calendar only when none is found, then queries again instead of using
     * createCalendar's id. Example: with no calendars, the lookup gives -1 and createCalendar
     * inserts row 5. The second lookup returns 5, since that is now the only row. A failed insert
     * yields -1.
     */
    private static int getOrCreateCalendarId(Context context) {
        int calId = getCalendarId(context);
        if (calId < 0) {
            if (createCalendar(context) >= 0L) {
                calId = getCalendarId(context);
            } else {
                calId = -1;
            }
        }

        return calId;
    }

    /**
     * Adds an event from start to end in epoch milliseconds and fires an alert at the start time.
     * Each failure gets its own message: no calendar id, a duplicate description, a failed event
     * insert or a failed reminder insert. After a failed reminder insert, the event row stays in
     * the calendar.
     */
    public static String addEvent(Context context, long start, long end, String description) {
        String info = "";

        int calId = getOrCreateCalendarId(context);
        if (calId < 0)
            return "获取账户id失败直接返回，添加日历事件失败";

        //先判断是否有重复的行程
        if (hasEventWithDescription(context, description))
            return "已经有了该行程";


        // Built only after the duplicate scan, so an event with an equal description stops the
        // method before anything is written.
        ContentValues event = new ContentValues();
        event.put("title", "示例出行网提醒您：明日出游，请提前做好出行准备");
        event.put("description", "");
        event.put("calendar_id", calId); //插入账户的id
        event.put(Events.DTSTART, start);
        event.put(Events.DTEND, end);
        event.put(Events.HAS_ALARM, 1);//设置有闹铃提醒
        // Stores getGmtOffset's string, e.g. "GMT+08:00" for an eight-hour raw offset. A raw
        // offset leaves out any daylight-saving shift.
        event.put(Events.EVENT_TIMEZONE, getGmtOffset());
        // This put replaces the empty description above, so the stored value is the argument that
        // later scans compare against.
        event.put("description", description);  //描述

        Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), event); //添加事件
        if (newEvent == null)
            return "添加日历事件失败";
        // 事件提醒的设定
        ContentValues values = new ContentValues();
        values.put(Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // Zero minutes makes the alert fire at the event's start.
        values.put(Reminders.MINUTES, 0);   //所提前的分钟数
        values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        Uri uri2 = context.getContentResolver().insert(Uri.parse(remindersUri), values);
        if (uri2 == null)
            return "添加闹钟提醒失败";
        else
            info = "添加成功";
        return info;
    }

    /**
     * Deletes every event whose description equals the given one. "Not found" is reported only
     * when no scanned row matched.
     */
    public static String deleteEventsByDescription(Context context, String description) {

        Cursor cursor =
                context.getContentResolver()
                        .query(Uri.parse(eventsUri), null, null,
                                null, null);
        if (cursor == null)
            return "找不到日历";
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String info = "删除成功";
                boolean found = false;

                while (!cursor.isAfterLast()) {
                    String des = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
                    if (!TextUtils.isEmpty(des) && des.equals(description)) {
                        found = true;
                        int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                        final Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        if (rows == -1)
                            info = "删除失败";
                    }

                    cursor.moveToNext();
                }

                return found ? info : "找不到匹配字段的行程";
            } else
                return "没有行程";
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Reports whether any event has a non-empty description equal to the argument, scanning every
     * row even after a match. A null cursor or no rows gives false, so the callers go on to
     * insert.
     */
    private static boolean hasEventWithDescription(Context context, String description) {

        Cursor cursor =
                context.getContentResolver()
                        .query(Uri.parse(eventsUri), null, null,
                                null, null);
        if (cursor == null)
            return false;
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                boolean has = false;

                while (!cursor.isAfterLast()) {
                    String des = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
                    if (!TextUtils.isEmpty(des) && des.equals(description)) {
                        has = true;
                    }
                    cursor.moveToNext();
                }

                return has;
            } else
                return false;
        }
        finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Gets the raw offset of the default time zone, formatted like
     * "GMT+02:00".
     *
     * @return String with pre-formatted GMT offset
     */
    public static String getGmtOffset() {
        return formatGmtOffset(true, true, TimeZone.getDefault().getRawOffset());
    }

    /**
     * Formats supplied offset as a String representation of the offset from
     * GMT time, as "+/-hh:mm" or "+/-hhmm", optionally prefixed with "GMT".
     *
     * @param includeGmt if "GMT" is prepended, or not
     * @param seconds    if a ':' separates hours and minutes
     * @param offset     in milliseconds
     * @return GMT+/- part of string
     */
    public static String formatGmtOffset(boolean includeGmt, boolean seconds, int offset) {
        // Integer division truncates toward zero and drops any part below a minute. Example:
        // 19800000 ms gives 330 minutes, formatted as "GMT+05:30". -12600000 ms gives -210, so the
        // sign becomes '-' and 210 yields "GMT-03:30".
        int offsetMinutes = offset / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        int buflen = 9;
        StringBuilder buffer = new StringBuilder(buflen);
        if (includeGmt)
            buffer.append("GMT");

        buffer.append(sign);

        appendPadded(buffer, 2, offsetMinutes / 60); // Hours
        if (seconds)
            buffer.append(':');
        appendPadded(buffer, 2, offsetMinutes % 60); // Minutes
        return buffer.toString();
    }

    // Appends an int to a StringBuilder buffer as a 0-padded String with at
    // least minDigits
    private static void appendPadded(StringBuilder buffer, int minDigits, int i) {
        // Pads but never truncates: 5 with minDigits 2 gives "05", while 123 stays "123".
        // formatGmtOffset removes the sign first, so values arrive non-negative.
        String value = Integer.toString(i);
        for (int j = 0; j < minDigits - value.length(); j++)
            buffer.append('0');

        buffer.append(value);
    }


    //添加限时抢购提醒

    public static String addEventWithReminder(Context context, long start, long end, String description) {
        // Follows addEvent's path, but the title and most messages come from string resources and
        // the reminder fires five minutes before start.
        String info = "";

        int calId = getOrCreateCalendarId(context);
        if (calId < 0)
            return "获取账户id失败直接返回，添加日历事件失败";

        //先判断是否有重复的行程
        if (hasEventWithDescription(context, description))
            return context.getResources().getString(R.string.limited_buy_remind_error_repeat);


        ContentValues event = new ContentValues();
        event.put("title", context.getResources().getString(R.string.limited_buy_remind_text));
        event.put("description", "");
        event.put("calendar_id", calId); //插入账户的id
        event.put(Events.DTSTART, start);
        // The added millisecond keeps DTEND after DTSTART even when the caller passes end equal to
        // start.
        event.put(Events.DTEND, end + 1);
        event.put(Events.HAS_ALARM, 1);//设置有闹铃提醒
        event.put(Events.EVENT_TIMEZONE, getGmtOffset());
        event.put("description", description);  //描述

        Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), event); //添加事件
        if (newEvent == null)
            return context.getResources().getString(R.string.limited_buy_remind_error);
        // 事件提醒的设定
        ContentValues values = new ContentValues();
        values.put(Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        values.put(Reminders.MINUTES, 5);   //所提前的分钟数
        values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        Uri uri2 = context.getContentResolver().insert(Uri.parse(remindersUri), values);
        if (uri2 == null)
            return "添加闹钟提醒失败";
        else
            info = context.getResources().getString(R.string.limited_buy_remind_success);
        return info;
    }

}
