/*
 * Gathers static constants shared across the services: numeric status and type codes, keys used to
 * look up configuration and dictionary entries, topic names, REST URL templates, and a fixed map
 * from organization id to a two-digit organization code. Everything is read directly without an
 * instance, and the only run-time work is the static block that fills the map when the class
 * loads. Several strings are String.format templates whose %s must be filled before use; for
 * example, formatting APP_REST_INTERFACE_ACCESS_CONTROL_CONFIG with EBS_APP_ID gives a key ending
 * in ".access.control.ebs".
 */
package com.raldavia.scp.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The yes/no style codes do not share one encoding. YES is 0 and NO is 1, while
 * SCP_OBJECT_TRACK_BACK_YES is 1 and SCP_OBJECT_TRACK_BACK_NO is 2, and DELETE is 1 while NOMARL
 * is 0. Check each code against its own constant pair and never read it as a boolean. Some numeric
 * codes also leave gaps: the organization types are 1, 10 and 20, and the track end node is 10
 * after 0, 1 and 2, so don't treat them as a contiguous range. In the URL templates, String.format
 * fills only the %s host; brace placeholders such as {menuId} are not format specifiers and pass
 * through unchanged, so the result still ends in a segment like /{userid}.
 */
public class ConstantsCommon {

    /**
     * 结果报告状态：是
     */
    public static final int YES = 0;

    /**
     * 结果报告状态：否
     */
    public static final int NO = 1;

    /**
     * 组织无效
     */
    public static final int INVALID = 0;

    /**
     * 组织有效
     */
    public static final int AVAILABLE = 1;

    /**
     * 删除
     */
    public static final int DELETE=1;

    /**
     * 正常
     */
    public static final int NOMARL=0;

    /**
     * 微服务动态码缓存前缀
     */
    public static final String RANDOM_CHECKCODE = "RANDOM_CHECKCODE_GENERATER";

    /**
     * 默认乐观锁
     */
    public static final int TABLE_VERSION_DEFAULT = 1;

    /**
     * UTF-8编码
     */
    public static final String CODE_UTF8 = "UTF-8";

    /*
     * token的key值
     */
    public static final String ACCESS_TOKEN = "access-token";

    /*
     * 日志-消息类型 - email
     */
    public static final String SCP_LOG_MESSAGE_TYPE_EMAIL = "email";

    /*
     * 日志-消息类型 - sms(短信)
     */
    public static final String SCP_LOG_MESSAGE_TYPE_SMS = "sms";

    /*
     * 日志-消息类型 - notice(公告)
     */
    public static final String SCP_LOG_MESSAGE_TYPE_NOTICE = "notice";
    
    /*
     * 日志-消息类型 - prompt（提示）
     */
    public static final String SCP_LOG_MESSAGE_TYPE_PROMPT = "prompt";

    /**SFTP所有配置路径*/
    public static final String SFTP_CONFIG_ALLPATH = "com.raldavia.scp.common.ftp.ftpConfig";

    /**kafka 系统日志的topic*/
    public static final String SCP_LOG_SYSTEM_TOPIC = "SCP_LOG_SYSTEM_TOPIC";

    /**kafka 系统异常日志的topic*/
    public static final String SCP_LOG_SYSTEM_EXCEPTION_TOPIC = "SCP_LOG_SYSTEM_EXCEPTION_TOPIC";

    /**kafka scp文件传输的topic*/
    public static final String SCP_FILE_FERRY_TOPIC = "SCP_FILE_FERRY_TOPIC";

    /**EBS REST接口路径**/
    public static final String EBS_ADDRESS_INNER_CODE = "com.dingxing.scp.interface.2ebs.address.inner";

    /**EBS REST外网接口路径**/
    public static final String EBS_ADDRESS_OUTRE_CODE = "com.dingxing.scp.interface.2ebs.address.outer";

    /**EBS REST接口传输内容**/
    public static final String EBS_CONTENT_CODE = "com.dingxing.scp.2ebs.content";

    /**EBS REST登入页面路径**/
    public static final String EBS_LOGIN_PAGE_CODE = "com.dingxing.scp.2ebs.login";

