/*
 * Stand-in for the attachment server's client factory: one LocalATMClient over the folder
 * atm.store.dir of this machine.
 */
package com.garvabex.atm.client;

import com.garvabex.atm.client.utils.ClientPropertiesUtils;

import java.nio.file.Paths;

import org.slf4j.LoggerFactory;

public class ATMClientFactory {

    private static ATMClientInterface client;

    public static synchronized ATMClientInterface getClient() {
        if (client == null) {
            String dir = ClientPropertiesUtils.getProperty("atm.store.dir");
            LoggerFactory.getLogger(ATMClientFactory.class).info("ATM {} {}: local store {}",
                    ClientPropertiesUtils.getInvokeType(), ClientPropertiesUtils.getServiceUrl(), dir);
            client = new LocalATMClient(Paths.get(dir));
        }
        return client;
    }
}
