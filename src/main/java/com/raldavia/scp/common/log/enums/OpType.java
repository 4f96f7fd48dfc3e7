package com.raldavia.scp.common.log.enums;

/**
 * Stored as name() strings, so renaming a constant changes logged opType values.
 */
public enum OpType {
	/**
	 * 登陆
	 */
	LOGIN,
	/**
	 * 退出登陆
	 */
	LOGOUT,
	/**
	 * 添加权限
	 */
	ADD_PRIVILEGE,
	/**
	 * 移除权限
	 */
	DEL_PRIVILEGE,
	/**
	 * 修改权限
	 */
	UPDATE_PRIVILEGE,
	/**
	 * 查看
	 */
	VIEW,
	/**
	 * 新增
	 */
	ADD,
	/**
	 * 编辑
	 */
	UPDATE,
	/**
	 * 删除
	 */
	DEL,
	/**
	 * 其他
	 */
	OTHER
}
