/*
 * A mutable bean that carries the values gathered for a registration; they are read and written
 * only through its accessors.
 */
package com.app.model.bean;

/**
 * 注册信息
 */
public class RegisterB {
    /**
     * sex and age are ints that default to 0, so an unset value reads the same as 0.
     */
    private int sex;
    private int age;
    /**
     * birthday is held as text, separate from age; setting one does not change the other.
     */
    private String birthday;
    private String province;
    private String city;
    private String nickName;
    private String fr;
    /**
     * income, height and weight are Strings rather than numbers, and they stay null until set.
     */
    private String income;
    private String height;
    private String weight;
    private String education;
    /**
     * mobile and verify_code are plain Strings that are set independently; the class neither
     * checks nor pairs them.
     */
    private String mobile;
    private String verify_code;

    /**
     * Getters return the stored value as is, including null for any String field that was never
     * set.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFr() {
        return fr;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
