/*
 * Synchronizes attachments between the attachment service reached through AtmRestService and a
 * file server. putSFTPFileToATM downloads each listed attachment over HTTP and uploads it to the
 * service. It skips files whose MD5 already matches and replaces files whose MD5 differs, then
 * deletes any of the object's service attachments missing from the list. putAtmFileToSFTP works
 * the other way: it downloads each of the object's attachments from the service and writes it
 * through the named FtpOperator. Both methods are static and keep no state between calls.
 */
package com.raldavia.scp.common.ftp;

import com.garvabex.atm.model.AttachmentDTO;
import com.raldavia.scp.common.AttachmentVO;
import com.raldavia.scp.common.atm.AtmRestService;
import com.raldavia.scp.common.ftp.impl.JschFtpOperatorImpl;
import com.raldavia.scp.common.utils.idgen.IdGenerate;
import com.raldavia.scp.common.utils.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FTPUtils {
	
	private static final Logger logger = LoggerFactory.getLogger(JschFtpOperatorImpl.class);

	/**
	 * 将共享文件服务器的附件拉查到本地存储的方法
	 * @param atmRestService
	 * @param attachmentVOList
	 * @param objectId
	 * @param jobTypeCode
	 */
	public static void putSFTPFileToATM(AtmRestService atmRestService, List<AttachmentVO> attachmentVOList,
										String objectId, String jobTypeCode) {
		logger.info("开始获取atm当前objectId："+objectId+"jobTypeCode："+jobTypeCode+"下的所有生效附件");
		List<AttachmentDTO> attachmentDTOList = atmRestService.getAttchmentByObjId(objectId,
				jobTypeCode);
		// Holds the IDs the service currently has for this object. IDs that match an incoming
		// attachment are removed from it, and whatever is left is deleted at the end.
		List<String> attachmentDTOIdList=new ArrayList<>();
		if(attachmentDTOList!=null &&attachmentDTOList.size()>0){
			for(AttachmentDTO attachmentDTO:attachmentDTOList){
				attachmentDTOIdList.add(attachmentDTO.getAttachmentId());
			}
		}
		logger.info("结束获取atm当前objectId："+objectId+"jobTypeCode："+jobTypeCode+"下的所有生效附件，生效附件数"+attachmentDTOIdList.size()+"个");
		for (AttachmentVO attachmentVO : attachmentVOList) {
			// true means the service has no attachment with this ID, so the file is uploaded under
			// the same ID. false means one exists with a different or missing MD5, so the file is
			// uploaded under a fresh uuid and the old one is deleted afterwards.
			boolean flag = true;
			InputStream inputStream = null;
			try {
				AttachmentDTO attachmentDTOEx = atmRestService.getAttachmentInfo(attachmentVO.getAttachMentId());
				if (attachmentDTOEx != null) {
					// The ID is removed before the skip and before any upload, so the cleanup loop
					// never deletes an attachment that appears in the incoming list, even when its
					// upload fails.
					attachmentDTOIdList.remove(attachmentVO.getAttachMentId());
					// 判断md5是否为空
					if (!StringUtils.isEmpty(attachmentDTOEx.getMd5Id())
							&& !StringUtils.isEmpty(attachmentVO.getMd5())) {
						// 判断md5是否相等
						if (attachmentVO.getMd5().equals(attachmentDTOEx.getMd5Id())) {
							// 跳过当前这一轮不执行后续代码
							continue;
						}
					}
					flag = false;
				}
				logger.info("开始获取文件输入流");
				URL url = new URL(attachmentVO.getDownloadDir());
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// Only the connect timeout is set, to 5000 ms.
				conn.setConnectTimeout(5 * 1000);
				inputStream = conn.getInputStream();
				logger.info("结束获取文件输入流");
				AttachmentDTO attachmentDTO = new AttachmentDTO();
				attachmentDTO.setAttachmentId(attachmentVO.getAttachMentId());
				if (!flag) {
					attachmentDTO.setAttachmentId(IdGenerate.uuid());
				}
				attachmentDTO.setFileName(attachmentVO.getFileName());
				logger.info("filename:"+attachmentVO.getFileName());
				attachmentDTO.setFileType(attachmentVO.getAttachMentType());
				attachmentDTO.setJobTypeCode(jobTypeCode);
				attachmentDTO.setObjectId(objectId);
				logger.info("jobTypeCode:"+jobTypeCode+",objectId:"+objectId);
				attachmentDTO.setMd5Id(attachmentVO.getMd5());
				attachmentDTO.setFileSize(attachmentVO.getFileSize());
				logger.info("file.getSize():"+attachmentVO.getFileSize());
				// 新附件存入后才删除md5不同的原附件
				if (atmRestService.uploadAttachmentFile(attachmentDTO, inputStream) != null && !flag) {
					atmRestService.deleteAttachmentById(attachmentDTOEx);
				}
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			} catch (Exception e1) {
				logger.error(e1.getMessage(), e1);
			} finally {
				IOUtils.closeQuietly(inputStream);
			}
		}
		logger.info("开始删除atm当前objectId："+objectId+"jobTypeCode："+jobTypeCode+"下的多余附件");
		// Deletes the service's attachments for this object that matched nothing in
		// attachmentVOList.
		if(attachmentDTOIdList!=null && attachmentDTOIdList.size()>0){
			for (String attachmentDTOId:attachmentDTOIdList){
				AttachmentDTO attachmentDTO = new AttachmentDTO();
				attachmentDTO.setAttachmentId(attachmentDTOId);
				atmRestService.deleteAttachmentById(attachmentDTO);
			}
		}
		logger.info("结束删除atm当前objectId："+objectId+"jobTypeCode："+jobTypeCode+"下的多余附件，多余附件"+attachmentDTOIdList.size()+"个");
	}
	
	/**
	 * 将atm文件同步到共享文件服务器的方法
	 * @param sftpServices
	 * @param atmRestService
	 * @param objectId
	 * @param jobTypeCode
	 * @param ftpOpteratorName
	 */
	public static List<AttachmentVO> putAtmFileToSFTP(SFTPServices sftpServices,AtmRestService atmRestService,
			String objectId,String jobTypeCode,String ftpOpteratorName) {
		
		// The operator is looked up once and reused for every file of this call.
		FtpOperator ftpOperator = sftpServices.getFtpOpteratorByName(ftpOpteratorName);
		
		List<AttachmentVO> attachmentVOList = new ArrayList<>();
		
		List<AttachmentDTO> attachmentDTOList = atmRestService.getAttchmentByObjId(objectId,
				jobTypeCode);
		// An object with no attachments (null or empty list) gives an empty result.
		if (attachmentDTOList == null) {
			return attachmentVOList;
		}
		for (AttachmentDTO attachmentDTO : attachmentDTOList) {
			
			AttachmentVO attachmentVO = new AttachmentVO();
			attachmentVO.setAttachMentId(attachmentDTO.getAttachmentId());
			attachmentVO.setFileName(attachmentDTO.getFileName());
			attachmentVO.setFileDir(attachmentDTO.getFileDir());
			attachmentVO.setMd5(attachmentDTO.getMd5Id());
			attachmentVO.setFileSize(attachmentDTO.getFileSize());
			attachmentVO.setAttachMentType(attachmentDTO.getFileType());
			// The descriptor is added before the transfer, so it is returned even if that file's
			// download or upload fails.
			attachmentVOList.add(attachmentVO);
			
			InputStream inputstream=null;
			try {
				inputstream = atmRestService.downloadAttachment(attachmentDTO.getAttachmentId());
				// Remote path is fileDir/attachmentId.fileType; for example, "docs", "a1" and
				// "pdf" give "docs/a1.pdf".
				ftpOperator.put(inputstream, attachmentDTO.getFileDir()+"/"+attachmentDTO.getAttachmentId()+"."+attachmentDTO.getFileType());
				inputstream.close();
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			} finally {
				IOUtils.closeQuietly(inputstream);
			}
		}
		return attachmentVOList;
	}

}
