/*
 * Integration tests for the attachment and SFTP helpers: upload, download, copy and delete through
 * AtmRestService, file operations on the ebs SFTP server, Base64 transfers, syncing between
 * attachments and SFTP in both directions, and the DMZ facade. Files written over SFTP are checked
 * by reading them straight from TestServers.sftpRoot, where the ebs server lives under
 * data/scp/ebs and atmOuter under data/scp/atm. Each test uses fresh random object ids, so its
 * queries see only its own attachments. Async requests are checked against those recorded by
 * PlatformController.AtmAsync.
 */
package com.raldavia.scp.common.ftp;

import com.garvabex.atm.model.AttachmentDTO;
import com.garvabex.standin.PlatformController;
import com.raldavia.scp.ScpApplication;
import com.raldavia.scp.TestServers;
import com.raldavia.scp.common.AttachmentVO;
import com.raldavia.scp.common.atm.AtmRestService;
import com.raldavia.scp.common.error.ScpException;
import com.raldavia.scp.common.ftp.dmzfacade.DmzFacade;
import com.raldavia.scp.common.utils.ZipUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/** 附件（ATM 替身）与 SFTP：附件服务、SFTP 操作、Base64 上传、ATM 与 SFTP 间同步、DMZ 入口 */
@SpringBootTest(classes = ScpApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        // dmzfacade beans run here: neither security exchange aspect is loaded
        properties = "aspect.switch=off")
class AttachmentJobsTest {

    /**
     * Job type code used for every attachment and query in these tests.
     */
    private static final String JOB = "scp_contract";

    @Autowired
    private AtmRestService atm;
    @Autowired
    private SFTPServices sftpServices;
    @Autowired
    private ScpUploadFiles uploadFiles;
    @Autowired
    private DmzFacade dmzFacade;
    /**
     * Records the async attachment requests sent out, for the newAsyncAttachment checks.
     */
    @Autowired
    private PlatformController.AtmAsync atmAsync;
    @Autowired
    private TestRestTemplate http;

    /**
     * Uploads text as text.txt for objectId under JOB, with fileDir possibly null, and returns the
     * new attachment id.
     */
    private String upload(String objectId, String fileDir, String text) {
        AttachmentDTO dto = new AttachmentDTO();
        dto.setObjectId(objectId);
        dto.setJobTypeCode(JOB);
        dto.setFileName(text + ".txt");
        dto.setFileType("txt");
        dto.setFileDir(fileDir);
        return atm.uploadAttachment(dto, text.getBytes(StandardCharsets.UTF_8));
    }

