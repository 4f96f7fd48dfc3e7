/*
 * Base app service for contract price records; it adds a detail query that takes a contract VO and
 * returns price VOs.
 */
package com.raldavia.scp.common.conpd.appservice.abs;

import com.raldavia.scp.common.appservice.ScpBaseAppService;
import com.raldavia.scp.common.conpd.model.ScpConPdPriceVO;
import com.raldavia.scp.common.conpd.model.ScpConPdVO;

import java.util.List;

/**
 * @Description:物流服务合同服务单价
 */
public abstract class AbstractScpConPdPriceAppService<T extends ScpConPdPriceVO>
        extends ScpBaseAppService<T>
{

    /**
     * The contract VO itself is the query parameter, so its fields supply the filter values; the
     * DAO's list is returned unchanged.
     */
    public List<ScpConPdPriceVO> getScpConPdPriceDetail (ScpConPdVO scpConPd) {
        return this.getCapBaseCommonDAO().queryList("com.raldavia.scp.common.conpd.model.scpConPdPrice_getScpConPdPriceDetail",
                scpConPd);
    }
}
