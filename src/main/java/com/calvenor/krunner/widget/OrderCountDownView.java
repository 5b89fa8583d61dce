/*
 * Shows a countdown as days, hours and minutes, each next to an image. setText shows a fixed
 * number of minutes. setCountDownStart runs a timer that refreshes the display every second and
 * replaces it with a prompt when time runs out. The deadline is stored as an elapsed-realtime
 * timestamp, so detaching cancels the timer and reattaching restarts it from the time still left.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.common.CommonUtils;

/*
 *  描述：订单倒计时自定义view
 */
public class OrderCountDownView extends LinearLayout {
    @Bind(R.id.time_day)
    TextView timeDay;
    @Bind(R.id.day_img)
    ImageView dayImg;
    @Bind(R.id.time_hour)
    TextView timeHour;
    @Bind(R.id.hour_img)
    ImageView hourImg;
    @Bind(R.id.time_min)
    TextView timeMin;
    @Bind(R.id.min_img)
    ImageView minImg;

    private Context context;
    private CountDownTimer timer;
    private long endTime;
    private String countDownPrompt;
    public OrderCountDownView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OrderCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public OrderCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        // Inflating with this view as root attaches the layout's views directly to this
        // LinearLayout before they are bound.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_view_count_down,this);
        ButterKnife.bind(this,view);
    }

    //设置显示格式
    public void setText(int min){
        // A day is 1440 minutes. Example: 1500 shows day 1, hour 1, minute 0; 90 hides the day and
        // shows hour 1, minute 30; 45 shows only 45 in the minute view. minImg visibility is not
        // changed here.
        if(min/(60*24)>0){
            dayImg.setVisibility(VISIBLE);
            hourImg.setVisibility(VISIBLE);
            timeDay.setVisibility(VISIBLE);
            timeHour.setVisibility(VISIBLE);
            timeDay.setText((min/(60*24))+"");
            timeHour.setText(CommonUtils.formatTimeUnit(min%(60*24)/60));
            timeMin.setText(CommonUtils.formatTimeUnit(min%(60*24)%60));
        }else if(min/60>0){
            dayImg.setVisibility(GONE);
            timeDay.setVisibility(GONE);
            hourImg.setVisibility(VISIBLE);
            timeHour.setVisibility(VISIBLE);
            timeHour.setText(CommonUtils.formatTimeUnit(min/60));
            timeMin.setText(CommonUtils.formatTimeUnit(min%60));
        }else{
            dayImg.setVisibility(GONE);
            timeDay.setVisibility(GONE);
            hourImg.setVisibility(GONE);
            timeHour.setVisibility(GONE);
            // Below one hour the minute count is shown as a raw number, without formatTimeUnit.
            timeMin.setText(min+"");
        }

    }
    //启动倒计时
    public void setCountDownStart(Long time,String prompt){
        // Any running timer is cancelled first, so two timers never write to the same views. time
        // is unboxed, so it must not be null.
        if(timer!=null){
            timer.cancel();
        }
        // elapsedRealtime is monotonic and ignores wall-clock changes, so endTime stays valid for
        // working out the time left when the view is reattached.
        endTime = SystemClock.elapsedRealtime() + time;
        countDownPrompt = prompt;
        timer = new CountDownTimer(time,1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds left. Example: 90061 s is 1 day (86400 s) with 3661 s left, shown
                // as 1 hour and 1 minute. Leftover seconds are dropped, so under 60 s the minute
                // view shows 0.
                long c = millisUntilFinished/1000;
                if(c/(24*3600)>0){
                    dayImg.setVisibility(VISIBLE);
                    hourImg.setVisibility(VISIBLE);
                    timeDay.setVisibility(VISIBLE);
                    timeHour.setVisibility(VISIBLE);
                    timeDay.setText((c/(24*3600))+"");
                    timeHour.setText((c%(24*3600)/3600)+"");
                    timeMin.setText((c%(24*3600)%3600/60)+"");
                }else if(c/3600>0){
                    dayImg.setVisibility(GONE);
                    timeDay.setVisibility(GONE);
                    hourImg.setVisibility(VISIBLE);
                    timeHour.setVisibility(VISIBLE);
                    timeHour.setText((c/3600)+"");
                    timeMin.setText((c%3600/60)+"");
                }else{
                    dayImg.setVisibility(GONE);
                    timeDay.setVisibility(GONE);
                    hourImg.setVisibility(GONE);
                    timeHour.setVisibility(GONE);
                    timeMin.setText(c/60+"");
                }

            }
            public void onFinish() {
                // Only the minute text stays visible, and it now shows the prompt instead of a
                // number.
                dayImg.setVisibility(GONE);
                hourImg.setVisibility(GONE);
                minImg.setVisibility(GONE);
                timeDay.setVisibility(GONE);
                timeHour.setVisibility(GONE);
                timeMin.setText(prompt);
            }
        };
        timer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(timer!=null){
            // Restarts with the time left until endTime, floored at zero. If the deadline has
            // already passed, this starts a zero-length timer that finishes and shows the stored
            // prompt.
            setCountDownStart(Math.max(endTime - SystemClock.elapsedRealtime(), 0L), countDownPrompt);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(timer!=null){
            // The timer reference is kept after cancelling, which is how onAttachedToWindow knows
            // there is a countdown to resume.
            timer.cancel();
        }
    }
}
