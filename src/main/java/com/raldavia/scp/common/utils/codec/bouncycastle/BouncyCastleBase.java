/*
 * Registers the Bouncy Castle provider as BC once, when a subclass is first initialized.
 */
package com.raldavia.scp.common.utils.codec.bouncycastle;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class BouncyCastleBase {
    static {
        if (Security.getProvider("BC") == null)
            Security.addProvider(new BouncyCastleProvider());
    }

}
