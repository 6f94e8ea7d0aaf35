/*
 * Holds one saved login: the service it belongs to, a user name and a password, all set once in
 * the constructor and only read afterwards.
 */
package com.ralretra.socialapp.models;

public class MyAccount {
    private String service;
    private String userName;
    private String passWord;

    public MyAccount(String service, String userName, String passWord) {
        this.service = service;
        this.userName = userName;
        this.passWord = passWord;
    }

    public String getService() {
        return service;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassWord() {
        return passWord;
    }
}
