/*
 * The four delivery channels; MessageDOTOFactory keys its map by them and uses their names as code
 * prefixes.
 */
package com.raldavia.scp.common.msg.builed;

public enum MessageType {
    /**
     * 短信
     */
    SMS,
    /**
     * 邮箱
     */
    EMAIL,
    /**
     * 系统通知
     */
    NOTIC,
    /**
     * 集成ADP
     */
    JADPNOTIC
}
