package com.fennemex.app.activity;

/**
 * One search history row: the searched name and how many routes it found.
 */
class Histroy {

    private String name;
    private int total;

    public Histroy(String name, int total) {
        this.name = name;
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }
}
