/*
 * Stand-in for the platform's JSON facade, which can't be had: hands on to fastjson.
 */
package com.garvabex.cip.json;

public abstract class JSON extends com.alibaba.fastjson.JSON {
}
