/*
 * Hands out connections from a single lazily built DataSource held by a process-wide singleton. On
 * first use, getConnection initialises the data source under a static lock. DATASOURCE_WAY from
 * PropertiesUtils chooses between a JNDI lookup and a DBCP pool. If the data source stays null,
 * later calls retry the initialisation. setDataSource can inject a data source directly, which
 * skips initialisation. Pool settings come from eic_config.properties, while the URL and
 * credentials come from the Spring Environment.
 */
package com.garvabex.eic.core.util;

import com.raldavia.scp.common.utils.SpringBeanUtil;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;

/**
 * 获取配置文件中的数据源
 * 
 */
public class EicDataSourceManager {

  /**
   * 日志
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(EicDataSourceManager.class);

  /**
   * 同步锁
   */
  private static final byte[] lock = new byte[0];

  /**
   * 数据源管理器
   */
  private static EicDataSourceManager instance = null;

  /**
   * 数据源对象
   */
  private DataSource dataSource = null;

  /**
   * 私有构造方法
   */
  private EicDataSourceManager() {

  }

  /**
   * 获取实例
   * 
   * @return 数据源管理器
   */
  public static synchronized EicDataSourceManager getInstance() {
    // Because the method is synchronized on the class, concurrent first callers still create only
    // one instance.
    if (null == instance) {
      instance = new EicDataSourceManager();
    }
    return instance;
  }

  /**
   * 获取链接
   * 
   * @return 链接
   * @throws SQLException SQL异常
   */
  public Connection getConnection() throws SQLException {
    // The lock serialises the null check and initialisation, so concurrent first calls build the
    // data source once; borrowing the connection happens after the lock is released.
    synchronized (lock) {
      if (null == dataSource) {
        // If JNDI lookup fails, dataSource stays null, this runs again on the next call, and an
        // SQLException is thrown.
        initConfigDataSource();
      }
      if (null == dataSource) {
        throw new SQLException("EIC数据源不可用，jndi名称：" + PropertiesUtils.getValue("JNDI_NAME"));
      }
    }
    return dataSource.getConnection();
  }

  /**
   * 初始化配置文件中的数据源
   */
  private void initConfigDataSource() {
    LOGGER.info("初始化配置文件中的数据源开始...");

    // When DATASOURCE_WAY is absent, JNDI is used. The comparison is case-sensitive, so "jndi" or
    // "DBCP" both select the DBCP branch.
    String objDataSourceWay = "JNDI";
    Object objDataSourceWayObject = PropertiesUtils.getValue("DATASOURCE_WAY");
    if (null != objDataSourceWayObject) {
      objDataSourceWay = String.valueOf(objDataSourceWayObject);
    }

    // 获取数据库连接池
    if ("JNDI".equals(objDataSourceWay)) {
      initJndiDataSource();
    } else {
      initDbcp();
    }

    LOGGER.info("初始化配置文件中的数据源结束...");
  }

