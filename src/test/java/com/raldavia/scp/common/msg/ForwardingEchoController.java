/*
 * A POST endpoint that answers 201 and returns the body unchanged. It copies the request
 * Content-Type into X-Echo and the Cookie header into X-Cookie ("none" when there is none), and it
 * sets cookie echo=1.
 */
package com.raldavia.scp.common.msg;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/** A target for the forwarding test: answers 201 with the body, a header, the cookies it got and a cookie. */
@RestController
public class ForwardingEchoController {

    @PostMapping("/forwarding-echo")
    @ResponseStatus(HttpStatus.CREATED)
    public String echo(@RequestBody String body, @RequestHeader("Content-Type") String type,
            @RequestHeader(value = "Cookie", defaultValue = "none") String cookie, HttpServletResponse response) {
        response.setHeader("X-Echo", type);
        response.setHeader("X-Cookie", cookie);
        // This cookie lets a second forwarded call show through X-Cookie whether cookies from an
        // earlier answer were carried over.
        response.addCookie(new Cookie("echo", "1"));
        return body;
    }
}
