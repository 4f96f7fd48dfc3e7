/*
 * Pairs each menu constant with a Chinese display name and a code string, both fixed when the
 * constant is constructed and read back through the getters.
 */
package com.raldavia.scp.common;

/**
 * 物资归口目录
 * 目录名字：MenuCode
 */

public enum DataAreaMenuEnum {
    QC_SAMPLING_CHECK("样品检测","sampleDetection"),
    QC_SUPERVISE_TASK("设备监造","qcSuperviseTask"),
    QC_DEFECT("缺陷管理","qcDefect"),
    REQM_FRAME_CONTR("框架协议合同","reqmFrameContr"),
    SHIPMENT("运输计划管理","TransportationPlan"),
    SHIPPING("发运管理","shippingManagement"),
    SCP_QC_CHECKSTANDARD("制度管理","InstitutionalManagement");
    private String menuName = null;
    private String menuCode = null;


    DataAreaMenuEnum(String menuName, String menuCode) {
        this.menuName = menuName;
        this.menuCode = menuCode;
    }

    /**
     * Returns the code exactly as declared. The casing varies between constants: SHIPMENT gives
     * TransportationPlan, while QC_DEFECT gives qcDefect.
     */
    public String getMenuCode() {
        return menuCode;
    }

    public String getMenuName() {
        return menuName;
    }
}
