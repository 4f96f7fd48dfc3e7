/*
 * Maps a template rule's settlement price row, sitting between the template rule and its steps.
 * conPdId refers to the parent template rule, which gathers its prices by that field.
 * relationConPdPriceStep is not a column. The AssociateAttribute annotation binds it one-to-many
 * to ScpTmplConPdPriceStepVO rows through their priceId, ordered on stepPriceSort. The remaining
 * columns hold audit data.
 */
package com.raldavia.scp.common.conpd.model;

import com.garvabex.cap.runtime.base.annotation.AssociateAttribute;
import com.garvabex.cap.runtime.base.annotation.DefaultValue;
import com.raldavia.scp.common.model.ScpBaseVO;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 样板规则_结算单价<br>
 * 映射表：SCP_TMPL_CON_PD_PRICE
 */
@Table(name = "SCP_TMPL_CON_PD_PRICE")
public class ScpTmplConPdPriceVO extends ScpBaseVO {

    private static final long serialVersionUID = 1L;

    /** 主键<br> */
    @Id
    @Column(name = "ID", length = 50, precision = 0)
    private String id;

    /** 规则ID<br> */
    @Column(name = "CON_PD_ID", length = 50, precision = 0)
    private String conPdId;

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

    /** 阶梯递增价格<br> */
    @AssociateAttribute(multiple = "One-Many", associateFieldName = "priceId", targetSortName = "stepPriceSort")
    private List<ScpTmplConPdPriceStepVO> relationConPdPriceStep;

    public String getId() {
        return id;
    }

    /**
     * Steps reference this value in their priceId, so the id and the steps' priceId must change
     * together.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getConPdId() {
        return conPdId;
    }

    /**
     * Must be the parent template rule's id for this price to appear in that rule's
     * relationConPdPrice list.
     */
    public void setConPdId(String conPdId) {
        this.conPdId = conPdId;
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

    /**
     * Returns the stored list reference, or null when it was never set. Its elements are template
     * steps, not contract steps.
     */
    public List<ScpTmplConPdPriceStepVO> getRelationConPdPriceStep() {
        return relationConPdPriceStep;
    }

    public void setRelationConPdPriceStep(List<ScpTmplConPdPriceStepVO> relationConPdPriceStep) {
        this.relationConPdPriceStep = relationConPdPriceStep;
    }

    /** {@inheritDoc} */
    @Override
    public String getPrimaryValue() {
        // Hands the @Id field to the base class as the primary value.
        return this.id;
    }
}
