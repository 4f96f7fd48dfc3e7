package com.raldavia.scp.common.facade;

import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.raldavia.scp.common.facade.abs.AbstractScpUniteMessageTemplateFacade;
import com.raldavia.scp.common.model.ScpUniteMessageTemplateVO;

import java.sql.Timestamp;

import org.springframework.stereotype.Service;

@Service("scpUniteMessageTemplateFacade")
public class ScpUniteMessageTemplateFacade extends AbstractScpUniteMessageTemplateFacade<ScpUniteMessageTemplateVO> {
    /**
     * Sets create and modify dates on every save, including updates of existing records.
     */
    @Override
    public String save(ScpUniteMessageTemplateVO vo) {
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        // Needs a logged-in user; with none this line throws.
        String employeeName = LoginUserUtil.getLoginUser().getEmployeeName();
        vo.setCreateDate(timestamp);
        vo.setModifyDate(timestamp);
        vo.setModifyName(employeeName);
        return super.save(vo);
    }
}
