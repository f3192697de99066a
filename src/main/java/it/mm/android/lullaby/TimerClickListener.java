/*
 * When no sleep timer is running, opens dialog 0 to set one. Otherwise it cancels the running
 * timer, sets it to null, hides and empties the countdown label and switches the icon off.
 */
package it.mm.android.lullaby;

import android.view.View;

final class TimerClickListener implements View.OnClickListener {
    private MainActivity activity;
    
    TimerClickListener(MainActivity activity) { this.activity = activity; }
    
    @Override
    public final void onClick(View view) {
        if (activity.sleepTimer == null) {
            activity.showDialog(0);
        } else {
            activity.sleepTimer.cancel();
            activity.sleepTimer = null;
            activity.timerLabel.setVisibility(View.GONE);
            activity.timerLabel.setText("");
            activity.timerButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_timer_off));
        }
    }
}
