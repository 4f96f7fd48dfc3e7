/*
 * Stand-in for the Excel framework's validation error, which can't be had.
 */
package com.garvabex.eic.core.excelimport.exception;

public class ValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ValidationException(String message) {
        super(message);
    }
}
