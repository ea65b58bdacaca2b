package com.dravitro.alworld;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/** The app as the tests run it: after each test, answers still on their way are dropped before the next one. */
public class TestApp extends App implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            TestSupport.dropAnswersOnTheirWay();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