    /**EBS REST登入之后功能路径**/
    public static final String EBS_FUNCTION_PAGE_CODE = "com.dingxing.scp.2ebs.functionPath";

    /**EBS REST登入对应的token**/
    public static final String EBS_TOKEN_KEY_CODE = "com.dingxing.scp.2ebs.singleLoginkey";

    /**EBS APPid**/
    public static final String EBS_APP_ID = "ebs";

    /**EBS DOWNLOAD_SERVICE**/
    public static final String EBS_DOWNLOAD_SERVICE = "download.svc";  //文件下载地址/ebs/download.svc

    /**TOKEN 过期时间**/
    public static final String TOKEN_EXPIRATION_TIME_CODE = "com.raldavia.scp.singlelogin.time";

    /**公网真实地址**/
    public static final String SCP_REAL_ADDRESS = "com.dingxing.scp.realAddress";

    /**内网真实地址**/
    public static final String SCP_REAL_ADDRESS_INNER = "com.dingxing.scp.realAddress.inner";

    /**外网真实地址**/
    public static final String SCP_REAL_ADDRESS_OUTER = "com.dingxing.scp.realAddress.outer";

    /** 对象跟踪节点类型 - 起始节点 */
    public static final Integer SCP_OBJECT_TRACK_NODE_TYPE_START = 0;

    /** 对象跟踪节点类型 - 中间节点 */
    public static final Integer SCP_OBJECT_TRACK_NODE_TYPE_MIDDLE = 1;

    /** 对象跟踪节点类型 - 中间节点，新增的分支生成的的节点，一般特指同步工作节点创建的节点 */
    public static final Integer SCP_OBJECT_TRACK_NODE_TYPE_MIDDLE_SON = 2;

    /** 对象跟踪节点类型 - 结束节点*/
    public static final Integer SCP_OBJECT_TRACK_NODE_TYPE_END = 10;

    /** 对象跟踪状态 - 未开始 */
    public static final Integer SCP_OBJECT_TRACK_STATE_UNSTART = 0;

    /** 对象跟踪状态 - 执行中 */
    public static final Integer SCP_OBJECT_TRACK_STATE_EXECUTING = 1;

    /** 对象跟踪状态 - 结束 */
    public static final Integer SCP_OBJECT_TRACK_STATE_FINISHED = 2;

    /** 对象跟踪 - 是否退回 - 是*/
    public static final Integer SCP_OBJECT_TRACK_BACK_YES = 1;

    /** 对象跟踪 - 是否退回 - 否*/
    public static final Integer SCP_OBJECT_TRACK_BACK_NO = 2;

    /** 组织类型 - 公司*/
    public static final Integer ORG_TYPE_ORG = 1;

    /** 组织类型 - 部门*/
    public static final Integer ORG_TYPE_DEP = 10;

    /** 组织类型 - 其他*/
    public static final Integer ORG_TYPE_OTHER = 20;

    /** 组织属性 - 与JADP无关，非虚拟组织 */
    public static final Integer ORG_PROPERTY_NOR_ORG = 1;

    /** 组织属性 - 虚拟组织*/
    public static final Integer ORG_PROPERTY_VIR_ORG = 2;

    /** 物资归口/数据权限 查询 - by ID */
    public static final String getDataAreaByIDURL = "http://%s/api/WZGYL/scp-supplier-basic/subAccountRole/getDataPrivilegeByMenuId/{menuId}/{ywbh}";

    /** 物资归口/数据权限 查询 - by Code */
    public static final String getDataAreaByCodeURL = "http://%s/api/WZGYL/scp-supplier-basic/subAccountRole/getDataPrivilegeByMenuCode/{menuId}/{ywbh}";

    /** 我的供应商子账号 查询 */
    public static final String getMySupAccountsURL = "http://%s/api/WZGYL/scp-supplier-basic/subAccount/getMySupAccountList/{orgid}";

    /** 我的供应商/基础信息  查询*/
    public static final String getBaseInfoByLoginUser = "http://%s/api/WZGYL/scp-supplier-basic/baseInfo/getBaseInfoByLoginUser/{employee_id}/{userid}";

