package com.raldavia.scp.common.facade;

import com.garvabex.jadp.auth.client.user.LoginUser;
import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.raldavia.scp.common.ConstantsCommon;
import com.raldavia.scp.common.error.BusinessException;
import com.raldavia.scp.common.facade.abs.AbstractScpObjectTrackFacade;
import com.raldavia.scp.common.model.ScpObjectTrackVO;
import com.raldavia.scp.common.utils.collect.ListUtils;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Tracks the nodes of a business object; each save or start moves the single executing node
 * forward.
 */
@Service("scpObjectTrackFacade")
public class ScpObjectTrackFacade extends AbstractScpObjectTrackFacade<ScpObjectTrackVO> {
	/**
	 * 根据业务Id查询正在执行中的节点
	 * @param objectId 业务id
	 * @return ScpObjectTrackVO
	 */
	public ScpObjectTrackVO getExecuting(String objectId) {
		//设置查询条件
		ScpObjectTrackVO queryParam = new ScpObjectTrackVO();
		// Only nodes of this business id that are still executing are matched.
		queryParam.setObjectId(objectId);
		queryParam.setState(ConstantsCommon.SCP_OBJECT_TRACK_STATE_EXECUTING);
		// The parent query is called directly, so setDefaultSort does not apply; this explicit sort
		// puts the oldest modified executing node first.
		queryParam.setSortType("asc");
		queryParam.setSortFieldName("modifyTiem");
		//查询
		List<ScpObjectTrackVO> scpObjectTrackVOS = super.queryVOList(queryParam);
		// Returns null when nothing is executing; callers must check for it.
		if (ListUtils.isEmpty(scpObjectTrackVOS)) {
			return null;
		} else {
			return scpObjectTrackVOS.get(0);
		}
	}

	/**
	 * 节点完成
	 * @param vo 节点数据
	 * @return true/false
	 */
	public boolean finished(ScpObjectTrackVO vo) {
		// Changes the passed object in place before persisting it, so the caller sees the new
		// state even if the update fails.
		vo.setState(ConstantsCommon.SCP_OBJECT_TRACK_STATE_FINISHED);
		return this.update(vo);
	}

	/**
	 * 将指定节点设置为执行中
	 * @param vo 正在执行的节点
	 * @return true/false
	 */
	public boolean start(ScpObjectTrackVO vo) {
		// State is set before the lookup, but the new state is not yet stored, so getExecuting finds
		// the previous node, not this one.
		vo.setState(ConstantsCommon.SCP_OBJECT_TRACK_STATE_EXECUTING);
		//将之前正在执行的设置为完成
		ScpObjectTrackVO executing = this.getExecuting(vo.getObjectId());
		// With no node executing, this node simply starts.
		if (executing != null) {
			this.finished(executing);
		}
		return this.update(vo);
	}

	/**
	 * 事项回退
	 * @param objectId 业务id
	 * @return true/false
	 */
	public boolean back(String objectId) {
		//查询时序
		ScpObjectTrackVO objectTrack = new ScpObjectTrackVO();
		// Sorted oldest created first, so the last two entries are the newest nodes.
		objectTrack.setObjectId(objectId);
		objectTrack.setSortFieldName("createTiem");
		objectTrack.setSortType("asc");
		List<ScpObjectTrackVO> scpObjectTrackVOS = queryVOList(objectTrack);
		// Fewer than two nodes means there is nothing to step back to.
		if (ListUtils.isEmpty(scpObjectTrackVOS) || scpObjectTrackVOS.size() == 1) {
			//无时序或只有一个时序返回false
			return false;
		}
		//将倒数第二条设置为执行中
		ScpObjectTrackVO start = scpObjectTrackVOS.get(scpObjectTrackVOS.size() - 2);
		// start also finishes whatever node is executing at this point.
		start(start);
		//将最后一条设为完成，并且设置回退状态为是
		ScpObjectTrackVO vo = scpObjectTrackVOS.get(scpObjectTrackVOS.size() - 1);
		// The last list entry is marked as a back node and finished; the return value reflects
		// only this update.
		vo.setIsBackNode(ConstantsCommon.SCP_OBJECT_TRACK_BACK_YES);
		vo.setState(ConstantsCommon.SCP_OBJECT_TRACK_STATE_FINISHED);
		return this.update(vo);
	}

