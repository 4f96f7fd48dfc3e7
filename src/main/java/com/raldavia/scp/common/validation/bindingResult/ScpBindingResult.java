/*
 * Collects the validation errors of one call: put appends an error and raises the count and the
 * flag, and the two message getters render the list as JSON or as joined plain messages, both
 * returning null when the list is empty.
 */
package com.raldavia.scp.common.validation.bindingResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.List;

public class ScpBindingResult {

    private int errorCount;
    /**
     * Set only by put or its setter, so hasErrors follows this flag rather than the list size.
     */
    private boolean existedError;
    private List<ScpValidationError> errors = new ArrayList<>();

    public void put(Object obj, String fieldName, String parameterName, String message) {
        ScpValidationError error = new ScpValidationError(obj, fieldName, parameterName, message);
        errors.add(error);
        errorCount++;
        existedError = true;
    }

    public String getErrorMessage() {
        if (errors.size() > 0) {
            // Only parameterName and errorMessage are serialized; null strings are written as
            // empty strings.
            return JSON.toJSONString(errors, SerializerFeature.WriteNullStringAsEmpty);
        }
        return null;
    }

    public String getMessage() {
        if (errors.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < errors.size(); i++) {
                stringBuffer.append(errors.get(i).getErrorMessage());
                if (i != errors.size() - 1) {
                    // A full-width comma goes between messages, with none after the last.
                    stringBuffer.append("，");
                }
            }
            return stringBuffer.toString();
        }
        return null;
    }

    public boolean hasErrors() {
        return existedError;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public boolean isExistedError() {
        return existedError;
    }

    public void setExistedError(boolean existedError) {
        this.existedError = existedError;
    }

    public List<ScpValidationError> getErrors() {
        // Recreates the list after setErrors(null).
        if (errors == null) {
            errors = new ArrayList<>();
        }
        return errors;
    }

    public void setErrors(List<ScpValidationError> errors) {
        this.errors = errors;
    }
}
