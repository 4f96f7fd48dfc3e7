/*
 * Dispatches a message to its sender bean and records the outcome. `send` applies the global and
 * per-type enable switches, returning null when one blocks the message, and rejects messages
 * without receivers or content. It then looks up the sender by naming convention and turns any
 * sender failure into a result map with code "0". On success the code is "1". Every dispatched
 * message gets a log row with per-field attribute children through `saveToDB`. Successful notice
 * messages also get one notice row per receiver through `saveNotice`.
 */
package com.raldavia.scp.common.msg.service;

import com.garvabex.cip.json.JSON;
import com.garvabex.jadp.auth.client.user.LoginUser;
import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.garvabex.jadp.auth.common.utils.JADPSpringContextUtil;
import com.raldavia.scp.common.appservice.ScpLogMessageAppService;
import com.raldavia.scp.common.asyncexecutor.AsyncRun;
import com.raldavia.scp.common.error.BusinessException;
import com.raldavia.scp.common.facade.ScpLogMessageFacade;
import com.raldavia.scp.common.model.ScpLogMessageAttributeVO;
import com.raldavia.scp.common.model.ScpLogMessageVO;
import com.raldavia.scp.common.msg.annotation.ScpMsgAttributeName;
import com.raldavia.scp.common.msg.dto.ScpMessage;
import com.raldavia.scp.common.msg.dto.ScpMessageEmail;
import com.raldavia.scp.common.msg.dto.ScpMessageJadpNotice;
import com.raldavia.scp.common.msg.dto.ScpMessageNotice;
import com.raldavia.scp.common.msg.dto.ScpMessageSMS;
import com.raldavia.scp.common.msg.send.AbstractScpMessageSend;
import com.raldavia.scp.common.push.facade.ScpMessageNoticeFacade;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;
import com.raldavia.scp.common.utils.ConvertUtils;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * <p>消息中心</p>
 * 
 */
@Service
public class ScpMessageServiceImpl implements ScpMessageService {
	
	/** 是否启用消息发送功能  */
	@Value("${scp.msg.enable}")
	private boolean scpMsgEnable;
	/** 是否启用邮箱发送功能  */
	@Value("${scp.msg.email.enable}")
	private boolean scpMsgEmailEnable;
	/** 是否启用短信发送功能  */
	@Value("${scp.msg.sms.enable}")
	private boolean scpMsgSMSEnable;
	/** 是否启用app推送消息功能  */
	@Value("${scp.msg.notice.enable}")
	private boolean scpMsgNoticeEnable;
	/** 是否启用jadp推送消息功能  */
	@Value("${scp.msg.jadp.notice.enable}")
	private boolean scpMsgJadpNoticeEnable;
	/**
	 * 日志
	 */
	private static final Logger logger = LoggerFactory.getLogger(ScpMessageServiceImpl.class);
	/**
	 * Receives the per-receiver notice rows built in `saveNotice`.
	 */
	@Autowired
	ScpMessageNoticeFacade scpMessageNoticeFacade;
	
	/**
	 * Persists the log row and its attribute rows in one cascade save.
	 */
	@Autowired
	ScpLogMessageFacade scpLogMessageFacade;
	
	@Autowired
	ScpLogMessageAppService<ScpLogMessageVO> scpLogMessageAppService;
	
