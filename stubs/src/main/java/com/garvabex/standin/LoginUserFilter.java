/*
 * Platform stand-in: the sign-in check. A request whose access-token header or cookie is a token of
 * PlatformData runs with that user as LoginUserUtil's login user; without one there is no login
 * user. The user is cleared when the request ends.
 */
package com.garvabex.standin;

import com.garvabex.jadp.auth.client.user.LoginUser;
import com.garvabex.jadp.auth.client.user.LoginUserUtil;
import com.garvabex.jadp.org.model.dto.OrganizationInfoDTO;
import com.garvabex.jadp.user.model.dto.UserInfoDTO;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

@Component
public class LoginUserFilter extends OncePerRequestFilter {

    private final PlatformData data;

    private final ThreadLocal<LoginUser> loginUser;

    @SuppressWarnings("unchecked")
    public LoginUserFilter(PlatformData data) throws ReflectiveOperationException {
        this.data = data;
        Field field = LoginUserUtil.class.getDeclaredField("USER_THREADLOCAL");
        field.setAccessible(true);
        this.loginUser = (ThreadLocal<LoginUser>) field.get(null);
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        String token = request.getHeader("access-token");
        if (token == null && request.getCookies() != null) {
            token = Arrays.stream(request.getCookies()).filter(c -> "access-token".equals(c.getName()))
                    .map(Cookie::getValue).findFirst().orElse(null);
        }
        UserInfoDTO user = token == null ? null : data.user(data.tokens.get(token));
        try {
            loginUser.set(user == null ? null : toLoginUser(user, token));
            chain.doFilter(request, response);
        } finally {
            loginUser.remove();
        }
    }

    private LoginUser toLoginUser(UserInfoDTO user, String token) {
        LoginUser login = new LoginUser();
        login.setUserId(user.getUserId());
        login.setAccount(user.getAccount());
        login.setEmployeeId(user.getEmployeeId());
        login.setEmployeeName(user.getEmployeeName());
        login.setOrgId(user.getOrgId());
        OrganizationInfoDTO org = data.org(user.getOrgId());
        login.setOrgName(org == null ? null : org.getOrgName());
        login.setToken(token);
        return login;
    }
}
