/*
 * Marks an Excel export request that lacks a required parameter, handing the request body and log
 * text to the parent class. Its two hooks write info-level lines that name this exception and mark
 * where the printout starts and ends, so they appear only when info logging is on for the given
 * logger.
 */
package com.raldavia.scp.common.eic.excelexport.exception;

import org.slf4j.Logger;

/**
 * <h1>缺少必传参数异常类</h1> <p> 当EXCEL文件导出时，抛出此异常类。 </p>
 *
 *
 */
public class MissingRequiredParameterException extends AbstractRequestParameterException {

    /** serialVersionUID */
    private static final long serialVersionUID = 3052989771904699447L;

    /**
     * 构造缺少必传参数异常类
     *
     * @param requestMessage EXCEL文件导出请求体
     * @param logInfo 日志错误信息
     */
    public MissingRequiredParameterException(String requestMessage, String logInfo) {
        super(requestMessage, logInfo);
    }

    @Override
    protected void doBeforePrintStackTrace(Logger LOGGER) {
        LOGGER.info("Throw a MissingRequiredParameterException When exporting the xlsx file.");
        LOGGER.info("Exception informartion print start:");
    }

    @Override
    protected void doAfterPrintStackTrace(Logger LOGGER) {
        LOGGER.info("Exception informartion print end.");
    }

}
