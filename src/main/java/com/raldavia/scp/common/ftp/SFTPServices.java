package com.raldavia.scp.common.ftp;

/**
 * 获取配置该变量的标识，以便通过标识获取不同文件系统的FTP连接
 */
public interface SFTPServices {

    /**
     * 根据指定key标识获取对应配置的FTPOptertaor
     *
     * @param key
     * @return ftp
     */
    FtpOperator getFtpOpteratorByName(String key);
    
    /**
     * 根据指定key标识和数据区域获取对应配置的FTPOptertaor
     *
     * @param key
     * @param dataAreaId
     * @return ftp
     */
    FtpOperator getFtpOpteratorByNameAndDataArea(String key, String dataAreaId);
}
