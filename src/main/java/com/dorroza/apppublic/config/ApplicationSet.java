/*
 * Keeps one shared instance, created when the class loads, that holds the server base address and
 * the current user; other classes reach it through getInstance. A null user means nobody is logged
 * in.
 */
package com.dorroza.apppublic.config;

import com.dorroza.apppublic.vo.UserVO;

/**
 * App-wide settings: the server address and the logged-in user.
 */
public class ApplicationSet {
    private static final ApplicationSet instance = new ApplicationSet();

    private String mUrl;
    private UserVO userVO;

    public static ApplicationSet getInstance() {
        return instance;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public UserVO getUserVO() {
        return userVO;
    }

    public void setUserVO(UserVO userVO) {
        this.userVO = userVO;
    }

    public boolean IsLogin() {
        return userVO != null;
    }
}
