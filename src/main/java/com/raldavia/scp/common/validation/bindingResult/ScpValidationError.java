/*
 * Holds one validation error: the failing object's class, the field, the parameter name, the
 * message and the offending value; only the parameter name and the message reach the JSON output.
 */
package com.raldavia.scp.common.validation.bindingResult;

import com.alibaba.fastjson.annotation.JSONField;

import java.lang.reflect.Field;

import org.apache.commons.lang3.StringUtils;

public class ScpValidationError {

    @JSONField(serialize = false)
    private String className;

    @JSONField(serialize = false)
    private String fieldName;

    @JSONField(serialize = false)
    private Class targetClass;

    @JSONField(serialize = false)
    private Object value;

    private String parameterName;

    private String errorMessage;

    public ScpValidationError(Object obj, String fieldName, String parameterName, String message) {
        // obj must be non-null, as its class is read at once.
        this.targetClass = obj.getClass();
        this.fieldName = fieldName;
        this.parameterName = parameterName;
        this.className = targetClass.getSimpleName();

        // value defaults to obj itself and stays so for blank or dotted field names such as
        // "address.city".
        this.value = obj;
        if (StringUtils.isNotBlank(fieldName) && fieldName.indexOf(".") == -1) {
            try {
                // getDeclaredField searches only the class's own fields, so an inherited field
                // fails here; the stack trace is printed and value keeps obj.
                Field declaredField = targetClass.getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                this.value = declaredField.get(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.errorMessage = message;
    }

    public String getClassName() {
        return className;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public Object getValue() {
        return value;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
