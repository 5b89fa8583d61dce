/*
 * Precomputes every selectable time as a three-level list of day, hour and minute slots. The three
 * wheels then only show labels drawn from that list. showTime rebuilds the list from the given
 * time each call and resets all wheels to their first entry. Picking a day refills the hours, and
 * picking an hour refills the minutes. Confirm hands back a copy of the chosen slot, with each
 * wheel index clamped into range.
 */
package com.calvenor.krunner.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvenor.krunner.widget.wheelview.adapter.ArrayWheelAdapter;
import com.calvenor.krunner.widget.wheelview.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 选择时间: day, hour and minute wheels at the bottom of the screen. The times offered start
 * nearHour hours after the given now (rounded up to the next 10 minutes), end farHour hours after
 * it, go in 10-minute steps, and keep to the hours minHour to maxHour of each day. When that
 * window holds no time, the first allowed time after its start is offered.
 */
public class TimeSelector {
    private static final int STEP_MINUTES = 10;

    public interface ResultHandler {
        void handle(Calendar time);
    }

    private final Activity activity;
    private final ResultHandler handler;
    /**
     * Window defaults: from 2 to 24 hours ahead, at any hour of the day. The setters only take
     * effect at the next showTime.
     */
    private int nearHour = 2, farHour = 24, minHour = 0, maxHour = 23;
    /**
     * times[day][hour] holds the slots of that hour. buildTimes always adds at least one slot, so
     * every day and hour list is non-empty and index 0 always exists.
     */
    private final List<List<List<Calendar>>> times = new ArrayList<>();
    private Dialog dialog;
    private WheelView<String> dayView, hourView, minuteView;

    public TimeSelector(Activity activity, ResultHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void setNearHour(int nearHour) {
        this.nearHour = nearHour;
    }

    public void setFarHour(int farHour) {
        this.farHour = farHour;
    }

    public void setMinHour(int minHour) {
        this.minHour = minHour;
    }

    public void setMaxHour(int maxHour) {
        this.maxHour = maxHour;
    }

    /**
     * Opens the picker for the window counted from now (milliseconds).
     */
    public void showTime(long now) {
        buildTimes(now);
        // The dialog and wheels are built once and reused. Only their data is replaced on each
        // show.
        if (dialog == null) {
            createDialog();
        }
        List<String> days = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA);
        for (List<List<Calendar>> day : times) {
            // Each day is labelled from its first slot, since all slots in a group share a date.
            days.add(format.format(day.get(0).get(0).getTime()));
        }
        dayView.setWheelData(days);
        dayView.setSelection(0);
        fillHours(0);
        dialog.show();
    }

    /**
     * Both bounds are inclusive: minHour 8 and maxHour 20 allow 08:00 through 20:50.
     */
    private boolean allowed(Calendar c) {
        int hour = c.get(Calendar.HOUR_OF_DAY);
        return hour >= minHour && hour <= maxHour;
    }

