package com.raldavia.scp.common;

/**
 * @描述:文件上传的配置  部分属性使用JADP的配置方式
 */
public class ConstantsScpUploadFilesConfig {


    /**默认附件文件保存到ATM **/
    public static final String FILE_SOURCE_TO_ATM = "atm";

    /**附件文件保存到URL **/
    public static final String FILE_SOURCE_TO_URL = "url";

    /**附件文件保存到SFTP服务器 **/
    public static final String FILE_SOURCE_TO_SFTP = "sftp";

}