  /**
   * 初始化数据源
   */
  private void initDbcp() {
    org.apache.commons.dbcp2.BasicDataSource objDs = new BasicDataSource();

    // 初始化数据库连接池
    objDs.setDriverClassName(PropertiesUtils.getValue("DRIVER_CLASS_NAME"));
    // Unlike the driver and pool settings, the URL and credentials come from Spring Environment
    // keys, and the URL reuses spring.datasource.url.
    objDs.setPassword(SpringBeanUtil.getBean(Environment.class).getProperty("eic.datasource.password"));
    objDs.setUrl(SpringBeanUtil.getBean(Environment.class).getProperty("spring.datasource.url"));
    objDs.setUsername(SpringBeanUtil.getBean(Environment.class).getProperty("eic.datasource.username"));

    // Each pool setting falls back to a default when its entry is missing or empty; for example,
    // an absent INITIAL_SIZE gives 5. A non-numeric entry throws NumberFormatException, which
    // propagates out of getConnection.
    objDs.setInitialSize(isNotBlack(PropertiesUtils.getValue("INITIAL_SIZE"))
        ? Integer.parseInt(PropertiesUtils.getValue("INITIAL_SIZE"))
        : 5);
    objDs.setMaxTotal(isNotBlack(PropertiesUtils.getValue("MAX_ACTIVE"))
        ? Integer.parseInt(PropertiesUtils.getValue("MAX_ACTIVE"))
        : 5);
    objDs.setMaxIdle(isNotBlack(PropertiesUtils.getValue("MAX_IDLE"))
        ? Integer.parseInt(PropertiesUtils.getValue("MAX_IDLE"))
        : 3);
    objDs.setMinIdle(isNotBlack(PropertiesUtils.getValue("MIN_IDLE"))
        ? Integer.parseInt(PropertiesUtils.getValue("MIN_IDLE"))
        : 2);
    // MAX_WAIT is parsed as an int and widened to long; the default of 120000 ms is two minutes.
    objDs.setMaxWaitMillis(isNotBlack(PropertiesUtils.getValue("MAX_WAIT"))
        ? Integer.parseInt(PropertiesUtils.getValue("MAX_WAIT"))
        : 120000L);
    objDs.setMinEvictableIdleTimeMillis(
        isNotBlack(PropertiesUtils.getValue("MIN_EVICTABLEIDLE_TIMEMILLIS"))
            ? Integer.parseInt(PropertiesUtils.getValue("MIN_EVICTABLEIDLE_TIMEMILLIS"))
            : 60000L);
    objDs.setRemoveAbandonedTimeout(isNotBlack(PropertiesUtils.getValue("REMOVE_ABANDONEDTIMEOUT"))
        ? Integer.parseInt(PropertiesUtils.getValue("REMOVE_ABANDONEDTIMEOUT"))
        : 600000);
    // Abandoned-connection removal is off unless REMOVE_ABANDONED parses as true, ignoring case.
    // The same entry drives both the borrow flag and the maintenance flag.
    objDs.setRemoveAbandonedOnBorrow((isNotBlack(PropertiesUtils.getValue("REMOVE_ABANDONED"))
        && Boolean.parseBoolean(PropertiesUtils.getValue("REMOVE_ABANDONED"))));
    objDs.setRemoveAbandonedOnMaintenance((isNotBlack(PropertiesUtils.getValue("REMOVE_ABANDONED"))
        && Boolean.parseBoolean(PropertiesUtils.getValue("REMOVE_ABANDONED"))));
    objDs.setTimeBetweenEvictionRunsMillis(
        isNotBlack(PropertiesUtils.getValue("TIME_BETWEENEVICTIONRUNSMILLIS"))
            ? Integer.parseInt(PropertiesUtils.getValue("TIME_BETWEENEVICTIONRUNSMILLIS"))
            : 60000L);
    objDs.setPoolPreparedStatements(true);

    // The default here is the reverse of REMOVE_ABANDONED: a missing or empty entry enables the
    // test. Any value other than "true", such as "false" or "no", disables it.
    objDs.setTestOnReturn((!isNotBlack(PropertiesUtils.getValue("TEST_ONRETURN")))
        || Boolean.parseBoolean(PropertiesUtils.getValue("TEST_ONRETURN")));
    objDs.setTestOnBorrow((!isNotBlack(PropertiesUtils.getValue("TEST_ONBORROW")))
        || Boolean.parseBoolean(PropertiesUtils.getValue("TEST_ONBORROW")));
    objDs.setTestWhileIdle((!isNotBlack(PropertiesUtils.getValue("TEST_WHILEIDLE")))
        || Boolean.parseBoolean(PropertiesUtils.getValue("TEST_WHILEIDLE")));

    // The test flags above run this query to validate connections.
    objDs.setValidationQuery(isNotBlack(PropertiesUtils.getValue("VALIDATION_QUERY"))
        ? PropertiesUtils.getValue("VALIDATION_QUERY")
        : "select 1 from dual");
    // The field is assigned only after every setting has been applied, so an exception above
    // leaves dataSource null and the next getConnection tries again.
    dataSource = objDs;
  }

  /**
   * 不为空
   * 
   * @param value 数据
   * @return true、false
   */
  private boolean isNotBlack(String value) {
    // Only null and "" count as blank, so a value of " " passes and then reaches Integer.parseInt.
    return (null != value && !"".equals(value));
  }

  /**
   * 初始化JNDI数据源
   */
  private void initJndiDataSource() {
    String objDatasourceJndiName = PropertiesUtils.getValue("JNDI_NAME");
    InitialContext objContext = null;
    try {
      objContext = new InitialContext();
      // With JNDI_NAME "jdbc/eic", this first looks up "java:comp/env/jdbc/eic" in the container's
      // component environment. If that returns null, it looks up the bare "jdbc/eic".
      dataSource = (DataSource) objContext.lookup("java:comp/env/" + objDatasourceJndiName);
      if (null == dataSource) {
        dataSource = (DataSource) objContext.lookup(objDatasourceJndiName);
      }
    } catch (NamingException e) {
      try {
        if (null != objContext) {
          // A NamingException from the prefixed lookup gets one more try with the bare name on the
          // same context.
          dataSource = (DataSource) objContext.lookup(objDatasourceJndiName);
        }
      } catch (NamingException ex) {
        LOGGER.error("获取数据源出错，jndi名称：" + objDatasourceJndiName + "\n异常堆栈", ex);
      }
    } finally {
      try {
        if (null != objContext) {
          // Closing the context releases its naming resources; the data source already looked up
          // stays assigned to the field.
          objContext.close();
        }
      } catch (NamingException e) {
        LOGGER.error(e.getMessage(), e);
      }
    }
  }

  /**
   * 设置数据源
   * 
   * @param dataSource 数据源
   */
  public void setDataSource(DataSource dataSource) {
    LOGGER.info("设置数据源...");
    // A non-null value makes getConnection skip initialisation from then on, while null makes the
    // next call initialise from configuration again.
    this.dataSource = dataSource;
  }

}
