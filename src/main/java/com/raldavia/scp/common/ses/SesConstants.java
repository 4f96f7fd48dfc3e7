/*
 * Key names shared by both sides in the extension map of InvokeParameter.
 */
package com.raldavia.scp.common.ses;

public interface SesConstants {

    String LOGIN_USER = "LoginUser";
}
