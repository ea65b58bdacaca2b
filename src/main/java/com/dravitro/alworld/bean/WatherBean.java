package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of the weather service: the live weather of the city asked. */
public class WatherBean {

    private List<LivesBean> lives;

    public List<LivesBean> getLives() {
        return lives;
    }

    public static class LivesBean {
        private String province;
        private String weather;
        private String temperature;

        public String getProvince() {
            return province;
        }

        public String getWeather() {
            return weather;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
