/*
 * Stand-in for the maker's framework (runtime base), which can't be had: the CRUD endpoints every
 * controller inherits under its own @RequestMapping prefix, handed on to its facade.
 */
package com.garvabex.cap.runtime.base.controller;

import com.garvabex.cap.runtime.base.facade.CapBaseFacade;
import com.garvabex.cap.runtime.base.model.CapBaseVO;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public abstract class CapBaseController<T extends CapBaseVO> {

    protected abstract CapBaseFacade<T> getCapBaseFacade();

    @PostMapping("/save")
    public String save(@RequestBody T vo) {
        return getCapBaseFacade().save(vo);
    }

    @PostMapping("/update")
    public boolean update(@RequestBody T vo) {
        return getCapBaseFacade().update(vo);
    }

    @PostMapping("/delete")
    public boolean delete(@RequestBody List<T> voList) {
        return getCapBaseFacade().deleteList(voList);
    }

    @PostMapping("/loadById/{id}")
    public T loadById(@PathVariable String id) {
        return getCapBaseFacade().loadById(id);
    }

    @PostMapping("/queryVOList")
    public List<T> queryVOList(@RequestBody T condition) {
        return getCapBaseFacade().queryVOList(condition);
    }

    @PostMapping("/queryVOListByPage")
    public Map<String, Object> queryVOListByPage(@RequestBody T condition) {
        return getCapBaseFacade().queryVOListByPage(condition);
    }
}
