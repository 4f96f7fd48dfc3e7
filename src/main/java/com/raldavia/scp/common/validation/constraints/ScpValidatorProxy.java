package com.raldavia.scp.common.validation.constraints;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Dynamic proxy around a ScpValidator. It turns single-result checks into a chain that stops after
 * the first failure unless checkAll is set, and records a message for each failing method.
 */
public class ScpValidatorProxy implements InvocationHandler {
    private Constraints target;

    public ScpValidatorProxy(Constraints target){
        this.target = target;
    }

    /**
     * Proxies every interface of the target class. Constraints must be among them, or the cast
     * fails.
     */
    public Constraints getProxy(){
        return (Constraints) Proxy.newProxyInstance(target.getClass().getClassLoader(),
                target.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Assumes the target is always a ScpValidator. Any other Constraints implementation throws
        // ClassCastException here on the first call.
        ScpValidator validator = (ScpValidator)target;
        if(method.getName().equals("hasErrors")){
            return !(validator.notExistedError);
        }else if(method.getName().equals("getMessage")){
            // An empty message means no check has failed so far, so a fixed success text is
            // returned in place of an empty string.
            if( validator.message.length() == 0){
                return "校验通过";
            }else {
                return validator.message.toString();
            }
        }

        // Unless checkAll is set, further checks are skipped after the first failure; doAssert always runs
        if(validator.checkAll || validator.notExistedError || method.getName().equals("doAssert")){
            // The target's return value is discarded. The proxy is returned instead, so chained
            // calls keep passing through this handler. doAssert's exception is rethrown unwrapped.
            boolean noErrorBefore = validator.notExistedError;
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (!validator.notExistedError){
               validator.message.append(method.getName()+ "校验不通过。\n");
            }
            // An earlier failure stays recorded though this check passed
            validator.notExistedError &= noErrorBefore;
        }
        return proxy;
    }
}
