/*
 * String keys that name SFTP configurations, plus an HTTP URL template for String.format whose %s
 * takes a host.
 */
package com.raldavia.scp.common.ftp;

/**
 * SFTP配置的Const
 */
public class ConstantsSFTPConfig {

    public static final String ATM_SFTP_OUTER = "atmOuter";

    public static final String ATM_SFTP_INNER = "atmInner";
    /**
     * 电力系统文件服务
     */
    public static final String ELECTRICITY_SFTP_EBS = "ebs";

    public static final String  NEW_ASYNC_ATTACHMENT ="http://%s/web/api/top/atm/async/newAsync";
}
