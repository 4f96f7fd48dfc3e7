package com.raldavia.scp.common.cxf.interceptor;

/**
 * SOA头信息项（HeaderOutInterceptor 的 headerList 元素）
 */
public class SoaHeader {
}
