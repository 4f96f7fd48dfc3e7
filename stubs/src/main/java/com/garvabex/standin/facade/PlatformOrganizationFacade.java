/*
 * Platform stand-in: the organisation service over PlatformData, exported as a Dubbo service.
 */
package com.garvabex.standin.facade;

import com.alibaba.dubbo.config.annotation.Service;
import com.garvabex.jadp.extendattr.model.dto.ExtendAttrDefineDTO;
import com.garvabex.jadp.org.client.facade.IClientOrganizationFacade;
import com.garvabex.jadp.org.model.dto.OrganizationDTO;
import com.garvabex.jadp.org.model.dto.OrganizationInfoDTO;
import com.garvabex.jadp.user.model.dto.UserInfoDTO;
import com.garvabex.standin.PlatformData;
import com.raldavia.scp.common.utils.idgen.IdGenerate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;

@Service
public class PlatformOrganizationFacade implements IClientOrganizationFacade {

    @Autowired
    private PlatformData data;

    /** 已停用的组织 */
    private final Set<String> disabled = ConcurrentHashMap.newKeySet();

    @Override
    public List<OrganizationInfoDTO> queryOrganizationChainChild(String orgId) {
        List<OrganizationInfoDTO> result = new ArrayList<>();
        for (OrganizationInfoDTO child : data.children(orgId)) {
            result.add(child);
            result.addAll(queryOrganizationChainChild(child.getOrgId()));
        }
        return result;
    }

    @Override
    public List<OrganizationInfoDTO> queryOrganizationDirectlyChild(String orgId) {
        return data.children(orgId);
    }

    @Override
    public List<OrganizationInfoDTO> queryOrganizationChainParent(String orgId) {
        List<OrganizationInfoDTO> chain = data.chainUp(orgId);
        return chain.isEmpty() ? chain : chain.subList(1, chain.size());
    }

    @Override
    public OrganizationInfoDTO queryOrganizationDirectlyParent(String orgId) {
        List<OrganizationInfoDTO> parents = queryOrganizationChainParent(orgId);
        return parents.isEmpty() ? null : parents.get(0);
    }

    @Override
    public OrganizationInfoDTO queryOrganizationInfoByOrgId(String orgId) {
        return data.org(orgId);
    }

    @Override
    public List<OrganizationInfoDTO> queryOrganizationByCondition(OrganizationInfoDTO condition) {
        return data.orgs.stream().filter(PlatformData.matches(condition)).collect(Collectors.toList());
    }

    @Override
    public int queryOrganizationByConditionCount(OrganizationInfoDTO condition) {
        return queryOrganizationByCondition(condition).size();
    }

    /** 页码从 1 开始 */
    @Override
    public List<OrganizationInfoDTO> queryOrganizationForPage(OrganizationInfoDTO condition, int pageNo, int pageSize) {
        return queryOrganizationByCondition(condition).stream().skip((long) Math.max(pageNo - 1, 0) * pageSize)
                .limit(pageSize).collect(Collectors.toList());
    }

    @Override
    public String queryOrgStructureId(String orgId) {
        List<OrganizationInfoDTO> chain = data.chainUp(orgId);
        String rootId = chain.isEmpty() ? null : chain.get(chain.size() - 1).getOrgId();
        return data.structures.entrySet().stream().filter(e -> e.getValue().equals(rootId))
                .map(e -> e.getKey()).findFirst().orElse(null);
    }

    @Override
    public String queryRootIdByOrgStructureId(String orgStructureId) {
        return data.structures.get(orgStructureId);
    }

    @Override
    public List<OrganizationInfoDTO> queryOrganizationByOrgName(String orgName) {
        return data.orgs.stream().filter(o -> o.getOrgName().equals(orgName)).collect(Collectors.toList());
    }

    @Override
    public List<ExtendAttrDefineDTO> queryAttributeValueByOrgIdAndCode(List<String> orgIds, String attributeCode) {
        return data.extendAttrs.stream().filter(a -> orgIds.contains(a.getOrgId()) && a.getAttributeCode().equals(attributeCode))
                .collect(Collectors.toList());
    }

    @Override
    public List<ExtendAttrDefineDTO> queryAllAttributeValueByOrgId(String orgId) {
        return data.extendAttrs.stream().filter(a -> a.getOrgId().equals(orgId)).collect(Collectors.toList());
    }