	/**
	 * 异步发送消息，并保存日志信息
	 * @param scpMessage 封装数据对象
	 * @return map
	 */
	@Override
	@AsyncRun
	public Map<String, Object> send(ScpMessage scpMessage) {
		logger.info("发送 消息：{}", scpMessage);
		// The global switch is checked first. Per-type switches use `instanceof`, so subclasses
		// count too, and types without a switch always pass. Callers get null here, not a result
		// map.
		if(!scpMsgEnable) {
			logger.info("已关闭发送消息功能。");
			return null;
		} else if (!scpMsgEmailEnable && scpMessage instanceof ScpMessageEmail) {
			logger.info("已关闭邮件发送消息功能。");
			return null;
		} else if (!scpMsgSMSEnable && scpMessage instanceof ScpMessageSMS) {
			logger.info("已关闭短信发送消息功能。");
			return null;
		} else if (!scpMsgNoticeEnable && scpMessage instanceof ScpMessageNotice) {
			logger.info("已关闭APP推送消息功能。");
			return null;
		} else if (!scpMsgJadpNoticeEnable && scpMessage instanceof ScpMessageJadpNotice) {
			logger.info("已关闭jadp推送消息功能。");
			return null;
		}
		
		// Passes when the map has entries or the array is non-null, even if that array is empty.
		if((scpMessage.getReceiversMap() == null || scpMessage.getReceiversMap().size() == 0) && scpMessage.getReceiversArray() == null) {
			throw new BusinessException("发送账号为空");
		}
		
		// These `BusinessException`s are thrown before the try block, so rejected input writes no
		// log row.
		if(scpMessage.getContent() == null) {
			throw new BusinessException("发送的内容为空");
		}
		
		// Example: `ScpMessageSMS` gives "ScpMessageSMSImpl", uncapitalized to
		// "scpMessageSMSImpl", the default bean name of that `@Service` class. A new message type
		// needs a sender bean named the same way.
		String beanName = StringUtils.uncapitalize(scpMessage.getClass().getSimpleName() + "Impl");
		AbstractScpMessageSend messageSend;
		
		Map<String, Object> result = new HashMap<String, Object>();
		String stackTrace = "";
		try {
			// A bean of that name that is not an `AbstractScpMessageSend` throws
			// `ClassCastException`, handled by the general catch.
			messageSend = (AbstractScpMessageSend) JADPSpringContextUtil.getBean(beanName);
			messageSend.send(scpMessage);
			logger.info("发送成功。");
			
			result.put("code", "1");
			result.put("message", "发送成功。");
		} catch (BeansException e) {
			logger.error("获取发送实现类失败：" + e.getMessage(), e);
			
			result.put("code", "0");
			result.put("message", "获取发送实现类失败：" + e.getMessage());
			// The trace is set only on failure. On success it stays empty, and the log result is
			// just the message plus a newline.
			stackTrace = ExceptionUtils.getStackTrace(e);
		} catch (Exception e) {
			logger.error("发送失败：" + e.getMessage(), e);
			
			result.put("code", "0");
			result.put("message", "发送失败：" + e.getMessage());
			stackTrace = ExceptionUtils.getStackTrace(e);
		}
		
		// Runs for both outcomes. An exception thrown while saving is not caught here and leaves
		// `send`.
		saveToDB(scpMessage, result, stackTrace);
		
		// Only `ScpMessageNotice` messages and their subclasses store notice rows.
		if (scpMessage instanceof ScpMessageNotice) {
			saveNotice(scpMessage, result);
		}
		
		return result;
	}

	/**
	 * 用来保存通知信息
	 * @param scpMessage 封装数据对象
	 * @param result 返回封装对象
	 */
	private void saveNotice(ScpMessage scpMessage, Map<String, Object> result) {
		// Code "1" means the send succeeded, so a failed send leaves no notice rows. Receivers
		// come from the array, not the map.
		if (result.get("code").equals("1")) {
			Timestamp cutime = new Timestamp(System.currentTimeMillis());
			// All rows share one creation timestamp; the sender is the notice's own, else the current
			// login user.
			List<ScpMessageNoticeVO> insertList = new ArrayList<ScpMessageNoticeVO>(scpMessage.getReceiversArray().length);
			for (String recvUserId : scpMessage.getReceiversArray()) {
				ScpMessageNoticeVO scpMessageNoticeVO = new ScpMessageNoticeVO();
				// Fields are copied from the message first. The sender id falls back to the login
				// user only when the copy leaves it null.
				ConvertUtils.copyProperties(scpMessage, scpMessageNoticeVO);
				scpMessageNoticeVO.setCreateTime(cutime);
				scpMessageNoticeVO.setRecvUserId(recvUserId);
				if (scpMessageNoticeVO.getSendUserId() == null) {
					scpMessageNoticeVO.setSendUserId(LoginUserUtil.getLoginUserId());
				}
				insertList.add(scpMessageNoticeVO);
			}
			// All receivers are written in one insert call.
			scpMessageNoticeFacade.insert(insertList);
		}
	}

