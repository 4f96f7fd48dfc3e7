/*
 * Maps one price step of a template rule, with the same columns as the contract rule's step row.
 * priceId points each step to its template settlement price, and stepPriceSort gives its position.
 * ScpTmplConPdPriceVO collects these rows into its step list by priceId and orders them by
 * stepPriceSort. Creator and modifier ids and names and their timestamps make up the rest, with a
 * sysdate default annotation on createDate.
 */
package com.raldavia.scp.common.conpd.model;

import com.garvabex.cap.runtime.base.annotation.DefaultValue;
import com.raldavia.scp.common.model.ScpBaseVO;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 样板规则_阶梯递增价格<br>
 * 映射表：SCP_TMPL_CON_PD_PRICE_STEP
 */
@Table(name = "SCP_TMPL_CON_PD_PRICE_STEP")
public class ScpTmplConPdPriceStepVO extends ScpBaseVO {

    private static final long serialVersionUID = 1L;

    /** 主键<br> */
    @Id
    @Column(name = "ID", length = 50, precision = 0)
    private String id;

    /** 结算单价ID<br> */
    @Column(name = "PRICE_ID", length = 50, precision = 0)
    private String priceId;

    /** 阶梯顺序<br> */
    @Column(name = "STEP_PRICE_SORT", precision = 0)
    private Integer stepPriceSort;

    /** 创建人ID<br> */
    @Column(name = "CREATER_ID", length = 50, precision = 0)
    private String createrId;

    /** 创建人<br> */
    @Column(name = "CREATER", length = 50, precision = 0)
    private String creater;

    /** 创建时间<br> */
    @Column(name = "CREATE_DATE", precision = 6)
    @DefaultValue("sysdate")
    private Timestamp createDate;

    /** 修改人ID<br> */
    @Column(name = "MODIFYER_ID", length = 50, precision = 0)
    private String modifyerId;

    /** 修改人<br> */
    @Column(name = "MODIFIER", length = 50, precision = 0)
    private String modifier;

    /** 修改时间<br> */
    @Column(name = "MODIFY_DATE", precision = 6)
    private Timestamp modifyDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPriceId() {
        return priceId;
    }

    /**
     * Holds the owning template price's id. A row whose value matches no price row is picked up by
     * no step list.
     */
    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public Integer getStepPriceSort() {
        return stepPriceSort;
    }

    /**
     * Integer, so an unset position is null rather than 0. This is the field the parent names as
     * the sort key for its steps.
     */
    public void setStepPriceSort(Integer stepPriceSort) {
        this.stepPriceSort = stepPriceSort;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    /**
     * Stores the value as given, null included; the sysdate default exists only as the field
     * annotation.
     */
    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public String getModifyerId() {
        return modifyerId;
    }

    public void setModifyerId(String modifyerId) {
        this.modifyerId = modifyerId;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public Timestamp getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Timestamp modifyDate) {
        this.modifyDate = modifyDate;
    }

    /** {@inheritDoc} */
    @Override
    public String getPrimaryValue() {
        // The primary value is the id field, the one mapped with @Id.
        return this.id;
    }
}