	/**
	 * 根据显示文字保存节点
	 * @param vo 节点
	 * @return id
	 */
	public String saveVO(ScpObjectTrackVO vo) {
		// One timestamp for both fields, so a new node has equal create and modify times.
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		vo.setCreateTiem(timestamp);
		vo.setModifyTiem(timestamp);
		LoginUser loginUser = LoginUserUtil.getLoginUser();
		if (loginUser != null) {
			vo.setCreator(loginUser.getEmployeeName());
			vo.setCreatorId(loginUser.getEmployeeId());
			vo.setOperator(loginUser.getEmployeeName());
			vo.setOperatorId(loginUser.getEmployeeId());
		}
		//设置状态为执行中
		vo.setState(ConstantsCommon.SCP_OBJECT_TRACK_STATE_EXECUTING);
		// Every node except a start node needs an executing predecessor; a wrong business id fails
		// with BusinessException.
		if (!ConstantsCommon.SCP_OBJECT_TRACK_NODE_TYPE_START.equals(vo.getNodeType())) {
			//查询执行中的节点
			ScpObjectTrackVO executing = this.getExecuting(vo.getObjectId());
			if (executing == null) {
				throw new BusinessException("没有找到正在执行的节点、请检查业务id是否正确。");
			}
			//将查询出的节点设为完成
			executing.setState(ConstantsCommon.SCP_OBJECT_TRACK_STATE_FINISHED);
			// The update result is ignored; the new node is still saved.
			update(executing);
		}
		// The new node stays executing, so the next save finds it; an end node is saved finished.
		if (ConstantsCommon.SCP_OBJECT_TRACK_NODE_TYPE_END.equals(vo.getNodeType())) {
			//如果是最后一段节点的话、设置本条节点为完成
			vo.setState(ConstantsCommon.SCP_OBJECT_TRACK_STATE_FINISHED);
		}
		//都完成后进行后续通用保存
		return super.save(vo);
	}


	/**
	 * 保存单个
	 *
	 * @param vo 保存数据的vo
	 * @return 保存后的主键
	 */
	@Override
	public String save(ScpObjectTrackVO vo) {
		// Stamps times and user on every save; a node that carries its create time keeps it.
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		if (vo.getCreateTiem() == null) {
			vo.setCreateTiem(timestamp);
		}
		vo.setModifyTiem(timestamp);
		LoginUser loginUser = LoginUserUtil.getLoginUser();
		if (loginUser != null) {
			vo.setCreator(loginUser.getEmployeeName());
			vo.setCreatorId(loginUser.getEmployeeId());
			vo.setOperator(loginUser.getEmployeeName());
			vo.setOperatorId(loginUser.getEmployeeId());
		}
		return super.save(vo);
	}

	/**
	 * 插入单个
	 *
	 * @param vo 插入的vo
	 * @return 插入后的主键
	 */
	@Override
	public String insert(ScpObjectTrackVO vo) {
		// Unlike save, no timestamps are set here.
		LoginUser loginUser = LoginUserUtil.getLoginUser();
		if (loginUser != null) {
			vo.setCreator(loginUser.getEmployeeName());
			vo.setCreatorId(loginUser.getEmployeeId());
			vo.setOperator(loginUser.getEmployeeName());
			vo.setOperatorId(loginUser.getEmployeeId());
		}
		return super.insert(vo);
	}

