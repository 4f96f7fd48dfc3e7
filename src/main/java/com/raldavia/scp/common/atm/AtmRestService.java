/*
 * Gives the application a Spring-managed access point to an external attachment service by
 * forwarding each IAtmService call to a client from ATMClientFactory. Every method gets the client
 * through getAtmClient, which creates it on first use and keeps it in an instance field for later
 * calls. Most methods pass their arguments through unchanged and let client exceptions reach the
 * caller. Five methods instead catch any Exception, log it and return a fallback value: 0, a new
 * empty list, or null.
 */
package com.raldavia.scp.common.atm;

import com.garvabex.atm.client.ATMClientFactory;
import com.garvabex.atm.client.ATMClientInterface;
import com.garvabex.atm.model.AttachmentDTO;
import com.garvabex.atm.model.AttachmentTypeDTO;
import com.garvabex.atm.model.StoragePointDTO;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * As a Spring component with the default singleton scope, one instance and so one cached client is
 * shared by every caller that injects IAtmService.
 */
@Component
public class AtmRestService implements IAtmService {

    /**
     * Used only by the catch blocks of the five methods that turn failures into fallback values,
     * so that the cause is still recorded.
     */
    private static final Logger logger = LoggerFactory.getLogger(AtmRestService.class);

    /**
     * Null until the first getAtmClient call, then reused for the life of this instance; methods
     * reach it only through getAtmClient.
     */
    private ATMClientInterface client = null;

    /**
     * Returns the ATM client, creating it on first use.
     */
    public ATMClientInterface getAtmClient() {
        // Only the first call asks the factory for a client; later calls skip this branch and
        // return the stored one.
        if (client == null) {
            client = ATMClientFactory.getClient();
        }
        return client;
    }

    @Override
    public void createAttachmentRelation(String attachmentId, String objectId) {
        // No catch here, so a client failure reaches the caller even though the method returns
        // nothing.
        getAtmClient().createAttachmentRelation(attachmentId, objectId);
    }