    @Override
    public OrganizationInfoDTO queryOrganizationDirectlyByUserId(String userId) {
        UserInfoDTO user = data.user(userId);
        return user == null ? null : data.org(user.getOrgId());
    }

    @Override
    public List<OrganizationInfoDTO> queryOrganizationChainByUserId(String userId) {
        UserInfoDTO user = data.user(userId);
        return user == null ? new ArrayList<>() : data.chainUp(user.getOrgId());
    }

    @Override
    public boolean hasSubjectionDirectly(String orgIdA, String orgIdB) {
        OrganizationInfoDTO b = data.org(orgIdB);
        return b != null && Objects.equals(orgIdA, b.getParentOrgId());
    }

    @Override
    public boolean hasSubjectionChain(String orgIdA, String orgIdB) {
        return queryOrganizationChainParent(orgIdB).stream().anyMatch(o -> o.getOrgId().equals(orgIdA));
    }

    @Override
    public boolean hasUserInOrgDirectly(String userId, String orgId) {
        UserInfoDTO user = data.user(userId);
        return user != null && orgId.equals(user.getOrgId());
    }

    @Override
    public boolean hasUserInOrgChain(String userId, String orgId) {
        return queryOrganizationChainByUserId(userId).stream().anyMatch(o -> o.getOrgId().equals(orgId));
    }

    /** 新增组织，未给 id 时生成；返回组织 id */
    @Override
    public String insertOrg(OrganizationInfoDTO orgDTO) {
        if (orgDTO.getOrgId() == null || orgDTO.getOrgId().isEmpty()) {
            orgDTO.setOrgId(IdGenerate.uuid());
        }
        data.orgs.add(PlatformData.info(orgDTO));
        return orgDTO.getOrgId();
    }

    @Override
    public boolean insertOrgList(List<OrganizationInfoDTO> orgList) {
        orgList.forEach(this::insertOrg);
        return true;
    }

    /** 修改组织，组织不存在时返回 false */
    @Override
    public boolean updateOrg(OrganizationDTO orgDTO) {
        OrganizationInfoDTO org = data.org(orgDTO.getOrgId());
        if (org != null) {
            PlatformData.copyNonNull(orgDTO, org);
        }
        return org != null;
    }

    @Override
    public boolean updateOrgs(List<OrganizationDTO> orgList) {
        return orgList.stream().map(this::updateOrg).reduce(true, Boolean::logicalAnd);
    }

    /** 停用启用中的组织、启用停用中的组织 */
    @Override
    public boolean deleteOrgs(String[] orgIds) {
        if (!Arrays.stream(orgIds).allMatch(id -> data.org(id) != null)) {
            return false;
        }
        Arrays.stream(orgIds).forEach(id -> {
            if (!disabled.remove(id)) {
                disabled.add(id);
            }
        });
        return true;
    }

    @Override
    public boolean isOrgNameExists(OrganizationDTO orgDTO) {
        return data.orgs.stream().anyMatch(o -> Objects.equals(o.getOrgName(), orgDTO.getOrgName()) && !o.getOrgId().equals(orgDTO.getOrgId()));
    }

    @Override
    public boolean isOrgCodeExists(OrganizationDTO orgDTO) {
        return data.orgs.stream().anyMatch(o -> Objects.equals(o.getOrgCode(), orgDTO.getOrgCode()) && !o.getOrgId().equals(orgDTO.getOrgId()));
    }

    /** 没有下级组织、也没有直属用户的组织才能停用 */
    @Override
    public boolean isCanbeCancelled(OrganizationDTO orgDTO) {
        return data.org(orgDTO.getOrgId()) != null && data.children(orgDTO.getOrgId()).isEmpty()
                && data.users.stream().noneMatch(u -> orgDTO.getOrgId().equals(u.getOrgId()));
    }

    @Override
    public boolean physicalDeleteOrganization(List<OrganizationDTO> organizationDTOs) {
        List<String> ids = organizationDTOs.stream().map(OrganizationDTO::getOrgId).collect(Collectors.toList());
        return data.orgs.removeIf(o -> ids.contains(o.getOrgId()));
    }
}
