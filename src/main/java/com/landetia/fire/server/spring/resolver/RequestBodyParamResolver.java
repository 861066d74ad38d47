package com.landetia.fire.server.spring.resolver;

import com.landetia.fire.server.annotation.RequestBodyParam;
import com.landetia.fire.server.annotation.RequestBodyParamException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.springframework.core.MethodParameter;
import org.springframework.util.ClassUtils;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/***
 * This class handler will effectively handle when a parameter is annotated with RequestBodyParam
 * at controller-level. It represents a convenient way to unmarshall a param included in
 * the request body.
 */
public class RequestBodyParamResolver implements HandlerMethodArgumentResolver {
    private static final String REQUESTBODYPARAM = "REQUEST_BODY_PARAM";

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.hasParameterAnnotation(RequestBodyParam.class);
    }

    /**
     * When a controller has parameter annotated with @RequestBodyParam, this controller will help populate the annotated parameter
     * with the value of the request body. The @RequestBodyParam annotation could specify if that value is required; if it is and no
     * value is passed, a RequestBodyParamException is thrown. And as the annotation specifies the name of the value to be extracted,
     * this method will take the value and convert it to Long, Integer or Double when the annotated parameter has one of
     * those types, otherwise the value is returned as a String.
     */
    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer, NativeWebRequest webRequest,
            WebDataBinderFactory binderFactory) throws Exception {
        Map<String,String> requestBodyAsMap = getRequestBody(webRequest);

        Boolean required = parameter.getParameterAnnotation(RequestBodyParam.class).required();

        //the name of the property to extract
        String value = parameter.getParameterAnnotation(RequestBodyParam.class).value().trim();

        // Presence of the name is enough; "a=" passes with an empty value.
        if (required && !requestBodyAsMap.containsKey(value))
            throw new RequestBodyParamException(
                    "@RequestBodyParam specifies that the following request body parameter is required: " + value);

        // A missing optional name yields null. String parameters get it as is, while the numeric
        // conversions throw: NumberFormatException for Long and Integer, NullPointerException for
        // Double. Non-numeric text also throws NumberFormatException.
        String valueFromBody = requestBodyAsMap.containsKey(value) ? requestBodyAsMap.get(value) : null;

        Class clazz = ClassUtils.resolvePrimitiveIfNecessary(parameter.getParameterType());
        // Only Long, Integer and Double (boxed or primitive) are converted; any other type receives
        // the raw String.
        switch(clazz.getName()) {
            case "java.lang.Long":
                return Long.valueOf(valueFromBody);
            case "java.lang.Integer":
                return Integer.valueOf(valueFromBody);
            case "java.lang.Double":
                return Double.valueOf(valueFromBody);
            default:
                return valueFromBody;
        }
    }

    private Map<String,String> getRequestBody(NativeWebRequest webRequest) {
        HttpServletRequest servletRequest  = webRequest.getNativeRequest(HttpServletRequest.class);
        Map<String,String> requestBody = (Map)servletRequest.getAttribute(REQUESTBODYPARAM);
        if (requestBody != null) return requestBody;

        try {
            String bodyString = IOUtils.toString(servletRequest.getInputStream(), "UTF-8");
            // Parses the body as application/x-www-form-urlencoded in UTF-8, e.g.
            // "id=7&name=a%20b" gives {id=7, name=a b}. A name repeated in the body makes toMap
            // throw IllegalStateException.
            List<NameValuePair> requestBodyAsNameValuePairs = URLEncodedUtils.parse(bodyString, Charset.forName("UTF-8"));
            Map<String, String> requestBodyAsMap = requestBodyAsNameValuePairs
                    .stream()
                    .collect(Collectors.toMap(nameValuePair -> nameValuePair.getName(),
                            nameValuePair -> nameValuePair.getValue() == null ? "" : nameValuePair.getValue()));
            servletRequest.setAttribute(REQUESTBODYPARAM, requestBodyAsMap);
            return requestBodyAsMap;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
