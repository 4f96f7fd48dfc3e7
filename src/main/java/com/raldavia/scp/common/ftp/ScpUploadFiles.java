/*
 * Moves attachment files between an attachment service (atm), SFTP servers and a DMZ facade. The
 * read paths fetch atm metadata, stream the file from SFTP and return its bytes as Base64 text
 * compressed by ZipUtils inside an AttachmentVO. The write paths decode that text and either put
 * it on SFTP or send it to atm. The public upload, copy, existence-check and async methods read
 * "aspect.switch" on every call; when it is false and the code is "atmOuter" they delegate to
 * DmzFacade, otherwise to the matching ...Private method. The list-upload overload first
 * reconciles the caller's list with atm and deletes stale records there before it reads and
 * uploads content.
 */
package com.raldavia.scp.common.ftp;

import com.garvabex.atm.model.AttachmentDTO;
import com.garvabex.jadp.common.base.utils.StringUtil;
import com.raldavia.scp.common.AttachmentVO;
import com.raldavia.scp.common.atm.AtmRestService;
import com.raldavia.scp.common.atm.IAtmService;
import com.raldavia.scp.common.error.ScpException;
import com.raldavia.scp.common.ftp.dmzfacade.DmzFacade;
import com.raldavia.scp.common.rest.ScpRestTemplate;
import com.raldavia.scp.common.utils.ConvertUtils;
import com.raldavia.scp.common.utils.ScpPropertiesUtils;
import com.raldavia.scp.common.utils.ZipUtils;
import com.raldavia.scp.common.utils.idgen.IdGenerate;
import com.raldavia.scp.common.utils.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class ScpUploadFiles {
	private static final Logger logger = LoggerFactory.getLogger(ScpUploadFiles.class);

	/**
	 * Receives the upload, copy, existence-check and async calls only when "aspect.switch" is
	 * false and the sftp code is "atmOuter".
	 */
	@Autowired
    DmzFacade dmzFacade;
	
	/**
	 * Read on every routing call rather than cached, so the "aspect.switch" value in effect at
	 * call time decides the route.
	 */
	@Autowired
	Environment environment;
	
	/**
	 * Used by the ...Private methods to resolve an FtpOperator by code; the fileBase64Upload
	 * overloads use the SFTPServices passed to them instead.
	 */
	@Autowired
	SFTPServices sftpServices;
	
	/**
	 * Supplies "nginx.server.ip" for the async endpoint URL.
	 */
	@Autowired
	ScpPropertiesUtils scpPropertiesUtils;

	@Autowired
	private ScpRestTemplate scpRestTemplate;
	
	/**
	 * 按照附件id从atm获取附件数据，并转成Base64码
	 * 
	 * @param atmRestService
	 *            调用atm接口的service
	 * @param sftpServices
	 *            获取FTP操作类实例的service
	 * @param attachmentId
	 *            附件id
	 * @param sftpCode
	 *            ftp的code码
	 * @return AttachmentVO 附件Base64码以及属性
	 */
	public AttachmentVO fileBase64Upload(AtmRestService atmRestService, SFTPServices sftpServices, String attachmentId,
			String sftpCode) {
		// Stays null when sftpCode is blank or atm has no record for the id, so callers must check
		// for null.
		AttachmentVO attachmentVO = null;
		if (StringUtil.isNotBlank(sftpCode)) {
			FtpOperator operator = sftpServices.getFtpOpteratorByName(sftpCode);
			AttachmentDTO attachmentDTO = atmRestService.getAttachmentInfo(attachmentId);
			if (attachmentDTO != null) {
				attachmentVO = new AttachmentVO();
				attachmentVO.setObjectId(attachmentDTO.getObjectId());
				attachmentVO.setJobTypeCode(attachmentDTO.getJobTypeCode());
				attachmentVO.setAttachMentId(attachmentDTO.getAttachmentId());
				attachmentVO.setFileName(attachmentDTO.getFileName());
				attachmentVO.setFileSize(attachmentDTO.getFileSize());
				attachmentVO.setAttachMentType(attachmentDTO.getFileType());
				attachmentVO.setMd5(attachmentDTO.getMd5Id());
				attachmentVO.setFileDir(attachmentDTO.getFileDir());
				// A read or encoding failure is logged and swallowed, so the VO is still returned
				// with metadata but no content.
				InputStream inputStream = null;
				try {
					logger.info("===============开始获取文件输入流============");
					// The stored file is named by id and type, not by fileName: for example dir
					// "/a/", id "42" and type "pdf" read "42.pdf" in "/a/".
					inputStream = operator.getSftpInputStream(attachmentDTO.getFileDir(),
							attachmentDTO.getAttachmentId() + "." + attachmentDTO.getFileType());
					logger.info("===============结束获取文件输入流============");
					attachmentVO.setContent(getInputStreamToBase64(inputStream));
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
				} finally {
					// Runs on both the success and failure paths, so the SFTP stream is released
					// even when encoding throws.
					IOUtils.closeQuietly(inputStream);
				}
			}
		}
		return attachmentVO;
	}

	/**
	 * 按照任务类型和任务id从atm获取附件数据
	 * 
	 * @param atmRestService
	 *            调用atm接口的service
	 * @param sftpServices
	 *            获取FTP操作类实例的service
	 * @param jobTypeCode
	 *            任务编号
	 * @param objectId
	 *            任务id
	 * @param sftpCode
	 *            ftp的code码
	 * @return List<AttachmentVO> 附件Base64码以及属性的集合
	 */
	public List<AttachmentVO> fileBase64Upload(AtmRestService atmRestService, SFTPServices sftpServices,
			String jobTypeCode, String objectId, String sftpCode) {
		// A blank code leaves the operator null; each read below then throws inside the try, is
		// caught and logged, and every VO comes back without content.
		FtpOperator operator = null;
		if (StringUtil.isNotBlank(sftpCode)) {
			operator = sftpServices.getFtpOpteratorByName(sftpCode);
		}
		List<AttachmentDTO> attachmentDTOList = atmRestService.getAttchmentByObjId(objectId, jobTypeCode);
		List<AttachmentVO> attachmentVOList = new ArrayList<AttachmentVO>();
		if (attachmentDTOList != null && attachmentDTOList.size() > 0) {
			for (AttachmentDTO attachmentDTO : attachmentDTOList) {
				AttachmentVO attachmentVO = new AttachmentVO();
				// objectId and jobTypeCode come from the arguments, not from each DTO.
				attachmentVO.setObjectId(objectId);
				attachmentVO.setJobTypeCode(jobTypeCode);
				attachmentVO.setAttachMentId(attachmentDTO.getAttachmentId());
				attachmentVO.setFileName(attachmentDTO.getFileName());
				attachmentVO.setFileSize(attachmentDTO.getFileSize());
				attachmentVO.setAttachMentType(attachmentDTO.getFileType());
				attachmentVO.setMd5(attachmentDTO.getMd5Id());
				attachmentVO.setFileDir(attachmentDTO.getFileDir());
				InputStream inputStream = null;
				try {
					logger.info("===============开始获取文件输入流============");
					inputStream = operator.getSftpInputStream(attachmentDTO.getFileDir(),
							attachmentDTO.getAttachmentId() + "." + attachmentDTO.getFileType());
					logger.info("===============结束获取文件输入流============");
					attachmentVO.setContent(getInputStreamToBase64(inputStream));
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
				} finally {
					IOUtils.closeQuietly(inputStream);
				}
				// Added whether or not the content was read, so the result has one VO per atm
				// record for the object.
				attachmentVOList.add(attachmentVO);
			}
		}
		logger.info("返回附件集合的长度：" + attachmentVOList.size() + " * * * * * ");
		return attachmentVOList;
	}

	/**
	 * 按照字符串附件集合将文件上传到atm
	 * 
	 * @param atmRestService
	 *            调用atm接口的service
	 * @param sftpServices
	 *            获取FTP操作类实例的service
	 * @param attachmentList
	 *            附件信息集合
	 * @param sftpCode
	 *            ftp的code码
	 * @return List<AttachmentVO> 附件Base64码以及属性的集合
	 */
	public List<AttachmentVO> fileBase64Upload(AtmRestService atmRestService, SFTPServices sftpServices,
			List<AttachmentVO> attachmentList, String sftpCode) {
		// Unlike the other overloads, this one looks up the operator without checking sftpCode for
		// blankness.
		FtpOperator operator = sftpServices.getFtpOpteratorByName(sftpCode);
		// Reconciliation runs before any content is read: it may replace ids and set ifExchange.
		// The same list instance is returned at the end.
		attachmentList = getAttachmentNeedToUpload(atmRestService, attachmentList);
		if (attachmentList != null && attachmentList.size() > 0) {
			for (AttachmentVO attachmentVO : attachmentList) {
				InputStream inputStream = null;
				try {
					// The source is chosen per VO by attachmentSource: url, atm, or sftp for any
					// other value.
					inputStream = getInputStreamByType(atmRestService, operator, attachmentVO);
					logger.info(attachmentVO.getAttachMentId() + " 文件大小：" + attachmentVO.getFileSize());
					// The whole file is loaded into memory so that its real byte length replaces
					// the declared fileSize; both values are logged for comparison.
					byte[] bytes = IOUtils.toByteArray(inputStream);
					attachmentVO.setFileSize(bytes.length);
					logger.info(attachmentVO.getAttachMentId() + " 文件大小：" + attachmentVO.getFileSize());
					// The original stream is already consumed, so the bytes are wrapped again
					// before encoding.
					attachmentVO.setContent(getInputStreamToBase64(new ByteArrayInputStream(bytes)));
					// Only VOs flagged by getAttachmentNeedToUpload are sent to atm; a VO whose
					// md5 matched still receives its content but is not uploaded.
					if (attachmentVO.getIfExchange()) {
						// Dir and name are joined with no separator, so fileDir must end with one.
						String filePath = attachmentVO.getFileDir() + attachmentVO.getAttachMentId() + "."
								+ attachmentVO.getAttachMentType();
						// If the file already exists on SFTP under id.type, the atm upload is
						// skipped.
						if (!operator.isExitsFile(filePath)) {
							logger.info("===========文件开始上传==============，文件id" + attachmentVO.getAttachMentId());
							// The stored content is decoded back to raw bytes, because atm
							// receives a stream rather than the zipped Base64 text.
							if (uploadFile(atmRestService, attachmentVO,
									getBase64ToInputStream(attachmentVO.getContent()))) {
								logger.info("===========文件上传成功==============，文件id" + attachmentVO.getAttachMentId());
							} else {
								logger.info("===========文件上传失败==============，文件id" + attachmentVO.getAttachMentId());
							}
						}
					}
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
				} finally {
					IOUtils.closeQuietly(inputStream);
				}
			}
		}
		return attachmentList;
	}

	/**
	 * 上传atm附件
	 * 
	 * @param attachmentVO
	 *            作为参数上传的属性值
	 * @param inputStream
	 *            输入流
	 * @return boolean 是否上传成功
	 */
	private boolean uploadFile(AtmRestService atmRestService, AttachmentVO attachmentVO, InputStream inputStream) {
		// The result is true exactly when atm returns a non-null result for the upload.
		boolean flag = false;
		// Copies the VO into the DTO shape atm expects; note the renames attachMentType to
		// fileType and md5 to md5Id.
		AttachmentDTO attachmentDTO = new AttachmentDTO();
		attachmentDTO.setAttachmentId(attachmentVO.getAttachMentId());
		attachmentDTO.setFileDir(attachmentVO.getFileDir());
		attachmentDTO.setFileType(attachmentVO.getAttachMentType());
		attachmentDTO.setJobTypeCode(attachmentVO.getJobTypeCode());
		attachmentDTO.setObjectId(attachmentVO.getObjectId());
		attachmentDTO.setFileSize(attachmentVO.getFileSize());
		attachmentDTO.setFileName(attachmentVO.getFileName());
		attachmentDTO.setMd5Id(attachmentVO.getMd5());
		if (atmRestService.uploadAttachmentFile(attachmentDTO, inputStream) != null) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 上传外网dmz文件附件的单个
	 * 
	 * @param attachmentVO
	 *            作为参数上传的属性值
	 * @param sftpCode
	 *            ftp的code码
	 */
	public void uploadFile(AttachmentVO attachmentVO, String sftpCode,SFTPServices sftpServices) {
		// The property defaults to "false", so with no setting an "atmOuter" code goes to the DMZ
		// facade.
		boolean aspectSwitch=ConvertUtils.createBoolean(environment.getProperty("aspect.switch", "false"));
		// Wraps the single VO so that it follows the same routing as the list overload.
		List<AttachmentVO> attachmentVOList = new ArrayList<AttachmentVO>();
		attachmentVOList.add(attachmentVO);
		// Only the combination of switch false and code "atmOuter" goes to DMZ; for example,
		// switch true with "atmOuter" uploads through local SFTP.
		if(!aspectSwitch && "atmOuter".equals(sftpCode)){
			dmzFacade.switchAttachment(attachmentVOList,sftpCode);
		}else{
			uploadFilePrivate(attachmentVOList, sftpCode);
		}
		
	}

	/**
	 * 上传外网dmz文件附件的list
	 * 
	 * @param attachmentVOList
	 *            作为参数上传的属性值
	 * @param sftpCode
	 *            ftp的code码
	 */
	public void uploadFile(List<AttachmentVO> attachmentVOList, String sftpCode, SFTPServices sftpServices) {
		boolean aspectSwitch = ConvertUtils.createBoolean(environment.getProperty("aspect.switch", "false"));
		logger.info("当前是外网？ " + aspectSwitch + " *************************");
		// Same routing rule as the single-VO overload.
		if (!aspectSwitch && "atmOuter".equals(sftpCode)) {
			dmzFacade.switchAttachment(attachmentVOList, sftpCode);
		} else {
				uploadFilePrivate(attachmentVOList, sftpCode);
		}

	}

	/**
	 * 上传文件附件
	 * 
	 * @param attachmentVOList
	 *            作为参数上传的属性值
	 * @param sftpCode
	 *            ftp的code码
	 */
	public void uploadFilePrivate(List<AttachmentVO> attachmentVOList, String sftpCode) {
		// sftpCode must be non-blank for a non-empty list, because the existence check below runs
		// outside the try.
		FtpOperator operator = null;
		if (StringUtil.isNotBlank(sftpCode)) {
			operator = sftpServices.getFtpOpteratorByName(sftpCode);
		}
		for (AttachmentVO attachmentVO : attachmentVOList) {
			InputStream inputStream = null;
			// Target name is fileDir + id + "." + type; fileDir needs a trailing separator.
			String filePath = attachmentVO.getFileDir() + attachmentVO.getAttachMentId() + "."
					+ attachmentVO.getAttachMentType();
			// Existing files are never overwritten; a file already present is only logged.
			if (!operator.isExitsFile(filePath)) {
				logger.info("当前文件不存在，文件id " + attachmentVO.getAttachMentId() + " *************************");
				try {
					// Null content decodes to a null stream, which is logged and skipped instead
					// of uploaded.
					inputStream = getBase64ToInputStream(attachmentVO.getContent());
					if (inputStream == null) {
						logger.info("文件输入流为空");
					} else {
						logger.info("===========文件开始上传==============，文件id" + attachmentVO.getAttachMentId());
						operator.put(inputStream, filePath);
						logger.info("===========文件结束上传==============，文件id" + attachmentVO.getAttachMentId());
					}
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
				} finally {
					IOUtils.closeQuietly(inputStream);
				}
			} else {
				logger.info("当前文件存在，文件id " + attachmentVO.getAttachMentId() + " *************************");
			}
		}
	}

	/**
	 * 把输入流转为Base64码
	 * 
	 * @param inputStream
	 *            输入流
	 * @return String Base64码
	 */
	private String getInputStreamToBase64(InputStream inputStream) {
		// Encodes raw bytes to Base64 and then compresses that text; getBase64ToInputStream
		// reverses both steps in the opposite order, and the two must stay in step.
		String content = "";
		try {
			content = ZipUtils
					.zip(Base64.encodeBase64String(IOUtils.toByteArray(inputStream)));
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			// Failures are rethrown as ScpException after logging, so callers' catch blocks see
			// them and content stays unset.
			throw new ScpException(e);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ScpException(e);
		}
		return content;
	}

	/**
	 * 把Base64转为输入流
	 * 
	 * @param content，Base64字符串
	 * @return InputStream 文件输入流
	 */
	private InputStream getBase64ToInputStream(String content) {
		// Null content yields null rather than an empty stream; uploadFilePrivate relies on this
		// to skip the upload.
		if (content != null) {
			String code = ZipUtils.unzip(content);
			return new ByteArrayInputStream(Base64.decodeBase64(code));
		}

		return null;
	}

	/**
	 * 根据附件来源类型获取附件输入流（包括url，atm，sftp）
	 * 
	 * @param atmRestService
	 *            调用atm接口的service
	 * @param operator
	 *            附件来源为sftp时读取附件的FTP操作类实例
	 * @param attachmentVO
	 *            需要上传附件的属性值
	 * @return InputStream 附件输入流
	 */
	private InputStream getInputStreamByType(AtmRestService atmRestService, FtpOperator operator, AttachmentVO attachmentVO) {

		InputStream inputStream = null;
		// A null VO or a blank source returns null without trying any backend.
		if (attachmentVO != null && StringUtil.isNotBlank(attachmentVO.getAttachmentSource())) {
			try {
				logger.info("开始获取文件输入流");
				if ("url".equals(attachmentVO.getAttachmentSource())) {
					logger.info("文件下载路径：" + attachmentVO.getDownloadDir());
					URL url = new URL(attachmentVO.getDownloadDir());
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// The connect timeout is 5 * 1000 = 5000 ms; no read timeout is set, so a
					// stalled download can block the read that follows.
					conn.setConnectTimeout(5 * 1000);
					inputStream = conn.getInputStream();
				} else if ("atm".equals(attachmentVO.getAttachmentSource())) {
					logger.info("atm存在附件，附件id：" + attachmentVO.getAttachMentId());
					inputStream = atmRestService.downloadAttachment(attachmentVO.getAttachMentId());
				} else {
					logger.info("sftp存在附件，附件路径：" + attachmentVO.getFileDir(), attachmentVO.getFileName());
					// Reads by fileDir and fileName, unlike fileBase64Upload, which reads by
					// id.type.
					inputStream = operator.getSftpInputStream(attachmentVO.getFileDir(), attachmentVO.getFileName());
				}
				logger.info("结束获取文件输入流");
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		return inputStream;
	}

	/**
	 * 获取atm需要上传的附件
	 * 
	 * @param atmRestService
	 *            调用atm接口的service
	 * @param attachmentVOList
	 *            附件信息的集合
	 * @return List<AttachmentVO> 需要上传附件的集合
	 */
	private List<AttachmentVO> getAttachmentNeedToUpload(AtmRestService atmRestService,
			List<AttachmentVO> attachmentVOList) {
		// Reconciles the caller's list with atm: it deletes outdated or orphaned atm records and
		// marks VOs that need uploading.
		List<AttachmentDTO> attachmentDTOList = new ArrayList<AttachmentDTO>();
		if (attachmentVOList != null && attachmentVOList.size() > 0) {
			// objectId and jobTypeCode come from the first element only, so every VO in the list
			// is assumed to belong to the same object.
			String objectId = attachmentVOList.get(0).getObjectId();
			String jobTypeCode = attachmentVOList.get(0).getJobTypeCode();
			logger.info("开始获取atm当前objectId：" + objectId + "jobTypeCode：" + jobTypeCode + "下的所有生效附件");
			attachmentDTOList = atmRestService.getAttchmentByObjId(objectId, jobTypeCode);
			if (attachmentDTOList == null) {
				attachmentDTOList = new ArrayList<AttachmentDTO>();
			}
			logger.info("atm当前objectId：" + objectId + "jobTypeCode：" + jobTypeCode + "下的所有生效附件的长度为："
					+ attachmentDTOList.size());
		}

		// Holds the ids atm has for the object; each id matched by an incoming VO is removed,
		// leaving only orphans to delete.
		List<String> attachmentDTOIdList = new ArrayList<String>();
		if (attachmentDTOList.size() > 0) {
			for (AttachmentDTO attachmentDTO : attachmentDTOList) {
				attachmentDTOIdList.add(attachmentDTO.getAttachmentId());
			}
		}

		if (attachmentVOList != null && attachmentVOList.size() > 0) {
			logger.info("传入附件集合的长度为：" + attachmentVOList.size() + " = = = = ");
			for (AttachmentVO attachmentVO : attachmentVOList) {
				boolean flag = true;
				AttachmentDTO attachmentDTO = null;
				try {
					// A lookup failure counts as "not in atm", so that VO is flagged for upload.
					attachmentDTO = atmRestService.getAttachmentInfo(attachmentVO.getAttachMentId());
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
				}
				if (attachmentDTO != null) {
					attachmentDTOIdList.remove(attachmentVO.getAttachMentId());
					// Unchanged only when both md5 values are non-empty and equal; the VO then
					// keeps its id and flags.
					if (!StringUtils.isEmpty(attachmentDTO.getMd5Id()) && !StringUtils.isEmpty(attachmentVO.getMd5())
							&& attachmentVO.getMd5().equals(attachmentDTO.getMd5Id())) {
						continue;
					}
					logger.info("开始删除文件，文件id：" + attachmentDTO.getAttachmentId());
					// A changed file is deleted from atm, and the VO gets a fresh uuid and
					// ifExchange, so it is re-uploaded under a new id.
					atmRestService.deleteAttachmentById(attachmentDTO);
					logger.info("成功删除文件，文件id：" + attachmentDTO.getAttachmentId());
					flag = false;
				}
				if (!flag) {
					attachmentVO.setAttachMentId(IdGenerate.uuid());
					attachmentVO.setIfExchange(true);
				}
				// Example: atm holds A, B and C; the input is A (same md5), B (new md5) and D. A
				// is skipped, B is deleted and renamed, D is flagged with its id kept, and C is
				// deleted below.
				if (attachmentDTO == null) {
					attachmentVO.setIfExchange(true);
				}
			}
		}
		logger.info("需要删除atm多余附件集合的长度为：" + attachmentDTOIdList.size() + " = = = = ");
		if (attachmentDTOIdList.size() > 0) {
			for (String attachmentDTOId : attachmentDTOIdList) {
				// Each orphan is fetched again by id so that the delete call receives a full DTO.
				AttachmentDTO attachmentDTO = atmRestService.getAttachmentInfo(attachmentDTOId);
				logger.info("开始删除文件，文件id：" + attachmentDTO.getAttachmentId());
				atmRestService.deleteAttachmentById(attachmentDTO);
				logger.info("成功删除文件，文件id：" + attachmentDTO.getAttachmentId());
			}
		}
		return attachmentVOList;
	}

	/**
	 * 复制附件
	 * 
	 * @param sftpCode
	 *            ftp的code码
	 * @param oldAttachmentDTO
	 *            原始附件
	 * @param newAttachmentId
	 *            新附件id
	 */
	public void copyAttachment(String sftpCode, SFTPServices sftpServices, IAtmService atmRestService,
			AttachmentDTO oldAttachmentDTO, String newAttachmentId) {
		// The destination comes from the new attachment's atm record; without that record nothing
		// is copied.
		AttachmentDTO attachmentDTO = atmRestService.getAttachmentInfo(newAttachmentId);
		if (attachmentDTO != null) {
			String destFileDir = attachmentDTO.getFileDir();
			// 上传的完整路径
			String destFilePath = destFileDir + attachmentDTO.getAttachmentId() + "." + attachmentDTO.getFileType();
			boolean aspectSwitch = ConvertUtils.createBoolean(environment.getProperty("aspect.switch", "false"));
			// The source name is built from the old record as id.type inside the old fileDir.
			if (!aspectSwitch && "atmOuter".equals(sftpCode)) {
				dmzFacade.copyAttachment(sftpCode, oldAttachmentDTO.getFileDir(), oldAttachmentDTO.getAttachmentId()
						+ "." + oldAttachmentDTO.getFileType(), destFilePath);
			} else {
				copyAttachmentPrivate(sftpCode, oldAttachmentDTO.getFileDir(), oldAttachmentDTO.getAttachmentId() + "."
						+ oldAttachmentDTO.getFileType(), destFilePath);
			}
		}
	}

	/**
	 * 复制附件
	 * 
	 * @param sftpCode
	 *            ftp的code码
	 * @param srcFileDir
	 *            源文件路径
	 * @param srcFileName 源文件名            
	 * @param destPath 目标文件路径
	 */
	public void copyAttachmentPrivate(String sftpCode, String srcFileDir, String srcFileName, String destPath) {
		FtpOperator operator = sftpServices.getFtpOpteratorByName(sftpCode);
		// Keeps one SFTP session open across the read, the existence check and the put; the
		// finally block disconnects it.
		operator.setAutoClose(false);
		logger.info("===============开始复制文件============");
		InputStream inputStream = null;
		InputStream copyInputStream = null;
		try {
			logger.info("===============开始获取文件输入流============");
			inputStream = operator.getSftpInputStream(srcFileDir, srcFileName);
			// 将inputStream进行复制，使inputStream调用close()不会影响到复制后的流。
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// Reads in 1024-byte chunks until read returns -1, buffering the whole file in memory.
			while ((len = inputStream.read(buffer)) > -1) {
				baos.write(buffer, 0, len);
			}
			inputStream.close();
			copyInputStream = new ByteArrayInputStream(baos.toByteArray());
			logger.info("===============结束获取文件输入流============");
			// An existing destination is left untouched, so repeating a copy has no effect.
			if (!operator.isExitsFile(destPath)) {
				operator.put(copyInputStream, destPath);
			}
			logger.info("===============结束复制文件============");
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		} finally {
			IOUtils.closeQuietly(inputStream);
			IOUtils.closeQuietly(copyInputStream);
			operator.disconnect();
		}
	}

	/**
	 * 检查附件存在与否
	 *
	 * @param sftpCode
	 *            ftp的code码
	 */
	public boolean checkFileExists(String sftpCode, AttachmentDTO attachmentDTO) {
		// Same path rule as elsewhere: dir + id + "." + type.
		String filePath = attachmentDTO.getFileDir() + attachmentDTO.getAttachmentId() + "."
				+ attachmentDTO.getFileType();
		boolean aspectSwitch = ConvertUtils.createBoolean(environment.getProperty("aspect.switch", "false"));
		if (!aspectSwitch && "atmOuter".equals(sftpCode)) {
			return dmzFacade.checkFileExists(sftpCode, filePath);
		} else {
			return checkFileExistsPrivate(sftpCode, filePath);
		}
	}

	/**
	 * Asks the SFTP server for this code whether the exact path exists.
	 */
	public boolean checkFileExistsPrivate(String sftpCode, String filePath) {
		FtpOperator operator = sftpServices.getFtpOpteratorByName(sftpCode);
		return operator.isExitsFile(filePath);
	}

	/**
	 * Routes the raw map list with the same switch and "atmOuter" rule as the upload methods.
	 */
	public void newAsyncAttachment(List<Map> attachmentList, String sftpCode) {
		boolean aspectSwitch = ConvertUtils.createBoolean(environment.getProperty("aspect.switch", "false"));
		if (!aspectSwitch && "atmOuter".equals(sftpCode)) {
			dmzFacade.newAsyncAttachment(attachmentList);
		} else {
			newAsyncAttachmentPrivate(attachmentList);
		}
	}

	/**
	 * 通过nginx调用atm接口异步新增附件
	 */
	public void newAsyncAttachmentPrivate(List<Map> attachmentList) {
		String nginxIP = scpPropertiesUtils.get("nginx.server.ip");
		// The configured host is inserted into a plain-http URL, and the list is posted as the
		// JSON body with a null second argument; no response body is expected (Void).
		String jadpApiUrl = String.format("http://%s/web/api/top/atm/async/newAsync", nginxIP);
		scpRestTemplate.postJsonForObject(jadpApiUrl, null, attachmentList, Void.class);
	}

}
