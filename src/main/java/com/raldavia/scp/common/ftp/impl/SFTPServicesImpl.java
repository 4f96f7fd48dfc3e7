/*
 * Maps SFTP server names to JschFtpOperatorImpl instances built from FTPConfigFacade rows and
 * hands them out by name, optionally narrowed by data area. The map is built lazily on the first
 * lookup and then reused, so each operator is shared by all callers and threads.
 */
package com.raldavia.scp.common.ftp.impl;

import com.raldavia.scp.common.error.ScpException;
import com.raldavia.scp.common.ftp.FtpOperator;
import com.raldavia.scp.common.ftp.SFTPServices;
import com.raldavia.scp.common.ftp.facade.FTPConfigFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SFTPServicesImpl implements SFTPServices {

    private final static Logger logger = LoggerFactory.getLogger(SFTPServicesImpl.class);

    @Autowired
    FTPConfigFacade fTPConfig;

    private Map<String, FtpOperator> ftpOperatorMap;

    /**
     * Looks up the bare serverName key; an unknown name raises ScpException.
     */
    @Override
    public FtpOperator getFtpOpteratorByName(String name) {
        FtpOperator ftp = getFtpOpteratorMap().get(name);

        if (ftp == null) {
            throw new ScpException("未找到 name:" + name + " 对应的sftp服务信息");
        }

        return ftp;
    }

	@Override
	public FtpOperator getFtpOpteratorByNameAndDataArea(String name, String dataArea) {
		// Tries serverName + dataArea first and falls back to the bare serverName. For example,
		// ("att", "EU") looks up attEU, then att.
		FtpOperator ftp = getFtpOpteratorMap().get(name + dataArea);
		if (ftp == null) {
			logger.info("ftp-->" + name);
			ftp = getFtpOpteratorMap().get(name);
		} else
			logger.info("ftp-->" + name + "area-->" + dataArea);
		if (ftp == null) {
			throw new ScpException("未找到 name:" + name + ", area:" + dataArea + " 对应的sftp服务信息");
		}
		return ftp;
	}

    /**
     * synchronized so that concurrent first calls build the map only once. A row with a missing or
     * non-numeric port makes Integer.parseInt throw NumberFormatException.
     */
    private synchronized Map<String, FtpOperator> getFtpOpteratorMap() {
        if (ftpOperatorMap == null) {
            ftpOperatorMap = new HashMap<String, FtpOperator>();

            List<Map<String, String>> fTPConfigs = fTPConfig.getFTPConfigs();

            JschFtpOperatorImpl ftpOpterator;
            for (Map<String, String> config : fTPConfigs) {
                ftpOpterator = new JschFtpOperatorImpl();
                ftpOpterator.setHost(config.get("host"));
                ftpOpterator.setPort((Integer.parseInt(config.get("port"))));
                ftpOpterator.setRootPath(config.get("rootPath"));
                ftpOpterator.setUname(config.get("uname"));
                ftpOpterator.setPwd(config.get("pwd"));

                ftpOpterator.setOldRootPath(config.get("oldRootPath"));
				// A row with no dataArea yields a key ending in "null", since string concatenation
				// turns null into that text.
				ftpOperatorMap.put(config.get("serverName") + config.get("dataArea"), ftpOpterator);
				// the bare name, looked up by getFtpOpteratorByName, stands for the first row of that server
				ftpOperatorMap.putIfAbsent(config.get("serverName"), ftpOpterator);
            }
        }
        return ftpOperatorMap;
    }
}