    /** 根据用户ID获取用户子账户、组织、人员信息*/
    public static final String getOrgCodeByUserId = "http://%s/api/WZGYL/scp-supplier-basic/subAccount/getSubAccountOrgIdInfo/{userid}";

    /**自建子账号获取用户*/
    public static final String getUserAccountByPhone = "http://%s/api/WZGYL/scp-supplier-basic/subAccount/getUserAccountByPhone/{phone}";
    
    /**验证用户密码*/
    public static final String getUserAccountPassUrl= "http://%s/api/jadp/auth/session/verifyAccountCiphertext";

    /**根据配置文件获取NGINX后台服务主机真实内网IP**/
    public static final String NGINX_SERVER_IP = "nginx.server.ip";

    /** 重大供应商代码 */
    public static final String USERDTO_ATTRIBUTE_20_SUP_TYPE_MAJOR = "MAJOR";

    /** 非重大供应商代码 */
    public static final String USERDTO_ATTRIBUTE_20_SUP_TYPE_CHILD = "CHILD";

    /** JADP字典中微服务header加密的秘钥 */
    public static final String SOA_HEADER_PWD = "soa.header.pwd";

    /**--------------------------------------------------scp消息服务-------------------*/

    /** JADP字典中 邮件服务器地址的key */
    public static final String SCP_MESSAGE_EMAIL_HOST_JADP_DICTIONARY = "scp.msg.email.host";
    /** JADP字典中 邮件服务器非SSL端口的key */
    public static final String SCP_MESSAGE_EMAIL_PORT_JADP_DICTIONARY = "scp.msg.email.port";
    /** JADP字典中 邮件服务器SSL端口的key */
    public static final String SCP_MESSAGE_EMAIL_PORT_SSL_JADP_DICTIONARY = "scp.msg.email.ssl.port";
    /** JADP字典中 邮件服务器邮箱的key */
    public static final String SCP_MESSAGE_EMAIL_SENDER_NAME_JADP_DICTIONARY = "scp.msg.email.sender.name";
    /** JADP字典中 邮件服务器账号的key */
    public static final String SCP_MESSAGE_EMAIL_ACCOUNT_JADP_DICTIONARY = "scp.msg.email.account";
    /** JADP字典中 邮件服务器账号的密码的key */
    public static final String SCP_MESSAGE_EMAIL_PWD_JADP_DICTIONARY = "scp.msg.email.password";
    /** JADP字典中 邮件服务器对接协议的安全秘钥 */
    public static final String SCP_MESSAGE_EMAIL_NET_SSL_TRUSTSTORE_DICTIONARY = "scp.msg.email.net.ssl.trustStore";
    /** JADP字典中 短信服务的URL */
    public static final String SCP_MESSAGE_SMS_HOST_JADP_DICTIONARY = "scp.msg.sms.host";
    /** JADP字典中 短信服务的端口 */
    public static final String SCP_MESSAGE_SMS_PORT_JADP_DICTIONARY = "scp.msg.sms.port";
    /** JADP字典中 短信服务的账号 */
    public static final String SCP_MESSAGE_SMS_ACCOUNT_JADP_DICTIONARY = "scp.msg.sms.account";
    /** JADP字典中 短信服务的密码 */
    public static final String SCP_MESSAGE_SMS_PASSWORD_JADP_DICTIONARY = "scp.msg.sms.password";
    /** JADP字典中 短信服务的信息 */
    public static final String SCP_MESSAGE_SMS_SENDER_NAME_JADP_DICTIONARY = "scp.msg.sms.sender.name";

