/*
 * Stand-in for the platform's organisation service interface, which can't be had: the called
 * operations. The platform stand-in (com.garvabex.standin) implements it.
 */
package com.garvabex.jadp.org.client.facade;

import com.garvabex.jadp.extendattr.model.dto.ExtendAttrDefineDTO;
import com.garvabex.jadp.org.model.dto.OrganizationDTO;
import com.garvabex.jadp.org.model.dto.OrganizationInfoDTO;

import java.util.List;

public interface IClientOrganizationFacade {

    List<OrganizationInfoDTO> queryOrganizationChainChild(String orgId);

    List<OrganizationInfoDTO> queryOrganizationDirectlyChild(String orgId);

    List<OrganizationInfoDTO> queryOrganizationChainParent(String orgId);

    OrganizationInfoDTO queryOrganizationDirectlyParent(String orgId);

    OrganizationInfoDTO queryOrganizationInfoByOrgId(String orgId);

    List<OrganizationInfoDTO> queryOrganizationByCondition(OrganizationInfoDTO condition);

    int queryOrganizationByConditionCount(OrganizationInfoDTO condition);

    List<OrganizationInfoDTO> queryOrganizationForPage(OrganizationInfoDTO condition, int pageNo, int pageSize);

    String queryOrgStructureId(String orgId);

    String queryRootIdByOrgStructureId(String orgStructureId);

    List<OrganizationInfoDTO> queryOrganizationByOrgName(String orgName);

    List<ExtendAttrDefineDTO> queryAttributeValueByOrgIdAndCode(List<String> orgIds, String attributeCode);

    List<ExtendAttrDefineDTO> queryAllAttributeValueByOrgId(String orgId);

    OrganizationInfoDTO queryOrganizationDirectlyByUserId(String userId);

    List<OrganizationInfoDTO> queryOrganizationChainByUserId(String userId);

    boolean hasSubjectionDirectly(String orgIdA, String orgIdB);

    boolean hasSubjectionChain(String orgIdA, String orgIdB);

    boolean hasUserInOrgDirectly(String userId, String orgId);

    boolean hasUserInOrgChain(String userId, String orgId);

    String insertOrg(OrganizationInfoDTO orgDTO);

    boolean insertOrgList(List<OrganizationInfoDTO> orgList);

    boolean updateOrg(OrganizationDTO orgDTO);

    boolean updateOrgs(List<OrganizationDTO> orgList);

    boolean deleteOrgs(String[] orgIds);

    boolean isOrgNameExists(OrganizationDTO orgDTO);

    boolean isOrgCodeExists(OrganizationDTO orgDTO);

    boolean isCanbeCancelled(OrganizationDTO orgDTO);

    boolean physicalDeleteOrganization(List<OrganizationDTO> organizationDTOs);
}
