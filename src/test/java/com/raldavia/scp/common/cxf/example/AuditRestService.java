/*
 * JAX-RS resource answering GET /audit/{code} with plain text audited: followed by the code, so
 * tests can see the path value reach the method.
 */
package com.raldavia.scp.common.cxf.example;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.springframework.stereotype.Component;

/**
 * REST 示例服务：CxfConfig 发布于 /webservice/rest/audit/{code}
 */
@Component
@Path("/audit")
public class AuditRestService {

    @GET
    @Path("/{code}")
    @Produces(MediaType.TEXT_PLAIN)
    public String audit(@PathParam("code") String code) {
        return "audited:" + code;
    }
}
