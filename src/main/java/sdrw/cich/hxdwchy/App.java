package sdrw.cich.hxdwchy;

import android.app.Application;

import org.litepal.LitePal;

/**
 * The application: keeps the one instance that the screens and models reach for, and opens the
 * store.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
    }
}
