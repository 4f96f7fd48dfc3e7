package com.raldavia.scp.common;

/**
 * @描述 JADP 的环境变量
 */
public class ConstantsJADPConfig {

    /**EBS REST接口路径 INNER**/
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST = "com.dingxing.scp.interface.2ebs.address.inner.rest";

    /**EBS REST接口路径 INNER - SUPPLIER - input**/
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER = "com.dingxing.scp.interface.2ebs.address.inner.rest.supplier";

    /**EBS REST接口路径 INNER - CONTRACT - output**/
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT = "com.dingxing.scp.interface.2ebs.address.inner.rest.contract";

    /**EBS REST接口路径 INNER - COMMON **/
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_COMMON = "com.dingxing.scp.interface.2ebs.address.inner.rest.common";

    /**EBS REST接口路径 INNER - FUNCTION **/
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_FUNCTION = "com.dingxing.scp.interface.2ebs.address.inner.rest.function";
    /**EBS REST接口路径 INNER - FUNCTION - get_function_address_count*/
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_FUNCTION_GET_FUNCTION_ADDRESS_COUNT = "get_function_address_count";
    /**EBS REST接口路径 INNER - FUNCTION - get_function_address_list*/
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_FUNCTION_GET_FUNCTION_ADDRESS_LIST = "get_function_address_list";
    /**EBS REST接口路径 INNER - CONTRACT - get_download_url*/
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_DOWNLOAD_URL = "get_download_url";

    /**EBS REST接口路径 INNER - CONTRACT - get_contract_info_file */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_CONTRACT_INFO_FILE = "get_contract_info_file";
    /**EBS REST接口路径 INNER - CONTRACT - get_contract_info */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_CONTRACT_INFO = "get_contract_info";
    /**EBS REST接口路径 INNER - CONTRACT - get_material_list */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_MATERIAL_LIST = "get_material_list";
    /**EBS REST接口路径 INNER - CONTRACT - get_material_info */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_MATERIAL_INFO = "get_material_info";
    /**EBS REST接口路径 INNER - CONTRACT - get_product_material_list */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_PRODUCT_MATERIAL_LIST = "get_product_material_list";
    /**EBS REST接口路径 INNER - CONTRACT - get_product_material_info */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_PRODUCT_MATERIAL_INFO = "get_product_material_info";
    /**EBS REST接口路径 INNER - CONTRACT - get_schedule_confirm_list */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_SCHEDULE_CONFIRM_LIST = "get_schedule_confirm_list";
    /**EBS REST接口路径 INNER - CONTRACT - update_schedule_confirm */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_UPDATE_SCHEDULE_CONFIRM = "update_schedule_confirm";
    /**EBS REST接口路径 INNER - CONTRACT - get_schedule_list */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_SCHEDULE_LIST = "get_schedule_list";
    /**EBS REST接口路径 INNER - CONTRACT - get_schedule_info */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_SCHEDULE_INFO = "get_schedule_info";
    /**EBS REST接口路径 INNER - CONTRACT - update_product_info */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_UPDATE_PRODUCT_INFO = "update_product_info";
    /**EBS REST接口路径 INNER - CONTRACT - get_plan_list */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_PLAN_LIST = "get_plan_list";
    /**EBS REST接口路径 INNER - CONTRACT - get_storage_material_list */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_STORAGE_MATERIAL_LIST = "get_storage_material_list";
    /**EBS REST接口路径 INNER - CONTRACT - get_storage_material_info */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_STORAGE_MATERIAL_INFO = "get_storage_material_info";
    /**EBS REST接口路径 INNER - CONTRACT - get_storage_list */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_STORAGE_LIST = "get_storage_list";
    /**EBS REST接口路径 INNER - CONTRACT - get_storage_info */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_STORAGE_INFO = "get_storage_info";
    /**EBS REST接口路径 INNER - CONTRACT - get_bank_list */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_BANK_LIST = "get_bank_list";
    /**EBS REST接口路径 INNER - CONTRACT - update_storage */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_UPDATE_STORAGE = "update_storage";
    /**EBS REST接口路径 INNER - CONTRACT - get_distribution_list */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_DISTRIBUTION_LIST = "get_distribution_list";
    /**EBS REST接口路径 INNER - CONTRACT - get_distribution_info */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_DISTRIBUTION_INFO = "get_distribution_info";
    /**EBS REST接口路径 INNER - CONTRACT - update_distribution */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_UPDATE_DISTRIBUTION = "update_distribution";
    /**EBS REST接口路径 INNER - CONTRACT - get_distribution_state */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_DISTRIBUTION_STATE = "get_distribution_state";
    /**EBS REST接口路径 INNER - CONTRACT - get_entry_list */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_ENTRY_LIST = "get_entry_list";
    /**EBS REST接口路径 INNER - CONTRACT - get_entry_info */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_ENTRY_INFO = "get_entry_info";
    /**EBS REST接口路径 INNER - CONTRACT - get_storage_payment_material_list */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_STORAGE_PAYMENT_MATERIAL_LIST = "get_storage_payment_material_list";
    /**EBS REST接口路径 INNER - CONTRACT - get_payment_list */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_PAYMENT_LIST = "get_payment_list";
    /**EBS REST接口路径 INNER - CONTRACT - get_payment_info */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_GET_PAYMENT_INFO = "get_payment_info";
    /**EBS REST接口路径 INNER - CONTRACT - update_payment */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_CONTRACT_UPDATE_PAYMENT = "update_payment";