    private String atmText(String attachmentId) throws Exception {
        try (InputStream in = atm.downloadAttachment(attachmentId)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * path is relative to the ebs server's root, which lies under data/scp/ebs of the SFTP root.
     */
    private static String sftpText(String path) throws Exception {
        return Files.readString(TestServers.sftpRoot.resolve("data/scp/ebs" + path));
    }

    /**
     * Content comes zipped over Base64, so it is unzipped first and then Base64-decoded to UTF-8
     * text.
     */
    private static String decode(String content) {
        return new String(Base64.decodeBase64(ZipUtils.unzip(content)), StandardCharsets.UTF_8);
    }

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void atmUploadQueryDownloadCopyDelete() throws Exception {
        String obj = UUID.randomUUID().toString();
        // One upload with name and type, one from a stream with only object and job set; both must
        // be listed for obj.
        String first = upload(obj, null, "one");
        AttachmentDTO dto = new AttachmentDTO();
        dto.setObjectId(obj);
        dto.setJobTypeCode(JOB);
        String second = atm.uploadAttachmentFile(dto, stream("two"));
        assertThat(atm.getAttchmentByObjId(obj, JOB)).extracting(AttachmentDTO::getAttachmentId)
                .containsExactlyInAnyOrder(first, second);
        assertThat(atm.readAttachmentCountByObjId(obj, JOB)).isEqualTo(2);
        // File size is the byte length: 3 for one.
        assertThat(atm.getAttachmentInfo(first).getFileSize()).isEqualTo(3);
        assertThat(atmText(second)).isEqualTo("two");

        String copy = UUID.randomUUID().toString();
        // copyAttachment returns the number copied, 2, and the copies under the new object keep
        // their contents.
        assertThat(atm.copyAttachment(copy, obj, JOB)).isEqualTo(2);
        assertThat(atm.getAttchmentByObjId(copy, JOB)).extracting(this::text).containsExactlyInAnyOrder("one", "two");

        // After deleting the first, the count for obj drops to 1.
        assertThat(atm.deleteAttachmentById(atm.getAttachmentInfo(first))).isTrue();
        assertThat(atm.readAttachmentCountByObjId(obj, JOB)).isEqualTo(1);
        // 不存在的附件：下载得 null
        assertThat(atm.downloadAttachment(first)).isNull();
    }

    /**
     * Wraps atmText for use inside extracting, which cannot throw checked exceptions.
     */
    private String text(AttachmentDTO dto) {
        try {
            return atmText(dto.getAttachmentId());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void sftpOperatorPutListGetRemoveAndToAtm(@TempDir Path tmp) throws Exception {
        FtpOperator ftp = sftpServices.getFtpOpteratorByName("ebs");
        // Looking up ebs with data area 01 must return the very same operator instance.
        assertThat(sftpServices.getFtpOpteratorByNameAndDataArea("ebs", "01")).isSameAs(ftp);
        Path local = Files.writeString(tmp.resolve("a.txt"), "file");
        ftp.put(local.toString(), "/op/x/a.txt");
        ftp.put(stream("stream"), "/op/y/b.txt");
        assertThat(sftpText("/op/x/a.txt")).isEqualTo("file");
        assertThat(ftp.ls("/op/y")).contains("b.txt");
        ftp.get("/op/y/b.txt", tmp.resolve("b.txt").toString());
        assertThat(Files.readString(tmp.resolve("b.txt"))).isEqualTo("stream");
        // isExitsDir takes the full server path, while put, ls, get and isExitsFile take paths
        // relative to the ebs root.
        assertThat(ftp.isExitsDir("/data/scp/ebs/op/x")).isTrue();
        assertThat(ftp.isExitsFile("/op/x/a.txt")).isTrue();

        AttachmentVO vo = new AttachmentVO();
        vo.setAttachMentId(UUID.randomUUID().toString().replace("-", ""));
        vo.setFileDir("/op/y");
        vo.setAttachMentType("txt");
        vo.setFileName("b");
        // getSftpToAtm reads the file at fileDir/attachMentId.type; the attachment it creates
        // under obj is named fileName.type, here b.txt.
        ftp.put(stream("to atm"), "/op/y/" + vo.getAttachMentId() + ".txt");
        String obj = UUID.randomUUID().toString();
        ftp.getSftpToAtm(atm, vo, obj, JOB);
        assertThat(atm.getAttchmentByObjId(obj, JOB)).singleElement().satisfies(a -> {
            assertThat(a.getFileName()).isEqualTo("b.txt");
            assertThat(text(a)).isEqualTo("to atm");
        });

        // rm, then rmdir on the emptied directory; afterwards neither file nor directory exists.
        ftp.rm("/op/x/a.txt");
        ftp.rmdir("/op/x");
        assertThat(ftp.isExitsFile("/op/x/a.txt")).isFalse();
        assertThat(ftp.isExitsDir("/data/scp/ebs/op/x")).isFalse();
        // 不存在的文件、未配置的服务器
        assertThatThrownBy(() -> ftp.get("/op/none.txt", tmp.resolve("n").toString())).isInstanceOf(ScpException.class);
        assertThatThrownBy(() -> sftpServices.getFtpOpteratorByName("nowhere")).isInstanceOf(ScpException.class);
        // putAtmFileToSFTP with an unconfigured server name also fails with ScpException.
        assertThatThrownBy(() -> FTPUtils.putAtmFileToSFTP(sftpServices, atm, obj, JOB, "nowhere"))
                .isInstanceOf(ScpException.class);
    }

    @Test
    void base64UploadsCopyCheckAndAsync() throws Exception {
        FtpOperator ftp = sftpServices.getFtpOpteratorByName("ebs");
        String obj = UUID.randomUUID().toString();
        // Attachments are uploaded with fileDir /b64/, and the same texts are put on SFTP at
        // /b64/{id}.txt, where fileBase64Upload reads them.
        String first = upload(obj, "/b64/", "alpha");
        String second = upload(obj, "/b64/", "beta");
        ftp.put(stream("alpha"), "/b64/" + first + ".txt");
        ftp.put(stream("beta"), "/b64/" + second + ".txt");

        // The id form returns one VO with zipped Base64 content; the object form returns one VO
        // per attachment of obj.
        assertThat(decode(uploadFiles.fileBase64Upload(atm, sftpServices, first, "ebs").getContent())).isEqualTo("alpha");
        assertThat(uploadFiles.fileBase64Upload(atm, sftpServices, JOB, obj, "ebs"))
                .extracting(vo -> decode(vo.getContent())).containsExactlyInAnyOrder("alpha", "beta");

        // 列表形式：从 SFTP 取文件，同步到 ATM 的另一对象，替换其原有附件
        String other = UUID.randomUUID().toString();
        // This stale attachment of other must be replaced, leaving only alpha afterwards.
        upload(other, "/b64/", "stale");
        AttachmentVO vo = new AttachmentVO();
        vo.setAttachMentId(UUID.randomUUID().toString().replace("-", ""));
        vo.setObjectId(other);
        vo.setJobTypeCode(JOB);
        vo.setAttachmentSource("sftp");
        vo.setFileDir("/b64/");
        // The SFTP file named here is first's, so the synced content is alpha.
        vo.setFileName(first + ".txt");
        vo.setAttachMentType("txt");
        List<AttachmentVO> synced = uploadFiles.fileBase64Upload(atm, sftpServices, List.of(vo), "ebs");
        assertThat(decode(synced.get(0).getContent())).isEqualTo("alpha");
        assertThat(atm.getAttchmentByObjId(other, JOB)).extracting(this::text).containsExactly("alpha");

        // uploadFile 把 Base64 内容写到 {fileDir}{id}.{type}
        vo.setFileDir("/up/");
        // Writes vo's content, still set from the sync, to /up/{id}.txt.
        uploadFiles.uploadFile(vo, "ebs", sftpServices);
        assertThat(sftpText("/up/" + vo.getAttachMentId() + ".txt")).isEqualTo("alpha");

        // target has no SFTP file yet; copyAttachment copies first's file to target's dir and id,
        // after which it exists with first's text.
        AttachmentDTO target = atm.getAttachmentInfo(upload(obj, "/copy/", "gamma"));
        assertThat(uploadFiles.checkFileExists("ebs", target)).isFalse();
        uploadFiles.copyAttachment("ebs", sftpServices, atm, atm.getAttachmentInfo(first), target.getAttachmentId());
        assertThat(uploadFiles.checkFileExists("ebs", target)).isTrue();
        assertThat(sftpText("/copy/" + target.getAttachmentId() + ".txt")).isEqualTo("alpha");

        // The list is expected to reach the async request unchanged.
        List<Map> async = List.of(Map.of("attachmentId", first));
        uploadFiles.newAsyncAttachment(async, "ebs");
        assertThat(atmAsync.newAsyncRequests).contains(List.of(Map.of("attachmentId", first)));
    }

    @Test
    void base64UploadKeepsItsServerAndSize() throws Exception {
        // File on the ebs server; atmOuter is a different server.
        sftpServices.getFtpOpteratorByName("ebs").put(stream("own server"), "/own/a.txt");
        // 其间另一请求在 atmOuter 上查文件
        AtmRestService busy = new AtmRestService() {
            @Override
            public List<AttachmentDTO> getAttchmentByObjId(String objId, String jobTypeCode) {
                CompletableFuture.runAsync(() -> uploadFiles.checkFileExistsPrivate("atmOuter", "/own/a.txt")).join();
                return super.getAttchmentByObjId(objId, jobTypeCode);
            }
        };
        AttachmentVO vo = new AttachmentVO();
        vo.setAttachMentId(UUID.randomUUID().toString().replace("-", ""));
        vo.setObjectId(UUID.randomUUID().toString());
        vo.setJobTypeCode(JOB);
        vo.setAttachmentSource("sftp");
        vo.setFileDir("/own/");
        vo.setFileName("a.txt");
        vo.setAttachMentType("txt");
        AttachmentVO synced = uploadFiles.fileBase64Upload(busy, sftpServices, List.of(vo), "ebs").get(0);
        assertThat(decode(synced.getContent())).isEqualTo("own server");
        assertThat(synced.getFileSize()).isEqualTo(10);
    }

    @Test
    void atmSyncKeepsOldOnFailedDownloadAndTakesNullList() throws Exception {
        String obj = UUID.randomUUID().toString();
        String old = upload(obj, "/sync", "old");
        // An md5 different from the stored one marks the attachment as changed, and its download
        // URL does not exist; the failed download must leave the old attachment in place.
        AttachmentVO changed = new AttachmentVO();
        changed.setAttachMentId(old);
        changed.setMd5("changed");
        changed.setDownloadDir(http.getRootUri() + "/none");
        FTPUtils.putSFTPFileToATM(atm, List.of(changed), obj, JOB);
        assertThat(atm.getAttchmentByObjId(obj, JOB)).extracting(this::text).containsExactly("old");
        // 无附件的对象，服务答 null
        AtmRestService none = new AtmRestService() {
            @Override
            public List<AttachmentDTO> getAttchmentByObjId(String objId, String jobTypeCode) {
                return null;
            }
        };
        // With the ATM answering null, syncing an empty list goes through and exporting to SFTP
        // returns an empty list.
        FTPUtils.putSFTPFileToATM(none, List.of(), obj, JOB);
        assertThat(FTPUtils.putAtmFileToSFTP(sftpServices, none, obj, JOB, "ebs")).isEmpty();
    }

    @Test
    void atmToSftpAndBack() throws Exception {
        String obj = UUID.randomUUID().toString();
        String kept = upload(obj, "/sync", "kept");
        String dropped = upload(obj, "/sync", "dropped");
        // Writes each attachment of obj to SFTP at fileDir/id.type and returns one VO per
        // attachment.
        List<AttachmentVO> vos = FTPUtils.putAtmFileToSFTP(sftpServices, atm, obj, JOB, "ebs");
        assertThat(vos).extracting(AttachmentVO::getAttachMentId).containsExactlyInAnyOrder(kept, dropped);
        assertThat(sftpText("/sync/" + kept + ".txt")).isEqualTo("kept");

        // 回写：md5 相同的保留，新附件从 URL 下载，清单外的删除
        AttachmentVO same = vos.stream().filter(v -> v.getAttachMentId().equals(kept)).findFirst().get();
        AttachmentVO added = new AttachmentVO();
        added.setAttachMentId(UUID.randomUUID().toString().replace("-", ""));
        added.setFileName("cfg.json");
        added.setAttachMentType("json");
        // added is downloaded from a URL of the running application; its stored text must equal
        // what that URL returns.
        String url = http.getRootUri() + "/api/jadp/cfg/config/getAllValue?fullcode=com.raldavia.scp.common.ftp.ftpConfig";
        added.setDownloadDir(url);
        FTPUtils.putSFTPFileToATM(atm, List.of(same, added), obj, JOB);
        assertThat(atm.getAttchmentByObjId(obj, JOB)).extracting(AttachmentDTO::getAttachmentId)
                .containsExactlyInAnyOrder(kept, added.getAttachMentId());
        assertThat(atmText(added.getAttachMentId())).isEqualTo(http.getForObject(url, String.class));
    }

    @Test
    void dmzFacadeEntryPoints() throws Exception {
        AttachmentVO vo = new AttachmentVO();
        vo.setAttachMentId(UUID.randomUUID().toString().replace("-", ""));
        vo.setFileDir("/dmz/");
        vo.setAttachMentType("txt");
        vo.setContent(ZipUtils.zip(Base64.encodeBase64String("dmz".getBytes(StandardCharsets.UTF_8))));
        String name = vo.getAttachMentId() + ".txt";
        // switchAttachment writes the zipped Base64 content to atmOuter at fileDir/id.type; the
        // copy then lands under data/scp/atm/dmz/copy.
        dmzFacade.switchAttachment(List.of(vo), "atmOuter");
        assertThat(dmzFacade.checkFileExists("atmOuter", "/dmz/" + name)).isTrue();
        dmzFacade.copyAttachment("atmOuter", "/dmz/", name, "/dmz/copy/" + name);
        assertThat(Files.readString(TestServers.sftpRoot.resolve("data/scp/atm/dmz/copy/" + name))).isEqualTo("dmz");
        assertThat(dmzFacade.checkFileExists("atmOuter", "/dmz/none.txt")).isFalse();
        dmzFacade.newAsyncAttachment(List.of(Map.of("attachmentId", vo.getAttachMentId())));
        assertThat(atmAsync.newAsyncRequests).contains(List.of(Map.of("attachmentId", vo.getAttachMentId())));
    }
}
