/* Stand-in for the SMS SDK's account, which can't be had: the gateway user name and password. */
package com.esms.common.entity;

public class Account {

    private final String name;
    private final String password;

    public Account(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
