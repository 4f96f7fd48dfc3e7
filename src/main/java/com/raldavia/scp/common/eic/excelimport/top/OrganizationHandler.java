package com.raldavia.scp.common.eic.excelimport.top;

import com.garvabex.jadp.org.model.dto.OrganizationInfoDTO;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * @ClassName OrganizationHandler
 * @Description 组织机构处理类，校验是否有效以及返回数据库对应的元数据
 *
 */
@Component
@Scope("prototype")
public class OrganizationHandler extends AbstractTopElementHandler {

	@Override
	public Map<String, Object> getBaseData() {

		Map<String, Object> result = null;

		// 按/分割部门路径
		String[] deptPath = ContentUtils.getSplitPath(getElementContent(), "/");

		// 依次串联父部门ID与部门Name递归筛选，未找到组织机构则认定为无效值
		OrganizationInfoDTO dto = new OrganizationInfoDTO();
		// dto is filled in place, and a null orgId means some level of the path found nothing.
		super.organizationInfoDTOhandle(dto, deptPath, 0);

		// If any level of the path does not match, the whole path is an error element.
		if (dto.getOrgId() == null) {
			super.addErrorElement(super.getElementContent());
			return result;
		}

		result = new HashMap<String, Object>();
		result.put("orgId", dto.getOrgId());
		result.put("orgCode", dto.getOrgCode());
		result.put("orgName", dto.getOrgName());

		return result;
	}

}