    @Override
    public int readAttachmentCountByObjId(String objectId, String jobTypeCode) {
        // getAtmClient sits inside the try, so a failure to create the client is caught and logged
        // just like a failure of the query itself.
        try {
            return getAtmClient().readAttachmentCountByObjId(objectId, jobTypeCode);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        // Reached only after an exception, so a caller cannot tell a failed lookup from an object
        // that has no attachments.
        return 0;
    }

    @Override
    public List<Integer> queryAttachmentCountByCondition(String jobTypeCode, String[] condition) {
        // Unlike the count method above, this one has no fallback, so exceptions propagate.
        return getAtmClient().queryAttachmentCountByCondition(jobTypeCode, condition);
    }

    @Override
    public List<AttachmentDTO> getAttchmentByObjId(String objId, String jobTypeCode) {
        try {
            return getAtmClient().getAttchmentByObjId(objId, jobTypeCode);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        // A fresh list on each failure, so callers may add to the result without affecting other
        // calls.
        return new ArrayList<AttachmentDTO>();
    }

    /**
     * From here on each method forwards its arguments unchanged and lets exceptions through,
     * except queryAttachmentByCondition, downloadAttachment(String) and uploadAttachmentFile,
     * which catch and fall back.
     */
    @Override
    public List<AttachmentDTO> queryAttchmentByObjId(String objId, String jobTypeCode, boolean ifBind) {
        return getAtmClient().queryAttchmentByObjId(objId, jobTypeCode, ifBind);
    }

    @Override
    public List<AttachmentDTO> getAttchmentByObjIdList(String objId, String jobTypeCode, int start, int limit) {
        // start and limit are passed on as given; any range checks are left to the client.
        return getAtmClient().getAttchmentByObjIdList(objId, jobTypeCode, start, limit);
    }

    @Override
    public List<AttachmentDTO> getAttchmentByObjIdAndObjIdType(String objId, String objIdType, String jobTypeCode) {
        return getAtmClient().getAttchmentByObjIdAndObjIdType(objId, objIdType, jobTypeCode);
    }

    @Override
    public int getAttachmentCountByObjIdAndObjIdType(String objId, String objIdType, String jobTypeCode) {
        return getAtmClient().getAttachmentCountByObjIdAndObjIdType(objId, objIdType, jobTypeCode);
    }

    @Override
    public List<AttachmentDTO> queryAttachmentByJobTypeCodeAndObjectId(String objId, String jobTypeCode, int start, int limit) {
        return getAtmClient().queryAttachmentByJobTypeCodeAndObjectId(objId, jobTypeCode, start, limit);
    }

    @Override
    public int queryObjectIdCountByCondition(String jobTypeCode, String[] condition) {
        return getAtmClient().queryObjectIdCountByCondition(jobTypeCode, condition);
    }

    @Override
    public int copyAttachment(String objStr, String queryStr, String objType) {
        return getAtmClient().copyAttachment(objStr, queryStr, objType);
    }

    @Override
    public List<AttachmentDTO> queryAttachmentByJobTypeCode(String jobTypeCode) {
        return getAtmClient().queryAttachmentByJobTypeCode(jobTypeCode);
    }

    @Override
    public List<AttachmentDTO> queryAttachmentByCondition(AttachmentDTO attachmentDto) {
        try {
            return getAtmClient().queryAttachmentByCondition(attachmentDto);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        // As with getAttchmentByObjId, an empty list here may mean either no match or a logged
        // failure.
        return new ArrayList<AttachmentDTO>();
    }

    @Override
    public int queryAttachmentCountByJobTypeCode(String condition) {
        return getAtmClient().queryAttachmentCountByJobTypeCode(condition);
    }

    @Override
    public InputStream downloadAttachment(String objectId) throws IOException {
        // Any exception, including an IOException from the client, is logged here, so this
        // overload returns null instead of throwing.
        try {
            return getAtmClient().downloadAttachment(objectId);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        // Callers must check for null before reading the stream.
        return null;
    }

    @Override
    public InputStream downloadAttachment(AttachmentDTO attachment, StoragePointDTO storagePoint) throws IOException {
        // This overload has no catch, so an IOException from the client reaches the caller, unlike
        // the String overload above.
        return getAtmClient().downloadAttachment(attachment, storagePoint);
    }

    @Override
    public int queryAttachmentCountByObjId(String objId) {
        return getAtmClient().queryAttachmentCountByObjId(objId);
    }

    @Override
    public List<AttachmentDTO> queryAttachmentByObjId(String objId) {
        return getAtmClient().queryAttachmentByObjId(objId);
    }

    @Override
    public boolean deleteAllAttachment(String objId, String objIdType) {
        return getAtmClient().deleteAllAttachment(objId, objIdType);
    }

    @Override
    public long queryAttachmentFileMaxSizeByCode(String jobTypeCode) {
        return getAtmClient().queryAttachmentFileMaxSizeByCode(jobTypeCode);
    }

    @Override
    public List<AttachmentDTO> queryAttachmentByJobTypeCodeAndObjectIds(String jobTypeCode, List<String> list, int start, int limit) {
        return getAtmClient().queryAttachmentByJobTypeCodeAndObjectIds(jobTypeCode, list, start, limit);
    }

    @Override
    public boolean deleteAllAttachmentByObjIdAndObjIdType(String objId, String objIdType, String jobTypeCode) {
        return getAtmClient().deleteAllAttachmentByObjIdAndObjIdType(objId, objIdType, jobTypeCode);
    }

    @Override
    public boolean updateBusinessOrderState(String[] objIds, String jobState, String jobTypeCode, String operator) {
        return getAtmClient().updateBusinessOrderState(objIds, jobState, jobTypeCode, operator);
    }

    @Override
    public boolean deleteAttachment(String jobTypeCode, String condition, String[] attachmentIds) {
        return getAtmClient().deleteAttachment(jobTypeCode, condition, attachmentIds);
    }

    @Override
    public boolean deleteAttachmentByObjIdType(String jobTypeCode, String conditionType, String[] attachmentIds, String condition) {
        return getAtmClient().deleteAttachmentByObjIdType(jobTypeCode, conditionType, attachmentIds, condition);
    }

    @Override
    public boolean uploadAttachmentContent(AttachmentDTO attachment, byte[] buffer) {
        return getAtmClient().uploadAttachmentContent(attachment, buffer);
    }

    @Override
    public String uploadAttachment(AttachmentDTO attachment, byte[] buffer) {
        return getAtmClient().uploadAttachment(attachment, buffer);
    }

    @Override
    public String uploadAttachmentFile(AttachmentDTO attachment, InputStream in) {
        try {
            // Nothing in this method closes in, whether the upload succeeds or fails.
            return getAtmClient().uploadAttachmentFile(attachment, in);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        // Null signals a failure that has already been logged.
        return null;
    }

    @Override
    public String readFileFormatByJobTypeCode(String jobTypeCode) {
        return getAtmClient().readFileFormatByJobTypeCode(jobTypeCode);
    }

    @Override
    public boolean updateAttachmentRelation(String attachmentId, String newObjectId, String old) {
        return getAtmClient().updateAttachmentRelation(attachmentId, newObjectId, old);
    }

    @Override
    public void deleteAttachmentRelation(String objId) {
        getAtmClient().deleteAttachmentRelation(objId);
    }

    @Override
    public boolean bindAttachmentFile(String attachmentId, InputStream in) {
        // The stream is forwarded without a catch; failures propagate to the caller.
        return getAtmClient().bindAttachmentFile(attachmentId, in);
    }

    @Override
    public StoragePointDTO getStoragePoint(String storagePointCode) {
        return getAtmClient().getStoragePoint(storagePointCode);
    }

    @Override
    public StoragePointDTO getStoragePointById(String storagePointId) {
        return getAtmClient().getStoragePointById(storagePointId);
    }

    @Override
    public AttachmentDTO getAttachmentInfo(String attachementId) {
        return getAtmClient().getAttachmentInfo(attachementId);
    }

    @Override
    public boolean updateAttachment(AttachmentDTO attachment) {
        return getAtmClient().updateAttachment(attachment);
    }

    @Override
    public boolean batchUpdateAttachment(List<AttachmentDTO> attachentList) {
        return getAtmClient().batchUpdateAttachment(attachentList);
    }

    @Override
    public boolean deleteAttachmentById(AttachmentDTO attachment) {
        return getAtmClient().deleteAttachmentById(attachment);
    }

    @Override
    public boolean batchDeleteAttachmentById(List<AttachmentDTO> attachentList) {
        return getAtmClient().batchDeleteAttachmentById(attachentList);
    }

    @Override
    public int batchCopyAttachment(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO, boolean transferAttachmentIdFlag) {
        return getAtmClient().batchCopyAttachment(copyAttachmentDTO, inputAttachmentDTO, transferAttachmentIdFlag);
    }

    @Override
    public int batchCopyAttachmentNoException(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO, boolean transferAttachmentIdFlag) {
        return getAtmClient().batchCopyAttachmentNoException(copyAttachmentDTO, inputAttachmentDTO, transferAttachmentIdFlag);
    }

    @Override
    public AttachmentTypeDTO queryAttachmentTypeByAttachmentId(String paramId) {
        return getAtmClient().queryAttachmentTypeByAttachmentId(paramId);
    }

    @Override
    public int batchCopyAttachmentNOFile(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO, boolean transferAttachmentIdFlag) {
        return getAtmClient().batchCopyAttachmentNOFile(copyAttachmentDTO, inputAttachmentDTO, transferAttachmentIdFlag);
    }

    @Override
    public int insertCSGToProvince(String[] inputVo, int num, String type) {
        return getAtmClient().insertCSGToProvince(inputVo, num, type);
    }

    @Override
    public boolean isFileExist(String userName) {
        return getAtmClient().isFileExist(userName);
    }

    @Override
    public int batchCoverAttachmentNOFile(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO) {
        return getAtmClient().batchCoverAttachmentNOFile(copyAttachmentDTO, inputAttachmentDTO);
    }

    @Override
    public boolean updateAttachmentAndContent(AttachmentDTO attachment, byte[] buffer) {
        return getAtmClient().updateAttachmentAndContent(attachment, buffer);
    }

    @Override
    public long getRemotFileSize(String attachmentId) {
        // The long result comes straight from the client, with no fallback on failure.
        return getAtmClient().getRemotFileSize(attachmentId);
    }

    @Override
    public List<AttachmentTypeDTO> readAttachmentType(String type) {
        // Returns the client's list directly; there is no empty-list fallback here.
        return getAtmClient().readAttachmentType(type);
    }

}
