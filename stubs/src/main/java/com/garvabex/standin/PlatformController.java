/*
 * Platform stand-in: the HTTP endpoints of the platform (/api/jadp/...) and of the sibling service
 * scp-supplier-basic (/api/WZGYL/scp-supplier-basic/...) that the project calls through
 * nginx.server.ip, served on this service's own port from PlatformData. Workbench messages are kept
 * in memory per recipient; the attachment server's asynchronous upload (/web/api/top/atm/async/newAsync)
 * is only recorded.
 */
package com.garvabex.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvabex.jadp.auth.server.model.dto.AuthResultDTO;
import com.garvabex.jadp.org.model.dto.OrganizationDTO;
import com.garvabex.jadp.org.model.dto.OrganizationInfoDTO;
import com.garvabex.jadp.user.model.dto.UserInfoDTO;
import com.garvabex.jadp.workbench.message.model.dto.MessageDTO;
import com.garvabex.standin.facade.PlatformConfigFacade;
import com.garvabex.standin.facade.PlatformOrganizationFacade;
import com.garvabex.standin.facade.PlatformUserFacade;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.RSAPrivateKeySpec;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Hex;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class PlatformController {

    private static final String SUPPLIER = "/WZGYL/scp-supplier-basic";

    private final PlatformData data;
    private final PlatformConfigFacade config;
    private final PlatformUserFacade users;
    private final PlatformOrganizationFacade orgs;
    /** recipient userId -> workbench messages */
    public final Map<String, List<MessageDTO>> messages = new ConcurrentHashMap<>();

    public PlatformController(PlatformData data, PlatformConfigFacade config, PlatformUserFacade users,
            PlatformOrganizationFacade orgs) {
        this.data = data;
        this.config = config;
        this.users = users;
        this.orgs = orgs;
    }

    /** 工作台消息：为每个接收人保存一份 */
    @PostMapping("/jadp/workbench/messages/sendMessage")
    public Map<String, Object> sendMessage(@RequestBody MessageDTO message) {
        for (String userId : message.getLstRecipientId()) {
            messages.computeIfAbsent(userId, u -> new CopyOnWriteArrayList<>()).add(message);
        }
        return Map.of("code", 0, "count", message.getLstRecipientId().size());
    }

    @GetMapping("/jadp/workbench/messages")
    public List<MessageDTO> getMessages(@RequestParam String userId) {
        return messages.getOrDefault(userId, Collections.emptyList());
    }

    @GetMapping("/jadp/cfg/config/getAllValue")
    public List<Map<String, String>> getAllValue(@RequestParam String fullcode) {
        return config.getAllValue(fullcode, null);
    }

    @GetMapping("/jadp/cfg/config/getBaseStringConfigValue")
    public String getBaseStringConfigValue(@RequestParam String configItemFullCode) {
        return config.getBaseStringConfigValue(configItemFullCode);
    }

    /** 校验 access-token，有效时签发新 token */
    @PostMapping("/jadp/auth/session/verifyToken")
    public AuthResultDTO verifyToken(@RequestHeader(name = "access-token", required = false) String token) {
        String userId = token == null ? null : data.tokens.get(token);
        return userId == null ? new AuthResultDTO(0, null, "token无效") : issueToken(userId);
    }

    /** 用私钥解开 RSA 密文（JSON，含 account），账号存在时签发 token */
    @PostMapping("/jadp/auth/session/verifyAccountCiphertext")
    public AuthResultDTO verifyAccountCiphertext(@RequestBody Map<String, Object> body) {
        Map<?, ?> plain;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateKeySpec(
                    new BigInteger(data.rsa.get("modules"), 16), new BigInteger(data.rsa.get("privateExponent"), 16))));
            byte[] json = cipher.doFinal(Hex.decodeHex(String.valueOf(body.get("ciphertext"))));
            plain = new ObjectMapper().readValue(new String(json, StandardCharsets.UTF_8), Map.class);
        } catch (Exception e) {
            return new AuthResultDTO(0, null, "密文无效");
        }
        return users.queryUserByAccount(String.valueOf(plain.get("account"))).stream().findFirst()
                .map(u -> issueToken(u.getUserId())).orElse(new AuthResultDTO(0, null, "账号不存在"));
    }

    private AuthResultDTO issueToken(String userId) {
        String token = "token-" + UUID.randomUUID();
        data.tokens.put(token, userId);
        return new AuthResultDTO(1, token, "ok");
    }

    @GetMapping("/jadp/auth/users/queryUserByUserId")
    public UserInfoDTO queryUserByUserId(@RequestParam String userId) {
        return users.queryUserByUserId(userId);
    }

    @PostMapping("/jadp/personnel/users/queryUserByCondition")
    public List<UserInfoDTO> queryUserByCondition(@RequestBody UserInfoDTO condition) {
        return users.queryUserByCondition(condition);
    }

    @PostMapping("/jadp/personnel/users/queryUserListByUserIds")
    public List<UserInfoDTO> queryUserListByUserIds(@RequestBody List<String> userIds) {
        return users.queryUserListByUserIds(userIds);
    }

    @GetMapping("/jadp/personnel/users/queryUserByUserAccount")
    public List<UserInfoDTO> queryUserByUserAccount(@RequestParam String userAccount) {
        return users.queryUserByAccount(userAccount);
    }

    @PostMapping("/jadp/personnel/users/queryUserDirectlyByOrgId")
    public List<UserInfoDTO> queryUserDirectlyByOrgId(@RequestBody String orgId) {
        return users.queryUserDirectlyByOrgId(orgId);
    }

    @PutMapping("/jadp/personnel/users")
    public String updateUser(@RequestBody UserInfoDTO user) {
        return users.updateUser(user);
    }

    @GetMapping("/jadp/personnel/orgs/getOrgByUserId")
    public OrganizationDTO getOrgByUserId(@RequestParam String userId) {
        return orgs.queryOrganizationDirectlyByUserId(userId);
    }

    @GetMapping("/jadp/personnel/orgs/{orgId}")
    public OrganizationInfoDTO getOrg(@PathVariable String orgId) {
        return orgs.queryOrganizationInfoByOrgId(orgId);
    }

    @PostMapping("/jadp/personnel/orgs")
    public String insertOrg(@RequestBody OrganizationInfoDTO org) {
        return orgs.insertOrg(org);
    }

    /** 修改成功为 200，组织不存在为 204 */
    @PutMapping("/jadp/personnel/orgs")
    public ResponseEntity<Void> updateOrg(@RequestBody OrganizationDTO org) {
        return orgs.updateOrg(org) ? ResponseEntity.ok().build() : ResponseEntity.noContent().build();
    }

    @PostMapping("/jadp/personnel/post/queryPostByCondition")
    public List<OrganizationInfoDTO> queryPostByCondition(@RequestBody OrganizationInfoDTO condition) {
        return data.posts.stream().filter(PlatformData.matches(condition)).collect(Collectors.toList());
    }

    @GetMapping({SUPPLIER + "/subAccountRole/getDataPrivilegeByMenuId/{menu}/{userId}",
            SUPPLIER + "/subAccountRole/getDataPrivilegeByMenuCode/{menu}/{userId}"})
    public List<Map<String, String>> getDataPrivilege(@PathVariable String menu, @PathVariable String userId) {
        return data.supplier.dataPrivileges.stream().filter(p -> p.get("userId").equals(userId)
                && (menu.equals(p.get("menuId")) || menu.equals(p.get("menuCode")))).collect(Collectors.toList());
    }

    /** 子账号的基础信息，userName 为其主账号 */
    @GetMapping(SUPPLIER + "/baseInfo/getBaseInfoByLoginUser/{employeeId}/{userId}")
    public Map<String, String> getBaseInfoByLoginUser(@PathVariable String employeeId, @PathVariable String userId) {
        return Collections.singletonMap("userName", data.supplier.mainAccounts.get(userId));
    }

    /** 用户所在组织的编码 */
    @GetMapping(SUPPLIER + "/subAccount/getSubAccountOrgIdInfo/{userId}")
    public String getSubAccountOrgIdInfo(@PathVariable String userId) {
        OrganizationDTO org = orgs.queryOrganizationDirectlyByUserId(userId);
        return org == null ? null : org.getOrgCode();
    }

    @GetMapping(SUPPLIER + "/subAccount/getUserAccountByPhone/{phone}")
    public String getUserAccountByPhone(@PathVariable String phone) {
        return data.users.stream().filter(u -> phone.equals(u.getPhone())).map(UserInfoDTO::getAccount)
                .findFirst().orElse(null);
    }

    /** 附件服务经 nginx 的异步新增附件（/web/api/top/atm/async/newAsync）：记下请求的附件列表，无应答体 */
    @RestController
    public static class AtmAsync {

        public final List<List<Map<String, Object>>> newAsyncRequests = new CopyOnWriteArrayList<>();

        @PostMapping("/web/api/top/atm/async/newAsync")
        public void newAsync(@RequestBody List<Map<String, Object>> attachmentList) {
            newAsyncRequests.add(attachmentList);
        }
    }
}
