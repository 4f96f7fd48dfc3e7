/*
 * Message kinds; NULL is an ordinary constant, not Java null.
 */
package com.raldavia.scp.common.push.vo;

/**
 * 指令，通知
 */
public enum MsgType {
	NULL,
    NOTICE,
    DOWNLOAD;
}
