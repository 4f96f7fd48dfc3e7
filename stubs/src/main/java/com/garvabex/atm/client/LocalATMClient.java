/*
 * Stand-in for the attachment server (the maker's ATM service can't be had): does the server's work on
 * this machine. Records are JSON files under {atm.store.dir}/records, their bytes under
 * {atm.store.dir}/files; attachment types and storage points come from stubs resource atm-data.json.
 */
package com.garvabex.atm.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvabex.atm.model.AttachmentDTO;
import com.garvabex.atm.model.AttachmentTypeDTO;
import com.garvabex.atm.model.StoragePointDTO;
import com.garvabex.atm.util.StringUtils;
import com.raldavia.scp.common.utils.idgen.IdGenerate;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.BeanWrapperImpl;

public class LocalATMClient implements ATMClientInterface {

    /** atm-data.json: 附件类型与存储点 */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
        public List<AttachmentTypeDTO> types = new ArrayList<>();
        public List<StoragePointDTO> storagePoints = new ArrayList<>();
    }

    private final ObjectMapper json = new ObjectMapper();
    private final Path records;
    private final Path files;
    private final Data data;

    public LocalATMClient(Path root) {
        records = root.resolve("records");
        files = root.resolve("files");
        try (InputStream in = getClass().getResourceAsStream("/atm-data.json")) {
            Files.createDirectories(records);
            Files.createDirectories(files);
            data = json.readValue(in, Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- store ----

    private synchronized List<AttachmentDTO> all() {
        try (Stream<Path> list = Files.list(records)) {
            List<AttachmentDTO> result = new ArrayList<>();
            for (Path p : list.sorted().collect(Collectors.toList())) {
                result.add(json.readValue(p.toFile(), AttachmentDTO.class));
            }
            return result;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized void save(AttachmentDTO attachment) {
        try {
            json.writeValue(records.resolve(attachment.getAttachmentId() + ".json").toFile(), attachment);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized void writeFile(AttachmentDTO attachment, byte[] buffer) {
        try {
            Files.write(files.resolve(attachment.getAttachmentId()), buffer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        attachment.setFileSize(buffer.length);
        if (StringUtils.isBlank(attachment.getMd5Id())) {
            attachment.setMd5Id(DigestUtils.md5Hex(buffer));
        }
    }

    private boolean hasFile(AttachmentDTO attachment) {
        return Files.exists(files.resolve(attachment.getAttachmentId()));
    }

    private synchronized boolean remove(AttachmentDTO attachment) {
        try {
            Files.deleteIfExists(files.resolve(attachment.getAttachmentId()));
            return Files.deleteIfExists(records.resolve(attachment.getAttachmentId() + ".json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean same(String condition, String value) {
        return StringUtils.isBlank(condition) || condition.equals(value);
    }

    /** 按对象、对象类型、任务类型查询，空条件不限 */
    private List<AttachmentDTO> find(String objId, String objIdType, String jobTypeCode) {
        return all().stream().filter(a -> same(objId, a.getObjectId()) && same(objIdType, a.getObjIdType())
                && same(jobTypeCode, a.getJobTypeCode())).collect(Collectors.toList());
    }

    /** 条件对象中非空的属性（文件大小非 0）都须相同 */
    private static Predicate<AttachmentDTO> matches(AttachmentDTO condition) {
        BeanWrapperImpl c = new BeanWrapperImpl(condition);
        return a -> {
            BeanWrapperImpl w = new BeanWrapperImpl(a);
            for (java.beans.PropertyDescriptor p : c.getPropertyDescriptors()) {
                Object v = p.getWriteMethod() == null ? null : c.getPropertyValue(p.getName());
                if (v != null && !"".equals(v) && !Long.valueOf(0).equals(v)
                        && !Objects.equals(v, w.getPropertyValue(p.getName()))) {
                    return false;
                }
            }
            return true;
        };
    }

    /** 把 source 中非空的属性（附件 id 除外）写到 target */
    private static void overlay(AttachmentDTO source, AttachmentDTO target) {
        BeanWrapperImpl s = new BeanWrapperImpl(source);
        BeanWrapperImpl t = new BeanWrapperImpl(target);
        for (java.beans.PropertyDescriptor p : s.getPropertyDescriptors()) {
            Object v = p.getWriteMethod() == null ? null : s.getPropertyValue(p.getName());
            if (v != null && !"attachmentId".equals(p.getName()) && !Long.valueOf(0).equals(v)) {
                t.setPropertyValue(p.getName(), v);
            }
        }
    }

    private static <T> List<T> page(List<T> list, int start, int limit) {
        return list.stream().skip(Math.max(start, 0)).limit(limit > 0 ? limit : Long.MAX_VALUE)
                .collect(Collectors.toList());
    }

    private AttachmentTypeDTO type(String jobTypeCode) {
        return data.types.stream().filter(t -> t.getJobTypeCode().equals(jobTypeCode)).findFirst().orElse(null);
    }

    // ---- upload / download ----

    @Override
    public synchronized String uploadAttachment(AttachmentDTO attachment, byte[] buffer) {
        if (StringUtils.isBlank(attachment.getAttachmentId())) {
            attachment.setAttachmentId(IdGenerate.uuid());
        }
        if (StringUtils.isBlank(attachment.getFileDir())) {
            attachment.setFileDir("/" + attachment.getJobTypeCode() + "/");
        }
        writeFile(attachment, buffer);
        save(attachment);
        return attachment.getAttachmentId();
    }

    @Override
    public boolean uploadAttachmentContent(AttachmentDTO attachment, byte[] buffer) {
        return uploadAttachment(attachment, buffer) != null;
    }

    @Override
    public String uploadAttachmentFile(AttachmentDTO attachment, InputStream in) {
        try {
            return uploadAttachment(attachment, in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public synchronized boolean bindAttachmentFile(String attachmentId, InputStream in) {
        AttachmentDTO attachment = getAttachmentInfo(attachmentId);
        if (attachment == null) {
            return false;
        }
        try {
            attachment.setMd5Id(null);
            writeFile(attachment, in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        save(attachment);
        return true;
    }

    @Override
    public InputStream downloadAttachment(String attachmentId) throws IOException {
        return Files.newInputStream(files.resolve(attachmentId));
    }

    @Override
    public InputStream downloadAttachment(AttachmentDTO attachment, StoragePointDTO storagePoint) throws IOException {
        return downloadAttachment(attachment.getAttachmentId());
    }

    @Override
    public long getRemotFileSize(String attachmentId) {
        try {
            return Files.size(files.resolve(attachmentId));
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public boolean isFileExist(String fileName) {
        return all().stream().anyMatch(a -> Objects.equals(fileName, a.getFileName()) && hasFile(a));
    }

    // ---- queries ----

    @Override
    public AttachmentDTO getAttachmentInfo(String attachmentId) {
        Path p = records.resolve(attachmentId + ".json");
        try {
            return Files.exists(p) ? json.readValue(p.toFile(), AttachmentDTO.class) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public int readAttachmentCountByObjId(String objectId, String jobTypeCode) {
        return find(objectId, null, jobTypeCode).size();
    }

    @Override
    public List<Integer> queryAttachmentCountByCondition(String jobTypeCode, String[] condition) {
        return Arrays.stream(condition).map(o -> find(o, null, jobTypeCode).size()).collect(Collectors.toList());
    }

    @Override
    public int queryObjectIdCountByCondition(String jobTypeCode, String[] condition) {
        return (int) Arrays.stream(condition).filter(o -> !find(o, null, jobTypeCode).isEmpty()).count();
    }

    @Override
    public List<AttachmentDTO> getAttchmentByObjId(String objId, String jobTypeCode) {
        return find(objId, null, jobTypeCode);
    }

    @Override
    public List<AttachmentDTO> queryAttchmentByObjId(String objId, String jobTypeCode, boolean ifBind) {
        return find(objId, null, jobTypeCode).stream().filter(a -> !ifBind || hasFile(a)).collect(Collectors.toList());
    }

    @Override
    public List<AttachmentDTO> getAttchmentByObjIdList(String objId, String jobTypeCode, int start, int limit) {
        return page(find(objId, null, jobTypeCode), start, limit);
    }

    @Override
    public List<AttachmentDTO> getAttchmentByObjIdAndObjIdType(String objId, String objIdType, String jobTypeCode) {
        return find(objId, objIdType, jobTypeCode);
    }

    @Override
    public int getAttachmentCountByObjIdAndObjIdType(String objId, String objIdType, String jobTypeCode) {
        return find(objId, objIdType, jobTypeCode).size();
    }

    @Override
    public List<AttachmentDTO> queryAttachmentByJobTypeCodeAndObjectId(String objId, String jobTypeCode, int start, int limit) {
        return page(find(objId, null, jobTypeCode), start, limit);
    }

    @Override
    public List<AttachmentDTO> queryAttachmentByJobTypeCodeAndObjectIds(String jobTypeCode, List<String> list, int start, int limit) {
        return page(find(null, null, jobTypeCode).stream().filter(a -> list.contains(a.getObjectId()))
                .collect(Collectors.toList()), start, limit);
    }

    @Override
    public List<AttachmentDTO> queryAttachmentByJobTypeCode(String jobTypeCode) {
        return find(null, null, jobTypeCode);
    }

    @Override
    public int queryAttachmentCountByJobTypeCode(String jobTypeCode) {
        return find(null, null, jobTypeCode).size();
    }

    @Override
    public List<AttachmentDTO> queryAttachmentByCondition(AttachmentDTO attachmentDto) {
        return all().stream().filter(matches(attachmentDto)).collect(Collectors.toList());
    }

    @Override
    public int queryAttachmentCountByObjId(String objId) {
        return find(objId, null, null).size();
    }

    @Override
    public List<AttachmentDTO> queryAttachmentByObjId(String objId) {
        return find(objId, null, null);
    }

    // ---- updates and deletes ----

    @Override
    public synchronized boolean updateAttachment(AttachmentDTO attachment) {
        AttachmentDTO stored = getAttachmentInfo(attachment.getAttachmentId());
        if (stored == null) {
            return false;
        }
        overlay(attachment, stored);
        save(stored);
        return true;
    }

    @Override
    public boolean batchUpdateAttachment(List<AttachmentDTO> attachmentList) {
        return attachmentList.stream().map(this::updateAttachment).reduce(true, Boolean::logicalAnd);
    }

    @Override
    public synchronized boolean updateAttachmentAndContent(AttachmentDTO attachment, byte[] buffer) {
        AttachmentDTO stored = getAttachmentInfo(attachment.getAttachmentId());
        if (stored == null) {
            return false;
        }
        overlay(attachment, stored);
        stored.setMd5Id(attachment.getMd5Id());
        writeFile(stored, buffer);
        save(stored);
        return true;
    }

    @Override
    public synchronized boolean updateBusinessOrderState(String[] objIds, String jobState, String jobTypeCode, String operator) {
        for (String objId : objIds) {
            for (AttachmentDTO a : find(objId, null, jobTypeCode)) {
                a.setJobState(jobState);
                save(a);
            }
        }
        return true;
    }

    @Override
    public boolean deleteAttachmentById(AttachmentDTO attachment) {
        return remove(attachment);
    }

    @Override
    public boolean batchDeleteAttachmentById(List<AttachmentDTO> attachmentList) {
        return attachmentList.stream().map(this::remove).reduce(true, Boolean::logicalAnd);
    }

    @Override
    public boolean deleteAllAttachment(String objId, String objIdType) {
        find(objId, objIdType, null).forEach(this::remove);
        return true;
    }

    @Override
    public boolean deleteAllAttachmentByObjIdAndObjIdType(String objId, String objIdType, String jobTypeCode) {
        find(objId, objIdType, jobTypeCode).forEach(this::remove);
        return true;
    }

    @Override
    public boolean deleteAttachment(String jobTypeCode, String condition, String[] attachmentIds) {
        return deleteAttachmentByObjIdType(jobTypeCode, condition, attachmentIds, null);
    }

    @Override
    public boolean deleteAttachmentByObjIdType(String jobTypeCode, String objId, String[] attachmentIds, String objIdType) {
        List<String> ids = Arrays.asList(attachmentIds);
        find(objId, objIdType, jobTypeCode).stream().filter(a -> ids.contains(a.getAttachmentId())).forEach(this::remove);
        return true;
    }

    // ---- relations ----

    @Override
    public synchronized void createAttachmentRelation(String attachmentId, String objectId) {
        AttachmentDTO stored = getAttachmentInfo(attachmentId);
        if (stored != null) {
            stored.setObjectId(objectId);
            save(stored);
        }
    }

    @Override
    public synchronized boolean updateAttachmentRelation(String attachmentId, String newObjectId, String oldObjectId) {
        AttachmentDTO stored = getAttachmentInfo(attachmentId);
        if (stored == null || !Objects.equals(oldObjectId, stored.getObjectId())) {
            return false;
        }
        stored.setObjectId(newObjectId);
        save(stored);
        return true;
    }

    @Override
    public synchronized void deleteAttachmentRelation(String objId) {
        for (AttachmentDTO a : find(objId, null, null)) {
            a.setObjectId(null);
            save(a);
        }
    }

    // ---- copies ----

    /** 把 queryStr 对象（objType 类型）的附件复制到 objStr 对象 */
    @Override
    public int copyAttachment(String objStr, String queryStr, String objType) {
        AttachmentDTO condition = new AttachmentDTO();
        condition.setObjectId(queryStr);
        condition.setJobTypeCode(objType);
        AttachmentDTO input = new AttachmentDTO();
        input.setObjectId(objStr);
        return copy(condition, input, true, true);
    }

    /** 复制与 condition 相符的附件，新附件取 input 中非空的属性和新 id */
    private synchronized int copy(AttachmentDTO condition, AttachmentDTO input, boolean withFile, boolean failOnMissing) {
        int count = 0;
        for (AttachmentDTO target : queryAttachmentByCondition(condition)) {
            String sourceId = target.getAttachmentId();
            overlay(input, target);
            target.setAttachmentId(IdGenerate.uuid());
            if (withFile) {
                try (InputStream in = downloadAttachment(sourceId)) {
                    writeFile(target, in.readAllBytes());
                } catch (IOException e) {
                    if (failOnMissing) {
                        throw new UncheckedIOException(e);
                    }
                    continue;
                }
            }
            save(target);
            count++;
        }
        return count;
    }

    /** transferAttachmentIdFlag: the stand-in always gives copies new ids */
    @Override
    public int batchCopyAttachment(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO, boolean transferAttachmentIdFlag) {
        return copy(copyAttachmentDTO, inputAttachmentDTO, true, true);
    }

    @Override
    public int batchCopyAttachmentNoException(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO, boolean transferAttachmentIdFlag) {
        return copy(copyAttachmentDTO, inputAttachmentDTO, true, false);
    }

    @Override
    public int batchCopyAttachmentNOFile(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO, boolean transferAttachmentIdFlag) {
        return copy(copyAttachmentDTO, inputAttachmentDTO, false, false);
    }

    /** 与 copyAttachmentDTO 相符的附件改为 inputAttachmentDTO 中非空的属性，文件不动 */
    @Override
    public synchronized int batchCoverAttachmentNOFile(AttachmentDTO copyAttachmentDTO, AttachmentDTO inputAttachmentDTO) {
        List<AttachmentDTO> covered = queryAttachmentByCondition(copyAttachmentDTO);
        for (AttachmentDTO a : covered) {
            overlay(inputAttachmentDTO, a);
            save(a);
        }
        return covered.size();
    }

    /** No provincial system here: nothing is handed over. */
    @Override
    public int insertCSGToProvince(String[] inputVo, int num, String type) {
        return 0;
    }

    // ---- types and storage points ----

    @Override
    public String readFileFormatByJobTypeCode(String jobTypeCode) {
        AttachmentTypeDTO type = type(jobTypeCode);
        return type == null ? null : type.getFileFormat();
    }

    @Override
    public long queryAttachmentFileMaxSizeByCode(String jobTypeCode) {
        AttachmentTypeDTO type = type(jobTypeCode);
        return type == null ? 0 : type.getMaxFileSize();
    }

    @Override
    public AttachmentTypeDTO queryAttachmentTypeByAttachmentId(String attachmentId) {
        AttachmentDTO attachment = getAttachmentInfo(attachmentId);
        return attachment == null ? null : type(attachment.getJobTypeCode());
    }

    @Override
    public List<AttachmentTypeDTO> readAttachmentType(String jobCode) {
        return data.types.stream().filter(t -> same(jobCode, t.getJobTypeCode())).collect(Collectors.toList());
    }

    @Override
    public StoragePointDTO getStoragePoint(String storagePointCode) {
        return data.storagePoints.stream().filter(s -> s.getStoragePointCode().equals(storagePointCode)).findFirst().orElse(null);
    }

    @Override
    public StoragePointDTO getStoragePointById(String storagePointId) {
        return data.storagePoints.stream().filter(s -> s.getStoragePointId().equals(storagePointId)).findFirst().orElse(null);
    }
}
