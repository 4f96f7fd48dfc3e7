// Stand-in for the customer's security exchange (SES) gateway: forwards each call to the instance its channel names.
package com.garvabex.standin;

import com.raldavia.scp.common.ApiResult;
import com.raldavia.scp.common.ses.VssParameter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

/**
 * POST /api/ses/vss/SecurityExchangeChannel (the "scp-ses" service): hands the VssParameter on to
 * POST {address}/ses/SecurityExchange, where the address is the setting ses.gateway.channels.{channel}
 * (the instance on the other side of the exchange), and returns that answer unchanged.
 */
@RestController
public class SesGatewayController {

    private final RestTemplate restTemplate = new RestTemplate();

    @Autowired
    private Environment environment;

    @PostMapping(value = "/api/ses/vss/SecurityExchangeChannel", produces = MediaType.APPLICATION_JSON_VALUE)
    public Object channel(@RequestBody VssParameter vssParameter) {
        String address = environment.getProperty("ses.gateway.channels." + vssParameter.getChannel());
        if (address == null) {
            return ApiResult.newErrorInstance("SES gateway: no address for channel " + vssParameter.getChannel());
        }
        return restTemplate.postForObject(address + "/ses/SecurityExchange", vssParameter, String.class);
    }
}