    /**EBS REST接口路径 INNER - SUPPLIER - get_gysdlzb_info*/
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_GET_GYSDLZB_INFO = "get_gysdlzb_info";
    /**EBS REST接口路径 INNER - SUPPLIER - get_gysshlb_list*/
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_GET_GYSSHLB_LIST = "get_gysshlb_list";

    /**应用REST接口路径 INNER - APP 调用后台服务 REST接口参数内容 */
    public static final String INTERFACE_APP_SERVICE_ADDRESS_INNER_REST = "com.dingxing.scp.interface.app.bakend";

    /**应用REST接口路径 INNER - APP 调用后台服务 REST接口参数内容 SUPPLIER端*/
    public static final String INTERFACE_APP_SERVICE_ADDRESS_INNER_REST_SUPPLIER = "com.dingxing.scp.interface.app.bakend.supplier";

    /**应用REST接口路径 INNER - APP 调用后台服务 REST接口参数内容 SUPPLIER端 获取公告信息接口*/
    public static final String INTERFACE_APP_SERVICE_ADDRESS_INNER_REST_SUPPLIER_GET_Supplier_Notice_Info_LIST = "getSupplierNoticeInfoList";

    /**EBS REST接口路径 INNER - SUPPLIER - getSupplierSelfAssessmentList */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_GET_SUPPLIER_SELFASSESSMENT_LIST = "getSupplierSelfAssessmentList";

    /**EBS REST接口路径 INNER - SUPPLIER - backCommit */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_BACK_COMMIT = "backCommit";

    /**EBS REST接口路径 INNER - SUPPLIER - getSupplierSelfAssessmentInfo */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_GET_SUPPLIER_SELFASSESSMENT_INFO = "getSupplierSelfAssessmentInfo";

    /**EBS REST接口路径 INNER - SUPPLIER - getSupplierPreHearingResultList */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_GET_SUPPLIER_PREHEARING_RESULT_LIST = "getSupplierPreHearingResultList";

    /**EBS REST接口路径 INNER - SUPPLIER - getSupplierPreHearingResultInfo */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_GET_SUPPLIER_PREHEARING_RESULT_INFO = "getSupplierPreHearingResultInfo";

    /**EBS REST接口路径 INNER - SUPPLIER - getSupplierBadBehaviorDeductMarksInfo */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_GET_SUPPLIER_BADBEHAVIOR_DEDUCT_MARKS_INFO = "getSupplierBadBehaviorDeductMarksInfo";

    /**EBS REST接口路径 INNER - SUPPLIER - getSupplierBadBehaviorAppealInfo */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_GET_SUPPLIER_BADBEHAVIOR_APPEAL_INFO = "getSupplierBadBehaviorAppealInfo";

    /**EBS REST接口路径 INNER - SUPPLIER - saveSupplierBadBehaviorAppealInfo */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_SAVE_SUPPLIER_BADBEHAVIOR_APPEAL_INFO = "saveSupplierBadBehaviorAppealInfo";

    /**EBS REST接口路径 INNER - SUPPLIER - saveSupplierBadBehaviorReconsiderInfo */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_SAVE_SUPPLIER_BADBEHAVIOR_RECONSIDER_INFO = "saveSupplierBadBehaviorReconsiderInfo";

    /**EBS REST接口路径 INNER - SUPPLIER - getSupplierAbarbeitungReportInfo */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_GET_SUPPLIER_ABARBEITUNG_REPORT_INFO = "getSupplierAbarbeitungReportInfo";

    /**EBS REST接口路径 INNER - SUPPLIER - saveSupplierAbarbeitungReportInfo */
    public static final String INTERFACE_2EBS_ADDRESS_INNER_REST_SUPPLIER_SAVE_SUPPLIER_ABARBEITUNG_REPORT_INFO = "saveSupplierAbarbeitungReportInfo";
}
