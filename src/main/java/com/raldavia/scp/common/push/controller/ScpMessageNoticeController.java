package com.raldavia.scp.common.push.controller;

import com.raldavia.scp.common.push.controller.abs.AbstractScpMessageNoticeController;
import com.raldavia.scp.common.push.model.ScpMessageNoticeVO;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * App消息推送记录控制器
 */
@Api(tags = "App消息推送记录实体类")
@RestController(value = "scpMessageNoticeController")
@RequestMapping("/scpMessageNotice")
public class ScpMessageNoticeController extends AbstractScpMessageNoticeController<ScpMessageNoticeVO> {

}
