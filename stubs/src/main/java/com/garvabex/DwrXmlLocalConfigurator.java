// Stand-in for the workflow monitor's DWR configurator: reads dwr.xml from the classpath.
package com.garvabex;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.directwebremoting.impl.DwrXmlConfigurator;
import org.xml.sax.SAXException;

/**
 * DWR's customConfigurator (named by string in MonitorConfigClass): the DWR configuration in the
 * classpath file /dwr.xml.
 */
public class DwrXmlLocalConfigurator extends DwrXmlConfigurator {

    public DwrXmlLocalConfigurator() throws IOException, ParserConfigurationException, SAXException {
        setClassResourceName("/dwr.xml");
    }
}
