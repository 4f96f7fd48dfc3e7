/*
 * Performs SFTP file operations through JSch against one configured server, resolving most remote
 * paths under rootPath. Every operation gets its channel from getChannelSftp, which keeps one
 * session and one sftp channel per thread and reconnects when either is missing or closed. With
 * autoClose on (the default), get, put, ls, mkdir, cd, rm, rmdir and getSftpToAtm end in close(),
 * which disconnects both, so the next call connects again. The stream getters and the existence
 * checks skip close(), so the channel stays usable afterwards. Uploads that fail with "No such
 * file" create the parent directories and try again.
 */
package com.raldavia.scp.common.ftp.impl;

import com.garvabex.atm.model.AttachmentDTO;
import com.raldavia.scp.common.AttachmentVO;
import com.raldavia.scp.common.atm.AtmRestService;
import com.raldavia.scp.common.error.ScpException;
import com.raldavia.scp.common.ftp.FtpOperator;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JschFtpOperatorImpl implements FtpOperator {
	private final static Logger logger = LoggerFactory.getLogger(JschFtpOperatorImpl.class);
	/**
	 * Connection settings are filled in by setters before first use; getChannelSftp reads them
	 * each time it has to open a new session.
	 */
	private String host;
	private int port;
	private String uname;
	private String pwd;
	
	/**
	 * Describes the target server for logs; pwd is left out.
	 */
	@Override
	public String toString() {
		return "ip："+"<"+host+">"+"port:"+"<"+port+">"+"user:"+"<"+uname+">"+"rootPath:"+"<"+rootPath+">";
	}
	
	// 配置基础路径
	private String rootPath = "";
	
	/**
	 * Second base path, read only by getSftpInputStreamMultipleStoragePoint as the fallback when a
	 * file is not found under rootPath.
	 */
	private String oldRootPath = "";
	
	// 是否自动关闭连接
	private boolean autoClose = true;

	//每个线程只创建一个session和channel
	private ThreadLocal<Session> sessionThreadLocal = new ThreadLocal<>();

	/**
	 * Both thread-locals belong to the instance, so threads sharing one operator each hold their
	 * own session and channel.
	 */
	private ThreadLocal<ChannelSftp> channelSftpThreadLocal = new ThreadLocal<>();

	/**
	 * Copy buffer of 20 * 1024 = 20480 bytes, allocated fresh for each transfer.
	 */
	private static final int BUFFER_SIZE = 20 * 1024;// 20KB

	/**
	 * Returns this thread's sftp channel. It connects a session and then a channel only when the
	 * stored one is null or no longer connected. Any connection failure is logged and rethrown as
	 * ScpException.
	 */
	private ChannelSftp getChannelSftp() {
		logger.info("getChannelSftp()");
		Session session;
		if(sessionThreadLocal.get() != null && sessionThreadLocal.get().isConnected()) {
			session = sessionThreadLocal.get();
		} else {
			try {
				JSch jsch = new JSch();
				session = jsch.getSession(uname, host, port);
				session.setPassword(pwd);
				logger.info("===============sftp开始联接===============");
				Properties sshConfig = new Properties();
				sshConfig.put("StrictHostKeyChecking", "no");
				session.setConfig(sshConfig);
				session.setConfig("userauth.gssapi-with-mic", "no");
				session.connect();
				logger.info("===============联接结束===============");
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw new ScpException(e);
			}
			sessionThreadLocal.set(session);
		}


		ChannelSftp channelSftp;
		if(channelSftpThreadLocal.get() != null && channelSftpThreadLocal.get().isConnected()) {
			channelSftp = channelSftpThreadLocal.get();
		} else {
			// 创建sftp通信通道
			try {
				channelSftp = (ChannelSftp) session.openChannel("sftp");
				channelSftp.connect();
				channelSftpThreadLocal.set(channelSftp);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw new ScpException(e);
			}
		}
		return channelSftp;
	}

	@Override
	public void cd(String dir) {
		try {
			logger.info("cd(..) : dir->{}", dir);
			ChannelSftp channelSftp = getChannelSftp();
			// rootPath and dir are joined with no separator, so dir needs its own leading slash.
			// The changed directory belongs to this channel, so with autoClose on it does not
			// outlast the disconnect in the finally.
			channelSftp.cd(formatPath(rootPath + dir));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ScpException(e);
		} finally {
			close();
		}
	}

	@Override
	public void disconnect() {
		try {
			logger.info("disconnect()");
			// The channel is closed before its session. Both values stay in the thread-locals, and
			// getChannelSftp replaces them on the next call because they no longer report
			// connected.
			ChannelSftp channelSftp = channelSftpThreadLocal.get();
			if(channelSftp != null && channelSftp.isConnected()) {
				channelSftp.disconnect();
			}

			Session sshSession = sessionThreadLocal.get();
			if(sshSession != null && sshSession.isConnected()) {
				sshSession.disconnect();
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ScpException(e);
		}

	}

	@Override
	public void get(String src, String dest) {
		// src is relative to rootPath, and dest is a local file that FileOutputStream creates or
		// overwrites. For example, rootPath /data with src in/a.txt reads /data/in/a.txt after
		// formatPath.
		src = rootPath + File.separator + src;
		src = formatPath(src);

		logger.info("get(..) : src->{}, dest->{}", src, dest);
		ChannelSftp cs = getChannelSftp();
		OutputStream os = null;
		InputStream is = null;
		try {
			// 获取文件流
			is = cs.get(src);
			os = new FileOutputStream(dest);
			IOUtils.copyLarge(is, os, new byte[BUFFER_SIZE]);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ScpException(e);
		} finally {
			IOUtils.closeQuietly(is);
			IOUtils.closeQuietly(os);
			close();
		}
	}

	/**
	 * Returns only the entry names under rootPath/dir, with no attributes; a missing directory
	 * surfaces as ScpException.
	 */
	@Override
	public List<String> ls(String dir) {
		try {
			logger.info("ls(..) : dir->{}", dir);
			List<String> result = new ArrayList<String>();
			ChannelSftp channelSftp = getChannelSftp();
			// 返回的有./和../
			Vector<ChannelSftp.LsEntry> vector = channelSftp.ls(formatPath(rootPath + File.separator + dir));

			for (ChannelSftp.LsEntry v : vector) {
				result.add(v.getFilename());
			}

			return result;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ScpException(e);
		} finally {
			close();
		}
	}
	
	/**
	 * Creates each missing directory along dest, one level at a time from the server root. Unlike
	 * the other methods it does not prepend rootPath, so callers pass the full path.
	 */
	@Override
	public void mkdir(String dest) {
		dest = formatPath(dest);
		ChannelSftp channelSftp = null;
		try {
			logger.info("mkdir(..) : dir->{}", dest);
			channelSftp = getChannelSftp();
			
			// Example: dest /a//b/c becomes /a/b/c, and the split gives "", a, b, c. The blank
			// part is skipped, and /a, /a/b and /a/b/c are checked and created in that order.
			String[] dirs = dest.split("/");
			
			StringBuilder tempPath = new StringBuilder();
			
			for (String dir : dirs) {
				if (StringUtils.isBlank(dir)) {
					continue;
				}
				
				tempPath.append("/" + dir);
				
				// isExitsDir uses this thread's channel and does not call close(), so the channel
				// stays open through the whole loop.
				if (isExitsDir(tempPath.toString())) {
					continue;
				}
				
				channelSftp.mkdir(tempPath.toString());
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ScpException(e.getMessage(), e);
		} finally {
			close();
		}
	}

	/**
	 * Gives true when ls on dir returns a listing. It gives false when ls returns null, or when ls
	 * throws, in which case the error is logged. dir is used as given, without rootPath or
	 * formatPath.
	 */
	@Override
	public boolean isExitsDir(String dir) {
		try {
			ChannelSftp channelSftp = getChannelSftp();
			Vector<ChannelSftp.LsEntry> vector = channelSftp.ls(dir);
			
			if (vector != null) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return false;
	}

	/**
	 * Uploads local file src to rootPath/dest.
	 */
	@Override
	public void put(String src, String dest) {
		logger.info("put(..) : src->{}, dest->{}", src, dest);
		ChannelSftp cs = getChannelSftp();
		OutputStream os = null;
		InputStream is = null;
		try {
			is = new FileInputStream(src);
			logger.info(formatPath(rootPath + File.separator + dest) + "========================");
			os = cs.put(formatPath(rootPath + File.separator + dest));

			IOUtils.copyLarge(is, os, new byte[BUFFER_SIZE]);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// Only an exact "No such file" message is treated as a missing parent directory. That
			// parent is created under rootPath and the upload is repeated with a new local stream;
			// any other failure becomes ScpException. For example, dest docs/in/a.pdf gives
			// dirPath docs/in and mkdir(rootPath + "/docs/in").
			if (e.getMessage().equals("No such file")) {
				String dirPath = formatPath(dest);
				// dest must contain a slash here; with none, lastIndexOf gives -1 and substring
				// throws.
				dirPath = dirPath.substring(0, dirPath.lastIndexOf("/"));
				
				mkdir(rootPath + "/" + dirPath);
				
				// The nested call opens and closes its own streams and connection. The outer
				// finally then closes this call's streams, and close() finds nothing left
				// connected.
				this.put(src, dest);
				
				logger.info(dirPath);
				
			} else {
				throw new ScpException(e);
			}
		} finally {
			IOUtils.closeQuietly(is);
			IOUtils.closeQuietly(os);
			close();
		}
	}

	/**
	 * Works like the file upload but reads from a caller's stream, which this method always
	 * closes, so ownership passes here. The retry after creating the parent directory reuses the
	 * same stream object.
	 */
	@Override
	public void put(InputStream is, String dest) {
		logger.info("put(..) : src->{}, dest->{}", "", dest);
		ChannelSftp cs = getChannelSftp();
		OutputStream os = null;
		try {
			os = cs.put(formatPath(rootPath + File.separator + dest));
			IOUtils.copyLarge(is, os, new byte[BUFFER_SIZE]);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);

			if(e.getMessage().equals("No such file")) {
				String dirPath = formatPath(dest);
				dirPath = dirPath.substring(0, dirPath.lastIndexOf("/"));
				
				mkdir(rootPath + "/" + dirPath);
				
				this.put(is, dest);
			} else {
				throw new ScpException(e);
			}
		} finally {
			IOUtils.closeQuietly(is);
			IOUtils.closeQuietly(os);
			close();
		}
	}

	@Override
	public void rm(String src) {
		try {
			logger.info("rm(..) : src->{}", src);
			ChannelSftp channelSftp = getChannelSftp();
			channelSftp.rm(formatPath(rootPath + File.separator + src));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ScpException(e);
		} finally {
			close();
		}
	}

	@Override
	public void rmdir(String dir) {
		try {
			logger.info("rmdir(..) : dir->{}", dir);
			ChannelSftp channelSftp = getChannelSftp();
			channelSftp.rmdir(formatPath(rootPath + File.separator + dir));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ScpException(e);
		} finally {
			close();
		}
	}

	/**
	 * Disconnects after an operation only when autoClose is set. With it off, the per-thread
	 * connection stays open until disconnect() is called.
	 */
	private void close() {
		if (isAutoClose()) {
			disconnect();
		}
	}

	/**
	 * 格式化路径
	 * 
	 * @param filePath
	 * @return
	 */
	private static String formatPath(String filePath) {
		// Null or empty input is returned unchanged.
		if (StringUtils.isEmpty(filePath)) {
			return filePath;
		}
		// Collapses each run of slashes and backslashes into one slash, so /data\in//a.txt becomes
		// /data/in/a.txt.
		return filePath.replaceAll("(\\\\|/)+", "/");
	}

	/* getters and setters */
	public boolean isAutoClose() {
		return autoClose;
	}

	@Override
	public void setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public String getOldRootPath() {
		return oldRootPath;
	}

	public void setOldRootPath(String oldRootPath) {
		this.oldRootPath = oldRootPath;
	}

	@Override
	public void getSftpToAtm(AtmRestService atmRestService,AttachmentVO attachmentVO,String objectId,String jobTypeCode) {
		// The remote name is built from the attachment id and type, while the uploaded file name
		// uses the display name. For example, fileDir docs, id A1 and type pdf read
		// rootPath/docs/A1.pdf. This path is not passed through formatPath.
		String filePath = attachmentVO.getFileDir() + "/" + attachmentVO.getAttachMentId()+ "." + attachmentVO.getAttachMentType();
		logger.info("getSftpToAtm(..) : src->{}, dest->{}", attachmentVO, objectId);
		ChannelSftp cs = getChannelSftp();
		InputStream is = null;
		try {
			is = cs.get(rootPath+"/"+filePath);
			// The DTO is copied from attachmentVO, objectId and jobTypeCode, with fixed creator
			// fields. The stream is closed and the connection released once uploadAttachmentFile
			// returns or fails.
			AttachmentDTO paramAttachmentDTO = new AttachmentDTO();
			paramAttachmentDTO.setAttachmentId(attachmentVO.getAttachMentId());
			paramAttachmentDTO.setCreatorId("ebs");
			paramAttachmentDTO.setCreatorName("ebs");
			paramAttachmentDTO.setObjectId(objectId);
			paramAttachmentDTO.setFileName(attachmentVO.getFileName()+ "." + attachmentVO.getAttachMentType());
			paramAttachmentDTO.setFileType(attachmentVO.getAttachMentType());
			paramAttachmentDTO.setFileDir(attachmentVO.getFileDir());
			paramAttachmentDTO.setMd5Id(attachmentVO.getMd5());
			paramAttachmentDTO.setJobTypeCode(jobTypeCode);
			paramAttachmentDTO.setFileSize(attachmentVO.getFileSize());
			//调用接口
			atmRestService.uploadAttachmentFile(paramAttachmentDTO, is);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ScpException(e);
		} finally {
			IOUtils.closeQuietly(is);
			close();
		}
	}
	/**
	 * Returns an open stream without calling close(), so the channel stays connected while the
	 * caller reads. It is released by a later operation's close() on this thread or by
	 * disconnect().
	 */
	@Override
	public InputStream getSftpInputStream(String fileDir, String fileName) {
		// fileDir and fileName are joined directly, so fileDir needs a trailing separator;
		// formatPath collapses any doubled one.
		String filePath = fileDir + fileName;
		logger.info("getSftpToAtm(..) : src->{}, dest->{}", fileDir, fileName);
		ChannelSftp cs = getChannelSftp();
		InputStream is = null;
		try {
			logger.info(formatPath(rootPath + File.separator + filePath)+"===================");
			is = cs.get(formatPath(rootPath + File.separator + filePath));
			return is;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ScpException(e);
		} 
	}
	/**
	 * Single-path form of the method above, with the same open-connection behaviour.
	 */
	@Override
	public InputStream getSftpInputStream(String filePath) {
		logger.info("getSftpToAtm(..) : src->{}, dest->{}", filePath);
		ChannelSftp cs = getChannelSftp();
		InputStream is = null;
		try {
			logger.info(formatPath(rootPath + File.separator + filePath)+"===================");
			is = cs.get(formatPath(rootPath + File.separator + filePath));
			return is;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ScpException(e);
		}
	}

	/**
	 * Gives true unless ls on rootPath/src fails or returns null. Like isExitsDir it skips
	 * close(), so a caller already holding this thread's channel can keep using it.
	 */
	@Override
	public boolean isExitsFile(String src) {
		boolean flag = true;
		String filePath = formatPath(rootPath + File.separator + src);
		try {
			ChannelSftp channelSftp = getChannelSftp();
			// 返回的有./和../
			Vector<ChannelSftp.LsEntry> vector = channelSftp.ls(filePath);
			if(vector == null) {
				flag = false;
			}
		} catch (Exception e) {
			// A missing file is the expected negative case, so that message, compared
			// case-insensitively, is not logged. Other errors are logged and also give false.
			if(!e.getMessage().toLowerCase().equals("no such file")) {
				logger.error(e.getMessage(), e);
			}
			flag = false;
		}
		return flag;
	}

	/**
	 * When switchFlag is set, the file is read from rootPath if isExitsFile finds it there and
	 * from oldRootPath otherwise; when unset, only rootPath is tried. The returned stream leaves
	 * the connection open, as in getSftpInputStream.
	 */
	@Override
	public InputStream getSftpInputStreamMultipleStoragePoint(String fileDir, String fileName, boolean switchFlag) {
		String filePath = fileDir + fileName;
		logger.info("getSftpToAtm(..) : src->{}, dest->{}", fileDir, fileName);
		ChannelSftp cs = getChannelSftp();
		InputStream is = null;
		try {
			logger.info("===================是否开启多个存储点逻辑开关 -> {}", switchFlag);
			if (switchFlag) {
				// isExitsFile gets filePath with no base because it adds rootPath itself. It
				// reuses cs without closing it, so cs is still usable for the get that follows.
				logger.info(formatPath(rootPath + File.separator + filePath)+"===================");
				// 查看文件是否存在新的存储点
				if (this.isExitsFile(filePath)) {
					is = cs.get(formatPath(rootPath + File.separator + filePath));
				} else {
					logger.info("老存储点附件路径 -> {}", formatPath(oldRootPath + File.separator + filePath));
					// 获取文件流
					is = cs.get(formatPath(oldRootPath + File.separator + filePath));
				}				
			} else {
				logger.info(formatPath(rootPath + File.separator + filePath)+"===================");
				is = cs.get(formatPath(rootPath + File.separator + filePath));				
			}
			return is;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ScpException(e);
		} 
	}
}
