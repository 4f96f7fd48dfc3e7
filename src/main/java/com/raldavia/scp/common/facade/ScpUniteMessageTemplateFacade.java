package com.raldavia.scp.common.facade;

import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.raldavia.scp.common.facade.abs.AbstractScpUniteMessageTemplateFacade;
import com.raldavia.scp.common.model.ScpUniteMessageTemplateVO;

import java.sql.Timestamp;

import org.springframework.stereotype.Service;

@Service("scpUniteMessageTemplateFacade")
public class ScpUniteMessageTemplateFacade extends AbstractScpUniteMessageTemplateFacade<ScpUniteMessageTemplateVO> {
    /**
     * Sets the modify date on every save; the create date only when the record carries none, so
     * an update keeps the date it was created on.
     */
    @Override
    public String save(ScpUniteMessageTemplateVO vo) {
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        // Needs a logged-in user; with none this line throws.
        String employeeName = LoginUserUtil.getLoginUser().getEmployeeName();
        if (vo.getCreateDate() == null) {
            vo.setCreateDate(timestamp);
        }
        vo.setModifyDate(timestamp);
        vo.setModifyName(employeeName);
        return super.save(vo);
    }
}
