/*
 * Wraps the injected RestTemplate in helpers for GET, JSON POST, form POST, raw execute and JSON
 * exchange. Each builds an HttpEntity with the needed headers, sends it and returns the converted
 * response body, or the whole ResponseEntity in exchangeJson. Because every call goes through that
 * template, the timeouts and interceptor headers from RestTemplateFactory apply to all of them. On
 * failure each helper logs the URL, request, response type and URI variables, then wraps the
 * exception in ScpException. The one exception is postFormForObject with a Class response type,
 * which rethrows the original. URI variables fill {placeholders} in the URL in order.
 */
package com.raldavia.scp.common.rest;

import com.raldavia.scp.common.error.ScpException;
import com.raldavia.scp.common.facade.ScpClientConfigFacade;
import com.raldavia.scp.common.jwt.TokenUtils;
import com.raldavia.scp.common.utils.ScpLoginUserUtil;

import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RequestCallback;
import org.springframework.web.client.ResponseExtractor;
import org.springframework.web.client.RestTemplate;

/**
 * rest访问模板,外部接口调用
 *
 */
@Component
public class ScpRestTemplate {

  /**
   * 日志.
   */
  protected final Logger log = LoggerFactory.getLogger(getClass());
  @Autowired
  private RestTemplate restTemplate;

  /**
   * Used only by postJsonFor2Ebs, to read the key from which the TOKEN header is built.
   */
  @Autowired
  private ScpClientConfigFacade icClientConfigFacade;

  private String appendToken(String url) {
    return url;
  }

  /**
   * Plain GET with no extra headers beyond the interceptor's; the converters turn the body into
   * responseType, and an empty body gives null. HTTP error statuses raised by the template surface
   * here as ScpException.
   */
  public <T> T getForObject(String url, Class<T> responseType, Object... uriVariables) {
    String urlappend = appendToken(url);
    try {
      return restTemplate.getForObject(urlappend, responseType, uriVariables);
    } catch (Exception e) {
      log.info("url->{}", urlappend);
      log.info("responseType->{}", responseType);
      log.info("uriVariables->{}", uriVariables);
      log.error(e.getMessage(), e);
      throw new ScpException(e);
    }
  }




	/**
	 * GET that needs custom headers, so it goes through exchange, because getForObject cannot
	 * carry headers. JSON Content-Type and Accept are set first, then each headerData entry is
	 * added.
	 */
	public <T> T getForObject(String url,Map<String, String> headerData, Class<T> responseType,Object... uriVariables) {
		String urlappend = appendToken(url);
	    try {
	    	HttpHeaders headers = new HttpHeaders();
			MediaType type = MediaType.APPLICATION_JSON_UTF8;
			headers.setContentType(type);
			headers.add(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON.toString());
			// A null map adds nothing. Entries are appended, not replaced, so passing Accept in
			// headerData sends two Accept values.
			if(headerData != null){
				Set<String> strings = headerData.keySet();
				for (String key : strings){
					headers.add(key,headerData.get(key));
				}
			}
			//封装参数，还有头信息
			HttpEntity<Object>  jsonEntity = new HttpEntity<>(headers);
	    	// getBody returns null when the response has no body.
	    	return restTemplate.exchange(url, HttpMethod.GET, jsonEntity, responseType,uriVariables).getBody();
	    } catch (Exception e) {
	      log.info("url->{}", urlappend);
	      log.info("responseType->{}", responseType);
	      log.info("uriVariables->{}", uriVariables);
	      log.error(e.getMessage(), e);
	      throw new ScpException(e);
	    }
	}


  /**
   * A ParameterizedTypeReference lets generic types such as a list of objects be deserialized,
   * which a Class cannot express. HttpEntity.EMPTY sends no body and no headers of its own.
   */
  public <T> T getForObject(String url, ParameterizedTypeReference<T> responseType, Object... uriVariables) {
    String urlappend = appendToken(url);
    try {
      ResponseEntity<T> responseEntity = restTemplate
          .exchange(urlappend, HttpMethod.GET, HttpEntity.EMPTY, responseType, uriVariables);
      return responseEntity.getBody();
    } catch (Exception e) {
      log.info("url->{}", urlappend);
      log.info("responseType->{}", responseType);
      log.info("uriVariables->{}", uriVariables);
      log.error(e.getMessage(), e);
      throw new ScpException(e);
    }
  }


