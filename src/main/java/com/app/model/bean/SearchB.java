/*
 * A bean carrying search filters. Height and age ranges and a minimum income are ints, and every
 * other criterion is a String.
 */
package com.app.model.bean;

/**
 * 搜索条件
 */
public class SearchB {
    /**
     * Height and age bounds default to 0 when not set. The setters store each bound as given
     * without comparing it to its pair; for example, minAge 30 with maxAge 25 is kept as is.
     */
    private int minHeight;
    private int maxHeight;
    private int minAge;
    private int maxAge;
    /**
     * Income has only a lower bound, and education likewise has only min_education.
     */
    private int minIncome;
    /**
     * The String criteria stay null until set, so a reader can tell an unset filter from an empty
     * one.
     */
    private String province;
    private String fields;
    private String min_education;
    /**
     * car, house, marriage, dating_goal, drink and smoke are each a single String, not a list of
     * choices.
     */
    private String car;
    private String house;
    private String marriage;
    private String dating_goal;
    private String drink;
    private String smoke;

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getMinIncome() {
        return minIncome;
    }

    public void setMinIncome(int minIncome) {
        this.minIncome = minIncome;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getFields() {
        return fields;
    }

    public String getMin_education() {
        return min_education;
    }

    public void setMin_education(String min_education) {
        this.min_education = min_education;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getDating_goal() {
        return dating_goal;
    }

    public void setDating_goal(String dating_goal) {
        this.dating_goal = dating_goal;
    }

    public String getDrink() {
        return drink;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public String getSmoke() {
        return smoke;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }
}