    /**----------------------------------------------------应用方接口-定制 start -----------------------------------------**/
    /** JADP字典中 SMD的APPID **/
    public static final String SMD_APP_ID = "smd";
    /** JADP字典中 SMD的内网地址的KEY **/
    public static final String SMD_APP_INNER_ADDRESS = "smd.inner.address";
    /** JADP字典中 SMD的外网地址的KEY **/
    public static final String SMD_APP_OUTER_ADDRESS = "smd.outer.address";
    /** JADP字典中 SMD的token获客路径的KEY **/
    public static final String SMD_APP_TOKEN_PATH = "smd.token.path";
    /** JADP字典中 SMD的主页路径的KEY **/
    public static final String SMD_APP_HOME_PATH = "smd.home.path";
    /** JADP字典中 SMD的TOKENKEY的KEY **/
    public static final String SMD_APP_TOKEN_KEY = "smd.token.key";


    /** 密码找回验证码消息模板 */
    public static final String PHONE_VERIFICATION_CODE_TEMPLETE = "phoneVerificationCodeTemplete";

    /**----------------------------------------------------应用方接口-定制 end -----------------------------------------**/

    /** 应用方REST 接口的权限控制 */
    public static final String APP_REST_INTERFACE_ACCESS_CONTROL_CONFIG = "com.dingxing.scp.app.rest.interface.access.control.%s";

    /** REST接口访问方式 - 匿名访问(不需要登入即可请求数据) - 适合于内网调用接口时使用*/
    public static final Integer ACCESS_CONTROL_ANONYMOUS_ACCESS = 0;

    /** REST接口访问方式 - 登入访问(需要登入才可请求数据) - 原始外部登入 JADP框架处理 - 默认*/
    public static final Integer ACCESS_CONTROL_LOGIN_ACCESS = 1;

    /** REST接口访问方式 - 权限访问(不需要互动平台登入即可请求数据) - 基于互动平台来做的权限控制*/
    public static final Integer ACCESS_CONTROL_PERMISSION_ACCESS = 2;

    /** ORG ID ---- ORG Code */
    public static Map<String, String> ORG_CODE_MAP = new LinkedHashMap<>();

    static {
        // ORG_CODE_MAP is a static LinkedHashMap filled once here when the class loads. Iterating
        // over it follows this insertion order (05, 04, 06, 03, 02, 00, 09, 01, 07), not code
        // order. Looking up an id that is not listed returns null. Putting an existing id again
        // replaces its code but keeps its original position.
        ORG_CODE_MAP.put("C984DC9C294A486096C25FAA78C99AED","05");
        ORG_CODE_MAP.put("73815566BD994D1D8C06830743802084","04");
        ORG_CODE_MAP.put("173B22DDA0135B7DE055000000000001","06");
        ORG_CODE_MAP.put("78D3C3942A7E434DAB0D79F55C645232","03");
        ORG_CODE_MAP.put("7CC868778BEA4D03BB24C658280B4867","02");
        ORG_CODE_MAP.put("7f304de353c358egcfg267f023db8f25","00");
        ORG_CODE_MAP.put("8E0257BE23041489E0440018FE2DCF1D","09");
        ORG_CODE_MAP.put("8F6F2D6B24494CB6B1F1E0931E7AF87D","01");
        ORG_CODE_MAP.put("A8A83AA05EF110F6E0430A5E005C10F6","07");
    }

    /**
     * The process-instance flow states run from 0 to 4 in declaration order. FINISHED shares the
     * value 2 with SCP_OBJECT_TRACK_STATE_FINISHED, but the two groups are separate, so compare a
     * state only with constants from its own group.
     */
    public static final Integer PROCESS_INS_FLOW_STATE_TOENTRY = 0;

    public static final Integer PROCESS_INS_FLOW_STATE_TODO = 1;

    public static final Integer PROCESS_INS_FLOW_STATE_FINISHED = 2;

    /**
     * TERIMINATED and SUPSPEND are the identifiers as declared, so code that refers to them must
     * use these exact spellings.
     */
    public static final Integer PROCESS_INS_FLOW_STATE_TERIMINATED = 3;

    /**
     * These five constants are Integer objects, so check a boxed state with equals rather than ==.
     * For example, PROCESS_INS_FLOW_STATE_SUPSPEND.equals(state) is true only when state is 4, and
     * a null state gives false instead of an exception.
     */
    public static final Integer PROCESS_INS_FLOW_STATE_SUPSPEND = 4;

}
