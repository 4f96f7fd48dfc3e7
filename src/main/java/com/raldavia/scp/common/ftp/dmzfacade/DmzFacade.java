/*
 * Spring component whose four methods each pass their arguments unchanged to the matching *Private
 * method of the injected ScpUploadFiles, returning its result where there is one. It adds no logic
 * of its own. It covers uploading an attachment list for an sftp code, copying a file into a
 * destination path, checking that a path exists and handing on a list of raw maps.
 */
package com.raldavia.scp.common.ftp.dmzfacade;

import com.raldavia.scp.common.AttachmentVO;
import com.raldavia.scp.common.ftp.ScpUploadFiles;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DmzFacade {

    @Autowired
    ScpUploadFiles scpUploadFiles;

    public void switchAttachment(List<AttachmentVO> attachmentVOList, String sftpCode) {
        scpUploadFiles.uploadFilePrivate(attachmentVOList, sftpCode);
    }

    public void copyAttachment(String sftpCode, String srcFilePath, String srcFileName, String destPath) {
        scpUploadFiles.copyAttachmentPrivate( sftpCode,  srcFilePath,  srcFileName,  destPath);
    }

    public boolean checkFileExists(String sftpCode, String filePath) {
       return scpUploadFiles.checkFileExistsPrivate( sftpCode,  filePath);
    }
    public void newAsyncAttachment(List<Map> attachmentList){
        scpUploadFiles.newAsyncAttachmentPrivate(attachmentList);
    }

}
