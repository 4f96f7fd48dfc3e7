package com.raldavia.scp.common.ftp;

import com.raldavia.scp.common.AttachmentVO;
import com.raldavia.scp.common.atm.AtmRestService;

import java.io.InputStream;
import java.util.List;

/**
 * FTP操作类
 */
public interface FtpOperator {

    /**
     * 上传文件到共享文件服务器
     *
     * @param local
     * @param remote
     */
    void put(String local, String remote);

    /**
     * 从共享文件服务器下载文件
     *
     * @param remote
     * @param local
     */
    void get(String remote, String local);

    /**
     * 修改工作目录
     *
     * @param dir
     */
    void cd(String dir);

    /**
     * 获得指定目录下文件列表
     *
     * @param dir
     * @return
     */
    List<String> ls(String dir);

    /**
     * 创建目录
     *
     * @param dir
     */
    void mkdir(String dir);

    /**
     * 判断目录是否存在
     *
     * @param dir
     * @return
     */
    boolean isExitsDir(String dir);

    /**
     * 删除文件
     *
     * @param file
     */
    void rm(String file);

    /**
     * 删除目录
     *
     * @param dir
     */
    void rmdir(String dir);

    /**
     * 设置是否关闭该连接
     *
     * @param autoClose
     */
    void setAutoClose(boolean autoClose);

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 上传文件到共享文件服务器
     *
     * @param inputStream
     * @param remote
     */
    void put(InputStream inputStream, String remote);

    /**
     * 从内网文件服务器下载文件到ATM
     *
     * @param atmRestService
     * @param attachmentVO
     * @param objectId
     * @param jobTypeCode
     */
    void getSftpToAtm(AtmRestService atmRestService, AttachmentVO attachmentVO, String objectId, String jobTypeCode);

    /**
     * 根据文件路径获取输入流
     *
     * @param dir
     * @param filename
     * @return
     */
    InputStream getSftpInputStream(String dir, String filename);
    
    /**
     * 根据文件路径获取输入流
     *
     * @param filePath
     * @return
     */
    InputStream getSftpInputStream(String filePath);

    /**
     * 判断文件是否存在
     *
     * @param filePath
     * @return
     */
    boolean isExitsFile(String filePath);

    /**
     * 根据文件路径获取输入流，可指定是否使用多存储点
     *
     * @param iRemotePath
     * @param fileName
     * @param multipleStoragePoint
     * @return
     */
	InputStream getSftpInputStreamMultipleStoragePoint(String iRemotePath, String fileName, boolean multipleStoragePoint);
}