	/**
	 * POSTs request serialized as JSON and returns the converted body. The URL is used exactly as
	 * passed in.
	 */
	public <T> T postJsonForObject(String url, Object request, Class<T> responseType,
			Object... uriVariables) {
		String urlappend = url;
	    try {
	    	HttpHeaders headers = new HttpHeaders();
			MediaType type = MediaType.APPLICATION_JSON_UTF8;
			headers.setContentType(type);
			headers.add(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON.toString());
			HttpEntity<Object>  jsonEntity = new HttpEntity<>(request,headers);
	      return restTemplate.postForObject(urlappend, jsonEntity, responseType, uriVariables);
	    } catch (Exception e) {
	      log.info("url->{}", urlappend);
	      log.info("request->{}", request);
	      log.info("responseType->{}", responseType);
	      log.info("uriVariables->{}", uriVariables);
	      log.error(e.getMessage(), e);
	      throw new ScpException(e);
	    }
	}

  /**
   * JSON POST that also sends a TOKEN header built by TokenUtils.decodeEbsToken from the current
   * login user's account and a configured key.
   */
  public <T> T postJsonFor2Ebs(String url, Object request, Class<T> responseType,
      Object... uriVariables) {
    String urlappend = url;
    try {
      HttpHeaders headers = new HttpHeaders();
      MediaType type = MediaType.APPLICATION_JSON_UTF8;
      headers.setContentType(type);
      headers.add(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON.toString());
      // Needs a login user: if getLoginUser returns null, the NullPointerException is caught
      // below, logged and wrapped in ScpException before any request is sent.
      headers.add("TOKEN", TokenUtils.decodeEbsToken(ScpLoginUserUtil.getLoginUser().getAccount()
          , icClientConfigFacade.getBaseStringConfigValue("com.dingxing.scp.2ebs.singleLoginkey")));
      HttpEntity<Object> jsonEntity = new HttpEntity<>(request, headers);
      return restTemplate.postForObject(urlappend, jsonEntity, responseType, uriVariables);
    } catch (Exception e) {
      log.info("url->{}", urlappend);
      log.info("request->{}", request);
      log.info("responseType->{}", responseType);
      log.info("uriVariables->{}", uriVariables);
      log.error(e.getMessage(), e);
      throw new ScpException(e);
    }
  }


	/**
	 * Same as the plain JSON POST but with caller headers added; on failure it logs the headers
	 * instead of the URI variables.
	 */
	public <T> T postJsonForObject(String url,Map<String, String> headerData, Object request, Class<T> responseType,
			Object... uriVariables) {
		String urlappend = appendToken(url);
	    try {
	    	HttpHeaders headers = new HttpHeaders();
			MediaType type = MediaType.APPLICATION_JSON_UTF8;
			headers.setContentType(type);
			headers.add(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON.toString());
			// Entries are appended after the JSON headers, so a duplicate key ends up with several
			// values.
			if(headerData != null){
				Set<String> strings = headerData.keySet();
				for (String key : strings){
					headers.add(key,headerData.get(key));
				}
			}
			HttpEntity<Object>  jsonEntity = new HttpEntity<>(request,headers);
	      return restTemplate.postForObject(urlappend, jsonEntity, responseType, uriVariables);
	    } catch (Exception e) {
	      log.info("url->{}", urlappend);
	      log.info("request->{}", request);
	      log.info("responseType->{}", responseType);
	      log.info("headers->{}", headerData);
	      log.error(e.getMessage(), e);
	      throw new ScpException(e);
	    }
	}


	/**
	 * JSON POST whose response is read into a generic type, so it uses exchange instead of
	 * postForObject.
	 */
	public <T> T postJsonForObject(String url, Object request, ParameterizedTypeReference<T> responseType,
			Object... uriVariables) {
		String urlappend = appendToken(url);
	    try {
	    	HttpHeaders headers = new HttpHeaders();
			MediaType type = MediaType.APPLICATION_JSON_UTF8;
			headers.setContentType(type);
			headers.add(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON.toString());
			HttpEntity<Object>  jsonEntity = new HttpEntity<>(request,headers);
	      ResponseEntity<T> responseEntity = restTemplate.exchange(urlappend, HttpMethod.POST, jsonEntity, responseType, uriVariables);
	      return responseEntity.getBody();
	    } catch (Exception e) {
	      log.info("url->{}", urlappend);
	      log.info("request->{}", request);
	      log.info("responseType->{}", responseType);
	      log.info("uriVariables->{}", uriVariables);
	      log.error(e.getMessage(), e);
	      throw new ScpException(e);
	    }
	}



  


  /**
   * Form POST with a URL-encoded body; a null map is replaced by an empty one, so an empty form is
   * sent rather than no body.
   */
  public <T> T postFormForObject(String url, MultiValueMap<String, Object> paramMultiValueMap, Class<T> responseType,Object... uriVariables) {
    String urlappend = appendToken(url);
    try {
      MultiValueMap<String, Object> formParams = paramMultiValueMap;
      if(formParams==null){
        formParams = new LinkedMultiValueMap<>();
      }
      HttpHeaders httpHeaders = new HttpHeaders();
      httpHeaders.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
      HttpEntity<MultiValueMap<String, Object>> formEntity = new HttpEntity<>(formParams, httpHeaders);
      return restTemplate.postForObject( urlappend, formEntity, responseType,uriVariables);
    } catch (Exception e) {
      log.info("url->{}", urlappend);
      log.info("request->{}", paramMultiValueMap);
      log.info("responseType->{}", responseType);
      log.info("uriVariables->{}", uriVariables);
      log.error(e.getMessage(), e);
      // Rethrows the original exception unwrapped; this compiles without a throws clause because
      // the try block throws only unchecked exceptions.
      throw e;
    }
  }

