/*
 * Resolves text of the form "department/.../name" to a user. The part before the last "/" is
 * resolved as an organization path, and the users returned for that organization are searched for
 * the name after the last "/". A match gives a map with userId and userName. A failed path or an
 * unknown name records the content as an error, while null content or content without "/" returns
 * null without recording anything.
 */
package com.raldavia.scp.common.eic.excelimport.top;

import com.garvabex.jadp.org.model.dto.OrganizationInfoDTO;
import com.garvabex.jadp.user.model.dto.UserInfoDTO;
import com.raldavia.scp.common.facade.ScpClientUserManageFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * @ClassName UserHandler
 * @Description 用户处理类，校验是否有效以及返回数据库对应的元数据
 *
 */
@Component
@Scope("prototype")
public class UserHandler extends AbstractTopElementHandler {

	@Autowired
	ScpClientUserManageFacade clientUserManageFacade;

	@Override
	public Map<String, Object> getBaseData() {

		Map<String, Object> result = null;
		// 姓名由最后的/后面所有字符组成
		if (getElementContent() == null || getElementContent().contains("/") == false) {
			return result;
		}
		// For "HQ/Sales/Li" the department path is "HQ/Sales".
		String deptPath = ContentUtils.getExcludeEndPath(getElementContent());
		// For "HQ/Sales/Li" the name is "Li".
		String userName = ContentUtils.getEndPath(getElementContent());

		// 部门路径逐级解析，查询员工是否在指定部门下
        String[] deptPaths = ContentUtils.getSplitPath(deptPath, "/");
        OrganizationInfoDTO orgDTO = new OrganizationInfoDTO();
        // orgDTO is filled in place and ends with the deepest department, or with a null orgId if
        // any level fails.
        super.organizationInfoDTOhandle(orgDTO, deptPaths, 0);

		// 如果查询结果没有结果或者查询结果不存在
		if (orgDTO.getOrgId() == null) {
			super.addErrorElement(super.getElementContent());
			return result;
		}

        UserInfoDTO userDTO = getUserInfoDTO(orgDTO.getOrgId(), userName);
		
		if (userDTO == null) {
			super.addErrorElement(getElementContent());
			return result;
		}
		
		result = new HashMap<String, Object>();
		result.put("userId", userDTO.getUserId());
		// The "userName" entry holds the employee name that matched.
		result.put("userName", userDTO.getEmployeeName());
		return result;
	}

	/**
	 * @Title: getUserInfoDTO
	 * @Description: 获取指定部门下与姓名匹配的用户
	 * @param orgId
	 * @param userName
	 * @return UserInfoDTO
	 */
	private UserInfoDTO getUserInfoDTO(String orgId, String userName) {

		UserInfoDTO result = null;
		List<UserInfoDTO> temp = clientUserManageFacade.queryUserDirectlyByOrgId(orgId);
		
		for (UserInfoDTO userDTO : temp) {
			// Names are compared exactly, and the first matching user is returned.
			if (userName.equals(userDTO.getEmployeeName())) {
				result = userDTO;
				break;
			}
		}
		return result;
	}
}
