/*
 * Turns the time picked in the dialog into a duration and starts a new SleepTimer for it,
 * replacing any timer already running. A pick of 00:00 is stored but starts nothing.
 */
package it.mm.android.lullaby;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TimerSetListener implements TimePickerDialog.OnTimeSetListener {
    private MainActivity activity;
    
    TimerSetListener(MainActivity activity) { this.activity = activity; }
    
    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.timerHour = hourOfDay;
        activity.timerMinute = minute;
        if (activity.timerHour != 0 || activity.timerMinute != 0) {
            activity.timerMillis = 0;
            // Hours and minutes are read as a duration, not a clock time: 1 h 30 gives 3,600,000 +
            // 1,800,000 = 5,400,000 ms.
            if (activity.timerHour > 0) { activity.timerMillis = activity.timerHour * 60 * 60 * 1000; }
            activity.timerMillis = activity.timerMillis + activity.timerMinute * 60 * 1000;
            activity.formatTimer(activity.timerMillis);
            if (activity.sleepTimer == null) {
                activity.sleepTimer = new SleepTimer(activity, activity.timerMillis, 1000);
                activity.sleepTimer.start();
            } else {
                // The old timer is cancelled first so that its ticks and its finish no longer
                // fire.
                activity.sleepTimer.cancel();
                activity.sleepTimer = new SleepTimer(activity, activity.timerMillis, 1000);
                activity.sleepTimer.start();
            }
            activity.timerButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_timer_on));
        }
    }
}