	/**
	 * <p>保存日志到数据库</p>
	 * 
	 * @param scpMessage
	 * @param result
	 * @param stackTrace
	 */
	private void saveToDB(ScpMessage scpMessage, Map<String, Object> result, String stackTrace) {
		ScpLogMessageVO scpMsg = new ScpLogMessageVO();
		scpMsg.setType(scpMessage.getType());
		// Only the receivers map goes into this column. The whole message, array included, is
		// serialized as the content.
		scpMsg.setReceivers(JSON.toJSONString(scpMessage.getReceiversMap()));
		scpMsg.setContent(JSON.toJSONString(scpMessage));
		scpMsg.setTemplatesId(scpMessage.getTemplatesId());
		// Code "1" or "0" becomes the success flag 1 or 0.
		scpMsg.setIsSuccess(Integer.parseInt(result.get("code").toString()));
		scpMsg.setResult(result.get("message") + "\n" + stackTrace);
		scpMsg.setDepartment(scpMessage.getDepartment());
		//获取用户信息
		LoginUser loginUser = LoginUserUtil.getLoginUser();
		
		// The audit fields are filled only when a login user is present and stay unset otherwise.
		if(null != loginUser){
			//设置创建人id
			scpMsg.setCreaterId(loginUser.getEmployeeId());
			//设置创建人名称
			scpMsg.setCreater(loginUser.getEmployeeName());
			//设置创建时间
			scpMsg.setCreateDate(new Timestamp(System.currentTimeMillis()));
			//设置更改人id
			scpMsg.setModifyerId(loginUser.getEmployeeId());
			//设置更改人名称
			scpMsg.setModifier(loginUser.getEmployeeName());
			//设置更改时间
			scpMsg.setModifyDate(new Timestamp(System.currentTimeMillis()));
		}
		
		// The runtime subclass is used, so the attribute rows reflect the concrete message type's
		// fields.
		Class<? extends ScpMessage> clazz = scpMessage.getClass();
		List<ScpLogMessageAttributeVO> msgAttrs = new ArrayList<ScpLogMessageAttributeVO>();
		getFieldValue(msgAttrs, clazz, scpMessage);

		// 属性
		scpMsg.setRelationScpLogMessageOM(msgAttrs);

		scpLogMessageFacade.cascadeSave(scpMsg);
	}

	/**
	 * <p>获取字段值</p>
	 * 
	 * @param msgAttrs
	 * @param clazz
	 * @param scpMessage
	 */
	private void getFieldValue(List<ScpLogMessageAttributeVO> msgAttrs, Class<?> clazz, ScpMessage scpMessage) {
		// `getDeclaredFields` returns only the class's own fields, static ones included but none
		// inherited. Null fields are skipped, and sort numbers count only the stored fields.
		// Example: fields a=null, b="x", c=5 give b with sort 0 and value "x", then c with sort 1
		// and value "5". Strings are stored raw so they carry no JSON quotes.
		try {
			ScpLogMessageAttributeVO msgAttr = null;
			// 反射 字段
			Field[] declaredFields = clazz.getDeclaredFields();
			//获取用户信息
			LoginUser loginUser = LoginUserUtil.getLoginUser();
			int i = 0;
			for (Field declaredField : declaredFields) {
				String code = declaredField.getName();
				// Lets private fields be read by reflection.
				declaredField.setAccessible(true);
				
				Object value = declaredField.get(scpMessage);
				if (value != null) {
					msgAttr = new ScpLogMessageAttributeVO();
					//设置UUID
					msgAttr.setId(UUID.randomUUID().toString());
					//设置属性编码
					msgAttr.setAttrCode(code);
					//设置排序
					msgAttr.setSort(i);
					//属性值,以String的形式来表示数据
					if(value instanceof String){
						msgAttr.setAttrValue(value.toString());
					}else{
						msgAttr.setAttrValue(JSON.toJSONString(value));
					}
					
					// The attribute name is set only when the field has the annotation with a
					// non-blank value.
					ScpMsgAttributeName annotation = declaredField.getAnnotation(ScpMsgAttributeName.class);
					if (annotation != null) {
						String attributeName = annotation.value();
						if (StringUtils.isNotBlank(attributeName)) {
							msgAttr.setAttrName(attributeName);
						}
					}
					
					if(null != loginUser){
						//创建人id
						msgAttr.setCreaterId(loginUser.getEmployeeId());
						//创建人names
						msgAttr.setCreater(loginUser.getEmployeeName());
						//创建时间
						msgAttr.setCreateDate(new Timestamp(System.currentTimeMillis()));
						//最后修改人id
						msgAttr.setModifyerId(loginUser.getEmployeeId());
						//最后修改人names
						msgAttr.setModifier(loginUser.getEmployeeName());
						//最后修改时间
						msgAttr.setModifyDate(new Timestamp(System.currentTimeMillis()));
					}
					
					// 属性
					msgAttrs.add(msgAttr);
					i++;
				}
			}
		} catch (IllegalAccessException e) {
			// The error is only logged. The attributes gathered so far are still saved with the
			// log row.
			logger.error(e.getMessage(), e);
		}
	}

}
