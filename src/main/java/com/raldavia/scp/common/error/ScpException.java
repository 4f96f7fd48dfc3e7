/*
 * Unchecked exception that wraps a cause with or without its own message, so checked failures can
 * be rethrown undeclared.
 */
package com.raldavia.scp.common.error;

/**
 * 系统异常
 */
public class ScpException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ScpException(String message) {
        super(message);
    }

    public ScpException(Throwable cause) {
        super(cause);
    }

    public ScpException(String message, Throwable cause) {
        super(message, cause);
    }
}
