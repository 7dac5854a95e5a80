package com.cesd.www.tennis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import org.robolectric.Robolectric;

/**
 * Test host (robolectric.properties): Robolectric binds no real services and hands a null binder
 * to bindService, so this creates the real MusicService and answers its binds with its binder, as
 * a device would.
 */
public class ServiceHostApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, MusicService.class), service.onBind(null));
    }
}
