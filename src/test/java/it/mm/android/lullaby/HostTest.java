/*
 * Base for the Robolectric tests: before each test it makes every sound report ten minutes with no
 * preparation delay, creates SoundService and registers its binder so the activity's bindService
 * connects to that same instance. The test and the activity then share one service, which the
 * tests read directly. launch builds a fresh MainActivity and may be called again after
 * controller.destroy to act as a restart. The helpers find pager pages by the tag
 * FragmentPagerAdapter gives them and name the resource a drawable came from.
 */
package it.mm.android.lullaby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Does the host's part: creates SoundService, hands its binder to the activity's bind, and tells
 * the media player how long the sounds are.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    SoundService service;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    
    @Before
    public void startHost() {
        // MediaInfo takes a duration of 600000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Application application = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(SoundService.class).create().get();
        // Without this, binding would not reach the service object held in the service field.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, SoundService.class), service.onBind(null));
        launch();
    }
    
    final void launch() {
        // setup runs create, start and resume, so the bind and the ads are done on return.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }
    
    // The label of a page, from the fragment that FragmentPagerAdapter tags with its position.
    final String pageLabel(int page) {
        return ((TextView) page(page).findViewById(R.id.titleLullaby)).getText().toString();
    }
    
    final View page(int page) {
        // The tag joins the pager's view id and the page position; findFragmentByTag gives null
        // for a page the pager has not created yet.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
    }
    
    static int drawable(ImageView view) { return resource(view.getDrawable()); }
    
    /**
     * The resource id the drawable was loaded from, so icons can be compared by id.
     */
    static int resource(Drawable drawable) { return shadowOf(drawable).getCreatedFromResId(); }
}
