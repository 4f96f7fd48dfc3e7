package com.raldavia.scp.common.utils.io;

/**
 * IO 工具类
 */
public class IOUtils extends org.apache.commons.io.IOUtils {
}
