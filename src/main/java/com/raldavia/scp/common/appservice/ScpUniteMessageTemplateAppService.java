/*
 * Wraps the generated template service with two layers of caching. The read overrides store their
 * results in a Spring cache named after this class, keyed by code or id. Every write empties that
 * whole cache and also clears the GroovyUtil cache. Entries are never evicted one at a time, since
 * every @CacheEvict here uses allEntries.
 */
package com.raldavia.scp.common.appservice;

import com.raldavia.scp.common.appservice.abs.AbstractScpUniteMessageTemplateAppService;
import com.raldavia.scp.common.model.ScpUniteMessageTemplateVO;
import com.raldavia.scp.common.msg.builed.GroovyUtil;

import java.util.List;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

/**
 * 统一消息模板 - 应用服务类(自定义扩展)
 * 
 * @param <T> the generic type
 */
@Service("scpUniteMessageTemplateAppService")
@CacheConfig(cacheNames = "com.raldavia.scp.common.appservice.ScpUniteMessageTemplateAppService")
public class ScpUniteMessageTemplateAppService<T extends ScpUniteMessageTemplateVO>
		extends AbstractScpUniteMessageTemplateAppService<ScpUniteMessageTemplateVO> {

	/**
	 * Every write clears the GroovyUtil cache before delegating and this class's Spring cache
	 * after the write succeeds, so later loads never return a template superseded by it. The same
	 * pairing repeats on each insert, update, save and delete overload; a new write method left
	 * without it would leave stale templates served.
	 */
	@Override
	@CacheEvict(allEntries = true)
	public String insert(ScpUniteMessageTemplateVO vo) {
		GroovyUtil.clearCache();
		// If the inherited insert throws, the Groovy cache has already been emptied but the Spring
		// cache keeps its entries, because @CacheEvict by default runs only after a normal return;
		// the same holds for every write below.
		return super.insert(vo);
	}

	@Override
	@CacheEvict(allEntries = true)
	public int insert(List<ScpUniteMessageTemplateVO> voList) {
		GroovyUtil.clearCache();
		return super.insert(voList);
	}

	@Override
	@CacheEvict(allEntries = true)
	public boolean update(ScpUniteMessageTemplateVO vo) {
		GroovyUtil.clearCache();
		return super.update(vo);
	}

	@Override
	@CacheEvict(allEntries = true)
	public int update(List<ScpUniteMessageTemplateVO> voList) {
		GroovyUtil.clearCache();
		return super.update(voList);
	}

	@Override
	@CacheEvict(allEntries = true)
	public int batchUpdate(List<ScpUniteMessageTemplateVO> voList, String[] attributes) {
		GroovyUtil.clearCache();
		return super.batchUpdate(voList, attributes);
	}

	@Override
	@CacheEvict(allEntries = true)
	public boolean updateSpecifiedColumn(ScpUniteMessageTemplateVO vo, String[] attributes) {
		GroovyUtil.clearCache();
		return super.updateSpecifiedColumn(vo, attributes);
	}

	@Override
	@CacheEvict(allEntries = true)
	public String save(ScpUniteMessageTemplateVO vo) {
		GroovyUtil.clearCache();
		return super.save(vo);
	}

	@Override
	@CacheEvict(allEntries = true)
	public int save(List<ScpUniteMessageTemplateVO> voList) {
		GroovyUtil.clearCache();
		return super.save(voList);
	}

	@Override
	@CacheEvict(allEntries = true)
	public boolean delete(ScpUniteMessageTemplateVO vo) {
		GroovyUtil.clearCache();
		return super.delete(vo);
	}

	@Override
	@CacheEvict(allEntries = true)
	public boolean cascadeDelete(ScpUniteMessageTemplateVO vo) {
		GroovyUtil.clearCache();
		return super.cascadeDelete(vo);
	}

	@Override
	@CacheEvict(allEntries = true)
	public boolean deleteList(List<ScpUniteMessageTemplateVO> voList) {
		GroovyUtil.clearCache();
		return super.deleteList(voList);
	}

	/**
	 * The key uses only the code of the argument, so two calls with the same code but different
	 * other fields both get the first call's cached template. A row cached under its code and
	 * under its id sits in two separate entries, which is why writes evict everything rather than
	 * one key.
	 */
	@Override
	@Cacheable(key = "'loadbycode:'+#vo.code")
	public ScpUniteMessageTemplateVO load(ScpUniteMessageTemplateVO vo) {
		return super.load(vo);
	}

	@Override
	@Cacheable(key = "'loadbyid:'+#id")
	public ScpUniteMessageTemplateVO loadVOById(String id) {
		return super.loadVOById(id);
	}

	/**
	 * This key is identical to the one on queryVOList below. For a given code, whichever of the
	 * two runs first fills the entry, and the other then returns that list without calling its own
	 * super method.
	 */
	@Override
	@Cacheable(key = "'loadlistbycode:'+#condition.code")
	public List<ScpUniteMessageTemplateVO> queryVOListByCondition(ScpUniteMessageTemplateVO condition) {
		return super.queryVOListByCondition(condition);
	}
	@Override
	@Cacheable(key = "'loadlistbycode:'+#condition.code")
	public List<ScpUniteMessageTemplateVO> queryVOList(ScpUniteMessageTemplateVO condition) {
		return super.queryVOList(condition);
	}
}
