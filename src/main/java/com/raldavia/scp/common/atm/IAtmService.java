/*
 * Declares the attachment operations callers use: relating attachments to business objects,
 * counting and querying them, uploading and downloading content, copying, deleting and reading
 * storage points and attachment types. AtmRestService is the implementation shown, and it forwards
 * every call to an external client. Its parameter names sometimes differ from the names here, but
 * arguments are matched by position.
 */
package com.raldavia.scp.common.atm;

import com.garvabex.atm.model.AttachmentDTO;
import com.garvabex.atm.model.AttachmentTypeDTO;
import com.garvabex.atm.model.StoragePointDTO;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Callers should depend on this type rather than on AtmRestService so that the Spring bean can be
 * injected.
 */
public interface IAtmService {

    void createAttachmentRelation(String attachmentId, String objectId);

    int readAttachmentCountByObjId(String objectId, String jobTypeCode);

    /**
     * The implementation calls this parameter condition; the array is forwarded unchanged.
     */
    List<Integer> queryAttachmentCountByCondition(String jobTypeCode, String[] objects);

    List<AttachmentDTO> getAttchmentByObjId(String objId, String jobTypeCode);

    List<AttachmentDTO> queryAttchmentByObjId(String objId, String jobTypeCode, boolean ifBind);

    /**
     * startRecord and pageSize arrive in AtmRestService as start and limit and are passed on
     * without checks.
     */
    List<AttachmentDTO> getAttchmentByObjIdList(String objId, String jobTypeCode, int startRecord, int pageSize);

    List<AttachmentDTO> getAttchmentByObjIdAndObjIdType(String wonum, String objId1Type, String jobTypeCode);

    int getAttachmentCountByObjIdAndObjIdType(String wonum, String objId1Type, String jobTypeCode);

    List<AttachmentDTO> queryAttachmentByJobTypeCodeAndObjectId(String objectId, String jobTypeCode, int start, int limit);

    int queryObjectIdCountByCondition(String jobTypeCode, String[] objects);

    int copyAttachment(String objStr, String queryStr, String objType);

    List<AttachmentDTO> queryAttachmentByJobTypeCode(String jobTypeCode);

    List<AttachmentDTO> queryAttachmentByCondition(AttachmentDTO attachmentDto);

    int queryAttachmentCountByJobTypeCode(String condition);

    /**
     * Declares IOException, but AtmRestService catches all exceptions for this overload and
     * returns null instead.
     */
    InputStream downloadAttachment(String attachmentId) throws IOException;

    /**
     * Unlike the String overload, the shown implementation lets IOException propagate from this
     * one.
     */
    InputStream downloadAttachment(AttachmentDTO queryAttachment, StoragePointDTO storagePoint) throws IOException;

    int queryAttachmentCountByObjId(String objId);

    List<AttachmentDTO> queryAttachmentByObjId(String objId);

    boolean deleteAllAttachment(String objId, String objIdType);

    long queryAttachmentFileMaxSizeByCode(String jobTypeCode);

    List<AttachmentDTO> queryAttachmentByJobTypeCodeAndObjectIds(String jobTypeCode, List<String> wonumList, int startRecord, int pageSize);

    boolean deleteAllAttachmentByObjIdAndObjIdType(String objId, String objId1Type, String jobTypeCode);

    boolean updateBusinessOrderState(String[] objIds, String jobState, String jobTypeCode, String operator);

    boolean deleteAttachment(String jobTypeCode, String condition, String[] attachmentIds);

    /**
     * The implementation names the second and fourth parameters conditionType and condition;
     * callers must keep the order jobTypeCode, objId, attachmentIds, objIdType.
     */
    boolean deleteAttachmentByObjIdType(String jobTypeCode, String objId, String[] attachmentIds, String objIdType);

    boolean uploadAttachmentContent(AttachmentDTO attachment, byte[] buffer);

    String uploadAttachment(AttachmentDTO attachment, byte[] buffer);

    /**
     * In the shown implementation a null return means the upload failed and was logged.
     */
    String uploadAttachmentFile(AttachmentDTO attachment, InputStream in);

    String readFileFormatByJobTypeCode(String jobTypeCode);

    boolean updateAttachmentRelation(String attachmentId, String newObjectId, String old);

    void deleteAttachmentRelation(String objId);

    boolean bindAttachmentFile(String attachementId, InputStream in);

    StoragePointDTO getStoragePoint(String storagePointCode);

    StoragePointDTO getStoragePointById(String storagePointId);

    AttachmentDTO getAttachmentInfo(String attachementId);

    boolean updateAttachment(AttachmentDTO attachment);

    boolean batchUpdateAttachment(List<AttachmentDTO> attachentList);

    boolean deleteAttachmentById(AttachmentDTO attachment);

    boolean batchDeleteAttachmentById(List<AttachmentDTO> attachentList);

    int batchCopyAttachment(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO, boolean transferAttachmentIdFlag);

    int batchCopyAttachmentNoException(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO, boolean transferAttachmentIdFlag);

    AttachmentTypeDTO queryAttachmentTypeByAttachmentId(String paramId);

    int batchCopyAttachmentNOFile(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO, boolean transferAttachmentIdFlag);

    int insertCSGToProvince(String[] inputVo, int num, String type);

    boolean isFileExist(String userName);

    /**
     * AtmRestService names these copyAttachmentDTO and inputAttachmentDTO; the first argument here
     * goes to its first parameter.
     */
    int batchCoverAttachmentNOFile(AttachmentDTO attachmentDTO, AttachmentDTO coverAttachmentDTO);

    boolean updateAttachmentAndContent(AttachmentDTO queryAttachment, byte[] buffer);

    long getRemotFileSize(String attachmentId);

    /**
     * 描述 : 获取附件简要描述 <br>
     * 
     * @param jobCode
     * @return
     */
    List<AttachmentTypeDTO> readAttachmentType(String jobCode);
}
