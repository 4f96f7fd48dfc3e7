package com.raldavia.scp.common.facade.abs;

import com.raldavia.scp.common.appservice.ScpLogMessageAppService;
import com.raldavia.scp.common.facade.ScpBaseFacade;
import com.raldavia.scp.common.model.ScpLogMessageVO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

/**  
 * 流入消息记录   Facade组件 抽象类
 */
public abstract class AbstractScpLogMessageFacade<T extends ScpLogMessageVO> extends ScpBaseFacade<T> {
    /** 流入消息记录 应用服务类 */
    @Resource(name = "scpLogMessageAppService")
    protected ScpLogMessageAppService scpLogMessageAppService;

    /**
     * Hands the base facade the bean injected as scpLogMessageAppService, so inherited operations
     * go through the message record service.
     */
    @Override
    public ScpLogMessageAppService getAppService() {
        return scpLogMessageAppService;
    }

    /**
     * 流入消息记录 主子孙级联查询方法
     * 主记录ID entityId 查级联对象获取
     * 
     * @param entityId 流入消息记录 主记录对象ID
     * @return ScpLogMessageVO 流入消息记录级联查询整体对象
     */
    public ScpLogMessageVO cascadeQuery(String entityId) {
        // The same cascade descriptor is built in all three cascade methods; change it everywhere
        // at once, or query, delete and save will follow different relations.
        List<String> lstCascade = new ArrayList<String>();
        // 流入消息记录扩展属性 在流入消息记录中的级联关系字符串
        lstCascade.add("{\"entityName\":\"ScpLogMessageAttribute\", \"sourceEntityAliasName\""
                       +
                       ":\"scpLogMessage\", \"targetEntityAliasName\":\"scpLogMessageAttribute\", \"entityAttName\":\"relationSc"
                       +
                       "pLogMessageOM\", \"sourceClassName\":\"com.raldavia.scp.common.model.ScpLogMessageVO\"}");
        // loadById runs first, so the cascade starts from the main record with this id.
        return super.loadCascadeById(loadById(entityId), getCascadeVOList(lstCascade));
    }
    /**
     * 流入消息记录 主子孙级联删除方法
     * 
     * @param  lstDelVO 流入消息记录  主子孙级联整体对象集合
     * @return Boolean 删除是否成功的标识 true : 成功 false : 失败
     */
    public Boolean cascadeDel(List<T> lstDelVO) {
        List<String> lstCascade = new ArrayList<String>();
        // 流入消息记录扩展属性 在流入消息记录中的级联关系字符串
        lstCascade.add("{\"entityName\":\"ScpLogMessageAttribute\", \"sourceEntityAliasName\""
                       +
                       ":\"scpLogMessage\", \"targetEntityAliasName\":\"scpLogMessageAttribute\", \"entityAttName\":\"relationSc"
                       +
                       "pLogMessageOM\", \"sourceClassName\":\"com.raldavia.scp.common.model.ScpLogMessageVO\"}");
        // Each record in the list is deleted together with its ScpLogMessageAttribute children;
        // the Boolean is passed back unchanged.
        return super.deleteCascadeList(lstDelVO,getCascadeVOList(lstCascade));
    }
    /**
     * 流入消息记录 主子孙级联保存方法
     * 
     * @param  saveVO 流入消息记录  主子孙级联整体对象
     * @return String 主信息实体id
     */
    public String cascadeSave(T saveVO) {
        List<String> lstCascade = new ArrayList<String>();
        // 流入消息记录扩展属性 在流入消息记录中的级联关系字符串
        lstCascade.add("{\"entityName\":\"ScpLogMessageAttribute\", \"sourceEntityAliasName\""
                       +
                       ":\"scpLogMessage\", \"targetEntityAliasName\":\"scpLogMessageAttribute\", \"entityAttName\":\"relationSc"
                       +
                       "pLogMessageOM\", \"sourceClassName\":\"com.raldavia.scp.common.model.ScpLogMessageVO\"}");
        // Saves the record with its attribute children and returns the main entity id.
        return super.saveCascadeVO(saveVO,getCascadeVOList(lstCascade));
    }

}
