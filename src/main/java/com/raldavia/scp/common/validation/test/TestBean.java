/*
 * Plain bean whose two string properties each carry a @NotBlank constraint. Validating it
 * therefore reports a separate message for a missing id and for a missing ID number.
 */
package com.raldavia.scp.common.validation.test;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 自定义校验测试实体
 */
public class TestBean {

    @NotBlank(message = "id不能为空")
    private String id;

    @NotBlank(message = "身份证号不能为空")
    private String idCard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
