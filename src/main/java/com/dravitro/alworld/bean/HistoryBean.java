package com.dravitro.alworld.bean;

/** A row of the search history table. */
public class HistoryBean {

    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
