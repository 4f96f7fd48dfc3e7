package com.raldavia.scp.common.facade;

import com.alibaba.dubbo.config.annotation.Reference;
import com.garvabex.jadp.user.client.facade.IClientUserManageFacade;
import com.garvabex.jadp.user.model.dto.UserInfoDTO;
import com.raldavia.scp.common.jadp.IJadpService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 用户服务
 */
@Component
public class ScpClientUserManageFacade {
	
	/**
	 * isRest 是否走 restPost服务验证
	 */
	@Value("${rpc2rest}")
	private String isRest;
	/**
	 * The Dubbo reference is used only when rpc2rest is not "true".
	 */
	@Reference
	private IClientUserManageFacade iClientUserManageFacade;
	
	 /** jadp 服务*/
	@Autowired
	private IJadpService jadpService;
	/**
     * 根据用户id查询用户
     * @param userId 用户id
     * @return 用户信息
     */
	public UserInfoDTO queryUserByUserId(String userId){
		// Every method in this class switches on rpc2rest, so in either mode all user lookups and
		// updates go through one channel.
		if (isRestPost()) {
				return jadpService.queryUserByUserId(userId);
		} else {
			return iClientUserManageFacade.queryUserByUserId(userId);
		}
	    
	}
	
	 /**
     * 根据多个用户id批量查询用户信息
     * @param userIds 用户id列表
     * @return List 用户信息
     */
	public List<UserInfoDTO> queryUserListByUserIds(List<String> userIds){
        // The whole list is passed on in one call, with no splitting into batches here.
        if (isRestPost()) {
			return jadpService.queryUserListByUserIds(userIds);
		} else {
			return iClientUserManageFacade.queryUserListByUserIds(userIds);
		}
    }
	
	/**
	 * 根据条件查询符合条件的用户
	 * @param userInfoDTO 用户信息
     * @return List 用户信息
	 */
	public List<UserInfoDTO> queryUserByCondition(UserInfoDTO userInfoDTO){
		if (isRestPost()) {
			return jadpService.queryUserByCondition(userInfoDTO);
		} else {
			return iClientUserManageFacade.queryUserByCondition(userInfoDTO);
		}
	}
	
	/**
	 * 根据账号查询用户
	 * @param account 用户账号
	 * @return List 用户信息
	 */
	public List<UserInfoDTO> queryUserByAccount(String account){
		if (isRestPost()) {
			return jadpService.queryUserByAccount(account);
		} else {
			return iClientUserManageFacade.queryUserByAccount(account);
		}
	}
	
	/**
     * 根据组织id查询直属用户信息
     * @param orgId 组织id
     * @return List 用户信息
     * */
	public List<UserInfoDTO> queryUserDirectlyByOrgId(String orgId){
		if (isRestPost()) {
			return jadpService.queryUserDirectlyByOrgId(orgId);
		} else {
			return iClientUserManageFacade.queryUserDirectlyByOrgId(orgId);
		}
	}
	
	/**
	 * 修改用户信息
	 * @param userInfoDTO 用户信息
     * @return 修改结果
	 */
	public String updateUser(UserInfoDTO userInfoDTO){
	    // The result is passed through unchanged from whichever channel is selected, with no
	    // checking of its value.
	    if (isRestPost()) {
			return jadpService.updateUser(userInfoDTO);
		} else {
			return iClientUserManageFacade.updateUser(userInfoDTO);
		}
	}
	
	/**
	 * 判断是否走 restPost服务验证
	 * @return true 走 REST，false 走 Dubbo
	 */
	private boolean isRestPost(){
		if (null != isRest ) {
			// Only "true", ignoring case, selects REST; an unset value or any other text falls
			// back to Dubbo.
			return Boolean.valueOf(isRest);
		}
		return false;
	}
}
