/*
 * Stand-in for the attachment server's client interface: the calls AtmRestService makes. LocalATMClient
 * does the server's work on this machine.
 */
package com.garvabex.atm.client;

import com.garvabex.atm.model.AttachmentDTO;
import com.garvabex.atm.model.AttachmentTypeDTO;
import com.garvabex.atm.model.StoragePointDTO;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface ATMClientInterface {

    void createAttachmentRelation(String attachmentId, String objectId);

    int readAttachmentCountByObjId(String objectId, String jobTypeCode);

    List<Integer> queryAttachmentCountByCondition(String jobTypeCode, String[] condition);

    List<AttachmentDTO> getAttchmentByObjId(String objId, String jobTypeCode);

    List<AttachmentDTO> queryAttchmentByObjId(String objId, String jobTypeCode, boolean ifBind);

    List<AttachmentDTO> getAttchmentByObjIdList(String objId, String jobTypeCode, int start, int limit);

    List<AttachmentDTO> getAttchmentByObjIdAndObjIdType(String objId, String objIdType, String jobTypeCode);

    int getAttachmentCountByObjIdAndObjIdType(String objId, String objIdType, String jobTypeCode);

    List<AttachmentDTO> queryAttachmentByJobTypeCodeAndObjectId(String objId, String jobTypeCode, int start, int limit);

    int queryObjectIdCountByCondition(String jobTypeCode, String[] condition);

    int copyAttachment(String objStr, String queryStr, String objType);

    List<AttachmentDTO> queryAttachmentByJobTypeCode(String jobTypeCode);

    List<AttachmentDTO> queryAttachmentByCondition(AttachmentDTO attachmentDto);

    int queryAttachmentCountByJobTypeCode(String condition);

    InputStream downloadAttachment(String attachmentId) throws IOException;

    InputStream downloadAttachment(AttachmentDTO attachment, StoragePointDTO storagePoint) throws IOException;

    int queryAttachmentCountByObjId(String objId);

    List<AttachmentDTO> queryAttachmentByObjId(String objId);

    boolean deleteAllAttachment(String objId, String objIdType);

    long queryAttachmentFileMaxSizeByCode(String jobTypeCode);

    List<AttachmentDTO> queryAttachmentByJobTypeCodeAndObjectIds(String jobTypeCode, List<String> list, int start, int limit);

    boolean deleteAllAttachmentByObjIdAndObjIdType(String objId, String objIdType, String jobTypeCode);

    boolean updateBusinessOrderState(String[] objIds, String jobState, String jobTypeCode, String operator);

    boolean deleteAttachment(String jobTypeCode, String condition, String[] attachmentIds);

    boolean deleteAttachmentByObjIdType(String jobTypeCode, String objId, String[] attachmentIds, String objIdType);

    boolean uploadAttachmentContent(AttachmentDTO attachment, byte[] buffer);

    String uploadAttachment(AttachmentDTO attachment, byte[] buffer);

    String uploadAttachmentFile(AttachmentDTO attachment, InputStream in);

    String readFileFormatByJobTypeCode(String jobTypeCode);

    boolean updateAttachmentRelation(String attachmentId, String newObjectId, String oldObjectId);

    void deleteAttachmentRelation(String objId);

    boolean bindAttachmentFile(String attachmentId, InputStream in);

    StoragePointDTO getStoragePoint(String storagePointCode);

    StoragePointDTO getStoragePointById(String storagePointId);

    AttachmentDTO getAttachmentInfo(String attachmentId);

    boolean updateAttachment(AttachmentDTO attachment);

    boolean batchUpdateAttachment(List<AttachmentDTO> attachmentList);

    boolean deleteAttachmentById(AttachmentDTO attachment);

    boolean batchDeleteAttachmentById(List<AttachmentDTO> attachmentList);

    int batchCopyAttachment(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO, boolean transferAttachmentIdFlag);

    int batchCopyAttachmentNoException(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO, boolean transferAttachmentIdFlag);

    AttachmentTypeDTO queryAttachmentTypeByAttachmentId(String attachmentId);

    int batchCopyAttachmentNOFile(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO, boolean transferAttachmentIdFlag);

    int insertCSGToProvince(String[] inputVo, int num, String type);

    boolean isFileExist(String fileName);

    int batchCoverAttachmentNOFile(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO);

    boolean updateAttachmentAndContent(AttachmentDTO attachment, byte[] buffer);

    long getRemotFileSize(String attachmentId);

    List<AttachmentTypeDTO> readAttachmentType(String type);
}