	/**
	 * 保存集合
	 *
	 * @param voList 保存数据的vo集合
	 * @return insert或update的数量
	 */
	@Override
	public int saveList(List<ScpObjectTrackVO> voList) {
		// Returns 0 for a null or empty list without touching the parent.
		if (ListUtils.isEmpty(voList)) {
			return 0;
		}
		// 设置修改时间作为批量操作的时间
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		LoginUser loginUser = LoginUserUtil.getLoginUser();
		for (ScpObjectTrackVO vo : voList) {
			vo.setModifyTiem(timestamp);
			// Only an entry without a create time gets one; operator fields are not set.
			if (vo.getCreateTiem() == null) {
				vo.setCreateTiem(timestamp);
			}
			if (loginUser != null) {
				vo.setCreator(loginUser.getEmployeeName());
				vo.setCreatorId(loginUser.getEmployeeId());
			}
		}
		return super.saveList(voList);
	}

	/**
	 * 修改 单个
	 *
	 * @param vo 需要修改的数据vo
	 * @return 返回是否修改成功
	 */
	@Override
	public boolean update(ScpObjectTrackVO vo) {
		vo.setModifyTiem(new Timestamp(System.currentTimeMillis()));
		// Increments the version on the object itself; stored rows start at version 0.
		vo.setVersion(vo.getVersion() + 1);
		// 如果状态为执行中，设置操作人
		if (ConstantsCommon.SCP_OBJECT_TRACK_STATE_EXECUTING.equals(vo.getState())) {
			LoginUser loginUser = LoginUserUtil.getLoginUser();
			if (loginUser != null) {
				vo.setOperator(loginUser.getEmployeeName());
				vo.setOperatorId(loginUser.getEmployeeId());
			}
		}
		return super.update(vo);
	}

	/**
	 * 修改多个
	 *
	 * @param voList 需要修改的批量voList
	 * @return 修改成功数量
	 */
	@Override
	public int update(List<ScpObjectTrackVO> voList) {
		if (ListUtils.isEmpty(voList)) {
			return 0;
		}
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		for (ScpObjectTrackVO vo : voList) {
			// Batch path bumps versions but never sets the operator, unlike the single update.
			vo.setVersion(vo.getVersion() + 1);
			vo.setModifyTiem(timestamp);
		}
		return super.update(voList);
	}

	/**
	 * 更新List
	 *
	 * @param voList 需要更新的vo数据
	 * @return 更新的数据数量
	 * @see #update(List)
	 */
	public int updateList(List<ScpObjectTrackVO> voList) {
		return this.update(voList);
	}

	/**
	 * 未指定排序时按修改时间倒序
	 *
	 * @param vo 查询条件
	 */
	private void setDefaultSort(ScpObjectTrackVO vo) {
		// The default applies if either field is blank, replacing a half-set sort.
		if (StringUtils.isBlank(vo.getSortType()) || StringUtils.isBlank(vo.getSortFieldName())) {
			vo.setSortFieldName("modifyTiem");
			vo.setSortType("desc");
		}
	}

	/**
	 * 查询所有
	 *
	 * @param condition 查询数据的vo
	 * @return 返回 vo 集合
	 */
	@Override
	public List<ScpObjectTrackVO> queryVOList(ScpObjectTrackVO condition) {
		this.setDefaultSort(condition);
		return super.queryVOList(condition);
	}

	/**
	 * 根据分页查询
	 *
	 * @param condition 查询数据的vo
	 * @return 返回分页结果,主要用来分页展示
	 */
	@Override
	public Map<String, Object> queryVOListByPage(ScpObjectTrackVO condition) {
		this.setDefaultSort(condition);
		return super.queryVOListByPage(condition);
	}

	/**
	 * 查询所有不需要分页
	 *
	 * @param condition 查询数据的vo
	 * @return 返回 vo 集合
	 */
	@Override
	public List<ScpObjectTrackVO> queryVOListNoPaging(ScpObjectTrackVO condition) {
		this.setDefaultSort(condition);
		return super.queryVOListNoPaging(condition);
	}
}