  /**
   * Form POST read into a generic type. Unlike the Class overload, failures are wrapped in
   * ScpException.
   */
  public <T> T postFormForObject(String url, MultiValueMap<String, Object> paramMultiValueMap, ParameterizedTypeReference<T> responseType,Object... uriVariables) {
    String urlappend = appendToken(url);
    try {
      MultiValueMap<String, Object> formParams = paramMultiValueMap;
      if(formParams==null){
        formParams = new LinkedMultiValueMap<>();
      }
      HttpHeaders httpHeaders = new HttpHeaders();
      httpHeaders.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
      HttpEntity<MultiValueMap<String, Object>> formEntity = new HttpEntity<>(formParams, httpHeaders);
      ResponseEntity<T> responseEntity = restTemplate.exchange(urlappend, HttpMethod.POST, formEntity, responseType, uriVariables);
      return responseEntity.getBody();
    } catch (Exception e) {
      log.info("url->{}", urlappend);
      log.info("request->{}", paramMultiValueMap);
      log.info("responseType->{}", responseType);
      log.info("uriVariables->{}", uriVariables);
      log.error(e.getMessage(), e);
      throw new ScpException(e);
    }
  }

  /**
   * Form POST that uses the caller's headers as given. No Content-Type is set here, so httpHeaders
   * decides it.
   */
  public <T> T postFormForObject(String url, HttpHeaders httpHeaders, MultiValueMap<String, Object> paramMultiValueMap, ParameterizedTypeReference<T> responseType,Object... uriVariables) {
    String urlappend = appendToken(url);
    try {
      MultiValueMap<String, Object> formParams = paramMultiValueMap;
      if(formParams==null){
        formParams = new LinkedMultiValueMap<>();
      }
      HttpEntity<MultiValueMap<String, Object>> formEntity = new HttpEntity<>(formParams, httpHeaders);
      ResponseEntity<T> responseEntity = restTemplate.exchange(urlappend, HttpMethod.POST, formEntity, responseType, uriVariables);
      return responseEntity.getBody();
    } catch (Exception e) {
      log.info("url->{}", urlappend);
      log.info("request->{}", paramMultiValueMap);
      log.info("httpHeaders->{}", httpHeaders);
      log.info("responseType->{}", responseType);
      log.info("uriVariables->{}", uriVariables);
      log.error(e.getMessage(), e);
      throw new ScpException(e);
    }
  }

  

  /**
   * Lower-level call for streaming or custom handling: requestCallback writes the request, and
   * responseExtractor turns the response into the returned value.
   */
  public <T> T execute(String url, HttpMethod method, RequestCallback requestCallback, ResponseExtractor<T> responseExtractor, Object... uriVariables) {
    String urlappend = appendToken(url);
    try {
      return restTemplate.execute(urlappend, method, requestCallback, responseExtractor, uriVariables);
    } catch (Exception e) {
      log.info("url->{}", urlappend);
      log.info("method->{}", method);
      log.info("requestCallback->{}", requestCallback);
      log.info("responseExtractor->{}", responseExtractor);
      log.info("uriVariables->{}", uriVariables);
      log.error(e.getMessage(), e);
      throw new ScpException(e);
    }
  }

  /**
   * Sends request as JSON with any HTTP method and returns the whole ResponseEntity, so callers
   * can read the status and headers as well as the body.
   */
  public  <T> ResponseEntity<T>  exchangeJson(String url, Object request , HttpMethod method, Class<T> responseType,Object... uriVariables){
		String urlappend = appendToken(url);
	      try {
	    	  HttpHeaders headers = new HttpHeaders();
			MediaType type = MediaType.APPLICATION_JSON_UTF8;
			headers.setContentType(type);
			headers.add(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON.toString());
			HttpEntity<Object>  jsonEntity = new HttpEntity<>(request,headers);
	        return restTemplate.exchange(urlappend, method, jsonEntity, responseType,uriVariables);
	      } catch (Exception e) {
	        log.info("url->{}", urlappend);
	        log.info("Object->{}", request);
	        log.info("method->{}", method);
	        log.info("responseType->{}", responseType);
	        log.info("uriVariables->{}", uriVariables);
	        log.error(e.getMessage(), e);
	        throw new ScpException(e);
	      }
	}

}
