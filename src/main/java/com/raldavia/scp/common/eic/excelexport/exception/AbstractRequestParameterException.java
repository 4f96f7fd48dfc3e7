/*
 * Checked base exception for export requests with wrong parameters; it keeps the raw request body.
 * When printStackTrace() is called, the output goes to the logger rather than standard error,
 * framed by subclass hooks. Only the no-argument overload is redirected.
 */
package com.raldavia.scp.common.eic.excelexport.exception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <h1>导出请求参数异常基类</h1> <p> EXCEL文件导出请求参数有误时抛出，消息为日志错误信息；打印堆栈时由子类在前后补充日志。 </p>
 */
public abstract class AbstractRequestParameterException extends Exception {

    /** serialVersionUID */
    private static final long serialVersionUID = -2871325017718419325L;

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractRequestParameterException.class);

    /** EXCEL文件导出请求体 */
    private final String requestMessage;

    /**
     * @param requestMessage EXCEL文件导出请求体
     * @param logInfo 日志错误信息
     */
    protected AbstractRequestParameterException(String requestMessage, String logInfo) {
        // The log text becomes the exception message that getMessage returns, and printStackTrace
        // uses it as the log line.
        super(logInfo);
        this.requestMessage = requestMessage;
    }

    @Override
    public void printStackTrace() {
        doBeforePrintStackTrace(LOGGER);
        LOGGER.info("request message: {}", requestMessage);
        // Passing this exception as the final argument makes SLF4J log the stack trace along with
        // the message, at info level.
        LOGGER.info(getMessage(), this);
        doAfterPrintStackTrace(LOGGER);
    }

    /**
     * Subclasses receive the shared logger and write their own lines before and after the request
     * body and trace.
     */
    protected abstract void doBeforePrintStackTrace(Logger LOGGER);

    protected abstract void doAfterPrintStackTrace(Logger LOGGER);
}
