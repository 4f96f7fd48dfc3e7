/*
 * Stand-in for the platform's (JADP) login-user holder, which can't be had: the user of the current
 * thread, null when nobody is logged in. What fills it from a request's token is the platform
 * stand-in's filter.
 */
package com.garvabex.jadp.auth.client.user;

public class LoginUserUtil {

    private static ThreadLocal<LoginUser> USER_THREADLOCAL = new ThreadLocal<>();

    public static LoginUser getLoginUser() {
        return USER_THREADLOCAL.get();
    }

    public static String getLoginUserId() {
        LoginUser loginUser = getLoginUser();
        return loginUser == null ? null : loginUser.getUserId();
    }
}
