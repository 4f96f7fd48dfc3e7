/*
 * Base for handlers that check one text element against lookup data. Subclasses supply
 * getBaseData, isEffective counts a null or empty result as invalid, and failed elements are
 * collected in a sorted set. organizationInfoDTOhandle resolves a department path one level per
 * recursive call: it queries organizations by name through InvokeHelper and keeps the matches
 * whose parent id equals the id of the level above. invokeHelperRuturnValueHandle turns the
 * returned maps into DTOs field by field.
 */
package com.raldavia.scp.common.eic.excelimport.top;

import com.garvabex.bizp.dart.framework.compensabletx.service.InvokeHelper;
import com.garvabex.jadp.org.model.dto.OrganizationInfoDTO;
import com.raldavia.scp.common.utils.ReflectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.springframework.beans.BeanUtils;

/** 
 * @ClassName AbstractTopElementHandler 
 * @Description Top元素处理类，用于校验是否有效以及返回数据库对应的元数据
 * 
 */
public  abstract class  AbstractTopElementHandler implements ITopElementHandler {

    private String elementContent;
    private Properties config = new Properties();
    /**
     * A TreeSet keeps error elements sorted and without duplicates. Handlers are prototype beans, so
     * each context gets its own handler and set.
     */
    private Set<String> errorElementSet = new TreeSet<String>();
    public String getElementContent() {
        return elementContent;
    }
    @Override
    public void setElementContent(String elementContent) {
        this.elementContent = elementContent;
    }
    @Override
    public void setProperties(Properties config){
        // The reference is stored, not copied, so keys the context adds later (such as the
        // dictionary key after setType) are visible here.
        this.config = config;
    }
    @Override
    public Object getProperty(String key){
        // Returns null for a key that was never set.
        return config.get(key);
    }
    @Override
    public Set<String> getErrorElementSet(){
        return errorElementSet;
    }
    @Override
    public boolean isEffective() {
        boolean result = true;
        // getBaseData runs the lookup each time, so calling isEffective also records any error
        // element as a side effect.
        Map<String,Object> data = this.getBaseData();
        if(data == null||data.size()==0){
            result =  false;
        }
        return result;   
    }
    
    @Override
    public boolean hasErrorElement(){
        boolean result = false;
        if(errorElementSet.size()>0){
            result = true;
        }
        return result;
    }
    
    protected void addErrorElement(String element){
        errorElementSet.add(element);
    }
    
    /**
     * 部门Path递归填充组织机构DTO
     * @param dto
     * @param deptPath
     * @param index
     */
    @SuppressWarnings("unchecked")
    protected void organizationInfoDTOhandle(OrganizationInfoDTO dto,String[] deptPath,int index){
        
        // index must lie within deptPath; callers start at 0.
        String dept = deptPath[index];
        List<OrganizationInfoDTO> temp = invokeHelperRuturnValueHandle("com.garvabex.jadp.org.client.facade.IClientOrganizationFacade", "queryOrganizationByOrgName", List.class, OrganizationInfoDTO.class, new Object[]{dept});
       
        //对比queryOrganizationByOrgName List<Map<orgId>> 和 orgName 以及parentOrgId一致性
        Iterator<OrganizationInfoDTO> dtoIterator = temp.iterator();
        // An entry is dropped if its name differs from this level. At level 0 the loop stops at
        // the first name match, which makes that match temp.get(0). At deeper levels an entry is
        // also dropped if its parent id differs from dto's orgId, which still holds the id of the
        // level above.
        while (dtoIterator.hasNext()) {
            OrganizationInfoDTO tempDTO = dtoIterator.next();
            if(!deptPath[index].equals(tempDTO.getOrgName())){
                dtoIterator.remove();
                continue;
            }
            if(index == 0){
                break;
            }
            if(!dto.getOrgId().equals(tempDTO.getParentOrgId())){
                dtoIterator.remove();
            }else{
                continue;
            }
        }
        
        // 查询结果为空（数据库 不存在对应的组织部门）
        // 查询结果多条/一条 (组织机构有上级)
        // 下级部门不存在时，已填入的上级部门不算：路径无效
        if(temp.size()==0){
            // A null orgId is how callers learn that some level matched nothing. For example, with
            // "A/B", if A has id 10 but no "B" has parent 10, the id is cleared here.
            dto.setOrgId(null);
            return;
        }
        // 如果dept单重，同名有多个部门
        BeanUtils.copyProperties(temp.get(0), dto);
        // 如果不存在下一级
        if(index == deptPath.length-1){
            // The last level has been copied into dto, so dto now describes the deepest
            // department.
            return;
        }
        index++;
        // Each recursion reads the id just copied into dto as the parent for the next level.
        organizationInfoDTOhandle(dto,deptPath,index);
    }
    
    protected <V> List<V> invokeHelperRuturnValueHandle(String classPath,String methodName,Class returnType,Class<V> dtoType,Object[] params){
    
        List<V> result = new ArrayList<V>();
        // The named facade method is invoked by interface name and is expected to return a list of
        // property maps.
        List<Map<String,Object>> temp = (List<Map<String,Object>>)InvokeHelper.invokeByIName(classPath,methodName, returnType, params);
       
        //判断查询结果是否存在
        if(temp == null||temp.size()==0){
            // A null or empty result gives an empty list rather than null.
            return result;
        }
        
        for (Map<String, Object> e : temp) {         
            
            V dto = ReflectUtils.newInstance(dtoType);
            
            // The "class" entry is removed so that it is not mapped onto a DTO field.
            e.remove("class");
            for (String key : e.keySet()) {
                
                Object value = e.get(key);
                
                if(value==null){
                    // Null values are skipped, so the field keeps its default.
                    continue;
                }
                
                // 非基本类型及非字符串的值按字段类型重新构造
                Class valueType = null;
                // Every remaining map key must name a field of the DTO type.
                valueType = ReflectUtils.findField(dto, key).getType();

                if(!valueType.isPrimitive()&&valueType!=String.class&&valueType!=String[].class){
                    // Values for fields that are not primitive, String or String[] are rebuilt as
                    // an instance of the field type from the raw value before being set.
                    value = ReflectUtils.newInstance(valueType, value);
                }
                
                ReflectUtils.setPropertyValue(dto, key, value);
            }
            result.add(dto);
        }
        return result;
    }
}
