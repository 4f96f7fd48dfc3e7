/*
 * Generates primary keys from random UUIDs with the hyphens removed, giving 32 hexadecimal
 * characters.
 */
package com.raldavia.scp.common.utils.idgen;

import java.util.UUID;

/**
 * 主键生成
 */
public class IdGenerate {

    /**
     * 32 位无横线 UUID
     */
    public static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
