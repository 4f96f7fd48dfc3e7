/*
 * Returns the list of string maps that IJadpService.getAllValue yields for the ftp-config key;
 * SFTPServicesImpl builds one operator per map.
 */
package com.raldavia.scp.common.ftp.facade;

import com.raldavia.scp.common.jadp.IJadpService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FTPConfigFacade {

	@Autowired
	private IJadpService jadpService;
	
	public List<Map<String, String>> getFTPConfigs() {
		return jadpService.getAllValue("com.raldavia.scp.common.ftp.ftpConfig");
	}
}