    private void buildTimes(long now) {
        times.clear();
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(now);
        start.add(Calendar.HOUR_OF_DAY, nearHour);
        // Seconds and milliseconds are cleared so every slot lies exactly on a minute.
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        int minute = start.get(Calendar.MINUTE);
        // Rounds up to the next 10-minute mark. From 09:03:20 with nearHour 2, start becomes
        // 11:03:00, then 11:10. From 09:00:30 it becomes 11:00:00, which is earlier than now plus
        // 2 hours, so it too moves on to 11:10.
        if (minute % STEP_MINUTES != 0 || start.getTimeInMillis() < now + nearHour * 3600000L) {
            start.add(Calendar.MINUTE, STEP_MINUTES - minute % STEP_MINUTES);
        }
        // The end is inclusive, so a slot exactly farHour hours after now is offered.
        long end = now + farHour * 3600000L;
        Calendar c = (Calendar) start.clone();
        List<Calendar> slots = new ArrayList<>();
        while (c.getTimeInMillis() <= end) {
            if (allowed(c)) {
                slots.add((Calendar) c.clone());
            }
            c.add(Calendar.MINUTE, STEP_MINUTES);
        }
        // The hour limits excluded every slot, for example a window of 02:00 to 04:00 with minHour
        // 8. The walk then goes forward from start to the first allowed time and offers just that
        // one slot.
        if (slots.isEmpty()) {
            c = (Calendar) start.clone();
            // The walk is at most 144 steps, one day of 10-minute slots. If no slot is allowed in
            // that span, the time it stopped at is added anyway.
            for (int i = 0; i < 24 * 60 / STEP_MINUTES && !allowed(c); i++) {
                c.add(Calendar.MINUTE, STEP_MINUTES);
            }
            slots.add(c);
        }
        List<List<Calendar>> day = null;
        List<Calendar> hour = null;
        Calendar last = null;
        for (Calendar slot : slots) {
            // A new day group starts when the date changes. The year is compared as well, so 31
            // December and 1 January of the next year are kept apart.
            if (last == null || slot.get(Calendar.DAY_OF_YEAR) != last.get(Calendar.DAY_OF_YEAR)
                    || slot.get(Calendar.YEAR) != last.get(Calendar.YEAR)) {
                day = new ArrayList<>();
                times.add(day);
                hour = null;
            }
            // last is non-null here, because on the first slot hour is still null and the check
            // stops there.
            if (hour == null || slot.get(Calendar.HOUR_OF_DAY) != last.get(Calendar.HOUR_OF_DAY)) {
                hour = new ArrayList<>();
                day.add(hour);
            }
            hour.add(slot);
            last = slot;
        }
    }

    private void fillHours(int dayIndex) {
        List<String> hours = new ArrayList<>();
        for (List<Calendar> hour : times.get(dayIndex)) {
            hours.add(String.format(Locale.CHINA, "%02d时", hour.get(0).get(Calendar.HOUR_OF_DAY)));
        }
        hourView.setWheelData(hours);
        hourView.setSelection(0);
        // Changing the day resets the hour to its first entry and refills the minutes for it.
        fillMinutes(dayIndex, 0);
    }

    private void fillMinutes(int dayIndex, int hourIndex) {
        List<String> minutes = new ArrayList<>();
        for (Calendar slot : times.get(dayIndex).get(hourIndex)) {
            minutes.add(String.format(Locale.CHINA, "%02d分", slot.get(Calendar.MINUTE)));
        }
        minuteView.setWheelData(minutes);
        minuteView.setSelection(0);
    }

    private WheelView<String> wheel(LinearLayout row, float weight) {
        WheelView<String> wheel = new WheelView<>(activity);
        wheel.setWheelAdapter(new ArrayWheelAdapter<String>(activity));
        wheel.setSkin(WheelView.Skin.Holo);
        wheel.setWheelClickable(true);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    private void createDialog() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = DialogKit.pickerBar(activity, "选择时间");
        root.addView(bar);
        root.addView(DialogKit.line(activity, true));
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        dayView = wheel(row, 2);
        hourView = wheel(row, 1);
        minuteView = wheel(row, 1);
        root.addView(row);
        dayView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String s) {
                // Positions beyond the current data are ignored, so a stale selection cannot index
                // past times.
                if (position < times.size()) {
                    fillHours(position);
                }
            }
        });
        hourView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String s) {
                int day = dayView.getSelection();
                // The day comes from the day wheel's current selection, since the hour lists
                // belong to that day.
                if (day < times.size() && position < times.get(day).size()) {
                    fillMinutes(day, position);
                }
            }
        });
        dialog = DialogKit.dialog(activity, root, true);
        bar.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bar.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Each index is clamped to the last entry of its list, so a wheel left on an
                // out-of-range position still gives a valid slot.
                List<List<Calendar>> day = times.get(Math.min(dayView.getSelection(), times.size() - 1));
                List<Calendar> hour = day.get(Math.min(hourView.getSelection(), day.size() - 1));
                handler.handle((Calendar) hour.get(Math.min(minuteView.getSelection(), hour.size() - 1)).clone());
            }
        });
    }
}
