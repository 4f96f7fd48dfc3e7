package com.raldavia.scp.common.facade;

import com.alibaba.dubbo.config.annotation.Reference;
import com.garvabex.jadp.extendattr.model.dto.ExtendAttrDefineDTO;
import com.garvabex.jadp.org.client.facade.IClientOrganizationFacade;
import com.garvabex.jadp.org.model.dto.OrganizationDTO;
import com.garvabex.jadp.org.model.dto.OrganizationInfoDTO;
import com.raldavia.scp.common.jadp.IJadpService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 组织机构服务
 */
@Component
public class ScpClientOrganizationFacade {
	/**
	 * isRest 是否走 restPost服务验证
	 */
	@Value("${rpc2rest}")
	private String isRest;

	@Reference
	private IClientOrganizationFacade iClientOrganizationFacade;
	
	/** jadp 服务*/
	@Autowired
	private IJadpService jadpService;
	
    /**
     * 获取子组织/非直接父组织
     * @param orgId 组织ID
     * @return List 子组织/非直接父组织
     */
    public List<OrganizationInfoDTO> queryOrganizationChainChild(String orgId){
        // This call, like every method below without an isRestPost check, always goes through
        // Dubbo even when rpc2rest is true.
        return iClientOrganizationFacade.queryOrganizationChainChild(orgId);
    }
    
    /**
     * 获取直接子组织/直接父组织
     * @param orgId 组织ID
     * @return List 直接子组织/直接父组织
     */
    public List<OrganizationInfoDTO> queryOrganizationDirectlyChild(String orgId){
        return iClientOrganizationFacade.queryOrganizationDirectlyChild(orgId);
    }

    /**
     * 获取父组织/非直接子组织
     * @param orgId 组织ID
     * @return List 父组织/非直接子组织
     */
    public List<OrganizationInfoDTO> queryOrganizationChainParent(String orgId){
        return iClientOrganizationFacade.queryOrganizationChainParent(orgId);
    }
    
    /**
     * 获取直接父组织/直接子组织
     * @param orgId 组织ID
     * @return 直接父组织/直接子组织
     */
    public OrganizationInfoDTO queryOrganizationDirectlyParent(String orgId) {
        return iClientOrganizationFacade.queryOrganizationDirectlyParent(orgId);
    }

    /**
     * 根据组织id查询组织信息
     * @param orgId 组织id
     * @return OrganizationInfoDTO 组织信息
     * */
    public OrganizationInfoDTO queryOrganizationInfoByOrgId(String orgId) {
    	// Only a few methods switch on rpc2rest: this one, queryOrganizationByCondition, insertOrg
    	// and updateOrg.
    	if (isRestPost()) {
			return jadpService.queryOrganizationInfoByOrgId(orgId);
		} else {
			return iClientOrganizationFacade.queryOrganizationInfoByOrgId(orgId);
		}
    }
    
    /**
     * 查询符合条件的组织信息
     * @param organizationInfoDTO 组织信息
     * @return List 组织信息
     */
    public List<OrganizationInfoDTO> queryOrganizationByCondition(OrganizationInfoDTO organizationInfoDTO){
    	
    	// The condition count and paged queries below always use Dubbo, so in REST mode their
    	// results come from a different channel than this list.
    	if (isRestPost()) {
			return jadpService.queryOrganizationByCondition(organizationInfoDTO);
		} else {
			return iClientOrganizationFacade.queryOrganizationByCondition(organizationInfoDTO);
		}
    }

    /**
     * 查询符合条件的组织信息的总数
     * @param organizationInfoDTO 组织信息
     * @return 信息总数
     */
    public int queryOrganizationByConditionCount(OrganizationInfoDTO organizationInfoDTO){
        // Always uses Dubbo, whatever rpc2rest is set to.
        return iClientOrganizationFacade.queryOrganizationByConditionCount(organizationInfoDTO);
    }

    /**
     * 根据条件分页查询组织信息
     * @param organizationInfoDTO 查询条件
     * @param pageNo 页码
     * @param pageSize 页大小
     * @return 返回组织信息
     */
    public List<OrganizationInfoDTO> queryOrganizationForPage(OrganizationInfoDTO organizationInfoDTO , int pageNo , int pageSize){
        return iClientOrganizationFacade.queryOrganizationForPage(organizationInfoDTO, pageNo, pageSize);
    }

    /**
     * 根据组织id查询组织结构ID
     * @param orgId 组织id
     * @return 返回组织结构ID
     */
    public String queryOrgStructureId(String orgId){
        return iClientOrganizationFacade.queryOrgStructureId(orgId);
    }

    /**
     * 根据组织结构ID查询根组织id
     * @param orgStructureId 组织结构ID
     * @return 返回根组织ID
     */
    public String queryRootIdByOrgStructureId(String orgStructureId){
        return iClientOrganizationFacade.queryRootIdByOrgStructureId(orgStructureId);
    }

    /**
     * 根据组织名称查询符合条件的组织信息
     * @param orgName 组织名称
     * @return List 组织信息
     * */
    public List<OrganizationInfoDTO> queryOrganizationByOrgName(String orgName){
        return iClientOrganizationFacade.queryOrganizationByOrgName(orgName);
    }

    /**
     * 根据组织ID和属性编码查询该组织的扩展属性
     * @param orgIds 组织ID
     * @param attributeCode 扩展属性编码
     * @return ExtendAttrDefineDTO 扩展属性信息
     */
    public List<ExtendAttrDefineDTO> queryAttributeValueByOrgIdAndCode(List<String> orgIds , String attributeCode){
        return iClientOrganizationFacade.queryAttributeValueByOrgIdAndCode(orgIds, attributeCode);
    }
    
