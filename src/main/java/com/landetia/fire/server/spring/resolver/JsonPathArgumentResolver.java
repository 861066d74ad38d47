package com.landetia.fire.server.spring.resolver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landetia.fire.server.annotation.JsonArg;
import com.landetia.fire.server.annotation.JsonArgumentException;
import com.landetia.fire.server.util.ServerJsonConfigurationUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * Gson picks the named property out of the body tree; Jackson then binds that part to the
 * parameter type.
 */
public class JsonPathArgumentResolver implements HandlerMethodArgumentResolver {

    Gson gson;
    ObjectMapper objectMapper = new ObjectMapper();

    private static final String JSONBODYATTRIBUTE ="JSON_REQUEST_BODY";

    public JsonPathArgumentResolver(){
        gson = new GsonBuilder().create();
        ServerJsonConfigurationUtils.configure(objectMapper);
        objectMapper.registerModule(new GuavaModule()); // the DTOs' Guava immutable lists, e.g. a warning group's warnings
    }

    /**
     * Checks to see if the desired parameter has the JsonArg annotation. This
     * will allow a user to use the @JsonArg annotation on a parameter to signify
     * that it should be handled
     */
    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.hasParameterAnnotation(JsonArg.class);
    }

    /**
     * This method will construct the parameter given the parameter type from the
     * property named by the JsonArg annotation in the request body. It will also check that
     * the annotation is properly formed. In case the specified JsonArg does not
     * meet the given criteria, this method will throw
     * JsonArgumentException so that it's caught by the global
     * error handler.
     */
    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
            NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {

        // check to see if the annotation is valid
        if (parameter.getParameterAnnotation(JsonArg.class).value().trim().length() == 0
                && parameter.getParameterAnnotation(JsonArg.class).property().trim().length() == 0)
            throw new JsonArgumentException("@JsonArg annotation used but no property to pick specified.");

        String body = getRequestBody(webRequest);

        // construct a json tree for the body
        JsonObject jsonObject = gson.fromJson(body, JsonObject.class);

        // property wins when it is non-blank; otherwise value is used as given, untrimmed. For
        // example, @JsonArg(value = "a", property = "b") picks "b".
        String propertyToPick = parameter.getParameterAnnotation(JsonArg.class).property().trim().length() == 0
                ? parameter.getParameterAnnotation(JsonArg.class).value()
                : parameter.getParameterAnnotation(JsonArg.class).property();
        // to get the property of interest
        JsonElement element = jsonObject == null ? null : jsonObject.get(propertyToPick);

        // case JsonArg is required but the parameter does not exist
        if (parameter.getParameterAnnotation(JsonArg.class).required() && element == null) {
            throw new JsonArgumentException(
                    "@JsonArg annotation used but the specified property does not exist. Property: " + propertyToPick);
        }

        // An absent optional property resolves to null; a JSON null also ends up as null through
        // Jackson.
        if (element == null) return null;
        // case json element is json null, json primitive or json array;
        // otherwise the element is read as a JsonObject
        String parameterJson = "";
        // Each branch re-serializes the element so Jackson can bind it; a JsonNull becomes the
        // text "null".
        if (element.isJsonNull()) {
            parameterJson = element.getAsJsonNull().toString();
        } else if (element.isJsonPrimitive()) {
            parameterJson = jsonObject.getAsJsonPrimitive(propertyToPick).toString();
        } else if (element.isJsonArray()) {
            parameterJson = jsonObject.getAsJsonArray(propertyToPick).toString();
        } else {
            parameterJson = jsonObject.getAsJsonObject(propertyToPick).toString();
        }

        // Binding uses the raw parameter class; generic type arguments are not passed to Jackson.
        return objectMapper.readValue(parameterJson, parameter.getParameterType());
    }

    /**
     * The first call caches the body as a request attribute; later calls return the cached string
     * after the stream is used up. The body is decoded as UTF-8 regardless of the request charset,
     * and an IOException is rethrown unchecked.
     */
    private String getRequestBody(NativeWebRequest webRequest){
        HttpServletRequest servletRequest  = webRequest.getNativeRequest(HttpServletRequest.class);
        String jsonBody = (String)servletRequest.getAttribute(JSONBODYATTRIBUTE);
        if (jsonBody==null){
            try {
                String body = IOUtils.toString(servletRequest.getInputStream(), "UTF-8");
                servletRequest.setAttribute(JSONBODYATTRIBUTE,body);
                return body;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else return jsonBody;
    }
}
