package app.ui.activity;

import com.EvdaLor.iPhoneRingtones11.activities.MainActivity;

public class MainActivityPresenter extends c.c.b.a.a.b_2 {

    /**
     * The activity argument is not stored, and every override here does nothing.
     */
    public MainActivityPresenter(MainActivity mainActivity) {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {

    }
}