    /**
     * 查询该组织的全部扩展属性
     * @param orgId 组织ID
     * @return ExtendAttrDefineDTO 扩展属性信息
     */
    public List<ExtendAttrDefineDTO> queryAllAttributeValueByOrgId(String orgId){
        return iClientOrganizationFacade.queryAllAttributeValueByOrgId(orgId);
    }
    
    /**
     * 根据用户ID查询该用户直接所属组织信息
     * @param userId 用户id
     * @return OrganizationInfoDTO 组织信息
     */
    public OrganizationInfoDTO queryOrganizationDirectlyByUserId(String userId){
        return iClientOrganizationFacade.queryOrganizationDirectlyByUserId(userId);
    }
    
    /**
     * 根据用户ID查询该用户所属组织链
     * @param userId 用户ID
     * @return List 组织信息
     */
    public List<OrganizationInfoDTO> queryOrganizationChainByUserId(String userId){
        return iClientOrganizationFacade.queryOrganizationChainByUserId(userId);
    }
    
    /**
     * 两直接父子组织关系校验
     * @param orgIdA A组织ID
     * @param orgIdB B组织ID
     * @return boolean 校验结果
     */
    public boolean hasSubjectionDirectly(String orgIdA, String orgIdB){
        return iClientOrganizationFacade.hasSubjectionDirectly(orgIdA, orgIdB);
    }
    
    /**
     * 链组织关系校验
     * @param orgIdA A组织ID
     * @param orgIdB B组织ID
     * @return boolean 校验结果
     */
    public boolean hasSubjectionChain(String orgIdA, String orgIdB){
        return iClientOrganizationFacade.hasSubjectionChain(orgIdA, orgIdB);
    }
    
    /**
     * 校验用户与组织关系
     * @param userId 用户id
     * @param orgId 组织ID
     * @return boolean 校验结果
     */
    public boolean hasUserInOrgDirectly(String userId, String orgId) {
        return iClientOrganizationFacade.hasUserInOrgDirectly(userId, orgId);
    }
    
    /**
     * 校验用户与组织关系
     * @param userId 用户id
     * @param orgId 组织ID
     * @return boolean 校验结果
     */
    public boolean hasUserInOrgChain(String userId, String orgId) {
        return iClientOrganizationFacade.hasUserInOrgChain(userId, orgId);
    }
    
    /**
     * 插入一条机构信息
     * @param orgDTO 组织对象
     * @return 插入结果
     */
    public String insertOrg(OrganizationInfoDTO orgDTO){
    	// Single inserts follow rpc2rest, but the batch insertOrgList always uses Dubbo.
    	if (isRestPost()) {
			return jadpService.insertOrg(orgDTO);
		} else {
			return iClientOrganizationFacade.insertOrg(orgDTO);
		}
    }

    /**
     * 组织的批量插入方法
     * @param orgList 组织集合
     * @return boolean 插入结果
     */
    public boolean insertOrgList(List<OrganizationInfoDTO> orgList){
        return iClientOrganizationFacade.insertOrgList(orgList);
    }

    /**
     * 根据传递的参数修改原有的组织信息
     * @param orgDTO 组织信息
     * @return boolean 修改结果
     */
    public boolean updateOrg(OrganizationDTO orgDTO){
    	// Single updates follow rpc2rest, but the batch updateOrgs always uses Dubbo.
    	if (isRestPost()) {
			return jadpService.updateOrg(orgDTO);
		} else {
			return iClientOrganizationFacade.updateOrg(orgDTO);
		}
    }

    /**
     * 根据传递的参数批量修改原有的组织信息
     * @param orgList 组织列表
     * @return boolean 修改结果
     */
    public boolean updateOrgs(List<OrganizationDTO> orgList){
        return iClientOrganizationFacade.updateOrgs(orgList);
    }

    /**
     * 根据传递的部门ID将部门分别做停用/启用操作
     * @param orgIds 组织ids
     * @return boolean 停用/启用结果
     */
    public boolean deleteOrgs(String[] orgIds){
        // Despite its name, this call disables or enables the orgs; physicalDeleteOrganization is
        // the call that removes records.
        return iClientOrganizationFacade.deleteOrgs(orgIds);
    }

    /**
     * 根据传递的部门信息检查部门名称重复性
     * @param orgDTO 组织信息
     * @return boolean 检测结果
     */
    public boolean isOrgNameExists(OrganizationDTO orgDTO){
        return iClientOrganizationFacade.isOrgNameExists(orgDTO);
    }

    /**
     * 根据传递的部门信息检查部门编码重复性
     * @param orgDTO 组织信息
     * @return boolean 检测结果
     */
    public boolean isOrgCodeExists(OrganizationDTO orgDTO){
        return iClientOrganizationFacade.isOrgCodeExists(orgDTO);
    }

    /**
     * 判断机构是否可被停用(启用)
     * @param orgDTO 组织信息
     * @return boolean 是否可被停用/启用
     */
    public boolean isCanbeCancelled(OrganizationDTO orgDTO){
        return iClientOrganizationFacade.isCanbeCancelled(orgDTO);
    }

    /**
     * 物理删除组织信息
     * @param organizationDTOs 组织列表
     * @return 返回删除结果
     */
    public boolean physicalDeleteOrganization(List<OrganizationDTO> organizationDTOs){
        return iClientOrganizationFacade.physicalDeleteOrganization(organizationDTOs);
    }
    
    /**
     * 判断是否走 restPost服务验证
     * @return true 走 REST，false 走 Dubbo
     */
    private boolean isRestPost(){
		if (null != isRest ) {
			// Same parsing as the other facades: only "true", ignoring case, selects REST, and
			// every other value selects Dubbo.
			return Boolean.valueOf(isRest);
		}
		return false;
	}
}
