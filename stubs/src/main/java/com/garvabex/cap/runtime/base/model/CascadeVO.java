/*
 * Stand-in for the maker's framework (runtime base), which can't be had: one cascade relation as
 * the facades describe it in JSON.
 */
package com.garvabex.cap.runtime.base.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CascadeVO {

    private String entityName;
    private String sourceEntityAliasName;
    private String targetEntityAliasName;
    /** 父VO中子对象列表的属性名 */
    private String entityAttName;
    /** 父VO的类名 */
    private String sourceClassName;

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getSourceEntityAliasName() {
        return sourceEntityAliasName;
    }

    public void setSourceEntityAliasName(String sourceEntityAliasName) {
        this.sourceEntityAliasName = sourceEntityAliasName;
    }

    public String getTargetEntityAliasName() {
        return targetEntityAliasName;
    }

    public void setTargetEntityAliasName(String targetEntityAliasName) {
        this.targetEntityAliasName = targetEntityAliasName;
    }

    public String getEntityAttName() {
        return entityAttName;
    }

    public void setEntityAttName(String entityAttName) {
        this.entityAttName = entityAttName;
    }

    public String getSourceClassName() {
        return sourceClassName;
    }

    public void setSourceClassName(String sourceClassName) {
        this.sourceClassName = sourceClassName;
    }
}
