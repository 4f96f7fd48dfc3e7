/*
 * Stand-in for the Excel framework's buffered row operator base, which can't be had: the engine
 * calls prepare, hands the buffered rows to operate, then calls finish.
 */
package com.garvabex.eic.core.excelimport.operator;

import com.garvabex.eic.core.excelimport.model.BizVO;

import java.util.List;
import java.util.Map;

public abstract class AbstractBufferedBizOperator {

    public abstract void prepare();

    public abstract void operate(List<BizVO> bizVOs, Map<?, ?> params);

    public abstract void finish();
}
