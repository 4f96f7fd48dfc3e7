/*
 * Stand-in for the maker's framework (runtime base), which can't be had: a failed workflow
 * operation.
 */
package com.garvabex.cap.runtime.base.exception;

public class CapWorkflowException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CapWorkflowException(String message) {
        super(message);
    }

    public CapWorkflowException(String message, Throwable cause) {
        super(message, cause);
    }
}
