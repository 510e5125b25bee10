/*
 * Holds three integer values keyed to today, tomorrow and the day after tomorrow. It is carried by
 * PageData as its extra field and exposes only getters and setters.
 */
package com.lorlator.runner.net;

public class Extra {

    private int theDayAfterTomorrow;
    private int today;
    private int tomorrow;

    public int getTheDayAfterTomorrow() {
        return theDayAfterTomorrow;
    }

    public int getToday() {
        return today;
    }

    public int getTomorrow() {
        return tomorrow;
    }

    public void setTheDayAfterTomorrow(int theDayAfterTomorrow) {
        this.theDayAfterTomorrow = theDayAfterTomorrow;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public void setTomorrow(int tomorrow) {
        this.tomorrow = tomorrow;
    }
}
