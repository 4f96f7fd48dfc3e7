/*
 * Marks an Excel export request that carries a rejected parameter value; NormalExportSupport
 * throws it when the requested facade or method is not allowed. The request body and log text go
 * to the parent class, and two hooks write info lines that open and close the exception printout.
 */
package com.raldavia.scp.common.eic.excelexport.exception;

import org.slf4j.Logger;

/**
 * <h1>参数值无效异常类</h1> <p> 当EXCEL文件导出时，抛出此异常类。 </p>
 *
 *
 */
public class InvalidParameterValueException extends AbstractRequestParameterException {

    /** serialVersionUID */
    private static final long serialVersionUID = 8720144330194556756L;

    /**
     * 
     * 构造参数值无效异常类
     *
     * @param requestMessage EXCEL文件导出请求体
     * @param logInfo 日志错误信息
     */
    public InvalidParameterValueException(String requestMessage, String logInfo) {
        super(requestMessage, logInfo);
    }

    @Override
    protected void doBeforePrintStackTrace(Logger LOGGER) {
        LOGGER.info("Throw a InvalidParameterValueException When exporting the xlsx file.");
        LOGGER.info("Exception informartion print start:");
    }

    @Override
    protected void doAfterPrintStackTrace(Logger LOGGER) {
        LOGGER.info("Exception informartion print end.");
    }

}
