/*
 * Unchecked exception that carries a single validation failure message.
 */
package com.raldavia.scp.common.validation.exception;

/**
 * 校验异常
 */
public class ScpValidationException extends RuntimeException {

    public ScpValidationException(String message) {
        super(message);
    }

}
