package com.dravitro.alworld;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

/** Initialises what the screens rely on: Hawk storage and blankj's utilities (the HTTP client needs no set-up). */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Hawk.init(this).setEncryption(new NoEncryption()).build();
    }
}
